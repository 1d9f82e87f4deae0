/*
 * Lets the user place decorations on a 2D scene image and have a server blend them in. The user
 * picks a position in the left drawer, filters decorations by category and picks one. onCreate
 * reads the scene and its position list from the intent extras and sets up four lists; load_hw_01
 * then starts a chain of loads: positions, then categories for the selected position, then the
 * decoration list. Picking a decoration fetches an entry for the bottom show list and a large
 * image, which is stored on entity_req for the selected position; getShowImage then sends every
 * position that has one to the blend endpoint. Each blend result is pushed onto an undo history,
 * and saving posts the newest result on EventBus before leaving.
 */
package com.mall.ai.Camera;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.mall.Adapter.Br2DRightLevel02Adapter;
import com.mall.Adapter.Br2DShowImgAdapter;
import com.mall.Adapter.Br3DUpdateHWLevel01Adapter;
import com.mall.Adapter.YJChangeClassifyRightLevel03Adapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.model.Br2DCategoryEntity;
import com.mall.model.Click3DUpdateEntity;
import com.mall.model.Image2DRenderRequestEntity;
import com.mall.model.Image2DRenderResultEntity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.model.Image2DShowEntity;
import com.mall.model.Image3DHZResouceEntity;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.MultiDirectionSlidingDrawer;
import com.mall.utils.RequestUtils;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the seek-bar listener only so that releasing the light or size bar re-renders the
 * scene.
 */
