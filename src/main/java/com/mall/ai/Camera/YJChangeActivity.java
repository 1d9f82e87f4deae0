/*
 * Drives an image editor in which a background in iv_show is overlaid with stacked
 * SetPolyToPolyYJChange layer views in fm_view. Views captured as bitmaps can be previewed, saved
 * to the gallery or handed to EraserActivity. onCreate wires the lists and drawers, then chains
 * requests: the left category response fills the left lists and loads pictures, and only after
 * that is the right category request sent. Left pictures and camera/gallery results set the
 * background. Right-side pictures, model details and the user's own material load into the
 * selected layer, given by adapter_layer.getClickPostion() into list_layer.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.jarvislau.destureviewbinder.GestureViewBinder;
import com.mall.Adapter.MatrixLayerAdapter;
import com.mall.Adapter.YJChangeClassifyLeftLevel01Adapter;
import com.mall.Adapter.YJChangeClassifyLeftLevel02Adapter;
import com.mall.Adapter.YJChangeClassifyLeftLevel03Adapter;
import com.mall.Adapter.YJChangeClassifyRightLevel03Adapter;
import com.mall.Adapter.YJChangeClassifyRightLevel05Adapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.CollocationMake.ShowBitmapDialog;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.model.ClickMatrixLayerEntity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.model.ImageYjhzClassifyEntity;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.model.MatrixChooseEntity;
import com.mall.model.Sceme2DEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.BitmapUtil;
import com.mall.utils.FileUtil;
import com.mall.utils.MultiDirectionSlidingDrawer;
import com.mall.utils.MyGlideEngine;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SetPolyToPolyYJChange;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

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
 * The activity is its own seek-bar listener, so every change to seekBar_size arrives in
 * onProgressChanged below.
 */
