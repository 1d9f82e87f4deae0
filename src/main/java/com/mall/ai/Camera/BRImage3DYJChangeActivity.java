/*
 * Lets the user stack one or more warpable image layers over a shown picture, choose a replacement
 * picture for the selected layer from a cascading category browser, and upload the composed
 * screen. onCreate binds views, sizes and opens both drawers, and sets up five list adapters plus
 * a layer strip; it then requests the top categories and adds a first layer. Taps in the lists
 * chain requests from categories to sub-categories to pictures to picture details until one URL
 * reaches load_now_lay. load_now_lay downloads that URL off the main thread and hands the bitmap
 * to the selected layer's SetPolyToPolyYJChange view. list_layer, adapter_layer's click position
 * and the views in frameLayout_view are kept in step, because each layer entity owns one poly view
 * added to that frame. Saving calls setHide(true) on every layer, captures fm_content, uploads it,
 * posts the returned URL on EventBus and closes the screen.
 */
package com.mall.ai.Camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.mall.Adapter.MatrixLayerAdapter;
import com.mall.Adapter.YJChangeClassifyLeftLevel01Adapter;
import com.mall.Adapter.YJChangeClassifyLeftLevel02Adapter;
import com.mall.Adapter.YJChangeClassifyRightLevel03Adapter;
import com.mall.Adapter.YJChangeClassifyRightLevel05Adapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.model.Click3DUpdateEntity;
import com.mall.model.ClickMatrixLayerEntity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.model.ImageYjhzClassifyEntity;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.model.MatrixChooseEntity;
import com.mall.model.Sceme2DEntity;
import com.mall.model.UploadImage;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.BitmapUtil;
import com.mall.utils.FileUtil;
import com.mall.utils.MultiDirectionSlidingDrawer;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SetPolyToPolyYJChange;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 在3D图片基础上进行更换
 */