public class BRImage3DUpdate2DSceneActivity2 extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Package-private so the view binder can assign them; they are null after unbind.
     */
    MultiDirectionSlidingDrawer slidingDrawer_left;
    MultiDirectionSlidingDrawer slidingDrawer_right;
    ImageView iv_show;

    RecyclerView rv_hw_01;
    RecyclerView rv_hw_02;
    RecyclerView rv_hw_03;
    RecyclerView rv_show_01;
    TextView tv_light;
    TextView tv_size;
    SeekBar seekBar_light;
    SeekBar seekBar_size;

    /**
     * Both come from the intent extras; pictureid is sent back in the save event.
     */
    private int type, pictureid;
    /**
     * show_img is what iv_show currently displays, starting as the original scene; save_img is the
     * newest blend result and stays empty until one arrives, which lets save go back without
     * posting anything.
     */
    private String show_img = "", save_img = "";
    private ArrayList<String> arrayList_show_img = new ArrayList<>();//二维图生成完成后，保留副本。

    private Gson gson = new Gson();
    /**
     * Indexes here line up with adapter_hw_01 and with entity_req's bean list, because load_hw_01
     * builds one bean per entry in the same order.
     */
    private List<Image3DHZResouceEntity> list_source = new ArrayList<>();//获得位置列表
    /**
     * Grows for the whole session and may hold repeats; the show list only ever gets a
     * de-duplicated copy.
     */
    private ArrayList<String> arrayList_show = new ArrayList<>();//装饰品二维码对应图片网址

    //合成请求参数
    private Image2DRenderRequestEntity entity_req = new Image2DRenderRequestEntity();
    /**
     * All adapters start with no data; each is filled by setNewData when its request returns.
     */
    private Br3DUpdateHWLevel01Adapter adapter_hw_01 = new Br3DUpdateHWLevel01Adapter(null);
    private Br2DRightLevel02Adapter adapter_hw_02 = new Br2DRightLevel02Adapter(null);
    private YJChangeClassifyRightLevel03Adapter adapter_hw_03 = new YJChangeClassifyRightLevel03Adapter(null);
    private Br2DShowImgAdapter adapter_show = new Br2DShowImgAdapter(null);
    private LinearLayoutManager linearLayoutManager_01 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_02 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_03 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_show = new LinearLayoutManager(this);

    /**
     * Both storage permissions are checked before saving, and the same array is what
     * requestPermission asks for.
     */
    private String[] perms = new String[]{
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brimage2_d);
        // Must run after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);

        setText(R.id.text_toolbor_left, "");
        setText(R.id.text_save_local, "保存");

        setVisibility(R.id.text_toolbor_left, false);
        setVisibility(R.id.text_save_scene, false);
        setVisibility(R.id.text_2d_matrix, false);
        setVisibility(R.id.text_2d_back, false);
        setVisibility(R.id.poly, false);

        // getExtras is used without a null check, so the activity must be started with the
        // show_title, type, pictureid, show_img and list_source extras.
        Bundle bundle = getIntent().getExtras();
        //顶部内容
        ShowTit(bundle.getString("show_title") + "-换装");
        type = bundle.getInt("type");
        pictureid = bundle.getInt("pictureid");
        show_img = bundle.getString("show_img");
        // The order of this list fixes the position indexes used by the adapter, the beans and the
        // seek bars.
        list_source = (List<Image3DHZResouceEntity>) bundle.getSerializable("list_source");

        Glide.with(this).load(show_img).into(iv_show);
        // This scene URL is never replaced by blend results, so every blend starts from the
        // original scene with all chosen decorations, not from the previous result.
        entity_req.setScene_url(show_img);
        Log.e("获取位置列表=", "" + gson.toJson(list_source));

        //尺寸设计，按屏幕高度分配宽度
        int width_left = App.ScreenHeight / 9 * 3;
        // Integer division happens first: a screen height of 1000 gives 1000 / 9 = 111, so the
        // left panel is 333, the right 222 and the seek-bar area 444 pixels wide.
        int width_right = App.ScreenHeight / 9 * 2;
        int width_bar = App.ScreenHeight / 9 * 4;
        setWidth(R.id.linear_left, width_left);
        setWidth(R.id.linear_right, width_right);
        setWidth(R.id.linear_seekbar, width_bar);

        //左右侧滑打开默认展开
        slidingDrawer_left.open();
        slidingDrawer_right.open();
        // The listeners are registered after open(), so that first open cannot reach
        // onDrawerLeftOpen or onDrawerRightOpen.
        slidingDrawer_left.setOnDrawerCloseListener(this::onDrawerLeftClosed);
        slidingDrawer_left.setOnDrawerOpenListener(this::onDrawerLeftOpen);

        slidingDrawer_right.setOnDrawerCloseListener(this::onDrawerRightClosed);
        slidingDrawer_right.setOnDrawerOpenListener(this::onDrawerRightOpen);

        //左右装饰列表
        linearLayoutManager_01.setOrientation(RecyclerView.HORIZONTAL);
        // The position and category lists scroll sideways; the decoration and show lists scroll
        // vertically.
        linearLayoutManager_02.setOrientation(RecyclerView.HORIZONTAL);
        linearLayoutManager_03.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager_show.setOrientation(RecyclerView.VERTICAL);

        rv_hw_01.setLayoutManager(linearLayoutManager_01);
        rv_hw_01.setAdapter(adapter_hw_01);
        // Each click handler below reads data through the adapter fields rather than the adapter
        // argument it receives.
        adapter_hw_01.setOnItemClickListener(this::onItemClickHW01);
        //类型为空数据显示
        View emptyView_01 = this.getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView textView_emptyView_01 = emptyView_01.findViewById(R.id.empty_title);
        textView_emptyView_01.setText("没有找到");
        ImageView image_emptyView_01 = emptyView_01.findViewById(R.id.empty_image);
        image_emptyView_01.setVisibility(View.GONE);
        // The adapter shows this view whenever its data is empty, for example when list_source is
        // empty and load_hw_01 returns early.
        adapter_hw_01.setEmptyView(emptyView_01);

        rv_hw_02.setLayoutManager(linearLayoutManager_02);
        rv_hw_02.setAdapter(adapter_hw_02);
        adapter_hw_02.setOnItemClickListener(this::onItemClickHW02);
        //类型为空数据显示
        View emptyView_02 = this.getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView textView_emptyView_02 = emptyView_02.findViewById(R.id.empty_title);
        textView_emptyView_02.setText("没有找到");
        // The other three lists reuse the same empty layout with smaller text; each inflates its
        // own copy because a view can have only one parent.
        textView_emptyView_02.setTextSize(11f);
        ImageView image_emptyView_02 = emptyView_02.findViewById(R.id.empty_image);
        image_emptyView_02.setVisibility(View.GONE);
        adapter_hw_02.setEmptyView(emptyView_02);

        rv_hw_03.setLayoutManager(linearLayoutManager_03);
        rv_hw_03.addItemDecoration(new SpaceItemDecoration(10));
        rv_hw_03.setAdapter(adapter_hw_03);
        adapter_hw_03.setOnItemClickListener(this::onItemClickRight03);
        //类型为空数据显示
        View emptyView_03 = this.getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView textView_emptyView_03 = emptyView_03.findViewById(R.id.empty_title);
        textView_emptyView_03.setText("没有找到");
        textView_emptyView_03.setTextSize(11f);
        ImageView image_emptyView_03 = emptyView_03.findViewById(R.id.empty_image);
        image_emptyView_03.setVisibility(View.GONE);
        adapter_hw_03.setEmptyView(emptyView_03);

        rv_show_01.setLayoutManager(linearLayoutManager_show);
        rv_show_01.setAdapter(adapter_show);
        adapter_show.setOnItemClickListener(this::onItemClickShow);
        //类型为空数据显示
        View emptyView_show = this.getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView textView_emptyView_show = emptyView_show.findViewById(R.id.empty_title);
        textView_emptyView_show.setText("没有找到");
        textView_emptyView_show.setTextSize(11f);
        ImageView image_emptyView_show = emptyView_show.findViewById(R.id.empty_image);
        image_emptyView_show.setVisibility(View.GONE);
        adapter_show.setEmptyView(emptyView_show);

        //滚动条监听
        seekBar_light.setOnSeekBarChangeListener(this);
        // One listener serves both bars; onStopTrackingTouch tells them apart by id.
        seekBar_size.setOnSeekBarChangeListener(this);

        //加载左侧装饰列表
        load_hw_01();
    }

    /**
     * 加载位置列表，并初始化合成参数
     */
    private void load_hw_01() {
        // With no positions nothing is selected and no category request is sent, so the lists stay
        // on their empty views and the seek-bar and decoration handlers take their guarded
        // branches.
        if (list_source.size() == 0) return;
        List<Image2DRenderRequestEntity.ListBeansBean> list = new ArrayList<>();
        for (int i = 0; i < list_source.size(); i++) {
            Image2DRenderRequestEntity.ListBeansBean bean = new Image2DRenderRequestEntity.ListBeansBean();
            bean.setMaterial_url(list_source.get(i).getUrl());
            bean.setFlower_url(null);
            // Every position starts at light 5 and size 5 with no decoration, so it is left out of
            // blends until a large image is stored on it.
            bean.setLight(5);
            bean.setSize(5);

            list.add(bean);
        }
        //参数设置
        entity_req.setListBeans(list);
        // Adapter data and entity_req's beans come from the same list in the same order, so one
        // click position indexes both.
        adapter_hw_01.setNewData(list_source);
        if (adapter_hw_01.getData().size() > 0) {
            // Selects the first position, moves both bars to its stored values and loads its
            // categories.
            adapter_hw_01.setClickPostion(0);

            seekBar_light.setProgress(entity_req.getListBeans().get(0).getLight());
            seekBar_size.setProgress(entity_req.getListBeans().get(0).getSize());

            load_hw_02();
        }
    }

    /**
     * 类别分析
     */
    private void load_hw_02() {
        // The request object is an inherited field, so each load method overwrites it before
        // calling getRequest.
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        // Categories are filtered by status 4 and by the name of the currently selected position.
        map.put("status", "4");
        map.put("position_name", adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getName());
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<Br2DCategoryEntity>(this, true, Br2DCategoryEntity.class) {
            @Override
            public void doWork(Br2DCategoryEntity entity, String Json) {
                List<Br2DCategoryEntity.DataBean> list = entity.getData();

                Br2DCategoryEntity.DataBean bean = new Br2DCategoryEntity.DataBean();
                // An id-0 entry is inserted at the front as the all choice;
                // getRightPictureListParam expands id 0 into every real category id in the list.
                bean.setCategoryId(0);
                bean.setCategoryName("全部");
                bean.setQbbCategoryQrs(null);

                list.add(0, bean);
                adapter_hw_02.setNewData(list);

                // The list holds at least the inserted entry, so the first category is selected
                // and decorations for all categories are requested.
                if (adapter_hw_02.getData().size() > 0) {
                    adapter_hw_02.setClickPostion(0);

                    if (adapter_hw_01.getData().size() > 0) {
                        String position_name = adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getName();
                        String param = getRightPictureListParam(adapter_hw_02.getData().get(0).getCategoryId(), position_name);
                        load_hw_picture(param);
                    }
                }
            }
        }, false);
    }

    /**
     * 获得装饰品列表
     *
     * @param param
     */
    private void load_hw_picture(String param) {
        // param is the JSON built by getRightPictureListParam; the response replaces the whole
        // decoration list.
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/brCtr/selectFPicture", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(param);

        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity entity, String Json) {
                adapter_hw_03.setNewData(entity.getData());
            }
        }, false);
    }

    //左侧点击
    public void onItemClickHW01(BaseQuickAdapter adapter, View view, int position) {
        // Switching position restores that position's own light and size on the bars, since each
        // bean keeps its values, then reloads categories and, through them, decorations for the
        // new position.
        adapter_hw_01.setClickPostion(position);
        if (adapter_hw_01.getData().size() > 0) {
            seekBar_light.setProgress(entity_req.getListBeans().get(position).getLight());
            seekBar_size.setProgress(entity_req.getListBeans().get(position).getSize());
            load_hw_02();
        }
    }

    //左侧点击
    public void onItemClickHW02(BaseQuickAdapter adapter, View view, int position) {
        // A category click keeps the current position and only refetches decorations; picking the
        // id-0 entry asks for every category at once.
        adapter_hw_02.setClickPostion(position);
        if (adapter_hw_01.getData().size() > 0) {
            String position_name = adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getName();
            String param = getRightPictureListParam(adapter_hw_02.getData().get(position).getCategoryId(), position_name);
            load_hw_picture(param);
        }
    }

    /**
     * 换装，点击右侧，获得二维码，再获得大图网址
     *
     * @param adapter
     * @param view
     * @param position
     */
    public void onItemClickRight03(BaseQuickAdapter adapter, View view, int position) {
        adapter_hw_03.setClickPostion(position);
        // One pick starts two requests: load_show_img adds an entry to the bottom show list, and
        // load_big_img stores the large image on the selected position and triggers a blend.
        int pictureId = adapter_hw_03.getData().get(position).getPictureid();
        if (adapter_hw_01.getData().size() > 0) {
            load_show_img(pictureId + "");
            load_big_img(pictureId + "");
        } else {
            ToastUtil.showToast("请选择渲染位置！");
        }
    }

    /**
     * 底部装饰品展示
     *
     * @param adapter
     * @param view
     * @param position
     */
    public void onItemClickShow(BaseQuickAdapter adapter, View view, int position) {
        // The tapped entry's string goes to ShowImgDialog, the same dialog used for the main
        // image.
        new ShowImgDialog(this).show(adapter_show.getData().get(position));
    }

    /**
     * 底部装饰品展示
     *
     * @param pictureId
     */
    private void load_show_img(String pictureId) {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/brCtr/selectShowpicture", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("pictureid", pictureId);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<Image2DShowEntity>(this, true, Image2DShowEntity.class) {
            @Override
            public void doWork(Image2DShowEntity entity, String Json) {
                // Empty results are skipped; repeats stay in arrayList_show but are filtered from
                // the displayed copy, so picking A, B, then A again shows A, B.
                String code = entity.getData();
                if (!TextUtils.isEmpty(code)) arrayList_show.add(code);

                adapter_show.setNewData(removeDuplicate_3(arrayList_show));
            }
        }, false);
    }

    /**
     * 获得装饰品大图网址
     *
     * @param pictureId
     */
    private void load_big_img(String pictureId) {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/brCtr/selectBrAllGoodsflowerpositionBig", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("pictureid", pictureId);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<Image2DShowEntity>(this, true, Image2DShowEntity.class) {
            @Override
            public void doWork(Image2DShowEntity entity, String Json) {
                // The target position is read when the response arrives, so the image lands on
                // whichever position is selected then; an earlier decoration there is replaced and
                // the blend is rerun.
                entity_req.getListBeans().get(adapter_hw_01.getClickPostion()).setFlower_url(entity.getData());
                getShowImage();
            }
        }, false);
    }

    /**
     * 过滤数组数据中的重复数据
     *
     * @param arr
     * @return
     */
    public static ArrayList removeDuplicate_3(ArrayList arr) {
        // Keeps the first occurrence of each element in its original order, comparing through
        // contains and equals: [a, b, a, c, b] becomes [a, b, c]. The input list is left
        // unchanged, and an empty list gives an empty result.
        ArrayList temp = new ArrayList(arr.size());
        for (int i = 0; i < arr.size(); i++) {
            if (!temp.contains(arr.get(i))) temp.add(arr.get(i));
        }
        return temp;
    }

    /**
     * 生成装饰品列表的请求参数
     *
     * @param categoryId    当前类别id
     * @param showName      当前渲染点
     */
    private String getRightPictureListParam(int categoryId, String showName) {
        List<String> categoryIdOr = new ArrayList<>();
        // With id 0 the filter lists every real category id from the current category list and
        // skips the inserted entry, so categories 0, 12 and 15 give the strings 12 and 15. Any
        // other id gives just that id.
        if (categoryId == 0) {//全部
            for (Br2DCategoryEntity.DataBean br2DChangeRightType02Bean : adapter_hw_02.getData()) {
                if (br2DChangeRightType02Bean.getCategoryId() != 0) categoryIdOr.add(br2DChangeRightType02Bean.getCategoryId() + "");
            }
        } else {
            categoryIdOr.add(categoryId + "");
        }

        Gson gson = new Gson();
        // Always asks for page 1 with up to 100 rows and status 11; no other page is requested
        // anywhere in this class.
        Image2DSceneRequestEntity requestEntity = new Image2DSceneRequestEntity();
        //请求记录的页面数
        requestEntity.setPage(1);
        //想要获取记录数量的值
        requestEntity.setRows(100);
        //状态
        requestEntity.setStatus(11);
        requestEntity.setName("");
        //显示哪个区域
        requestEntity.setShowname(showName);

        //显示哪些分类
        List<Image2DSceneRequestEntity.CategoryIdAndBean> list_category = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean bean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        bean.setCategoryIdOr(categoryIdOr);//查询条件

        list_category.add(bean);
        requestEntity.setCategoryIdAnd(list_category);

        return gson.toJson(requestEntity);
    }

    /**
     * 监听
     *
     * @param v
     */
    public void OnClick(View v) {
        // Single entry point for all six bound clicks; any other id falls through the switch and
        // does nothing.
        switch (v.getId()) {
            case R.id.image_open_left:
                slidingDrawer_left.animateOpen();
                break;
            case R.id.image_show:
                // Shows whatever is currently displayed, which is the latest blend result or the
                // original scene.
                new ShowImgDialog(this).show(show_img);
                break;
            case R.id.text_save_local:
                // Without both storage permissions the save is deferred; requestPermission calls
                // save_2d_img itself once every permission is granted.
                if (!XXPermissions.hasPermission(this, perms)) {
                    requestPermission();
                    return;
                }
                save_2d_img();
                break;
            case R.id.text_2d_back:
                // Undo drops the newest render and shows the one before it. With a single entry
                // the list empties and the image stays as it is. save_img follows the undo history
                // and is empty once no renders are left.
                if (arrayList_show_img.size() > 0) arrayList_show_img.remove(arrayList_show_img.size() - 1);
                save_img = arrayList_show_img.isEmpty() ? "" : arrayList_show_img.get(arrayList_show_img.size() - 1);
                if (arrayList_show_img.size() > 0) {
                    show_img = arrayList_show_img.get(arrayList_show_img.size() - 1);

                    Glide.with(this).load(show_img).into(iv_show);
                }
                break;

            case R.id.text_click_light:
                show_light();
                break;
            case R.id.text_click_size:
                show_size();
                break;
        }
    }

    /**
     * 通知保存二维图并返回
     */
    private void save_2d_img() {

        // With no blend result, either because none was made yet or because all were undone, there
        // is nothing to save, so it just goes back.
        if (TextUtils.isEmpty(save_img)) {
            onBackPressed();
            return;
        }

        ToastUtil.showToast("正在为您加载...");

        //带自己内容的事件对象，写入显示面的网址
        List<Click3DUpdateEntity.Dmklpicture3dprocessBean> list = new ArrayList<>();
        // The event carries the newest blend URL, the pictureid from the extras and an empty
        // process list, and it is delivered to subscribers through the default EventBus.
        Click3DUpdateEntity entity = new Click3DUpdateEntity();
        entity.setImg_url(save_img);
        entity.setPictureid(pictureid);
        entity.setDmklpicture3dprocess(list);
        EventBus.getDefault().post(entity);

        // Leaving is delayed by 800 ms through a Handler on the calling thread's looper, after the
        // event has been posted.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                onBackPressed();
            }
        }, 800);
    }

    /**
     * 申请权限
     */
    public void requestPermission() {

        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Only a full grant resumes the save; after a partial grant a toast is
                        // shown and the user must tap save again.
                        if (isAll) {
                            save_2d_img();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick is true when the denial is permanent, so the app's permission
                        // settings page is opened for a manual grant.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(BRImage3DUpdate2DSceneActivity2.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * 获取二维场景图
     */
    private void getShowImage() {
        Image2DRenderRequestEntity entity_new = new Image2DRenderRequestEntity();
        List<Image2DRenderRequestEntity.ListBeansBean> list_base = new ArrayList<>();
        // Only positions with a stored large image are sent, so a position whose light or size
        // changed without a decoration is left out. With three positions and a decoration only on
        // the second, one bean is sent.
        for (Image2DRenderRequestEntity.ListBeansBean bean : entity_req.getListBeans()) {
            if (!TextUtils.isEmpty(bean.getFlower_url())) list_base.add(bean);
        }

        // scene_url is always the original scene set in onCreate.
        entity_new.setScene_url(entity_req.getScene_url());
        entity_new.setListBeans(list_base);
        String str = GsonUtils.toJson(entity_new);
        Log.e("请求的数据=", "" + str);

        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/render/2d_blend", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(str);

        getRequest(new CustomHttpListener<Image2DRenderResultEntity>(this, true, Image2DRenderResultEntity.class) {
            @Override
            public void doWork(Image2DRenderResultEntity entity, String Json) {
                String url = entity.getData().getResult_img();

                // The result becomes both the displayed and the savable image and is appended to
                // the undo history that text_2d_back walks back.
                show_img = url;
                save_img = url;
                arrayList_show_img.add(url);

                // Using the current drawable as the placeholder keeps the previous image on screen
                // until the new one loads.
                Glide.with(BRImage3DUpdate2DSceneActivity2.this)
                        .load(show_img)
                        .placeholder(iv_show.getDrawable())
                        .into(iv_show);
            }
        }, true);
    }

    /**
     * While the left drawer is closed, image_open_left is shown so OnClick can reopen the drawer;
     * opening hides the button again.
     */
    public void onDrawerLeftClosed() {
        setVisibility(R.id.image_open_left, true);
        setImageResource(R.id.image_switch_left, R.drawable.ic_yjchange_close_left);
    }

    public void onDrawerLeftOpen() {
        setVisibility(R.id.image_open_left, false);
        setImageResource(R.id.image_switch_left, R.drawable.ic_yjchange_open_left);
    }

    /**
     * The right drawer has no reopen button; only its switch icon changes, using the same two
     * drawables as the left drawer but in the opposite states.
     */
    public void onDrawerRightClosed() {
        setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_open_left);
    }

    public void onDrawerRightOpen() {
        setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_close_left);
    }

    /**
     * 光度控制
     */
    private void show_light() {
        // light holds the state before the toggle: a visible bar is hidden and the label gets the
        // qbb_nav2 colour and plain icon, while a hidden bar is shown with the zhutise colour and
        // the _t icon.
        boolean light = seekBar_light.getVisibility() == View.VISIBLE;
        seekBar_light.setVisibility(light ? View.GONE : View.VISIBLE);

        Drawable drawable_top;
        if (light) {
            tv_light.setTextColor(getResources().getColor(R.color.qbb_nav2));
            drawable_top = getResources().getDrawable(R.drawable.ic_2d_play_01);
        } else {
            tv_light.setTextColor(getResources().getColor(R.color.zhutise));
            drawable_top = getResources().getDrawable(R.drawable.ic_2d_play_01_t);
        }
        if (drawable_top != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the icon has zero size.
            drawable_top.setBounds(0, 0, drawable_top.getMinimumWidth(), drawable_top.getMinimumHeight());
            tv_light.setCompoundDrawables(null, drawable_top, null, null);
        }

    }

    /**
     * 尺寸控制
     */
    private void show_size() {
        // Mirrors show_light for the size bar and its label.
        boolean size = seekBar_size.getVisibility() == View.VISIBLE;
        seekBar_size.setVisibility(size ? View.GONE : View.VISIBLE);

        Drawable drawable_top;
        if (size) {
            tv_size.setTextColor(getResources().getColor(R.color.qbb_nav2));
            drawable_top = getResources().getDrawable(R.drawable.ic_2d_play_02);
        } else {
            tv_size.setTextColor(getResources().getColor(R.color.zhutise));
            drawable_top = getResources().getDrawable(R.drawable.ic_2d_play_02_t);
        }

        if (drawable_top != null) {
            drawable_top.setBounds(0, 0, drawable_top.getMinimumWidth(), drawable_top.getMinimumHeight());
            tv_size.setCompoundDrawables(null, drawable_top, null, null);
        }
    }

    /**
     * Nothing happens while dragging; values are applied only on release in onStopTrackingTouch,
     * so one drag sends at most one blend request.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The released bar's value is written to the bean of the selected position, so each
        // position keeps its own light and size, and then a blend is requested. If that position
        // has no decoration, the new value is stored but not sent until one is added.
        int progress = seekBar.getProgress();
        // Without positions there is no bean to update, so nothing is stored and no blend is sent.
        if (adapter_hw_01.getData().size() == 0) return;
        int position = adapter_hw_01.getClickPostion();
        switch (seekBar.getId()) {
            case R.id.bar_image2d_light:
                entity_req.getListBeans().get(position).setLight(progress);
                break;

            case R.id.bar_image2d_size:
                entity_req.getListBeans().get(position).setSize(progress);
                break;
        }
        getShowImage();
    }
}
