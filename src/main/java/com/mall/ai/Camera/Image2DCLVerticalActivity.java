/*
 * Lets the user choose a scene image, pick a position on it, browse pictures by category and
 * search text, and get back a server-rendered composite shown in iv_show. A scene chosen in the
 * popup calls load_hw_address, which fills adapter_hw_01 and rebuilds entity_req's per-position
 * entries, then load_hw_02 loads categories and load_hw_picture loads pictures. A picked picture
 * either fetches a large image (render mode) or goes into the SetPolyToPoly_ZD overlay for manual
 * placement (stretch mode), and both paths end in getShowImage posting entity_req for rendering.
 * entity_req.listBeans indexes line up with adapter_hw_01 positions, and adapter_hw_01's click
 * position chooses which entry is edited. Each request method assigns the inherited mRequest
 * before calling getRequest, so requests are built one at a time on the main thread.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.liji.imagezoom.util.ImageZoom;
import com.mall.Adapter.Br2DRightLevel01Adapter;
import com.mall.Adapter.Br2DRightLevel02Adapter;
import com.mall.Adapter.Br2DRightLevel03VerticalAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.Br2DCategoryEntity;
import com.mall.model.Image2DPopEntity;
import com.mall.model.Image2DRenderRequestEntity;
import com.mall.model.Image2DRenderResultEntity;
import com.mall.model.Image2DSceneEntity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.model.Image2DShowEntity;
import com.mall.model.Image2DSourceEntity;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.model.RequestEntity;
import com.mall.model.UploadImage;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.BitmapUtil;
import com.mall.utils.FileUtil;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SetPolyToPoly_ZD;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Receives scene choices from Image2DVerticalPopupWindow and slider events for the two SeekBars,
 * both handled against the selected position in entity_req.
 */