public class YJChangeActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Cleared by the first left picture response that has items. Only that response loads its
     * first picture into iv_show as the background, so later left picture responses leave the
     * chosen background alone.
     */
    private boolean isfirst = true;
    /**
     * These view fields are package-private because YJChangeActivity$$ViewBinder assigns them
     * directly in bind and clears them in unbind.
     */
    View view_flag;
    MultiDirectionSlidingDrawer slidingDrawer_left;
    MultiDirectionSlidingDrawer slidingDrawer_right;
    MultiDirectionSlidingDrawer slidingDrawer_bottom;
    ImageView iv_show;
    FrameLayout fm_view;
    //左侧分类数据
    RecyclerView rv_left_01;
    RecyclerView rv_left_02;
    RecyclerView rv_left_03;
    //右侧分类数据
    RecyclerView rv_right_01;
    RecyclerView rv_right_02;
    RecyclerView rv_right_03;
    //当型号列表选中时显示
    RecyclerView rv_right_04;
    //我的素材
    RecyclerView rv_right_05;
    //图层相关
    RecyclerView rv_layer;
    TextView tv_banxing;
    SeekBar seekBar_size;
    /**
     * true shows linear_sys_list and hides linear_my_sucai; false does the reverse. Only the
     * text_toolbor_qiehuan click flips it.
     */
    private boolean isSysList = true;
    /**
     * Image of the last right-side pick. load_now_lay sets it, and add_Layer reuses it, so a newly
     * added layer starts with the same image.
     */
    private String now_img_url = "";
    /**
     * Background source: either a picture URL from the left list or a local path from the picker.
     * Save, preview and eraser all stop with a toast while it is still empty.
     */
    private String now_bac_img_url = "";
    /**
     * Request code passed to Matisse in open_camera and matched in onActivityResult.
     */
    private int IMAGE_REQUESTCODE = 122;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper. The download threads in add_Layer and load_now_lay use it to touch views and
     * list_layer there.
     */
    private Handler uiHandler = new Handler();
    /**
     * Built on the first preview and reused for later ones.
     */
    private ShowBitmapDialog dialog_show = null;

    /**
     * Registered with EventBus in onCreate and delivered on the main thread. Events without the
     * delete flag are ignored. A flagged event deletes the currently selected layer, through the
     * same confirm dialog as a long press.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void click_pos(ClickMatrixLayerEntity entity) {
        if (entity.isDel_layer()) {
            del_layer(adapter_layer.getClickPostion());
        }
    }

    //图层数据
    private List<MatrixChooseEntity> list_layer = new ArrayList<>();
    /**
     * list_layer holds one MatrixChooseEntity per layer, and each entry owns its poly view in
     * fm_view and its bitmap. Positions in this list are the indexes that
     * adapter_layer.getClickPostion() and del_layer work with.
     */
    private MatrixLayerAdapter adapter_layer = new MatrixLayerAdapter(list_layer);
    //左侧图片数据
    private YJChangeClassifyLeftLevel01Adapter adapter_left01 = new YJChangeClassifyLeftLevel01Adapter(null);
    /**
     * All list adapters start with null data and are filled later by setNewData in the request
     * callbacks.
     */
    private YJChangeClassifyLeftLevel02Adapter adapter_left02 = new YJChangeClassifyLeftLevel02Adapter(null);
    private YJChangeClassifyLeftLevel03Adapter adapter_left03 = new YJChangeClassifyLeftLevel03Adapter(null);
    //右侧侧图片数据
    private YJChangeClassifyLeftLevel01Adapter adapter_right01 = new YJChangeClassifyLeftLevel01Adapter(null);
    /**
     * The right side reuses the left adapter classes for its first two levels. rv_right_03 and
     * rv_right_04 use separate instances of one adapter class.
     */
    private YJChangeClassifyLeftLevel02Adapter adapter_right02 = new YJChangeClassifyLeftLevel02Adapter(null);
    private YJChangeClassifyRightLevel03Adapter adapter_right03 = new YJChangeClassifyRightLevel03Adapter(null);
    private YJChangeClassifyRightLevel03Adapter adapter_right04 = new YJChangeClassifyRightLevel03Adapter(null);
    //我的素材
    private YJChangeClassifyRightLevel05Adapter adapter_right05 = new YJChangeClassifyRightLevel05Adapter(null);
    //左侧图片列表布局
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    /**
     * Each RecyclerView gets its own LinearLayoutManager, because one manager can be attached to
     * only one RecyclerView at a time.
     */
    private LinearLayoutManager linearLayoutManager03 = new LinearLayoutManager(this);
    //右侧图片列表布局
    private LinearLayoutManager linearLayoutManager_right02 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_right03 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_right04 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_right05 = new LinearLayoutManager(this);
    /**
     * Storage permissions only, checked before the composite is saved to the gallery.
     */
    private String[] perms_img = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Storage plus camera permissions, checked before opening the picker, which offers camera
     * capture.
     */
    private String[] perms_camera = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjchange);
        // Must follow setContentView: the binder looks up every field by id in the layout just
        // set, and throws if one is missing.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        // Registering here makes click_pos receive ClickMatrixLayerEntity events.
        EventBus.getDefault().register(this);

        ShowTit("");
        setVisibility(R.id.text_toolbor_left, true);
        setText(R.id.text_toolbor_left, "一键换装");
        setIconText(tv_banxing);

        // All three drawers start open. The open/close listeners below then keep the toggle icons
        // and buttons in step with later changes.
        slidingDrawer_left.open();
        slidingDrawer_right.open();
        slidingDrawer_bottom.open();
        slidingDrawer_left.setOnDrawerCloseListener(this::onDrawerLeftClosed);
        slidingDrawer_left.setOnDrawerOpenListener(this::onDrawerLeftOpen);

        slidingDrawer_right.setOnDrawerCloseListener(this::onDrawerRightClosed);
        slidingDrawer_right.setOnDrawerOpenListener(this::onDrawerRightOpen);

        slidingDrawer_bottom.setOnDrawerCloseListener(this::onDrawerBottomClosed);
        slidingDrawer_bottom.setOnDrawerOpenListener(this::onDrawerBottomOpen);

        seekBar_size.setOnSeekBarChangeListener(this);

        setVisibility(R.id.linear_sys_list, isSysList);
        setVisibility(R.id.linear_my_sucai, !isSysList);

        // Posted so the code runs after layout; before that, view_flag.getWidth() returns 0. The
        // division happens first: a width of 1000 gives 1000 / 9 = 111, then times 3 = 333 pixels
        // for both side panels.
        view_flag.post(new Runnable() {
            @Override
            public void run() {
                int width = view_flag.getWidth() / 9 * 3;
                int height = view_flag.getWidth() / 9 * 3;
                setWidth(R.id.linear_left, width);
                setWidth(R.id.linear_right, width);

                // The bottom panel also gets a second value: one twelfth of the screen width (the
                // size of the layer add button in add_footer) plus 100dp converted to pixels.
                setWidth_height(R.id.linear_bottom, height, App.ScreenWidth / 12 + ScreenUtil.dip2px(YJChangeActivity.this, 100));

            }
        });


        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager03.setOrientation(LinearLayoutManager.VERTICAL);

        linearLayoutManager_right02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_right03.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager_right04.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager_right05.setOrientation(LinearLayoutManager.VERTICAL);

        // Starts the request chain. load_right_classify is called only from this request's
        // onFinally, so the right side loads after the left request ends.
        load_left_classify();

        rv_left_02.setLayoutManager(linearLayoutManager);
        rv_left_02.setAdapter(adapter_left02);
        adapter_left02.setOnItemClickListener(this::onItemClickLeft02);
        //空状态视图
        View emptyview_02 = this.getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyview_02.findViewById(R.id.empty_title)).setText("没有找到");
        ((TextView) emptyview_02.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView) emptyview_02.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        // Each adapter inflates its own empty view, since a single View can have only one parent.
        adapter_left02.setEmptyView(emptyview_02);

        rv_left_03.setLayoutManager(linearLayoutManager03);
        rv_left_03.addItemDecoration(new SpaceItemDecoration(10));
        rv_left_03.setAdapter(adapter_left03);
        adapter_left03.setOnItemClickListener(this::onItemClickLeft03);
        //空状态视图
        View emptyview_03 = this.getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyview_03.findViewById(R.id.empty_title)).setText("没有找到");
        ((TextView) emptyview_03.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView) emptyview_03.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_left03.setEmptyView(emptyview_03);
        rv_right_02.setLayoutManager(linearLayoutManager_right02);
        rv_right_02.setAdapter(adapter_right02);
        adapter_right02.setOnItemClickListener(this::onItemClickRight02);
        //空状态视图
        View emptyview_right_02 = this.getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyview_right_02.findViewById(R.id.empty_title)).setText("没有找到");
        ((TextView) emptyview_right_02.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView) emptyview_right_02.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_right02.setEmptyView(emptyview_right_02);

        rv_right_03.setLayoutManager(linearLayoutManager_right03);
        rv_right_03.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_03.setAdapter(adapter_right03);
        adapter_right03.setOnItemClickListener(this::onItemClickRight03);
        //空状态视图
        View emptyview_right_03 = this.getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyview_right_03.findViewById(R.id.empty_title)).setText("没有找到");
        ((TextView) emptyview_right_03.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView) emptyview_right_03.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_right03.setEmptyView(emptyview_right_03);

        rv_right_04.setLayoutManager(linearLayoutManager_right04);
        rv_right_04.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_04.setAdapter(adapter_right04);
        adapter_right04.setOnItemClickListener(this::onItemClickRight04);
        //空状态视图
        View emptyview_right_04 = this.getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyview_right_04.findViewById(R.id.empty_title)).setText("没有找到");
        ((TextView) emptyview_right_04.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView) emptyview_right_04.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_right04.setEmptyView(emptyview_right_04);

        //我的素材
        rv_right_05.setLayoutManager(linearLayoutManager_right05);
        rv_right_05.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_05.setAdapter(adapter_right05);
        adapter_right05.setOnItemClickListener(this::onItemClickRight05);
        //空状态视图
        View emptyview_right_05 = this.getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyview_right_05.findViewById(R.id.empty_title)).setText("没有找到");
        ((TextView) emptyview_right_05.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView) emptyview_right_05.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_right05.setEmptyView(emptyview_right_05);

        // The layer strip's manager is local. Its horizontal orientation puts the layer thumbnails
        // in a row that ends with the add footer.
        LinearLayoutManager linearLayoutManager_layer = new LinearLayoutManager(this);
        linearLayoutManager_layer.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_layer.setLayoutManager(linearLayoutManager_layer);
        // Declares that item changes do not alter the strip's size, which lets RecyclerView skip a
        // full layout request for them.
        rv_layer.setHasFixedSize(true);
        rv_layer.setNestedScrollingEnabled(false);
        adapter_layer = new MatrixLayerAdapter(list_layer);
        rv_layer.setAdapter(adapter_layer);
        // A tap selects and shows a layer; a long press asks to delete it.
        adapter_layer.setOnItemClickListener(this::onItemClickLayer);
        adapter_layer.setOnItemLongClickListener(this::onItemLongClick);

        // The footer is added first, then one layer is created, so the screen starts with a
        // selected layer ready to receive an image.
        add_footer();
        add_Layer();
    }

    private void add_footer() {
        // Any existing footer is removed first, so repeated calls leave a single add button.
        adapter_layer.removeAllFooterView();
        LinearLayout.LayoutParams params;
        // The button is a square one twelfth of the screen width, for example 1080 / 12 = 90
        // pixels, with a 20 pixel top margin.
        int size = App.ScreenWidth / 12;
        ImageView iv_add = new ImageView(this);
        iv_add.setImageResource(R.drawable.ic_matrix_add_layer);
        params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(1, 20, 1, 1);
        iv_add.setLayoutParams(params);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_Layer();
            }
        });
        adapter_layer.addFooterView(iv_add);
    }

    /**
     * Creates a new layer, hides all earlier ones, appends and selects the new one, and adds its
     * view to fm_view. The layer's bitmap arrives later from a background thread.
     */
    private void add_Layer() {
        // The new layer's defaults are transparency 255, light 128, size 1, and the image URL of
        // the last pick.
        MatrixChooseEntity choose = new MatrixChooseEntity();
        choose.setTransparency(255);
        choose.setLight(128);
        choose.setMatrixSize(1);
        choose.setCheck_img(now_img_url);
        choose.setCheck_title("");
        SetPolyToPolyYJChange poly = new SetPolyToPolyYJChange(this);
        // The image is loaded off the main thread and then applied through uiHandler on the main
        // thread.
        new Thread() {
            @Override
            public void run() {
                // A random v parameter gives each load a distinct URL, so any cache keyed by the
                // full URL misses and the image is fetched again.
                Bitmap bitmap = BitmapUtil.getBitmapByUrl(YJChangeActivity.this, now_img_url + "?v=" + (UUID.randomUUID()));
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If load_now_lay already set a bitmap on this layer while this download
                        // ran, the newer choice is kept and this result is dropped.
                        if (choose.getBitmap() != null) return;
                        choose.setBitmap(bitmap);
                        poly.initBitmapAndMatrix(choose.getBitmap());
                    }
                });
            }
        }.start();
        // The poly is attached now rather than in the callback, because the hide loops, del_layer
        // and later handlers call getPoly on every entry straight away.
        choose.setPoly(poly);
        // Only the new layer stays editable: every earlier poly is hidden.
        for (MatrixChooseEntity data : list_layer) {
            data.getPoly().setHide(true);
        }
        list_layer.add(choose);
        // Selects the last item, the one just added. With two layers before, the new one is at
        // index 2.
        adapter_layer.setClickPostion(adapter_layer.getData().size() - 1);
        adapter_layer.notifyDataSetChanged();
        // Added as the last child, so it is drawn above the earlier layers.
        fm_view.addView(poly);
        // Binds touch gestures on fm_view to this layer's view.
        GestureViewBinder.bind(YJChangeActivity.this, fm_view, poly).setFullGroup(false);

    }

    /**
     * A long press deletes the layer at the pressed position, which need not be the selected one.
     */
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        del_layer(position);
        return false;
    }

    /**
     * Shows a confirm dialog in which the layer number is position + 1, so index 0 appears as
     * layer 1.
     */
    private void del_layer(final int position) {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.title("删除").content("确定要删除图层" + (position + 1) + "吗？")
                .btnText("取消", "确定").show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      // Cancel only closes the dialog.
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The view is taken from the entry before the entry is removed, so the
                        // view and its entry leave together.
                        fm_view.removeView(list_layer.get(position).getPoly());
                        list_layer.remove(position);
                        // All remaining layers are hidden first; the branch below then shows only
                        // the last one.
                        for (int i = 0; i < list_layer.size(); i++) {
                            list_layer.get(i).getPoly().setHide(true);
                        }
                        // Whatever was deleted, the last remaining layer becomes visible, is
                        // raised and is selected. For example, deleting index 0 of three layers
                        // leaves two and selects index 1.
                        if (adapter_layer.getData().size() > 0) {
                            list_layer.get(list_layer.size() - 1).getPoly().setHide(false);
                            list_layer.get(list_layer.size() - 1).getPoly().bringToFront();
                            adapter_layer.setClickPostion(adapter_layer.getData().size() - 1);

                        } else {
                            // With no layers left, only the strip is refreshed; a new layer can
                            // then be made with the add footer.
                            adapter_layer.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    }
                });
    }


    //加载左侧分类
    private void load_left_classify() {
        // mRequest is one shared field, so each loader builds it, sets its JSON body and calls
        // getRequest straight away.
        mRequest = NoHttp.createStringRequest("https://api.mall.example/app_ai/scene_2D/selectCategory", HttpIp.POST);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("status", "5");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(param));
        getRequest(new CustomHttpListener<ImageYjhzClassifyEntity>(this, true, ImageYjhzClassifyEntity.class) {

            @Override
            public void doWork(ImageYjhzClassifyEntity imageYjhzClassifyEntity, String msg) {
                List<ImageYjhzClassifyEntity.DataBean> list = imageYjhzClassifyEntity.getData();
                for (ImageYjhzClassifyEntity.DataBean data : list) {
                    List<ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean> qbbCategoryQrs = data.getQbbCategoryQrs();
                    ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean all = new ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean();
                    all.setCategoryId(0);
                    all.setCategoryName("全部");
                    // Each group's sub list gets an extra entry with id 0 at index 0.
                    // getLeftPictureListParam reads id 0 as every sub category of the current
                    // group.
                    qbbCategoryQrs.add(0, all);
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(YJChangeActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_left_01.setLayoutManager(linearLayoutManager);
                rv_left_01.setAdapter(adapter_left01);
                //空状态
                View emptyview = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
                ((TextView) emptyview.findViewById(R.id.empty_title)).setTextSize(11);
                ((TextView) emptyview.findViewById(R.id.empty_title)).setText("没有找到花位");
                ((ImageView) emptyview.findViewById(R.id.empty_image)).setVisibility(View.GONE);
                adapter_left01.setEmptyView(emptyview);
                // Each top-level entry keeps its own sub list, which level 02 shows when that
                // entry is picked.
                adapter_left01.setNewData(list);
                adapter_left01.setOnItemClickListener(YJChangeActivity.this::onItemClickLeft01);

            }

            // Runs after success or failure. When the first level has data, its first entry is
            // selected and its sub list shown. If that sub list has items, its first one (the id-0
            // entry) is selected and its pictures are loaded, covering all sub categories. The
            // right-side request starts in every case.
            @Override
            public void onFinally(JSONObject jsonObject, String msg, boolean isError) {
                super.onFinally(jsonObject, msg, isError);
                List<ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean> list_02;
                if (adapter_left01.getData().size() > 0) {
                    adapter_left01.setClickPostion(0);
                    list_02 = adapter_left01.getData().get(0).getQbbCategoryQrs();
                    adapter_left02.setNewData(list_02);
                    if (adapter_left02.getData().size() > 0) {
                        adapter_left02.setClickPostion(0);
                        load_left_picture(getLeftPictureListParam(adapter_left02.getData().get(0).getCategoryId()));
                    }

                }


                //加载右侧分类数据
                load_right_classify();

            }
        }, false);
    }

    //加载右侧分类
    private void load_right_classify() {
        // Same shape as load_left_classify: an id-0 entry is prepended to each group, and
        // onFinally selects the first group and first sub entry and loads its pictures. Nothing is
        // chained after this request.
        mRequest = NoHttp.createStringRequest("https://api.mall.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("status", "6");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(param));
        getRequest(new CustomHttpListener<ImageYjhzClassifyEntity>(this, true, ImageYjhzClassifyEntity.class) {

            @Override
            public void doWork(ImageYjhzClassifyEntity imageYjhzClassifyEntity, String msg) {
                List<ImageYjhzClassifyEntity.DataBean> list = imageYjhzClassifyEntity.getData();
                for (ImageYjhzClassifyEntity.DataBean data : list) {
                    List<ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean> qbbCategoryQrs = data.getQbbCategoryQrs();
                    ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean all = new ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean();
                    all.setCategoryId(0);
                    all.setCategoryName("全部");
                    qbbCategoryQrs.add(0, all);
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(YJChangeActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_right_01.setLayoutManager(linearLayoutManager);
                rv_right_01.setAdapter(adapter_right01);
                //空状态
                View emptyview = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
                ((TextView) emptyview.findViewById(R.id.empty_title)).setText("没有找到");
                ((ImageView) emptyview.findViewById(R.id.empty_image)).setVisibility(View.GONE);
                adapter_right01.setEmptyView(emptyview);
                adapter_right01.setNewData(list);
                adapter_right01.setOnItemClickListener(YJChangeActivity.this::onItemClickRight01);
            }

            @Override
            public void onFinally(JSONObject jsonObject, String msg, boolean isError) {
                super.onFinally(jsonObject, msg, isError);
                List<ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean> list_02;
                if (adapter_right01.getData().size() > 0) {
                    adapter_right01.setClickPostion(0);
                    list_02 = adapter_right01.getData().get(0).getQbbCategoryQrs();
                    adapter_right02.setNewData(list_02);
                    if (adapter_right02.getData().size() > 0) {
                        adapter_right02.setClickPostion(0);
                        load_right_picture(getRightPictureListParam(adapter_right02.getData().get(0).getCategoryId()));
                    }
                }

            }
        }, false);
    }


    /**
     * Single handler for the eight views bound in YJChangeActivity$$ViewBinder, dispatched on the
     * view id.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.image_open_left:
                //打开左侧抽屉
                slidingDrawer_left.animateOpen();
                break;
            case R.id.text_toolbor_right:
                //保存
                if (TextUtils.isEmpty(now_bac_img_url)) {
                    ToastUtil.showToast("保存失败！");
                    return;
                }
                // Every layer is set hidden before the capture; preview and eraser take the same
                // step.
                for (int i = 0; i < list_layer.size(); i++) {
                    list_layer.get(i).getPoly().setHide(true);
                }
                // Without storage permission, the save moves to requestPermission's img branch,
                // which runs only after a full grant.
                if (!XXPermissions.hasPermission(this, perms_img)) {
                    requestPermission("img", perms_img);
                } else {
                    // The background and layer views are captured separately and merged by
                    // getOverlayBitmap; the permission callback repeats this same call.
                    FileUtil.saveImageToGallery(YJChangeActivity.this, BitmapUtil.getOverlayBitmap(ScreenUtil.getBitmapFromView(iv_show), ScreenUtil.getBitmapFromView(fm_view)));
                    ToastUtil.showToast("保存成功");
                }
                break;
            case R.id.text_toolbor_qiehuan:
                // The button label always names the list that the next tap would switch to.
                isSysList = !isSysList;
                setVisibility(R.id.linear_sys_list, isSysList);
                setVisibility(R.id.linear_my_sucai, !isSysList);
                setText(R.id.text_toolbor_qiehuan, isSysList ? "我的素材" : "系统素材");
                // My material is requested only when switching to it, and load_right_picture_05
                // returns early once its list has items.
                if (!isSysList) {
                    //加载我的素材
                    load_right_picture_05();
                }
                break;
            case R.id.text_button_bianxing:
                // Flip acts on the selected layer, and only once that layer has a bitmap.
                if (adapter_layer.getData().size() <= 0) return;
                if (list_layer.get(adapter_layer.getClickPostion()).getBitmap() == null) return;
                list_layer.get(adapter_layer.getClickPostion()).getPoly().setfanzhuan();
                break;
            case R.id.text_toolbor_show:
                if (TextUtils.isEmpty(now_bac_img_url)) {
                    ToastUtil.showToast("预览失败！");
                    return;
                }
                for (int i = 0; i < list_layer.size(); i++) {
                    list_layer.get(i).getPoly().setHide(true);
                }
                if (dialog_show == null) {
                    dialog_show = new ShowBitmapDialog(YJChangeActivity.this);
                }
                Bitmap result = BitmapUtil.getOverlayBitmap(ScreenUtil.getBitmapFromView(iv_show), ScreenUtil.getBitmapFromView(fm_view));
                dialog_show.show(result);
                // Only the selected layer is reset after the capture; the rest keep the hidden
                // state set above.
                if (adapter_layer.getData().size() > 0) {
                    list_layer.get(adapter_layer.getClickPostion()).getPoly().setReset();
                }
                break;
            case R.id.text_toolbor_camera:
                //打开相机
                open_camera();

                break;
            case R.id.text_toolbor_eraser:
                //橡皮擦
                if (TextUtils.isEmpty(now_bac_img_url)) {
                    ToastUtil.showToast("打开失败！");
                    return;
                }
                for (int i = 0; i < list_layer.size(); i++) {
                    list_layer.get(i).getPoly().setHide(true);
                }
                // Only fm_view is captured here. Its bitmap goes into the disk cache under
                // 1key_bitmap_clone, and the background source goes into the extras as img_bac.
                Bitmap bitmap = ScreenUtil.getBitmapFromView(fm_view);
                CacheDiskUtils.getInstance().put("1key_bitmap_clone", bitmap);
                Bundle bundle = new Bundle();
                bundle.putString("img_bac", now_bac_img_url);
                startActivity(EraserActivity.class, bundle);

                break;
            case R.id.text_right_title:
                //返回列表
                rv_right_03.setVisibility(View.VISIBLE);
                // Returns from the detail list in rv_right_04 to the model list in rv_right_03.
                rv_right_04.setVisibility(View.GONE);
                setText(R.id.text_right_title, "型号列表");
                break;
            default:
                break;
        }
    }

    /**
     * type names the follow-up once every permission is granted: camera calls open_camera again,
     * and img saves the composite. A partial grant only shows a toast.
     */
    public void requestPermission(final String type, String[] perms) {
        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all && TextUtils.equals(type, "camera")) {
                            open_camera();
                        } else if (all && TextUtils.equals(type, "img")) {
                            Bitmap result = BitmapUtil.getOverlayBitmap(ScreenUtil.getBitmapFromView(iv_show), ScreenUtil.getBitmapFromView(fm_view));
                            FileUtil.saveImageToGallery(YJChangeActivity.this, result);
                            ToastUtil.showToast("保存成功");
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick is treated as a permanent denial, in which case the app's
                        // permission settings screen is opened.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(YJChangeActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * 打开图片选择（可拍照）
     */
    private void open_camera() {
        // Without storage and camera permission the picker is not opened. requestPermission calls
        // back into this method after a full grant.
        if (!XXPermissions.hasPermission(this, perms_camera)) {
            requestPermission("camera", perms_camera);
            return;
        }
        // Opens a single-image picker that also offers camera capture. The result comes back to
        // onActivityResult under IMAGE_REQUESTCODE.
        Matisse.from(YJChangeActivity.this)
                .choose(MimeType.ofImage())
                .countable(true)//设置是否需要显示所选顺序的数字
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, HttpIp.Camera_address))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Qbb_Matisse)
                .imageEngine(new MyGlideEngine())
                .forResult(IMAGE_REQUESTCODE);
    }

    /**
     * Only marks the group and swaps in its sub list. Unlike the right side, no sub entry is
     * selected and no pictures load until a level-02 item is tapped.
     */
    public void onItemClickLeft01(BaseQuickAdapter adapter, View view, int position) {
        adapter_left01.setClickPostion(position);
        List<ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean> list = adapter_left01.getData().get(position).getQbbCategoryQrs();
        adapter_left02.setNewData(list);
    }

    public void onItemClickRight01(BaseQuickAdapter adapter, View view, int position) {
        adapter_right01.setClickPostion(position);
        List<ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean> list_right_02 = adapter_right01.getData().get(position).getQbbCategoryQrs();
        adapter_right02.setNewData(list_right_02);

        // With a non-empty sub list, the model list is shown again, and the first sub entry (the
        // id-0 entry) is selected and its pictures requested.
        if (adapter_right02.getData().size() > 0) {

            //显示型号列表
            rv_right_03.setVisibility(View.VISIBLE);
            rv_right_04.setVisibility(View.GONE);
            setText(R.id.text_right_title, "型号列表");

            adapter_right02.setClickPostion(0);
            load_right_picture(getRightPictureListParam(adapter_right02.getData().get(0).getCategoryId()));
        }
    }

    /**
     * Selecting a sub category reloads the left picture list; id 0 requests all sub categories of
     * the group.
     */
    public void onItemClickLeft02(BaseQuickAdapter adapter, View view, int position) {
        adapter_left02.setClickPostion(position);
        load_left_picture(getLeftPictureListParam(adapter_left02.getData().get(position).getCategoryId()));
    }

    public void onItemClickRight02(BaseQuickAdapter adapter, View view, int position) {
        //显示型号列表
        rv_right_03.setVisibility(View.VISIBLE);
        rv_right_04.setVisibility(View.GONE);
        setText(R.id.text_right_title, "型号列表");

        adapter_right02.setClickPostion(position);
        String param = getRightPictureListParam(adapter_right02.getData().get(position).getCategoryId());
        Log.e("获取的参数=", param + "");
        load_right_picture(param);
    }

    /**
     * Builds the JSON body for the left picture list. Id 0 expands to every nonzero id in the
     * current level-02 list, so ids 0, 12, 15 give categoryIdOr [12, 15]. Any other id gives just
     * that one, so 15 gives [15]. The request asks for page 1 of 100 rows with status 26.
     */
    private String getLeftPictureListParam(int pos) {
        List<String> list = new ArrayList<>();
        if (pos == 0) {
            for (ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean data : adapter_left02.getData()) {
                if (data.getCategoryId() != 0)
                    list.add(data.getCategoryId() + "");
            }

        } else {
            list.add(pos + "");
        }
        Gson gson = new Gson();
        Image2DSceneRequestEntity requestEntity = new Image2DSceneRequestEntity();
        requestEntity.setPage(1);
        requestEntity.setRows(100);
        requestEntity.setStatus(26);
        List<Image2DSceneRequestEntity.CategoryIdAndBean> categoryIdAndBeans = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean categoryIdAndBean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        categoryIdAndBean.setCategoryIdOr(list);
        categoryIdAndBeans.add(categoryIdAndBean);
        requestEntity.setCategoryIdAnd(categoryIdAndBeans);

        return gson.toJson(requestEntity);
    }

    /**
     * Same as getLeftPictureListParam, but reads adapter_right02 and sends status 30.
     */
    private String getRightPictureListParam(int pos) {
        List<String> list = new ArrayList<>();
        if (pos == 0) {
            for (ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean data : adapter_right02.getData()) {
                if (data.getCategoryId() != 0)
                    list.add(data.getCategoryId() + "");
            }

        } else {
            list.add(pos + "");
        }
        Gson gson = new Gson();
        Image2DSceneRequestEntity requestEntity = new Image2DSceneRequestEntity();
        requestEntity.setPage(1);
        requestEntity.setRows(100);
        requestEntity.setStatus(30);
        List<Image2DSceneRequestEntity.CategoryIdAndBean> categoryIdAndBeans = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean categoryIdAndBean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        categoryIdAndBean.setCategoryIdOr(list);
        categoryIdAndBeans.add(categoryIdAndBean);
        requestEntity.setCategoryIdAnd(categoryIdAndBeans);
        return gson.toJson(requestEntity);
    }

    //加载左侧图片列表
    private void load_left_picture(String params) {
        mRequest = NoHttp.createStringRequest("https://api.mall.example/app_ai/brCtr/selectOneTouchPictureCJ", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(params);
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class) {

            @Override
            public void doWork(ImageYjhzPictureLeftEntity getNumEntity, String msg) {
                // Replaces the left picture list. Only the first response with items, while
                // isfirst is true, puts its first picture into iv_show and now_bac_img_url.
                adapter_left03.setNewData(getNumEntity.getData());
                if (adapter_left03.getData().size() > 0) {
                    if (isfirst) {
                        String img_src = adapter_left03.getData().get(0).getPictureurl();
                        now_bac_img_url = img_src;
                        Glide.with(YJChangeActivity.this).load(img_src).into(iv_show);
                        isfirst = false;
                    }
                }
            }
        }, false);
    }

    //加载右侧图片列表
    private void load_right_picture(String params) {
        mRequest = NoHttp.createStringRequest("https://api.mall.example/app_ai/brCtr/selectOneTouchPictureCJ", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(params);
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class) {

            @Override
            public void doWork(ImageYjhzPictureLeftEntity getNumEntity, String msg) {
                // Only fills the model list. The detail list in rv_right_04, and which of the two
                // lists is visible, are left as they are.
                adapter_right03.setNewData(getNumEntity.getData());
            }
        }, false);
    }

    public void onItemClickLeft03(BaseQuickAdapter adapter, View view, int position) {
        adapter_left03.setClickPostion(position);
        //背景图高度铺满
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_show.getLayoutParams();
        // The background is set to fill the height before the new picture loads into it.
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        iv_show.setLayoutParams(layoutParams);
        String img_src = adapter_left03.getData().get(position).getPictureurl();
        now_bac_img_url = img_src;
        Glide.with(YJChangeActivity.this).load(img_src).into(iv_show);
    }

    public void onItemClickRight03(BaseQuickAdapter adapter, View view, int position) {
        // A model tap fetches its details by picture id; the layer changes only when the detail
        // response arrives.
        adapter_right03.setClickPostion(position);
        //加载型号列表
        load_right_picture_04(adapter_right03.getData().get(position).getPictureid() + "");
    }

    //根据图片id查询型号列表
    private void load_right_picture_04(String id) {
        mRequest = NoHttp.createStringRequest("https://api.mall.example/app_ai/brCtr/selectOneTouchPictureSCDetail", HttpIp.POST);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("pictureid", id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(param));
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class) {

            @Override
            public void doWork(ImageYjhzPictureLeftEntity getNumEntity, String msg) {
                //型号列表
                if (getNumEntity.getData().size() > 0) {
                    // Exactly one detail is applied straight to the selected layer, and the model
                    // list stays visible. More than one detail opens the detail list instead, with
                    // a back title. An empty response changes nothing.
                    if (getNumEntity.getData().size() == 1) {
                        load_now_lay(getNumEntity.getData().get(0).getPictureurl());
                        rv_right_03.setVisibility(View.VISIBLE);
                        rv_right_04.setVisibility(View.GONE);
                        setText(R.id.text_right_title, "型号列表");
                    } else {
                        adapter_right04.setNewData(getNumEntity.getData());
                        rv_right_03.setVisibility(View.GONE);
                        rv_right_04.setVisibility(View.VISIBLE);
                        setText(R.id.text_right_title, "返回型号列表 >");
                    }
                }
            }
        }, false);
    }

    /**
     * Detail picks and my-material picks both load into the selected layer.
     */
    public void onItemClickRight04(BaseQuickAdapter adapter, View view, int position) {
        adapter_right04.setClickPostion(position);
        load_now_lay(adapter_right04.getData().get(position).getPictureurl());
    }

    public void onItemClickRight05(BaseQuickAdapter adapter, View view, int position) {
        adapter_right05.setClickPostion(position);
        load_now_lay(adapter_right05.getData().get(position).getPictureurl());
    }

    //加载我的素材
    private void load_right_picture_05() {
        // Once my material has items it is not requested again. An empty or failed response leaves
        // the list empty, so the next switch retries.
        if (adapter_right05.getData().size() > 0) return;
        mRequest = NoHttp.createStringRequest("https://api.mall.example/app_ai/scene_2D/selectPicture_2DToML", HttpIp.POST);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("page", 1);
        param.put("rows", 100);
        // The user id is read from preferences, with 0 when none is stored.
        param.put("id", PreferencesUtils.getString(this, "qbb_userid", "0"));
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(param));
        getRequest(new CustomHttpListener<Sceme2DEntity>(this, true, Sceme2DEntity.class) {

            @Override
            public void doWork(Sceme2DEntity getNumEntity, String msg) {
                adapter_right05.setNewData(getNumEntity.getData().getRows());

            }
        }, false);
    }

    //加载当前图层
    private void load_now_lay(final String now_img_url_01) {
        // now_img_url is updated at once, so a layer added before the download ends already uses
        // this image.
        now_img_url = now_img_url_01;
        new Thread() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapUtil.getBitmapByUrl(YJChangeActivity.this, now_img_url);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The layer is chosen when this post runs, not when the item was tapped.
                        // After onDestroy clears adapter_layer, or when there are no layers, the
                        // result is dropped.
                        if (adapter_layer == null || adapter_layer.getData().size() == 0) return;

                        float[] save_dst = list_layer.get(adapter_layer.getClickPostion()).getPoly().getDst();
                        // getDst is read back and passed to setDst only when its third value is
                        // nonzero. With zero, setDst is skipped before initBitmapAndMatrix.
                        if (save_dst[2] != 0) {
                            list_layer.get(adapter_layer.getClickPostion()).getPoly().setDst(save_dst);
                        }
                        list_layer.get(adapter_layer.getClickPostion()).getPoly().initBitmapAndMatrix(bitmap);
                        list_layer.get(adapter_layer.getClickPostion()).setCheck_img(now_img_url);
                        list_layer.get(adapter_layer.getClickPostion()).setBitmap(bitmap);
                        // Only the selected item is redrawn, so its thumbnail shows the new image.
                        adapter_layer.notifyItemChanged(adapter_layer.getClickPostion());
                    }
                });
            }
        }.start();

    }

    /**
     * Shows only the tapped layer, resets it, raises it above the other views in fm_view and
     * selects it. Later image picks, flips and scaling then apply to this layer.
     */
    public void onItemClickLayer(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < list_layer.size(); i++) {
            list_layer.get(i).getPoly().setHide(position != i ? true : false);
        }
        list_layer.get(position).getPoly().setReset();
        list_layer.get(position).getPoly().bringToFront();
        adapter_layer.setClickPostion(position);
    }

    /**
     * The open button shows only while the left drawer is closed.
     */
    public void onDrawerLeftClosed() {
        setVisibility(R.id.image_open_left, true);
        setImageResource(R.id.image_switch_left, R.drawable.ic_yjchange_close_left);
    }

    //左侧抽屉打开
    public void onDrawerLeftOpen() {
        setVisibility(R.id.image_open_left, false);
        setImageResource(R.id.image_switch_left, R.drawable.ic_yjchange_open_left);
    }

    //右侧抽屉关闭
    public void onDrawerRightClosed() {
        // The button that switches between system lists and my material shows only while the right
        // drawer is open.
        setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_open_left);
        setVisibility(R.id.text_toolbor_qiehuan, false);
    }

    //右侧抽屉打开
    public void onDrawerRightOpen() {
        setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_close_left);
        setVisibility(R.id.text_toolbor_qiehuan, true);

    }

    public void onDrawerBottomClosed() {
        setImageResource(R.id.image_switch_bottom, R.drawable.ic_yjchange_close_bottom);
    }

    public void onDrawerBottomOpen() {
        setImageResource(R.id.image_switch_bottom, R.drawable.ic_yjchange_open_bottom);
    }

    //图片选择回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled and other results are ignored. Only the first chosen image is used, and the
        // picker allows only one.
        if (requestCode == IMAGE_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris.size() > 0) {
                // The local path becomes the background source, replacing any picture from the
                // left list.
                String picPath = FileUtil.getPathByUri(this, uris.get(0));
                now_bac_img_url = picPath;
                Glide.with(this).load(picPath).into(iv_show);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no layers there is nothing to scale.
        if(adapter_layer.getData().size()<=0)return;
        // The scale is progress divided by 10: progress 15 gives 1.5, and progress 0 gives 0.
        float num = (float) progress / (float) 10;
        float[] dst = list_layer.get(adapter_layer.getClickPostion()).getPoly().getDst();
        // The first two destination values, truncated to int, are passed as the scaling centre.
        int center_x = (int) (dst[0]);
        int center_y = (int) (dst[1]);
        Bitmap bitmap = list_layer.get(adapter_layer.getClickPostion()).getBitmap();
        // A layer whose image has not arrived yet is not scaled.
        if (bitmap == null) return;
        if (seekBar.getId() == R.id.bar_yjchange_size) {
            list_layer.get(adapter_layer.getClickPostion()).getPoly().setsuofang(bitmap, num, center_x, center_y);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each layer bitmap not yet recycled is recycled and its reference cleared. Nulling the
        // adapters makes a pending load_now_lay post stop at its null check.
        for (MatrixChooseEntity data : list_layer) {
            if (data.getBitmap() != null && !data.getBitmap().isRecycled()) {
                data.getBitmap().recycle();
                data.setBitmap(null);
            }
        }
        list_layer.clear();
        adapter_layer = null;
        adapter_left01 = null;
        adapter_left02 = null;
        adapter_left03 = null;

        adapter_right01 = null;
        adapter_right02 = null;
        adapter_right03 = null;
        adapter_right04 = null;
        adapter_right05 = null;
    }
}