public class BRImage3DYJChangeActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    // 视图由 BRImage3DYJChangeActivity$$ViewBinder 绑定
    MultiDirectionSlidingDrawer slidingDrawer_right;

    MultiDirectionSlidingDrawer slidingDrawer_bottom;

    ImageView iv_show;

    FrameLayout fm_content;

    FrameLayout frameLayout_view;

    LinearLayout ll_left;

    /**
     * rv_right_01 to rv_right_05 form a cascade. Level 01 lists top categories and 02 the chosen
     * one's sub-categories. 03 lists pictures and 04 one picture's detail images. 05 is the
     * alternate list shown when isSysList is false.
     */
    RecyclerView rv_right_01;

    RecyclerView rv_right_02;

    RecyclerView rv_right_03;

    RecyclerView rv_right_04;

    RecyclerView rv_right_05;

    /**
     * Shows one entry per element of list_layer, plus a footer image that adds a new layer when
     * tapped.
     */
    RecyclerView rv_layer;

    TextView tv_banxing;

    SeekBar seekBar_size;

    /**
     * Toggled by the qiehuan button. true shows linear_sys_list, and false shows rv_right_05 in
     * its place.
     */
    private boolean isSysList = true; //是否显示系统图片

    /**
     * Set at the start of load_now_lay and read when its download returns. add_Layer also uses it
     * as the picture of each new layer.
     */
    private String now_img_url = ""; //当前使用的图片地址

    /**
     * Filled from the upload response, then sent on as the image URL of a Click3DUpdateEntity.
     */
    private String save_img = "";//保存后的图片地址

    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper. The download threads use it to run their results on the UI thread, where the views
     * and list_layer are changed.
     */
    private Handler uiHandler = new Handler();

    //List
    private List<MatrixChooseEntity> list_layer = new ArrayList<>();

    /**
     * Wraps list_layer, so its data grows and shrinks with that list. Its click position is the
     * index into list_layer that flip, picture change and delete all target.
     */
    private MatrixLayerAdapter adapter_layer = new MatrixLayerAdapter(list_layer);

    /**
     * Each list adapter starts with no data. It gets its list from setNewData once a request or a
     * parent selection returns.
     */
    private YJChangeClassifyLeftLevel01Adapter adapter_right01 = new YJChangeClassifyLeftLevel01Adapter(null);

    private YJChangeClassifyLeftLevel02Adapter adapter_right02 = new YJChangeClassifyLeftLevel02Adapter(null);

    private YJChangeClassifyRightLevel03Adapter adapter_right03 = new YJChangeClassifyRightLevel03Adapter(null);

    /**
     * Same adapter class as level 03, reused for the detail images of one picture.
     */
    private YJChangeClassifyRightLevel03Adapter adapter_right04 = new YJChangeClassifyRightLevel03Adapter(null);

    private YJChangeClassifyRightLevel05Adapter adapter_right05 = new YJChangeClassifyRightLevel05Adapter(null);

    //Layout
    private LinearLayoutManager linearLayoutManager_right01 = new LinearLayoutManager(this);

    private LinearLayoutManager linearLayoutManager_right02 = new LinearLayoutManager(this);

    private LinearLayoutManager linearLayoutManager_right03 = new LinearLayoutManager(this);

    private LinearLayoutManager linearLayoutManager_right04 = new LinearLayoutManager(this);

    private LinearLayoutManager linearLayoutManager_right05 = new LinearLayoutManager(this);

    //---------------------EventBus消息----------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void click_pos(ClickMatrixLayerEntity entity) {
        // Only delete messages are handled here. The layer to delete is the currently selected
        // one, and del_layer still asks for confirmation first.
        if (entity.isDel_layer()) {
            int checkPostion = adapter_layer.getClickPostion();
            del_layer(checkPostion);
        }
    }

    //---------------------生命周期------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjchange_3d_update);
        // Must follow setContentView so the bound ids exist. A missing id fails right here.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        // Registering lets click_pos receive ClickMatrixLayerEntity posts on the main thread.
        EventBus.getDefault().register(this);

        // Requires the show_title and show_img extras. Without an extras bundle, bundle is null
        // and the next line throws.
        Bundle bundle = getIntent().getExtras();
        ShowTit(bundle.getString("show_title") + "-换装");
        String show_img = bundle.getString("show_img");

        setVisibility(R.id.text_toolbor_left, true);
        setVisibility(R.id.text_toolbor_left, false);
        setVisibility(R.id.text_toolbor_right, true);
        setVisibility(R.id.text_toolbor_camera, false);
        setTextSize(R.id.text_toolbor_right, 22);
        setText(R.id.text_toolbor_right, getString(R.string.icon_save));
        setIconText(R.id.text_toolbor_right);
        setIconText(tv_banxing);
        setIconText(R.id.text_toolbor_qiehuan);

        // show_img is only the backdrop in iv_show. The editable layers are separate views added
        // to frameLayout_view.
        Glide.with(this).load(show_img).into(iv_show);

        //设置侧边栏响应事件
        slidingDrawer_right.setOnDrawerCloseListener(this::onDrawerRightClosed);
        slidingDrawer_right.setOnDrawerOpenListener(this::onDrawerRightOpen);

        slidingDrawer_bottom.setOnDrawerCloseListener(this::onDrawerBottomClosed);
        slidingDrawer_bottom.setOnDrawerOpenListener(this::onDrawerBottomOpen);

        seekBar_size.setOnSeekBarChangeListener(this);

        slidingDrawer_right.open();
        slidingDrawer_bottom.open();

        // INVISIBLE keeps the left panel's space in the layout while hiding it.
        ll_left.setVisibility(View.INVISIBLE);

        setVisibility(R.id.linear_sys_list, isSysList);
        setVisibility(R.id.rv_classify_right_level_05, !isSysList);

        // Panel widths come from a third of App.ScreenHeight, not the width. For example, a screen
        // 1080 px high gives 360 px panels. The bottom drawer is then 1080 / 12 = 90 px plus 74 dp
        // high.
        int width = App.ScreenHeight / 3;
        setWidth(R.id.linear_left, width);
        setWidth(R.id.linear_right, width);
        setWidth_height(R.id.linear_bottom, width, App.ScreenHeight / 12 + ScreenUtil.dip2px(this, 74));

        // The two category rows scroll sideways, and the three picture lists scroll up and down.
        linearLayoutManager_right01.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_right02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_right03.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager_right04.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager_right05.setOrientation(LinearLayoutManager.VERTICAL);

        rv_right_01.setLayoutManager(linearLayoutManager_right01);
        rv_right_01.setAdapter(adapter_right01);
        adapter_right01.setOnItemClickListener(this::onItemClickRight01);

        rv_right_02.setLayoutManager(linearLayoutManager_right02);
        rv_right_02.setAdapter(adapter_right02);
        adapter_right02.setOnItemClickListener(this::onItemClickRight02);

        rv_right_03.setLayoutManager(linearLayoutManager_right03);
        rv_right_03.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_03.setAdapter(adapter_right03);
        adapter_right03.setOnItemClickListener(this::onItemClickRight03);

        // Each list gets its own inflated empty view, because a View can have only one parent.
        View emptyview_3 = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyview_3.findViewById(R.id.empty_title)).setText("没有找到");
        ((TextView) emptyview_3.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView) emptyview_3.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_right03.setEmptyView(emptyview_3);

        rv_right_04.setLayoutManager(linearLayoutManager_right04);
        rv_right_04.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_04.setAdapter(adapter_right04);
        adapter_right04.setOnItemClickListener(this::onItemClickRight04);

        View emptyview_4 = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyview_4.findViewById(R.id.empty_title)).setText("没有找到");
        ((TextView) emptyview_4.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView) emptyview_4.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_right04.setEmptyView(emptyview_4);

        rv_right_05.setLayoutManager(linearLayoutManager_right05);
        rv_right_05.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_05.setAdapter(adapter_right05);
        adapter_right05.setOnItemClickListener(this::onItemClickRight05);

        View emptyview_5 = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyview_5.findViewById(R.id.empty_title)).setText("没有找到");
        ((TextView) emptyview_5.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView) emptyview_5.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_right05.setEmptyView(emptyview_5);

        //RecycleView相关设置
        LinearLayoutManager linearLayoutManager_layer = new LinearLayoutManager(this);
        linearLayoutManager_layer.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_layer.setLayoutManager(linearLayoutManager_layer);
        rv_layer.setHasFixedSize(true);
        rv_layer.setNestedScrollingEnabled(false);
        adapter_layer = new MatrixLayerAdapter(list_layer);
        rv_layer.setAdapter(adapter_layer);
        // Tapping a strip entry selects that layer, and a long press asks to delete it.
        adapter_layer.setOnItemClickListener(this::onItemClickLayer);
        adapter_layer.setOnItemLongClickListener(this::onItemLongClick);

        // add_Layer runs while now_img_url is still empty, so the first layer starts without a
        // chosen picture. A later pick fills it through load_now_lay.
        load_right_classify();
        add_footer();
        add_Layer();
    }

    private void add_footer() {
        // Removing footers first keeps a repeat call from stacking a second add button.
        adapter_layer.removeAllFooterView();
        // The add button is a square one tenth of the screen width, e.g. 108 px on a 1080 px wide
        // screen.
        int hw = App.ScreenWidth / 10;

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_matrix_add_layer);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(hw, hw));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_Layer();
            }
        });
        adapter_layer.addFooterView(imageView);
    }

    private void add_Layer() {
        // The new layer is appended and selected at once. Its bitmap arrives later from a
        // background download, and initBitmapAndMatrix then runs on the UI thread. Until then
        // getBitmap() is null, which is why the flip button and onProgressChanged check it.
        MatrixChooseEntity matrixChooseEntity = new MatrixChooseEntity();
        matrixChooseEntity.setCheck_img(now_img_url);
        matrixChooseEntity.setCheck_title("");

        SetPolyToPolyYJChange poly = new SetPolyToPolyYJChange(BRImage3DYJChangeActivity.this);
        new Thread() {
            @Override
            public void run() {
                // The random v parameter gives each request a distinct URL, even when two layers
                // use the same picture.
                final Bitmap bitmap = BitmapUtil.getBitmapByUrl(BRImage3DYJChangeActivity.this, now_img_url + "?v=" + UUID.randomUUID());

                matrixChooseEntity.setBitmap(bitmap);

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        poly.initBitmapAndMatrix(matrixChooseEntity.getBitmap());
                    }
                });
            }
        }.start();

        // The posted runnable refers to poly directly, so setting it on the entity here does not
        // race the download thread.
        matrixChooseEntity.setPoly(poly);

        //先隐藏再添加
        for (MatrixChooseEntity item : list_layer) {
            item.getPoly().setHide(true);
        }

        list_layer.add(matrixChooseEntity);
        // The new layer's index is size - 1, read after the add above. For example, with two
        // layers already present, the third is selected at index 2.
        adapter_layer.setClickPostion(adapter_layer.getData().size() - 1);
        adapter_layer.notifyDataSetChanged();
        // The poly view is added last, so it sits on top of frameLayout_view.
        frameLayout_view.addView(poly);
    }

    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        del_layer(position);
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Nothing changes until the confirm button is pressed, and the position captured when the
     * dialog opened is the one deleted. After removal every remaining layer is hidden; the last
     * one is then unhidden, raised and selected. With no layers left, only the strip is refreshed.
     */
    private void del_layer(final int position) {
        MaterialDialog dialog = new MaterialDialog(this);
        // The dialog counts layers from 1, so position 0 appears as layer 1.
        dialog.title("删除").content("确定要删除图层" + (position + 1) + "吗？").btnText("取消", "确定").show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The view must leave frameLayout_view before its entity leaves the list,
                        // because the view is reached through the entity.
                        frameLayout_view.removeView(list_layer.get(position).getPoly());
                        list_layer.remove(position);
                        for (int i = 0; i < list_layer.size(); i++) {
                            list_layer.get(i).getPoly().setHide(true);
                        }

                        if (adapter_layer.getData().size() > 0) {
                            list_layer.get(list_layer.size() - 1).getPoly().setHide(false);
                            list_layer.get(list_layer.size() - 1).getPoly().bringToFront();
                            adapter_layer.setClickPostion(adapter_layer.getData().size() - 1);
                        } else {
                            adapter_layer.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    }
                });
    }

    //加载最上方分类
    private void load_right_classify() {
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
        Map map = new HashMap<String, Object>();
        map.put("status", "6");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ImageYjhzClassifyEntity>(this, true, ImageYjhzClassifyEntity.class) {
            @Override
            public void doWork(ImageYjhzClassifyEntity result, String netMsg) {
                List<ImageYjhzClassifyEntity.DataBean> dataBeans = result.getData();
                // Each top category gets an extra first sub-category with id 0 named 全部.
                // getRightPictureListParam expands id 0 into every sibling id.
                for (ImageYjhzClassifyEntity.DataBean data : dataBeans) {
                    List<ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean> categoryQrsBeans = data.getQbbCategoryQrs();
                    ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean temp = new ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean();
                    temp.setCategoryId(0);
                    temp.setCategoryName("全部");
                    categoryQrsBeans.add(0, temp);
                }
                adapter_right01.setNewData(dataBeans);
            }

            @Override
            public void onFinally(JSONObject jsonObject, String netMsg, boolean isSuccess) {
                super.onFinally(jsonObject, netMsg, isSuccess);
                //默认选中第一个
                if (adapter_right01.getData().size() > 0) {
                    adapter_right01.setClickPostion(0);
                    adapter_right02.setNewData(adapter_right01.getData().get(0).getQbbCategoryQrs());
                    if (adapter_right02.getData().size() > 0) {
                        adapter_right02.setClickPostion(0);
                        load_right_picture(getRightPictureListParam(adapter_right02.getData().get(0).getCategoryId()));
                    }
                }
            }
        }, false);
    }

    /**
     * Shared handler for the four views bound in the ViewBinder, chosen by view id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_button_bianxing:
                //翻转
                if (adapter_layer.getData().size() <= 0) {
                    return;
                }
                MatrixChooseEntity matrixChooseEntity = list_layer.get(adapter_layer.getClickPostion());
                if (matrixChooseEntity.getBitmap() == null) {
                    return;
                }
                list_layer.get(adapter_layer.getClickPostion()).getPoly().setfanzhuan();
                break;
            // Returns from the detail list (level 04) to the picture list (level 03) and restores
            // the title.
            case R.id.text_right_title:
                rv_right_03.setVisibility(View.VISIBLE);
                rv_right_04.setVisibility(View.GONE);
                setText(R.id.text_right_title, "型号");
                break;
            case R.id.text_toolbor_qiehuan:
                // Toggling swaps linear_sys_list with rv_right_05. rv_right_05 is requested when
                // it is shown, and load_right_picture_05 skips the request once the list holds
                // data.
                isSysList = !isSysList;
                setVisibility(R.id.linear_sys_list, isSysList);
                setVisibility(R.id.rv_classify_right_level_05, !isSysList);
                if (!isSysList) {
                    load_right_picture_05();
                }
                break;
            case R.id.text_toolbor_right:
                ToastUtil.showToast("正在为您加载...");
                // Every layer gets setHide(true) before upload_img captures fm_content.
                for (int i = 0; i < list_layer.size(); i++) {
                    list_layer.get(i).getPoly().setHide(true);
                }
                // With no layers there is nothing to save, so the screen simply closes.
                if (adapter_layer.getData().size() == 0) {
                    onBackPressed();
                    return;
                }
                upload_img();
                break;
        }
    }

    /**
     * Captures fm_content on a background thread, then builds and sends a multipart upload on the
     * UI thread. On success it posts the returned URL as a Click3DUpdateEntity and closes the
     * screen 500 ms later.
     */
    private void upload_img() {
        new Thread() {
            @Override
            public void run() {
                final Bitmap bitmap = ScreenUtil.getBitmapFromView(fm_content);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The file name is a random UUID plus .png, and the same name is also sent
                        // as fileName.
                        final Binary binary = new FileBinary(FileUtil.compressImage(bitmap), UUID.randomUUID().toString() + ".png");
                        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/qpCtr/postfile", HttpIp.POST);
                        mRequest.add("file", binary);
                        mRequest.add("picturekind", "999");
                        mRequest.add("fileName", binary.getFileName());
                        // userId falls back to 0 when no user id is stored.
                        mRequest.add("userId", PreferencesUtils.getString(BRImage3DYJChangeActivity.this, "qbb_userid", "0"));
                        mRequest.setMultipartFormEnable(true);
                        getRequest(new CustomHttpListener<UploadImage>(BRImage3DYJChangeActivity.this, true, UploadImage.class) {
                            @Override
                            public void doWork(UploadImage result, String netMsg) {
                                save_img = result.getData();
                                Click3DUpdateEntity click3DUpdateEntity = new Click3DUpdateEntity();
                                click3DUpdateEntity.setImg_url(save_img);
                                EventBus.getDefault().post(click3DUpdateEntity);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onBackPressed();
                                    }
                                }, 500);
                            }
                        }, true);
                    }
                });
            }
        }.start();
    }

    //-----------------适配器点击选项---------------------------
    public void onItemClickRight01(BaseQuickAdapter adapter, View view, int position) {
        // Only level 02 is refilled. Levels 03 and 04 keep the previous category's results until a
        // level 02 item is tapped.
        adapter_right01.setClickPostion(position);
        adapter_right02.setNewData(adapter_right01.getData().get(position).getQbbCategoryQrs());
    }

    public void onItemClickRight02(BaseQuickAdapter adapter, View view, int position) {
        // Picking a sub-category always brings the view back to the picture list.
        rv_right_03.setVisibility(View.VISIBLE);
        rv_right_04.setVisibility(View.GONE);
        setText(R.id.text_right_title, "型号");
        adapter_right02.setClickPostion(position);

        String param = getRightPictureListParam(adapter_right02.getData().get(position).getCategoryId());
        Log.e("获取的参数=", param + "");
        load_right_picture(param);
    }

    /**
     * Builds the picture query JSON: one CategoryIdAnd entry whose CategoryIdOr lists the chosen
     * ids as strings. Id 0, the inserted 全部 entry, expands to every other id in level 02; e.g.
     * sub-categories [0, 12, 15] give ["12", "15"]. Any other id gives just itself. The query asks
     * for page 1 with 100 rows.
     */
    private String getRightPictureListParam(int one_categoryid) {
        //二级分类
        List<String> categoryids = new ArrayList<>();
        if (one_categoryid == 0) {
            //全选
            List<ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean> allTwo = adapter_right02.getData();
            for (ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean item : allTwo) {
                if (item.getCategoryId() != 0) {
                    categoryids.add(item.getCategoryId() + "");
                }
            }
        } else {
            //选中的其中之一
            categoryids.add(one_categoryid + "");
        }

        Gson gson = new Gson();
        Image2DSceneRequestEntity image2DSceneRequestEntity = new Image2DSceneRequestEntity();
        image2DSceneRequestEntity.setPage(1);
        image2DSceneRequestEntity.setRows(100);
        image2DSceneRequestEntity.setStatus(30);
        List<Image2DSceneRequestEntity.CategoryIdAndBean> categoryIdAndBeans = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean categoryIdAndBean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        categoryIdAndBean.setCategoryIdOr(categoryids);
        categoryIdAndBeans.add(categoryIdAndBean);
        image2DSceneRequestEntity.setCategoryIdAnd(categoryIdAndBeans);
        return gson.toJson(image2DSceneRequestEntity);
    }

    //加载中间列表
    private void load_right_picture(String json) {
        // Results fill level 03 only; level 04 keeps its old data until the next detail lookup.
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/brCtr/selectOneTouchPictureCJ", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(json);
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity result, String netMsg) {
                adapter_right03.setNewData(result.getData());
            }
        }, false);
    }

    public void onItemClickRight03(BaseQuickAdapter adapter, View view, int position) {
        adapter_right03.setClickPostion(position);
        // The picture's id is sent as a string to fetch its detail images.
        load_right_picture_04(adapter_right03.getData().get(position).getPictureid() + "");
    }

    //根据图片id查询图库明细
    private void load_right_picture_04(String pictureid) {
        // Exactly one detail image is applied straight to the selected layer, and the view stays
        // on level 03. Several are listed in level 04, and the title turns into a back link
        // handled by OnClick. An empty result changes nothing.
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/brCtr/selectOneTouchPictureSCDetail", HttpIp.POST);
        Map map = new HashMap<String, Object>();
        map.put("pictureid", pictureid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity result, String netMsg) {
                if (result.getData().size() > 0 && result.getData().size() == 1) {
                    //只有一张时直接加载
                    load_now_lay(result.getData().get(0).getPictureurl());
                    rv_right_03.setVisibility(View.VISIBLE);
                    rv_right_04.setVisibility(View.GONE);
                    setText(R.id.text_right_title, "型号");
                } else if (result.getData().size() > 1) {
                    adapter_right04.setNewData(result.getData());
                    rv_right_03.setVisibility(View.GONE);
                    rv_right_04.setVisibility(View.VISIBLE);
                    setText(R.id.text_right_title, "返回型号 >");
                }
            }
        }, false);
    }

    public void onItemClickRight04(BaseQuickAdapter adapter, View view, int position) {
        adapter_right04.setClickPostion(position);
        // A detail image is applied directly to the selected layer.
        load_now_lay(adapter_right04.getData().get(position).getPictureurl());
    }

    //加载右侧数据
    private void load_right_picture_05() {
        // A non-empty list means an earlier request already filled it, so this loads at most once
        // per list.
        if (adapter_right05.getData().size() > 0) {
            return;
        }
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/qbb_2D/selectPicture_2DToML", HttpIp.POST);
        Map map = new HashMap<String, Object>();
        // Asks for page 1 with 100 rows for the stored user id, or 0 if none is stored.
        map.put("page", 1);
        map.put("rows", 100);
        map.put("id", PreferencesUtils.getString(this, "qbb_userid", "0"));
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Sceme2DEntity>(this, true, Sceme2DEntity.class) {
            @Override
            public void doWork(Sceme2DEntity result, String netMsg) {
                adapter_right05.setNewData(result.getData().getRows());
            }
        }, false);
    }

    public void onItemClickRight05(BaseQuickAdapter adapter, View view, int position) {
        adapter_right05.setClickPostion(position);
        load_now_lay(adapter_right05.getData().get(position).getPictureurl());
    }

    /**
     * Records img_url as the current pick and downloads it off the main thread. It then applies
     * the bitmap on the UI thread to whichever layer is selected at that moment, not the one
     * selected at pick time.
     */
    private void load_now_lay(String img_url) {
        now_img_url = img_url;
        new Thread() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapUtil.getBitmapByUrl(BRImage3DYJChangeActivity.this, img_url);

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //所有图层都已删除时没有可更换的图层
                        if (list_layer.isEmpty()) {
                            return;
                        }
                        // A later call to load_now_lay replaces now_img_url, and then this older
                        // download is dropped.
                        if (img_url != now_img_url) {
                            return;
                        }
                        if (list_layer.get(adapter_layer.getClickPostion()).getPoly().getDst()[2] != 0) {
                            list_layer.get(adapter_layer.getClickPostion()).getPoly().setDst(list_layer.get(adapter_layer.getClickPostion()).getPoly().getDst());
                        }
                        // The poly gets the new bitmap first, then the entity's check_img and
                        // bitmap are updated. notifyItemChanged redraws only that strip entry.
                        list_layer.get(adapter_layer.getClickPostion()).getPoly().initBitmapAndMatrix(bitmap);
                        list_layer.get(adapter_layer.getClickPostion()).setCheck_img(now_img_url);
                        list_layer.get(adapter_layer.getClickPostion()).setBitmap(bitmap);
                        adapter_layer.notifyItemChanged(adapter_layer.getClickPostion());
                    }
                });
            }
        }.start();
    }

    public void onItemClickLayer(BaseQuickAdapter adapter, View view, int position) {
        // Only the tapped layer ends with setHide(false); all others are hidden.
        for (int i = 0; i < list_layer.size(); i++) {
            if (position != i) {
                list_layer.get(i).getPoly().setHide(true);
            } else {
                list_layer.get(i).getPoly().setHide(false);
            }
        }
        // Raising the view makes the selected layer draw above the others in frameLayout_view.
        list_layer.get(position).getPoly().bringToFront();
        adapter_layer.setClickPostion(position);
    }

    //抽屉关闭与打开
    public void onDrawerRightClosed() {
        // Each drawer swaps its toggle icon when it opens or closes.
        setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_open_left);
    }

    public void onDrawerRightOpen() {
        setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_close_left);
    }

    public void onDrawerBottomClosed() {
        setImageResource(R.id.image_switch_bottom, R.drawable.ic_yjchange_close_bottom);
    }

    public void onDrawerBottomOpen() {
        setImageResource(R.id.image_switch_bottom, R.drawable.ic_yjchange_open_bottom);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Same guards as the flip button: a layer must be selected and its bitmap must have
        // loaded.
        if (adapter_layer.getData().size() <= 0) {
            return;
        }
        MatrixChooseEntity matrixChooseEntity = list_layer.get(adapter_layer.getClickPostion());
        if (matrixChooseEntity.getBitmap() == null) {
            return;
        }

        seekBar.getId();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