public class Image2DCLVerticalActivity extends BaseActivity implements Image2DVerticalPopupWindow.OnMaterialClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Filled by the ViewBinder in onCreate; any use before ButterKnife.bind sees null.
     */
    ImageView iv_show;
    RecyclerView rv_hw_01;
    RecyclerView rv_hw_02;
    RecyclerView rv_hw_03;
    TextView tv_style;
    TextView tv_zhedang;
    SetPolyToPoly_ZD setPolyToPoly;
    EditText ev_content;
    TextView tv_light;
    TextView tv_size;
    LinearLayout ll_light;
    LinearLayout ll_size;
    SeekBar seekBar_light;
    SeekBar seekBar_size;

    /**
     * Starts as the chosen scene URL and is replaced by each render result; zoom, save to gallery,
     * upload and the stretch sizing all read it.
     */
    private String show_img = "";      //作图后的图片
    /**
     * Compared against two fixed scene names to decide both the label of text_2dplay_03 and what
     * clicking it does.
     */
    private String show_scene_name = "";//场景类型
    /**
     * Default name offered by SchemeDialog; overwritten with whatever name the user confirms
     * there.
     */
    private String show_hw_name = "";//花位类型

    /**
     * Created on the main thread with the activity, so worker threads post UI and request work
     * through it.
     */
    private Handler uiHandler = new Handler();
    /**
     * History of render results for the back button; the plain scene image is never added, only
     * results of getShowImage.
     */
    private ArrayList<String> arrayList_show_img = new ArrayList<>();//所有效果图
    /**
     * Stays null until load_pop_scene_classify gets its response, so the scene button does nothing
     * before that.
     */
    private Image2DVerticalPopupWindow popupWindow = null;      //素材窗口
    /**
     * One ListBeansBean per position of adapter_hw_01, in the same order; an entry with an empty
     * flower_url is left out of rendering.
     */
    private Image2DRenderRequestEntity entity_req = new Image2DRenderRequestEntity();//渲染请求参数类

    /**
     * Adapters start with no data; adapter_hw_01 holds positions, adapter_hw_02 categories with a
     * leading all entry, adapter_hw_03 pictures.
     */
    private Br2DRightLevel01Adapter adapter_hw_01 = new Br2DRightLevel01Adapter(null);//花位(方案内的花位)
    private Br2DRightLevel02Adapter adapter_hw_02 = new Br2DRightLevel02Adapter(null);//花位分类
    private Br2DRightLevel03VerticalAdapter adapter_hw_03 = new Br2DRightLevel03VerticalAdapter(null);//花位详情

    private LinearLayoutManager linearLayoutManager_01 = new LinearLayoutManager(this);   //花位
    private LinearLayoutManager linearLayoutManager_02 = new LinearLayoutManager(this);   //分类
    private LinearLayoutManager linearLayoutManager_03 = new LinearLayoutManager(this);   //产品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks every field up in it.
        setContentView(R.layout.activity_image2_d_cl);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);          //禁用滑动返回
        ShowTit("");

        // All three lists scroll horizontally; setItemWidth later stretches position items to
        // share the screen width.
        linearLayoutManager_01.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_03.setOrientation(LinearLayoutManager.HORIZONTAL);

        //左
        rv_hw_01.setLayoutManager(linearLayoutManager_01);
        rv_hw_01.setAdapter(adapter_hw_01);
        adapter_hw_01.setOnItemClickListener(this::onItemClickHW01);

        // The three empty views are separate inflations because one view cannot be the empty view
        // of two adapters.
        View emptyView = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView tv_empty_title = (TextView) emptyView.findViewById(R.id.empty_title);
        tv_empty_title.setText("暂无位置,换个场景试试吧！");
        adapter_hw_01.setEmptyView(emptyView);

        //中
        rv_hw_02.setLayoutManager(linearLayoutManager_02);
        rv_hw_02.setAdapter(adapter_hw_02);
        adapter_hw_02.setOnItemClickListener(this::onItemClickHW02);

        View emptyView_02 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView tv_empty_title_02 = (TextView) emptyView_02.findViewById(R.id.empty_title);
        tv_empty_title_02.setText("暂无花位分类");
        adapter_hw_02.setEmptyView(emptyView_02);

        //右
        ((SimpleItemAnimator) rv_hw_03.getItemAnimator()).setSupportsChangeAnimations(false);//防止闪屏
        rv_hw_03.setLayoutManager(linearLayoutManager_03);
        rv_hw_03.setAdapter(adapter_hw_03);
        adapter_hw_03.setOnItemClickListener(this::onItemClickRight03);

        View emptyView_03 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView tv_empty_title_03 = (TextView) emptyView_03.findViewById(R.id.empty_title);
        tv_empty_title_03.setText("暂无花位");
        adapter_hw_03.setEmptyView(emptyView_03);

        //设置该SeekBar监听事件
        seekBar_light.setOnSeekBarChangeListener(this);
        // Both sliders share this activity as listener and are told apart by id in the callbacks.
        seekBar_size.setOnSeekBarChangeListener(this);

        // The overlay stays hidden until a picture is picked in stretch mode.
        setVisibility(setPolyToPoly, false);

        //搜索监听
        ev_content.addTextChangedListener(watcher);
        // Every edit of the search text reloads the picture list through watcher; the editor
        // action only dismisses the keyboard.
        ev_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH; returning false leaves the default handling
                // of the action in place.
                if (actionId == 3) {//搜索
                    KeyboardUtils.hideSoftInput(ev_content);//隐藏键盘
                }
                return false;

            }
        });

        //获取弹窗分类菜单
        load_pop_scene_classify();
    }

    /***
     * 获取场景的分类总数
     */
    private void load_pop_scene_classify() {
        // Fetches the popup's scene categories once at startup; status 2 is sent as a fixed filter
        // value.
        mRequest = NoHttp.createStringRequest("https://api.render-service.example/app_ai/qbb_2D/selectCategory", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("status", "2");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<Image2DPopEntity>(Image2DCLVerticalActivity.this, true, Image2DPopEntity.class) {
            @Override
            public void doWork(Image2DPopEntity result, String Json) {
                List<Image2DPopEntity.DataBean> list = new ArrayList<>();
                // Only categories whose name equals the one fixed name reach the popup; others are
                // dropped.
                for (Image2DPopEntity.DataBean dataBean : result.getData()) {
                    if (TextUtils.equals(dataBean.getCategoryName(), "窗帘模型")) {//场景素材--窗帘模型
                        Image2DPopEntity.DataBean.QbbCategoryQrsBean qbbCategoryQrsBean = new Image2DPopEntity.DataBean.QbbCategoryQrsBean();
                        qbbCategoryQrsBean.setCategoryId("");
                        qbbCategoryQrsBean.setCategoryName("全部");
                        qbbCategoryQrsBean.setQbbCategoryQrs(null);
                        // A synthetic all entry with an empty id goes first in that category's
                        // children, so the popup can show every scene in it.
                        dataBean.getQbbCategoryQrs().add(0, qbbCategoryQrsBean);

                        list.add(dataBean);
                    }
                }
                // The null check keeps a repeated load from replacing an already built popup and
                // its listener.
                if (popupWindow == null) {
                    popupWindow = new Image2DVerticalPopupWindow(Image2DCLVerticalActivity.this, list);
                    popupWindow.setOnMaterialClickListener(Image2DCLVerticalActivity.this);
                }
            }
        }, false);
    }

    /***-------------------------------------场景素材选择-----------------------------------*/
    @Override
    public void OnMaterialClickListener(Image2DSceneEntity.DataBean.PageinfoBean.RowsBean rowsBean) {
        // The scene's id drives load_hw_address; its URL becomes both the shown image and the
        // render base.
        Integer pictureid = rowsBean.getPictureid();        //花位大图ID
        String pictureUrl = rowsBean.getPictureUrl();
        show_scene_name = rowsBean.getPicturename();
        // Any other scene name leaves the previous label, and OnClick then does nothing for
        // text_2dplay_03.
        if (TextUtils.equals(show_scene_name, "方案中心")) {
            setText(R.id.text_2dplay_03, "保存方案");
        } else if (TextUtils.equals(show_scene_name, "素材中心")) {
            setText(R.id.text_2dplay_03, "保存素材");
        }
        // Resetting show_img means save and zoom act on the bare scene until the first render
        // result arrives.
        show_img = pictureUrl;
        //应用渲染
        entity_req.setScene_url(pictureUrl);
        //加载场景图
        Glide.with(this).load(pictureUrl).into(iv_show);
        //获取花位列表
        load_hw_address(pictureid);
    }

    /***
     * 获取花位地址
     *
     * @param pictureId
     */
    private void load_hw_address(Integer pictureId) {
        // Loads the positions defined for the chosen scene.
        mRequest = NoHttp.createStringRequest("https://api.render-service.example/app_ai/qbb_2D/selectMaterial2DByScene", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("pictureid", pictureId);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        // listBeans is first reset to null so entries from an earlier scene never survive; with no
        // positions it stays null, which is why onItemClickHW01, onItemClickRight03 and
        // onStopTrackingTouch check that adapter_hw_01 is non-empty before indexing it.
        getRequest(new CustomHttpListener<Image2DSourceEntity>(Image2DCLVerticalActivity.this, true, Image2DSourceEntity.class) {
            @Override
            public void doWork(Image2DSourceEntity result, String Json) {
                //扫描花位
                entity_req.setListBeans(null);
                List<Image2DSourceEntity.DataBean> data = result.getData();

                //重组返回数据
                if (data.size() > 0) {
                    // Builds one request entry per returned position, with material_url from the
                    // position picture and no picture chosen yet.
                    List<Image2DRenderRequestEntity.ListBeansBean> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        Image2DRenderRequestEntity.ListBeansBean listBeansBean = new Image2DRenderRequestEntity.ListBeansBean();
                        listBeansBean.setMaterial_url(data.get(i).getPictureUrl());
                        listBeansBean.setFlower_url(null);
                        // Light and size start at 5, which onProgressChanged shows as 50%.
                        listBeansBean.setLight(5);
                        listBeansBean.setSize(5);
                        list.add(listBeansBean);
                    }
                    entity_req.setListBeans(list);
                }

                adapter_hw_01.setNewData(data);
                //宽度适配
                int size = adapter_hw_01.getData().size();
                // Example: a 1080 px wide screen with 3 positions gives each item 360 px; integer
                // division drops any remainder.
                if (size > 0) {
                    adapter_hw_01.setItemWidth(ScreenUtils.getScreenWidth() / (size));

                    //默认选择
                    adapter_hw_01.setClickPostion(0);
                    // Pushing the first entry's values into the sliders also updates their labels
                    // through onProgressChanged when the value changes.
                    seekBar_light.setProgress(entity_req.getListBeans().get(0).getLight());
                    seekBar_size.setProgress(entity_req.getListBeans().get(0).getSize());

                    //获取视图右侧的花位分类
                    load_hw_02();

                    // stretching 1 lets the user switch to stretch mode; any other value hides the
                    // switch. Either way the view starts in render mode.
                    int stretching = adapter_hw_01.getData().get(0).getStretching();   //0--渲染  1-拉伸
                    view_stretching(stretching == 1, true);
                }
            }
        }, false);
    }

    /***
     * 视图配置---渲染
     * @param show
     * @param render
     */
    private void view_stretching(boolean show, boolean render) {
        // show is whether the position allows stretching and render picks the mode: show false
        // hides the mode switch, the overlay and tv_zhedang, and render true shows the light and
        // size buttons.
        setVisibility(tv_style, show);
        tv_style.setText(render ? "渲染模式" : "拉伸模式");

        // tv_zhedang is visible only for show && !render, and onItemClickRight03 reads that
        // visibility as the current mode.
        setVisibility(setPolyToPoly, show && !render);
        setVisibility(tv_zhedang, show && !render);

        setVisibility(tv_light, render);
        setVisibility(tv_size, render);

        //初始化打开
        if (!render) {
            // Both panels are forced visible so the following toggles turn them off: e.g. VISIBLE
            // then show_size sets GONE and the grey icon, leaving both buttons in their off state.
            setVisibility(ll_light, true);
            setVisibility(ll_size, true);
            show_size();
            show_light();
        }
    }

    /***
     * 获取花位分类
     */
    private void load_hw_02() {
        // Loads categories for the selected position; status 4 is a fixed filter value.
        mRequest = NoHttp.createStringRequest("https://api.render-service.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("status", "4");
        // The position name of adapter_hw_01's current selection narrows the categories returned.
        map.put("position_name", adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getPictureName());
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Br2DCategoryEntity>(Image2DCLVerticalActivity.this, true, Br2DCategoryEntity.class) {
            @Override
            public void doWork(Br2DCategoryEntity result, String Json) {
                //加上"全部"
                List<Br2DCategoryEntity.DataBean> data = result.getData();
                // The synthetic all entry uses id 0, which getRightPictureListParam expands to
                // every real category id.
                Br2DCategoryEntity.DataBean dataAll = new Br2DCategoryEntity.DataBean();
                dataAll.setCategoryId(0);
                dataAll.setCategoryName("全部");
                dataAll.setQbbCategoryQrs(null);
                data.add(0, dataAll);

                adapter_hw_02.setNewData(data);

                // After the all entry is inserted the list has at least one item, so this branch
                // is always taken and the all entry is selected.
                if (adapter_hw_02.getData().size() > 0) {
                    //默认选择
                    adapter_hw_02.setClickPostion(0);

                    if (adapter_hw_01.getData().size() > 0) {
                        String pictureName = adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getPictureName();

                        // Selecting all right after loading means the first picture list covers
                        // every category for this position.
                        String rightPictureListParam = getRightPictureListParam(adapter_hw_02.getData().get(0).getCategoryId(), pictureName);

                        //获取花位列表
                        load_hw_picture(rightPictureListParam);
                    }
                }
            }
        }, false);
    }


    /***
     * 获取花位列表的上传参数
     * @param categoryId
     * @return
     */
    private String getRightPictureListParam(int categoryId, String showName) {
        // Id 0 becomes every non-zero category id now in adapter_hw_02; any other id is sent
        // alone. Example: categories [0, 12, 15] with id 0 give ["12", "15"]; id 15 gives ["15"].
        List<String> list = new ArrayList<>();
        if (categoryId == 0) {
            for (Br2DCategoryEntity.DataBean dataBean : adapter_hw_02.getData()) {
                if (dataBean.getCategoryId() != 0) {
                    list.add(dataBean.getCategoryId() + "");
                }
            }
        } else {
            list.add(categoryId + "");
        }

        Gson gson = new Gson();
        Image2DSceneRequestEntity entity = new Image2DSceneRequestEntity();
        // Page 1 with 200 rows, so at most the first 200 matching pictures are listed.
        entity.setPage(1);
        entity.setRows(200);
        entity.setStatus(11);
        // The current search text is sent as the name filter, so an empty box lists everything in
        // the chosen categories.
        entity.setName(ev_content.getText().toString());
        entity.setShowname(showName);    //花位下选择的类型

        // One CategoryIdAnd group holds the whole id list as its categoryIdOr, so a picture
        // matching any one of those ids qualifies.
        List<Image2DSceneRequestEntity.CategoryIdAndBean> listBeans = new ArrayList<>();

        Image2DSceneRequestEntity.CategoryIdAndBean categoryIdAndBean_obj_01 = new Image2DSceneRequestEntity.CategoryIdAndBean();
        categoryIdAndBean_obj_01.setCategoryIdOr(list);
        listBeans.add(categoryIdAndBean_obj_01);

        entity.setCategoryIdAnd(listBeans);

        return gson.toJson(entity);
    }

    /***
     * 获取花位列表
     */
    private void load_hw_picture(String params) {
        // The body is the JSON built by getRightPictureListParam, sent as-is rather than through
        // RequestUtils.RequestParam.
        mRequest = NoHttp.createStringRequest("https://api.render-service.example/app_ai/brCtr/selectFPicture", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(params);
        Log.e("花位列表参数===", "" + params);

        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(Image2DCLVerticalActivity.this, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity result, String Json) {
                // New data replaces the old list entirely, and -1 marks no picture selected.
                adapter_hw_03.setNewData(result.getData());

                adapter_hw_03.setClickPostion(-1);

                if (adapter_hw_03.getData().size() > 0) {
                    // Scrolls back to the start so a new list is not shown at the old scroll
                    // offset.
                    rv_hw_03.scrollToPosition(0);
                    adapter_hw_03.setClickPostion(-1);
                }
            }
        }, false);
    }


    /*-------------------------------点击事件--------------------------------------------*/

    /***
     * 场景类型点击
     * @param adapter
     * @param view
     * @param position
     */
    public void onItemClickHW01(BaseQuickAdapter adapter, View view, int position) {
        // Guards the listBeans lookups below, which exist only when the scene had positions.
        if (adapter_hw_01.getData().size() == 0) return;
        adapter_hw_01.setClickPostion(position);

        // Sliders show the values stored for this position, since each position keeps its own
        // light and size.
        seekBar_light.setProgress(entity_req.getListBeans().get(position).getLight());
        seekBar_size.setProgress(entity_req.getListBeans().get(position).getSize());

        // Reloading categories also reloads the picture list through load_hw_02's response.
        load_hw_02();

        //视图配置
        int stretching = adapter_hw_01.getData().get(position).getStretching();   //0--渲染  1-拉伸
        // Switching position always returns to render mode, even if the previous position was in
        // stretch mode.
        view_stretching(stretching == 1, true);
    }

    /***
     * 花位分类选择
     * @param adapter
     * @param view
     * @param position
     */
    public void onItemClickHW02(BaseQuickAdapter adapter, View view, int position) {
        // Keeps the current position and reloads pictures for the clicked category, where the all
        // entry expands to every category.
        adapter_hw_02.setClickPostion(position);

        if (adapter_hw_01.getData().size() > 0) {
            String pictureName = adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getPictureName();

            // The search text still applies because getRightPictureListParam reads ev_content.
            load_hw_picture(getRightPictureListParam(adapter_hw_02.getData().get(position).getCategoryId(), pictureName));
        }
    }

    /***
     * 花位选择
     * @param adapter
     * @param view
     * @param position
     */
    public void onItemClickRight03(BaseQuickAdapter adapter, View view, int position) {
        // Without positions there is no entity_req entry to fill, so the click only shows a
        // message.
        if (adapter_hw_01.getData().size() <= 0) {
            ToastUtil.showToast("请选择渲染位置！");
            return;
        }

        adapter_hw_03.setClickPostion(position);
        //获取花位地址
        String pictureurl = adapter_hw_03.getData().get(position).getPictureurl();
        // Render mode needs only the picture id; stretch mode needs only its URL.
        int pictureid = adapter_hw_03.getData().get(position).getPictureid();
        // Appending an empty string keeps show_hw_name a String even when the name is null.
        show_hw_name = adapter_hw_03.getData().get(position).getPicturename() + "";

        // tv_zhedang is visible only in stretch mode, set by view_stretching, so its visibility
        // selects the branch.
        if (tv_zhedang.getVisibility() == View.VISIBLE) {//拉伸（手动模式）
            getHWPigImage(pictureurl + "");
        } else {    //渲染（自动）
            //获取花位大图
            load_big_img(pictureid + "");
        }
    }

    /***
     * 拉伸模式下加载花位图片
     * @param url
     */
    private void getHWPigImage(String url) {
        // The overlay is shown at once; its bitmap is filled in later by the worker thread.
        setPolyToPoly.setVisibility(View.VISIBLE);

        // The download runs off the main thread because getBitmapByUrl fetches the picture by URL.
        new Thread() {
            public void run() {
                // A non-zero third destination value is taken as an earlier placement, which is
                // fed back through setDst before the new bitmap goes in.
                if (setPolyToPoly.getDst()[2] != 0.0) {
                    setPolyToPoly.setDst(setPolyToPoly.getDst());
                }
                setPolyToPoly.initBitmapAndMatrix(BitmapUtil.getBitmapByUrl(Image2DCLVerticalActivity.this, url));
            }
        }.start();
    }

    /***
     * 拉伸点击事件
     * @param show_bitmap
     */
    private void load_zhedang_commit(final Bitmap show_bitmap) {

        // Called from a worker thread in load_zhedang; posting moves request building back to the
        // main thread.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                //上传选择的花枝
                FileBinary fileBinary = new FileBinary(FileUtil.compressImagePng(show_bitmap), UUID.randomUUID().toString() + ".png");
                // Uploads the composite as a PNG multipart file with picturekind 0; the returned
                // URL becomes the position's picture.
                mRequest = NoHttp.createStringRequest("https://api.render-service.example/app_ai/file/upload_one", HttpIp.POST);
                mRequest.add("file", fileBinary);
                mRequest.add("picturekind", "0");
                mRequest.setMultipartFormEnable(true);
                getRequest(new CustomHttpListener<UploadImage>(Image2DCLVerticalActivity.this, true, UploadImage.class) {
                    @Override
                    public void doWork(UploadImage result, String Json) {
                        // The update is posted again so the entity and slider changes run on the
                        // main thread.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //保存上传后花枝
                                entity_req.getListBeans().get(adapter_hw_01.getClickPostion()).setFlower_url(result.getData());
                                entity_req.getListBeans().get(adapter_hw_01.getClickPostion()).setLight(5);
                                // After a stretch commit, light resets to 5 and size to 10, shown
                                // as 50% and 100%.
                                entity_req.getListBeans().get(adapter_hw_01.getClickPostion()).setSize(10);

                                seekBar_light.setProgress(entity_req.getListBeans().get(adapter_hw_01.getClickPostion()).getLight());
                                seekBar_size.setProgress(entity_req.getListBeans().get(adapter_hw_01.getClickPostion()).getSize());

                                // Re-renders with every filled position, including the one just
                                // uploaded.
                                getShowImage();
                            }
                        });
                    }
                }, true);
            }
        });
    }

    /***
     * 获取花位大图地址
     *
     * @param id
     */
    private void load_big_img(String id) {
        // Asks for the large image of the chosen picture and stores its URL on the selected
        // position.
        mRequest = NoHttp.createStringRequest("https://api.render-service.example/app_ai/brCtr/selectBrAllGoodsflowerpositionBig", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("pictureid", id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<Image2DShowEntity>(Image2DCLVerticalActivity.this, true, Image2DShowEntity.class) {
            @Override
            public void doWork(Image2DShowEntity result, String Json) {
                entity_req.getListBeans().get(adapter_hw_01.getClickPostion()).setFlower_url(result.getData());//花位大图
                // Rendering follows only after the URL is stored, so the new picture is part of
                // this render.
                getShowImage();
            }
        }, false);
    }

    /***
     * 图层渲染（原图 + 花位）
     */
    private void getShowImage() {
        // A fresh request object is built so entity_req keeps every position, including empty
        // ones.
        Image2DRenderRequestEntity image2DRenderRequestEntity = new Image2DRenderRequestEntity();

        List<Image2DRenderRequestEntity.ListBeansBean> listBeans = new ArrayList<>();
        for (Image2DRenderRequestEntity.ListBeansBean listBeansBean : entity_req.getListBeans()) {
            // Only filled positions are sent: with 3 positions and only the second filled,
            // listBeans has one entry.
            if (!TextUtils.isEmpty(listBeansBean.getFlower_url())) {
                listBeans.add(listBeansBean);
            }
        }
        // All renders use the scene URL, not the last result, so each render composes from the
        // bare scene.
        image2DRenderRequestEntity.setScene_url(entity_req.getScene_url());
        image2DRenderRequestEntity.setListBeans(listBeans);

        String json = GsonUtils.toJson(image2DRenderRequestEntity);
        Log.e("请求的数据=", "" + json);

        mRequest = NoHttp.createStringRequest("https://api.render-service.example/app_ai/render/2d_blend", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(json);
        getRequest(new CustomHttpListener<Image2DRenderResultEntity>(Image2DCLVerticalActivity.this, true, Image2DRenderResultEntity.class) {
            @Override
            public void doWork(Image2DRenderResultEntity result, String Json) {
                // The result goes to the end of the history so the back button can step to earlier
                // renders.
                String result_img = result.getData().getResult_img();
                show_img = result_img;
                arrayList_show_img.add(show_img);

                //更新图片
                Glide.with(Image2DCLVerticalActivity.this).load(show_img)
                        .placeholder(iv_show.getDrawable())
                        .into(iv_show);
                // The overlay is hidden because the placed picture is now part of the rendered
                // image.
                setVisibility(setPolyToPoly, false);
            }
        }, true);
    }

    //显示--花枝亮度
    private void show_light() {
        // Toggles the light panel: visible becomes gone with the grey text and plain icon, and
        // gone becomes visible with the theme color and the highlighted icon.
        boolean show = ll_light.getVisibility() == View.VISIBLE;
        ll_light.setVisibility(show ? View.GONE : View.VISIBLE);
        Drawable drawable;
        if (show) {
            tv_light.setTextColor(getResources().getColor(R.color.qbb_nav2));
            drawable = getResources().getDrawable(R.drawable.ic_2d_play_01);
        } else {
            tv_light.setTextColor(getResources().getColor(R.color.zhutise));
            drawable = getResources().getDrawable(R.drawable.ic_2d_play_01_t);
        }
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_light.setCompoundDrawables(null, drawable, null, null);
        }

    }

    //显示--花枝尺寸
    private void show_size() {
        // Same toggle as show_light, for the size panel, its text color and its icon.
        boolean show = ll_size.getVisibility() == View.VISIBLE;
        ll_size.setVisibility(show ? View.GONE : View.VISIBLE);
        Drawable drawable;
        if (show) {
            tv_size.setTextColor(getResources().getColor(R.color.qbb_nav2));
            drawable = getResources().getDrawable(R.drawable.ic_2d_play_02);
        } else {
            tv_size.setTextColor(getResources().getColor(R.color.zhutise));
            drawable = getResources().getDrawable(R.drawable.ic_2d_play_02_t);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_size.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Updates only the percentage label while dragging; entity_req and rendering wait for
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //观察SeekBar的准备滚动
        int progress_new = seekBar.getProgress();

        switch (seekBar.getId()) {
            case R.id.bar_image2d_light://亮度
                // Progress times 10 is shown as a percent, e.g. 7 shows 70%.
                setText(R.id.text_2d_light, (progress_new * 10) + "%");
                break;
            case R.id.bar_image2d_size://尺寸
                setText(R.id.text_2d_size, (progress_new * 10) + "%");
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //观察SeekBar的开始滚动
    }

    /**
     * Commits the slider value to the selected position and renders once per drag, not once per
     * step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //观察SeekBar的结束滚动
        int progress = seekBar.getProgress();
        // Without positions there is no listBeans entry to change, so nothing is stored or
        // rendered.
        if (adapter_hw_01.getData().size() == 0) return;
        int clickPostion = adapter_hw_01.getClickPostion();

        switch (seekBar.getId()) {
            case R.id.bar_image2d_light://亮度
                entity_req.getListBeans().get(clickPostion).setLight(progress);

                setText(R.id.text_2d_light, (progress * 10) + "%");
                break;
            case R.id.bar_image2d_size://尺寸
                entity_req.getListBeans().get(clickPostion).setSize(progress);
                setText(R.id.text_2d_size, (progress * 10) + "%");
                break;
        }

        // Both sliders trigger a render, even when the value did not change.
        getShowImage();
    }

    //文本监听
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Every edit hides or shows the clear icon and reloads pictures for the current position,
        // resetting the category to the all entry.
        @Override
        public void afterTextChanged(Editable s) {
            setVisibility(R.id.image_clearn, !TextUtils.isEmpty(s));

            if (adapter_hw_01.getData().size() > 0) {
                String pictureName = adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getPictureName();
                if (adapter_hw_02.getData().size() > 0) {
                    // Category selection goes back to index 0, the synthetic all entry, so search
                    // covers every category.
                    adapter_hw_02.setClickPostion(0);

                    String rightPictureListParam = getRightPictureListParam(adapter_hw_02.getData().get(0).getCategoryId(), pictureName);
                    //获取花位列表
                    load_hw_picture(rightPictureListParam);
                }
            }
        }
    };

    /*-------------------------------权限判断---------------------------*/
    //定义权限数组
    private String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    //保存相册
    public void requestPermission() {
        // Requests storage access for saving to the gallery; only a full grant proceeds to
        // SaveImg.
        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            SaveImg();
                        } else {
                            // A partial grant only shows a message and does not save.
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // When permission is permanently denied, the app's permission settings
                        // screen is opened, since the dialog cannot be shown again.
                        if (never) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(Image2DCLVerticalActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    //方案上传
    public void requestPermission_fa() {
        // Same permission flow as requestPermission, but a full grant continues with upload_fa.
        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            upload_fa();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        if (never) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(Image2DCLVerticalActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /***
     * 上传方案
     */
    private void upload_fa() {
        //隐藏拉伸视图
        if (setPolyToPoly.getVisibility() == View.VISIBLE)
            setPolyToPoly.setHide(true);
        // The overlay is hidden before the upload, and show_img is then downloaded on a worker
        // thread.
        ToastUtil.showToast("上传中，请稍等...");
        new Thread() {
            public void run() {
                // Fetches the current result image, which may still be the bare scene if nothing
                // has been rendered.
                Bitmap bitmapByUrl = BitmapUtil.getBitmapByUrl(Image2DCLVerticalActivity.this, show_img);

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The bitmap is compressed to PNG and sent with picturekind 29, a
                        // generated file name and the stored user id, which defaults to "0".
                        Binary fileBinary = new FileBinary(FileUtil.compressImagePng(bitmapByUrl), UUID.randomUUID().toString() + ".png");
                        mRequest = NoHttp.createStringRequest("https://api.render-service.example/app_ai/qpCtr/postfile", HttpIp.POST);
                        mRequest.add("file", fileBinary);
                        mRequest.add("picturekind", "29");
                        mRequest.add("fileName", fileBinary.getFileName());
                        mRequest.add("userId", PreferencesUtils.getString(Image2DCLVerticalActivity.this, "qbb_userid", "0"));//用户id
                        mRequest.setMultipartFormEnable(true);
                        getRequest(new CustomHttpListener<UploadImage>(Image2DCLVerticalActivity.this, true, UploadImage.class) {
                            @Override
                            public void doWork(UploadImage result, String Json) {
                                // The uploaded URL goes to save_fa, which asks for a name before
                                // saving it to the user's list.
                                save_fa(result.getData());
                            }
                        }, true);
                    }
                });
            }
        }.start();
    }


    /**
     * Downloads the given image, uploads it the same way upload_fa does, then registers the
     * returned URL as material.
     */
    private void save_material(final String add_pictureurl) {
        new Thread() {
            public void run() {
                Bitmap bitmap_scene = BitmapUtil.getBitmapByUrl(Image2DCLVerticalActivity.this, add_pictureurl);

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses compressImage rather than compressImagePng, although the file name
                        // still ends in .png.
                        Binary fileBinary = new FileBinary(FileUtil.compressImage(bitmap_scene), UUID.randomUUID().toString() + ".png");
                        mRequest = NoHttp.createStringRequest("https://api.render-service.example/app_ai/qpCtr/postfile", HttpIp.POST);
                        mRequest.add("file", fileBinary);
                        mRequest.add("picturekind", "29");
                        mRequest.add("fileName", fileBinary.getFileName());
                        mRequest.add("userId", PreferencesUtils.getString(Image2DCLVerticalActivity.this, "qbb_userid", "0"));//用户id
                        mRequest.setMultipartFormEnable(true);
                        getRequest(new CustomHttpListener<UploadImage>(Image2DCLVerticalActivity.this, true, UploadImage.class) {
                            @Override
                            public void doWork(UploadImage result, String Json) {
                                //保存素材
                                mRequest = NoHttp.createStringRequest("https://api.render-service.example/app_ai/qbb_2D/insertPicture_2DToML", HttpIp.POST);
                                Map<String, String> map = new HashMap<>();
                                map.put("pictureurl", result.getData());
                                mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
                                // The server's message is shown whether or not it reports success.
                                getRequest(new CustomHttpListener<RequestEntity>(Image2DCLVerticalActivity.this, true, RequestEntity.class) {
                                    @Override
                                    public void doWork(RequestEntity result, String Json) {
                                        showToast(result.getMsg());
                                    }
                                }, false);

                            }
                        }, true);
                    }
                });
            }
        }.start();
    }

    /*****
     * 保存到相册
     */
    private void SaveImg() {
        //隐藏拉伸视图
        if (setPolyToPoly.getVisibility() == View.VISIBLE)
            setPolyToPoly.setHide(true);

        // Saving runs on a worker thread so downloading and writing the image stay off the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Prepares a Looper so calls made while saving that need one on this thread can
                // run.
                Looper.prepare();
                Bitmap bitmapByUrl = BitmapUtil.getBitmapByUrl(Image2DCLVerticalActivity.this, show_img);
                FileUtil.saveImageToGallery(Image2DCLVerticalActivity.this, bitmapByUrl);
                // Quitting before loop makes loop handle already queued messages and return, so
                // the thread ends after saving.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    /****
     * 上传方案--保存到自己的方案列表
     */
    private void save_fa(final String add_pictureurl) {
        // The dialog is prefilled with the last picture name; the save request is sent only when
        // the user confirms a name.
        SchemeDialog form_scheme_mine_no = new SchemeDialog(Image2DCLVerticalActivity.this, show_hw_name);
        form_scheme_mine_no.show(getFragmentManager(), "schemeDialog");
        //方案名称
        form_scheme_mine_no.OnSchemeClickListener(new SchemeDialog.OnSchemeClickListener() {
            @Override
            public void OnMaterialClickListener(final String name) {
                // The confirmed name is remembered as the default for the next dialog.
                show_hw_name = name;
                mRequest = NoHttp.createStringRequest("https://api.render-service.example/app_ai/qbb_2D/insertPicture_2D", HttpIp.POST);
                Map<String, String> map = new HashMap<>();
                map.put("pictureurl", add_pictureurl);
                map.put("picturename", name);
                mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
                getRequest(new CustomHttpListener<RequestEntity>(Image2DCLVerticalActivity.this, true, RequestEntity.class) {
                    @Override
                    public void doWork(RequestEntity result, String Json) {
                        showToast(result.getMsg());
                    }
                }, false);
            }
        });
    }

    //拉伸
    public void requestPermission_zhedang() {
        // Same permission flow as requestPermission, but a full grant continues with load_zhedang.
        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            load_zhedang();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        if (never) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(Image2DCLVerticalActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Bakes the manually placed overlay into the current image and uploads it as the selected
     * position's picture.
     */
    private void load_zhedang() {
        setPolyToPoly.setHide(true);
        // Both views are captured on the main thread, so the result has the on-screen size of
        // iv_show.
        Bitmap show_bitmap = ScreenUtil.getBitmapFromView(iv_show);
        Bitmap polyBitmap = ScreenUtil.getBitmapFromView(setPolyToPoly);
        ScreenUtil.setBitmapBGColor(show_bitmap, 0);
        // The overlay capture is combined with the image capture by BitmapUtil.getOverlayBitmap.
        Bitmap bitmap_result = BitmapUtil.getOverlayBitmap(show_bitmap, polyBitmap);

        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                // The original is downloaded on a worker thread only to learn its size for
                // scaling.
                new Thread() {
                    public void run() {
                        //合成图的大小--原图大小
                        Bitmap bitmapByUrl_source = BitmapUtil.getBitmapByUrl(Image2DCLVerticalActivity.this, show_img);
                        // Scales the composite to the source image's size, e.g. a 1080x810 capture
                        // over a 2000x1500 source becomes 2000x1500.
                        Bitmap show_bitmap = Bitmap.createScaledBitmap(bitmap_result, bitmapByUrl_source.getWidth(), bitmapByUrl_source.getHeight(), true);

                        //提交数据---花枝并更新图层
                        load_zhedang_commit(show_bitmap);
                    }
                }.start();


            }
        });
    }

    /*-------------------------------点击事件----------------------------------------*/
    public void OnClick(View view) {
        // Handles every click bound by the ViewBinder, told apart by view id.
        switch (view.getId()) {
            // Clearing the text also fires watcher, which reloads the full picture list before the
            // search panel closes.
            case R.id.text_click_cancel:    //取消
                ev_content.setText("");
                setVisibility(R.id.relatice_search, false);
                setVisibility(R.id.relatice_hw_list, true);
                break;
            case R.id.image_search:         //搜索
                setVisibility(R.id.relatice_search, true);
                setVisibility(R.id.relatice_hw_list, false);

                // The 100 ms delay lets the search panel become visible before it takes focus and
                // the keyboard is toggled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //调用系统输入法
                        ev_content.setFocusable(true);
                        ev_content.setFocusableInTouchMode(true);
                        ev_content.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); // 显示或隐藏软键盘
                    }
                }, 100);
                break;
            case R.id.image_clearn:         //清空
                ev_content.setText("");
                break;
            // Permission is checked first; without it, load_zhedang runs only after a full grant
            // in requestPermission_zhedang.
            case R.id.text_click_zhedang:   //拉伸--手动
                //判断权限
                if (!XXPermissions.hasPermission(Image2DCLVerticalActivity.this, perms)) {
                    requestPermission_zhedang();
                    return;
                }
                load_zhedang();
                break;
            // Before the categories load the popup is null and the click is ignored.
            case R.id.text_2d_matrix:       //场景
                if (popupWindow != null)
                    popupWindow.show();
                break;
            case R.id.text_2dplay_01:       //亮度
                show_light();
                break;
            case R.id.text_2dplay_02:       //尺寸
                show_size();
                break;
            // Zooms whatever show_img holds, the scene or the latest render.
            case R.id.image_show:           //图片放大
                ImageZoom.show(this, show_img);    //放大显示
                break;
            case R.id.text_style:           //样式--拉伸/渲染
                // The label names the current mode: "渲染模式" switches to stretch (render false), and
                // any other label switches back to render.
                view_stretching(true, !tv_style.getText().equals("渲染模式"));
                break;
            case R.id.text_2d_back:         //后退
                // Drops the newest render and shows the one before it: history [A, B] shows A.
                if (arrayList_show_img.size() > 0) {
                    arrayList_show_img.remove(arrayList_show_img.size() - 1);
                }

                // With one entry, removing it empties the history, and iv_show and show_img keep
                // showing A.
                if (arrayList_show_img.size() > 0) {
                    show_img = arrayList_show_img.get(arrayList_show_img.size() - 1);

                    //更新图片
                    Glide.with(this).load(show_img)
                            .into(iv_show);
                }
                break;
            // The action follows the chosen scene name: one name uploads a scheme, the other saves
            // material, and any other scene does nothing.
            case R.id.text_2dplay_03:       //方案
                if (TextUtils.equals(show_scene_name, "方案中心")) {
                    //判断权限
                    if (!XXPermissions.hasPermission(Image2DCLVerticalActivity.this, perms)) {
                        requestPermission_fa();
                        return;
                    }

                    upload_fa();
                } else if (TextUtils.equals(show_scene_name, "素材中心")) {
                    ToastUtil.showToast("保存中，请稍等...");
                    save_material(show_img);
                }
                break;
            // Saves show_img to the gallery, asking for storage permission first if it is missing.
            case R.id.text_2dplay_04:       //保存
                //判断权限
                if (!XXPermissions.hasPermission(Image2DCLVerticalActivity.this, perms)) {
                    requestPermission();
                    return;
                }

                SaveImg();
                break;
        }
    }
}
