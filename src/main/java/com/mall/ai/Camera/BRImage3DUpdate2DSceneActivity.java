/*
 * Lets the user restyle a 2D scene image. The right drawer lists the scene's placement positions,
 * material categories and the materials of the chosen category. Picking a material, or releasing
 * the light or size slider, sends every placement that has a material to the render service and
 * shows the returned image. The shared request object holds the scene URL and one bean per
 * placement, in the same order as the placement adapter, whose selected position decides which
 * bean the slider and material clicks edit. Each rendered URL is pushed onto an undo history that
 * the back text pops, and saving posts the latest result and its per-placement settings on the
 * event bus before leaving.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.liji.imagezoom.util.ImageZoom;
import com.mall.Adapter.Br2DRightLevel02Adapter;
import com.mall.Adapter.Br3DUpdateRightLevel01Adapter;
import com.mall.Adapter.YJChangeClassifyRightLevel03Adapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.model.Br2DCategoryEntity;
import com.mall.model.Click3DUpdateEntity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.model.Image2DgetImageEntity;
import com.mall.model.Image3DHZResouceEntity;
import com.mall.model.Image3DUpdategetImageRequestEntity;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.FileUtil;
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
 * describe：3D修图换装--2D场景图
 */

public class BRImage3DUpdate2DSceneActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    MultiDirectionSlidingDrawer slidingDrawer_right;  //侧抽屉
    MultiDirectionSlidingDrawer slidingDrawer_bottom;  //下抽屉
    ImageView iv_show;  //展示图片

    //-------------------------------右侧上--------------------------------//
    RecyclerView rv_right_01;
    RecyclerView rv_right_02;
    RecyclerView rv_right_03;
    SeekBar seekBar_light;
    SeekBar seekBar_size;
    LinearLayout ll_left;

    /**
     * Placements passed in by the caller; their order fixes the bean indices in entity and the
     * positions in adapter_right01.
     */
    private List<Image3DHZResouceEntity> list_source = new ArrayList<>(); //从列表获取的源数据
    /**
     * Rendered image URLs, newest last; the back text pops from the end.
     */
    private ArrayList<String> arrayList_show_img = new ArrayList<>(); //用来撤销用
    /**
     * Starts as the original scene and becomes the newest render; it is also what the zoom view
     * opens.
     */
    private String show_img = ""; //展示图片
    /**
     * Latest render to hand back on save; while empty, saving only leaves the screen.
     */
    private String save_img = ""; //用于保存图片
    private int type;  //类型
    private int pictureid;  //图片ID
    private Gson gson = new Gson();
    /**
     * Render request state shared by the handlers: scene URL, request name and one bean per
     * placement holding material id, light and size.
     */
    private Image3DUpdategetImageRequestEntity entity = new Image3DUpdategetImageRequestEntity();

    //-----Right-----//
    private Br3DUpdateRightLevel01Adapter adapter_right01 = new Br3DUpdateRightLevel01Adapter(null);
    private Br2DRightLevel02Adapter adapter_right02 = new Br2DRightLevel02Adapter(null);
    private YJChangeClassifyRightLevel03Adapter adapter_right03 = new YJChangeClassifyRightLevel03Adapter(null);
    private LinearLayoutManager linearLayoutManager_right01 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_right02 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_right03 = new LinearLayoutManager(this);

    //动态权限请求
    private String[] perms = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brimage2_d);
        // Must follow setContentView, since the binder requires every bound id to exist in the
        // inflated layout.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        setText(R.id.text_right_title, "花位素材");  //替换右上角文本
        setText(R.id.text_save_local, "保存场景");

        //隐藏控制器
        setVisibility(R.id.text_toolbor_left, false);
        setVisibility(R.id.text_save_scene, false);
        ll_left.setVisibility(View.INVISIBLE);

        //获取传递过来的数据
        Bundle bundle = getIntent().getExtras();
        // The caller must supply these extras; with no extras bundle this line throws, and
        // list_source is cast unchecked from its serializable extra.
        ShowTit(bundle.getString("show_title") + "-换装");
        type = bundle.getInt("type");
        pictureid = bundle.getInt("pictureid");
        show_img = bundle.getString("show_img");
        list_source = (List<Image3DHZResouceEntity>) bundle.getSerializable("list_source");
        Glide.with(this).load(show_img).into(iv_show);  //展示图片

        // Integer division first: for a screen height of 1920, 1920 / 9 = 213, so each drawer
        // panel is 639 px wide or tall.
        int width = (App.ScreenHeight / 9) * 3;
        int width_bottom = (App.ScreenHeight / 9) * 3;  //上下
        setWidth(R.id.linear_left, width);
        setWidth(R.id.linear_right, width);
        setWidth(R.id.linear_bottom, width_bottom);
        slidingDrawer_right.open();  //默认打开

        slidingDrawer_bottom.open();  //默认打开
        slidingDrawer_right.setOnDrawerCloseListener(this::onDrawerRightClosed);
        slidingDrawer_right.setOnDrawerOpenListener(this::onDrawerRightOpen);
        slidingDrawer_bottom.setOnDrawerCloseListener(this::onDrawerBottomClosed);
        slidingDrawer_bottom.setOnDrawerOpenListener(this::onDrawerBottomOpen);

        //设置seek
        seekBar_light.setOnSeekBarChangeListener(this);
        // Both sliders share this activity as listener; the callbacks branch on the slider's view
        // id.
        seekBar_size.setOnSeekBarChangeListener(this);

        //--------------------------设置右侧列表-------------------------//
        linearLayoutManager_right01.setOrientation(RecyclerView.HORIZONTAL);
        linearLayoutManager_right02.setOrientation(RecyclerView.HORIZONTAL);
        linearLayoutManager_right03.setOrientation(RecyclerView.VERTICAL);

        // The placement list gets its own vertical manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_right_01.setLayoutManager(linearLayoutManager);
        rv_right_01.setAdapter(adapter_right01);
        adapter_right01.setOnItemClickListener(this::onItemClickRight01);

        rv_right_02.setLayoutManager(linearLayoutManager_right02);
        rv_right_02.setAdapter(adapter_right02);
        adapter_right02.setOnItemClickListener(this::onItemClickRight02);

        rv_right_03.setLayoutManager(linearLayoutManager_right03);
        // Adds 10 of spacing between material items.
        rv_right_03.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_03.setAdapter(adapter_right03);
        adapter_right03.setOnItemClickListener(this::onItemClickRight03);

        // Shown by the material adapter when a category returns no materials; the image is hidden
        // so only the short text appears.
        View view = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) view.findViewById(R.id.empty_title)).setText("没有找到");
        ((TextView) view.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView) view.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_right03.setEmptyView(view);

        // Set once here and never changed, so every render starts from the original scene with all
        // chosen placements, not from the previous result.
        entity.setSceneUrl(show_img);
        // The placement beans are built synchronously before the category request, whose reply
        // starts the first material load.
        load_right_01();  //加载右侧第一列表
        load_right_02();  //加载右侧第二列表
    }

    /**
     * 加载右侧第一列表
     */
    private void load_right_01() {
        // With no placements nothing is built and the placement list stays empty, which the
        // material and slider handlers check before indexing.
        if (list_source.size() == 0) {
            return;
        }
        List<Image3DUpdategetImageRequestEntity.MaterialQcListBean> list = new ArrayList<>();
        for (int i = 0; i < list_source.size(); i++) {
            Image3DUpdategetImageRequestEntity.MaterialQcListBean bean = new Image3DUpdategetImageRequestEntity.MaterialQcListBean();
            // A material id of 0 marks a placement with nothing chosen; renders and saves skip
            // such beans.
            bean.setGoodsitemPId(0);  //设置初始值
            bean.setUrl(list_source.get(i).getUrl());
            bean.setId(list_source.get(i).getId());
            list.add(bean);
        }
        entity.setDmlkPicture3ds(list);
        // Request name is the picture id and type joined by an underscore, e.g. 12 and 3 give
        // "12_3".
        entity.setRequest_name(pictureid + "_" + type);
        // The adapter shows list_source in the same order as the beans, so an adapter position is
        // also the bean index.
        adapter_right01.setNewData(list_source);
    }

    /**
     * 加载右侧第二列表(分类)
     */
    private void load_right_02() {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        // Category request filtered by status 4.
        map.put("status", "4");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Br2DCategoryEntity>(this, true, Br2DCategoryEntity.class) {
            @Override
            public void doWork(Br2DCategoryEntity entity, String json) {
                List<Br2DCategoryEntity.DataBean> list = entity.getData();
                Br2DCategoryEntity.DataBean bean = new Br2DCategoryEntity.DataBean();
                // Adds a synthetic "all" category with id 0 at the front; getRightPictureListParam
                // expands id 0 into every real category.
                bean.setCategoryId(0);
                bean.setCategoryName("全部");
                bean.setQbbCategoryQrs(null);
                list.add(0, bean); //将全部插入到最前面一个
                adapter_right02.setNewData(list);

                // Selects the first entry, normally the "all" item, and loads its materials so the
                // list is filled without a click.
                if (adapter_right02.getData().size() > 0) {
                    adapter_right02.setClickPostion(0);
                    String param = getRightPictureListParam(adapter_right02.getData().get(0).getCategoryId()); //获取右侧图片列表请求参数
                    load_right_picture(param);
                }
            }
        }, false);
    }

    /**
     * 右侧选择监听-01
     */
    public void onItemClickRight01(BaseQuickAdapter adapter, View view, int position) {
        adapter_right01.setClickPostion(position);
        // Uses the adapter position directly as the bean index, relying on the order set in
        // load_right_01.
        Image3DUpdategetImageRequestEntity.MaterialQcListBean bean = entity.getDmlkPicture3ds().get(position);
        // setProgress fires onProgressChanged, which only updates the percent labels; a render
        // runs only from onStopTrackingTouch after a touch.
        seekBar_light.setProgress(bean.getLight());
        seekBar_size.setProgress(bean.getSize());
    }

    /**
     * 加载图片
     */
    private void load_right_picture(String param) {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/brCtr/selectOneTouchPictureCJ", HttpIp.POST);
        // Body comes from getRightPictureListParam for the chosen category.
        mRequest.setDefineRequestBodyForJson(param);
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity entity, String json) {
                // Replaces the whole material list; an empty result shows the empty view.
                adapter_right03.setNewData(entity.getData());
            }
        }, false);
    }

    /**
     * 右侧选择监听-02  选择分类后重新加载素材
     */
    public void onItemClickRight02(BaseQuickAdapter adapter, View view, int position) {
        // Marks the clicked category, then reloads materials for it; id 0 loads all categories.
        adapter_right02.setClickPostion(position);
        Br2DCategoryEntity.DataBean bean = (Br2DCategoryEntity.DataBean) adapter_right02.getData().get(position);
        String param = getRightPictureListParam(bean.getCategoryId());  //获取参数
        load_right_picture(param);
    }

    /**
     * 右侧选择监听-03 选择素材后重新更换位置的素材
     */
    public void onItemClickRight03(BaseQuickAdapter adapter, View view, int position) {
        //选择了素材
        ImageYjhzPictureLeftEntity.DataBean bean = (ImageYjhzPictureLeftEntity.DataBean) adapter_right03.getData().get(position);
        // The material's picture id becomes the material id of the currently selected placement.
        int id = bean.getPictureid();
        // Without placements there is no bean to edit, so the user is asked to choose a position
        // instead.
        if (adapter_right01.getData().size() > 0) {
            Image3DUpdategetImageRequestEntity.MaterialQcListBean bean_right01 = entity.getDmlkPicture3ds()
                    .get(adapter_right01.getClickPostion());
            bean_right01.setGoodsitemPId(id);  //设置id
            // Renders again with the updated placement.
            getShowImage();
        } else {
            ToastUtil.showToast("请选择渲染位置！");
        }
    }

    /**
     * 获取右侧图片列表的参数
     *
     * @param record_id 分类ID，0表示全部
     * @return 请求参数json
     */
    private String getRightPictureListParam(int record_id) {
        // For categories [0, 3, 7], id 0 gives ["3", "7"], skipping the synthetic 0 entry, while
        // id 7 gives ["7"].
        List<String> list = new ArrayList<>();
        if (record_id == 0) {
            for (Br2DCategoryEntity.DataBean bean : adapter_right02.getData()) {
                if (bean.getCategoryId() != 0) {
                    list.add(bean.getCategoryId() + "");
                }
            }
        } else {
            list.add(record_id + "");
        }
        Gson gson = new Gson();
        Image2DSceneRequestEntity entity = new Image2DSceneRequestEntity();
        // Page 1 with 100 rows, so one request returns at most 100 materials; status 11 filters
        // them.
        entity.setPage(1);
        entity.setRows(100);
        entity.setStatus(11);
        List<Image2DSceneRequestEntity.CategoryIdAndBean> list_bean = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean bean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        // All ids go into one OR list inside a single AND entry, so a material in any listed
        // category matches.
        bean.setCategoryIdOr(list);
        list_bean.add(bean);
        entity.setCategoryIdAnd(list_bean);
        return gson.toJson(entity);
    }

    /**
     * Handles the three ids bound with click listeners: back (undo), the shown image (zoom) and
     * save.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_2d_back:
                // Undo trace: for history [a, b, c], c is dropped and b becomes both saved and
                // shown; for [a], the history empties, save_img becomes "" and the screen keeps
                // showing a.
                if (arrayList_show_img.size() > 0) {  //移除列表中最后一个
                    arrayList_show_img.remove(arrayList_show_img.size() - 1);
                }
                save_img = arrayList_show_img.isEmpty() ? "" : arrayList_show_img.get(arrayList_show_img.size() - 1);
                if (arrayList_show_img.size() > 0) { //撤销之后继续检查列表中是否还有数据
                    show_img = arrayList_show_img.get(arrayList_show_img.size() - 1);
                    Glide.with(this).load(show_img).into(iv_show);
                }
                break;
            case R.id.image_show:
                // Opens the current image full screen for zooming.
                ImageZoom.show(this, show_img);
                break;
            case R.id.text_save_local:
                // Saving needs storage permission; without it the request path calls save_2d_img
                // once all are granted.
                if (XXPermissions.hasPermission(this, perms)) {
                    save_2d_img();
                } else {
                    requestPermission();
                }
                break;
        }
    }

    /**
     * 保存新生成的图片
     */
    private void save_2d_img() {
        // Nothing rendered yet, so there is nothing to hand back and the screen just closes.
        if (TextUtils.isEmpty(save_img)) {
            onBackPressed();
            return;
        }
        ToastUtil.showToast("正在为您加载...");
        List<Click3DUpdateEntity.Dmklpicture3dprocessBean> list_process = new ArrayList<>();
        for (Image3DUpdategetImageRequestEntity.MaterialQcListBean bean : entity.getDmlkPicture3ds()) {
            // Only placements with a chosen material go into the saved process list.
            if (bean.getGoodsitemPId() != 0) {
                Click3DUpdateEntity.Dmklpicture3dprocessBean bean_process = new Click3DUpdateEntity.Dmklpicture3dprocessBean();
                bean_process.setFlowermapid(bean.getGoodsitemPId());
                bean_process.setLight(bean.getLight());
                bean_process.setSize(bean.getSize());
                bean_process.setX(bean.getX());
                bean_process.setY(bean.getY());
                bean_process.setMaterialid(bean.getId());
                bean_process.setPictureid(pictureid);
                bean_process.setType(type);
                list_process.add(bean_process);
            }
        }
        Click3DUpdateEntity click3DUpdateEntity = new Click3DUpdateEntity();
        click3DUpdateEntity.setImg_url(save_img);
        click3DUpdateEntity.setPictureid(pictureid);
        click3DUpdateEntity.setDmklpicture3dprocess(list_process);
        // The result and its per-placement settings go out on the event bus.
        EventBus.getDefault().post(click3DUpdateEntity);
        // Closes the screen 800 ms after posting instead of at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed(); //返回
            }
        }, 800);
    }

    /**
     * 请求存储权限
     */
    public void requestPermission() {
        XXPermissions.with(this).permission(perms).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                // Saves only when every requested permission is granted; a partial grant just
                // shows a message.
                if (isAll) {
                    save_2d_img();
                } else {
                    ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                // quick marks a permanent denial, so the app's permission settings screen is
                // opened for a manual grant.
                if (quick) {
                    ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                    XXPermissions.startPermissionActivity(BRImage3DUpdate2DSceneActivity.this);
                } else {
                    ToastUtil.showToast("获取权限失败");
                }
            }
        });
    }

    //-----------------------------------------------网络请求--------------------------------------------//

    /**
     * 主接口请求
     */
    private void getShowImage() {
        Log.e("原始请求的数据=", "" + gson.toJson(entity));
        // The request name is replaced by the request object's own string form before it is copied
        // into the posted request.
        entity.setName(entity.toString());
        Image3DUpdategetImageRequestEntity entity_post = new Image3DUpdategetImageRequestEntity();
        entity_post.setName(entity.getName());
        entity_post.setSceneUrl(entity.getSceneUrl());
        // The image type sent is the file suffix of the original scene URL.
        entity_post.setType(FileUtil.getSuffixName(entity.getSceneUrl())); //获取后缀名
        List<Image3DUpdategetImageRequestEntity.MaterialQcListBean> list = new ArrayList<>();
        for (int i = 0; i < entity.getDmlkPicture3ds().size(); i++) {
            // Only placements with a chosen material are sent; the list is attached to the posted
            // request when the first such placement is found.
            if (entity.getDmlkPicture3ds().get(i).getGoodsitemPId() != 0) {
                list.add(entity.getDmlkPicture3ds().get(i));
                entity_post.setDmlkPicture3ds(list);
            }
        }
        String json = gson.toJson(entity_post);
        Log.e("请求的数据=", "" + json);

        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/dmklCtr/addUserScene_2D", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(json);
        getRequest(new CustomHttpListener<Image2DgetImageEntity>(this, true, Image2DgetImageEntity.class) {
            @Override
            public void doWork(Image2DgetImageEntity entity, String json) {
                // The returned URL becomes both the shown and the saved image and is pushed onto
                // the undo history, so back can step to the previous render.
                String url = entity.getData();
                show_img = url;
                save_img = url;
                arrayList_show_img.add(url); //添加到数组中
                Glide.with(BRImage3DUpdate2DSceneActivity.this).load(show_img).into(iv_show);
            }
        }, true);
    }

    //----------------------------------------Seek监听---------------------------------------//

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.bar_image2d_light:
                // Labels show progress times ten: progress 7 shows "70%".
                setText(R.id.text_2d_light, (progress * 10) + "%");
                break;
            case R.id.bar_image2d_size:
                setText(R.id.text_2d_size, (progress * 10) + "%");
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The final value is read only when the touch ends, so dragging does not send a render for
        // every step.
        int value = seekBar.getProgress();
        // Without placements there is no bean to store the value in.
        if (adapter_right01.getData().size() == 0) {
            ToastUtil.showToast("请先选择位置");
            return;
        }
        int clickPostion_right01 = adapter_right01.getClickPostion();
        switch (seekBar.getId()) {
            case R.id.bar_image2d_light:
                // Stores the value on the currently selected placement's bean.
                entity.getDmlkPicture3ds().get(clickPostion_right01).setLight(value);
                break;
            case R.id.bar_image2d_size:
                entity.getDmlkPicture3ds().get(clickPostion_right01).setSize(value);
                break;
        }
        // Each slider release triggers a new render with the updated values.
        getShowImage();
    }

    /**
     * The drawer listeners only swap the toggle icon to match the drawer's new state.
     */
    public void onDrawerRightClosed() {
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

}
