/*
 * Lets the user pick a scene and fetches that scene's places plus an optional mask, then a
 * category list and a flower list for the selected place. Chosen flowers are rendered onto the
 * scene by a server call, and each result replaces the shown image and joins an undo history.
 * entity_req is the shared render request, and its bean list is index-aligned with adapter_hw_01,
 * so the selected place index picks the bean that clicks, seek bars and uploads change. Places,
 * categories and flowers load in a chain, each request started from the previous callback. A
 * stretch mode warps a flower in a SetPolyToPoly_ZD view and uploads the snapshot as that place's
 * flower.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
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
import com.mall.ai.AI.MaskUtil;
import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.AiImageEntity;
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

public class Image2DVerticalActivity extends BaseActivity implements Image2DVerticalPopupWindow.OnMaterialClickListener , SeekBar.OnSeekBarChangeListener {

    /**
     * Three horizontal lists: the places in the chosen scene, the categories for the selected
     * place, and the flowers for the selected category.
     */
    RecyclerView rv_hw_01;
    RecyclerView rv_hw_02;
    RecyclerView rv_hw_03;

    /**
     * tv_style switches between render and stretch mode and is shown only for places whose
     * stretching value is 1. tv_zhedang is visible only in stretch mode and starts the snapshot
     * upload.
     */
    TextView  tv_style;
    TextView  tv_zhedang;
    /**
     * Holds the flower being warped in stretch mode. It starts hidden and is hidden again after
     * every render.
     */
    SetPolyToPoly_ZD setPolyToPoly;

    /**
     * Search text; its contents become the name filter of every flower query built in
     * getRightPictureListParam.
     */
    EditText ev_content;
    TextView tv_light;
    TextView tv_size;
    LinearLayout ll_light;
    LinearLayout ll_size;
    /**
     * Both bars show their progress times ten as a percentage label. The value is written into the
     * selected place's bean only when a drag ends.
     */
    SeekBar seekBar_light;
    SeekBar seekBar_size;

    /**
     * Shows show_img; tapping it opens that URL in a zoom viewer.
     */
    ImageView iv_show;

    /**
     * code and goodsname come from the launching intent. A non-empty code is added to the category
     * query, and a non-empty goodsname fills the search box and opens the search panel.
     */
    private String code = "";
    private String goodsname = ""; // 跳转搜索条件
    private String show_img = ""; // 当前显示的图片
    private String show_scene_name = ""; // 场景名称
    private String show_hw_name = ""; // 花卉名称
    private String show_mask_url = ""; // 蒙版
    /**
     * Created while the activity is constructed on the main thread, so runnables that worker
     * threads post to it run on the main thread.
     */
    private Handler uiHandler = new Handler();

    /**
     * Undo history, newest last. Only render results from getShowImage are added; the raw scene
     * image and AI results never are.
     */
    private ArrayList<String> arrayList_show_img = new ArrayList<>();
    /**
     * Built once, after the first successful category load. Until then the scene button does
     * nothing.
     */
    private Image2DVerticalPopupWindow popupWindow = null; // 场景选择弹窗

    // 渲染请求数据
    private Image2DRenderRequestEntity entity_req = new Image2DRenderRequestEntity();

    /**
     * Created with no data; request callbacks replace their contents with setNewData. Each
     * adapter's click position marks its highlighted item and is read back as the current
     * selection.
     */
    private Br2DRightLevel01Adapter adapter_hw_01 = new Br2DRightLevel01Adapter(null);
    private Br2DRightLevel02Adapter adapter_hw_02 = new Br2DRightLevel02Adapter(null);
    private Br2DRightLevel03VerticalAdapter adapter_hw_03 = new Br2DRightLevel03VerticalAdapter(null);

    /**
     * Each list gets its own manager because a LayoutManager can belong to only one RecyclerView;
     * onCreate makes all three horizontal.
     */
    private LinearLayoutManager linearLayoutManager_01 = new LinearLayoutManager(Image2DVerticalActivity.this);
    private LinearLayoutManager linearLayoutManager_02 = new LinearLayoutManager(Image2DVerticalActivity.this);
    private LinearLayoutManager linearLayoutManager_03 = new LinearLayoutManager(Image2DVerticalActivity.this);


    /**
     * Re-queries the flowers whenever the search text changes, for the selected place, and resets
     * the category to the first entry.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is shown only while the box holds text.
            setVisibility(R.id.image_clearn, !TextUtils.isEmpty(s));

            // Nothing loads until a scene has produced places and a category list; typing before
            // that only toggles the clear icon.
            if (adapter_hw_01.getData().size() > 0) {
                String name = adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getPictureName();
                // 重置分类
                if (adapter_hw_02.getData().size() > 0) {
                    // Index 0 is the "全部" entry added in load_hw_02; its id 0 makes the query
                    // cover every category.
                    adapter_hw_02.setClickPostion(0);
                    String param = getRightPictureListParam(adapter_hw_02.getData().get(0).getCategoryId(), name);
                    load_hw_picture(param);
                }
            }
        }
    };

    /**
     * Storage read and write permissions. The requestPermission methods ask for them before saving
     * to the gallery, uploading a scheme or building the occlusion snapshot.
     */
    private String[] perms = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image2d_vertical);
        // Binding must follow setContentView, because the generated binder requires every bound id
        // to exist in this layout.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);

        ShowTit("");

        // Either extra may be absent, and getString returns null for a missing key.
        // TextUtils.isEmpty here and in load_hw_02 treats null as empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            code = bundle.getString("code");
            goodsname = bundle.getString("goodsname");
        }
        if (!TextUtils.isEmpty(goodsname)) {
            // The watcher is attached further down, so this setText does not start a flower query.
            ev_content.setText(goodsname);
            setVisibility(R.id.relatice_search,true);
            setVisibility(R.id.relatice_hw_list,false);
        }


        // 花位水平
        linearLayoutManager_01.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_hw_01.setLayoutManager(linearLayoutManager_01);
        rv_hw_01.setAdapter(adapter_hw_01);
        // Each adapter's item clicks are routed to the matching handler method below. Each list
        // also gets its own empty view with its own message, shown while its data is empty.
        adapter_hw_01.setOnItemClickListener((adapter, view, position) -> onItemClickHW01(adapter, view, position));
        View empty01 = this.getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView empty_01_tit = empty01.findViewById(R.id.empty_title);
        empty_01_tit.setText("暂无位置,换个场景试试吧！");
        adapter_hw_01.setEmptyView(empty01);

        // 花位分类 水平
        linearLayoutManager_02.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_hw_02.setLayoutManager(linearLayoutManager_02);
        rv_hw_02.setAdapter(adapter_hw_02);
        adapter_hw_02.setOnItemClickListener((adapter, view, position) -> onItemClickHW02(adapter, view, position));
        View empty02 = this.getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView empty_02_tit = empty02.findViewById(R.id.empty_title);
        empty_02_tit.setText("暂无花位分类");
        adapter_hw_02.setEmptyView(empty02);

        // 花卉 水平
        ((SimpleItemAnimator) rv_hw_03.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager_03.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_hw_03.setLayoutManager(linearLayoutManager_03);
        rv_hw_03.setAdapter(adapter_hw_03);
        // Change animations are off for this list, so item changes, such as a new highlighted
        // flower, redraw without the default cross-fade.
        adapter_hw_03.setOnItemClickListener((adapter, view, position) -> onItemClickRight03(adapter, view, position));
        View empty03 = this.getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView empty_03_tit = empty03.findViewById(R.id.empty_title);
        empty_03_tit.setText("暂无花位");
        adapter_hw_03.setEmptyView(empty03);

        // 光强与大小
        seekBar_light.setOnSeekBarChangeListener(this);
        // The activity listens to both bars and tells them apart by view id in its callbacks.
        seekBar_size.setOnSeekBarChangeListener(this);

        // 异形先隐藏
        setVisibility(setPolyToPoly, false);
        // 搜索框
        ev_content.addTextChangedListener(watcher);
        // The search action only hides the keyboard and returns false so the editor's default
        // handling still runs. The query itself is driven by the text watcher.
        ev_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ev_content);
                }
                return false;
            }
        });

        // 初始化，加载弹出窗数据
        load_pop_scene_classify();

    }

    // 加载弹出窗数据
    private void load_pop_scene_classify() {

        // Fetches the scene categories for the popup, with status "2" in the body. Like every
        // request in this class, it first rebuilds the shared mRequest field and then calls
        // getRequest straight after, so nothing may reassign mRequest between the two.
        mRequest = NoHttp.createStringRequest("https://ai-server.example/app_ai/qbb_2D/selectCategory", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("status", "2");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<Image2DPopEntity>(Image2DVerticalActivity.this, true,Image2DPopEntity.class) {
            @Override
            public void doWork(Image2DPopEntity result, String json) {

                // Every top-level group gets a "全部" sub-entry with an empty id at the front of its
                // sub-list, so the popup offers an all-categories choice in each group.
                List<Image2DPopEntity.DataBean> datas = result.getData();
                for (int i=0;i<datas.size();i++) {

                    Image2DPopEntity.DataBean.QbbCategoryQrsBean qbbCategoryQrsBean = new Image2DPopEntity.DataBean.QbbCategoryQrsBean();
                    qbbCategoryQrsBean.setCategoryId("");
                    qbbCategoryQrsBean.setCategoryName("全部");
                    qbbCategoryQrsBean.setQbbCategoryQrs(null);

                    datas.get(i).getQbbCategoryQrs().add(0, qbbCategoryQrsBean);
                }

                // The popup is created only on the first successful load and keeps that data. Its
                // listener routes scene picks back to OnMaterialClickListener.
                if (popupWindow == null) {
                    popupWindow = new Image2DVerticalPopupWindow(Image2DVerticalActivity.this, datas);
                    popupWindow.setOnMaterialClickListener(Image2DVerticalActivity.this);
                }
            }
        }, false);
    }

    /**
     * Runs when a scene is picked. The scene name sets the save button's label, which OnClick
     * compares again to choose scheme or material saving; other names leave the label as it was.
     * The scene URL becomes the displayed image and the render base, and then the places are
     * loaded.
     */
    @Override
    public void OnMaterialClickListener(Image2DSceneEntity.DataBean.PageinfoBean.RowsBean eny) {
        Integer pictureid = eny.getPictureid();
        String pictureUrl = eny.getPictureUrl();
        show_scene_name = eny.getPicturename();
        if (TextUtils.equals(show_scene_name, "方案中心")) {
            setText(R.id.text_2dplay_03, "保存方案");
        } else if (TextUtils.equals(show_scene_name, "素材中心")) {
            setText(R.id.text_2dplay_03, "保存素材");
        }

        // show_img and the render base go back to the raw scene, so renders made on the previous
        // scene no longer feed later calls. The undo history is not cleared.
        show_img = pictureUrl;
        entity_req.setScene_url(show_img);
        Glide.with(Image2DVerticalActivity.this).load(pictureUrl).into(iv_show);
        // 根据场景获取花位
        load_hw_address(pictureid);
    }

    // 根据场景加载花位
    private void load_hw_address(Integer pictureid) {
        mRequest = NoHttp.createStringRequest("https://ai-server.example/app_ai/qbb_2D/selectMaterial2DByScene", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("pictureid", pictureid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        /**
         * 1.点击场景，下方会出现花位
         * 2.点击花位会出现花位分类
         * 3.点击花位分类会出现花卉
         */
        getRequest(new CustomHttpListener<Image2DSourceEntity>(Image2DVerticalActivity.this, true,Image2DSourceEntity.class) {
            @Override
            public void doWork(Image2DSourceEntity result, String json) {
                /**
                 * 花位
                 */
                entity_req.setListBeans(null);

                // The bean list was cleared just above, so for a scene with no places it stays
                // null and adapter_hw_01 ends up empty. Every handler that reads the beans first
                // checks that the adapter is not empty.
                List<Image2DSourceEntity.DataBean> datas = result.getData();
                if (datas.size() > 0) {

                    // Each non-mask entry gets one bean. Its picture is the material, it has no
                    // flower yet, and light and size are both 5, which the bars show as "50%".
                    List<Image2DRenderRequestEntity.ListBeansBean> listBeans = new ArrayList<>();

                    String mask = null;
                    for (int i = 0; i < datas.size(); i++) {
                        // Type 50 entries are taken as the mask, get no bean and leave the
                        // list. If several appear, the last one wins. show_mask_url is only
                        // updated when the response has entries.
                        if (datas.get(i).getType() == 50) {
                            // 掩膜
                            mask = datas.get(i).getPictureUrl();
                            LogUtils.e("出现蒙版=" + mask);
                            // The i-- undoes the loop's increment, so the element that slides into
                            // this index is still visited. For types [1, 50, 2], the removal at
                            // i=1 leaves [1, 2], and i returns to 1 for the second place.
                            datas.remove(i--);
                        } else {
                            // 位置
                            Image2DRenderRequestEntity.ListBeansBean listBeansBean = new Image2DRenderRequestEntity.ListBeansBean();
                            listBeansBean.setMaterial_url(datas.get(i).getPictureUrl());
                            listBeansBean.setFlower_url(null); // 清空花卉
                            listBeansBean.setLight(5);
                            listBeansBean.setSize(5);

                            listBeans.add(listBeansBean);
                        }
                    }

                    // When no type 50 entry appears, mask is still null here and clears any mask
                    // left from an earlier scene.
                    show_mask_url = mask;
                    entity_req.setListBeans(listBeans);
                }


                // adapter_hw_01 receives the places only, index-aligned with the beans.
                adapter_hw_01.setNewData(datas);
                int size = adapter_hw_01.getData().size();
                if (size > 0) {
                    // Places split the screen width evenly by integer division. For example, 1080
                    // px over 4 places gives 270 each, and over 7 places gives 154 each with the
                    // remainder unused.
                    int width01 = ScreenUtils.getScreenWidth() / size;

                    adapter_hw_01.setItemWidth(width01);
                    adapter_hw_01.setClickPostion(0);

                    // 模拟第一个的光强，亮度进度条
                    seekBar_light.setProgress(entity_req.getListBeans().get(0).getLight());
                    // setProgress calls onProgressChanged whenever the value changes, which
                    // rewrites both percentage labels for place 0.
                    seekBar_size.setProgress(entity_req.getListBeans().get(0).getSize());

                    // 第一个的分类
                    load_hw_02();

                    // 处于拉伸状态，则显示“渲染模式”
                    int stretching = adapter_hw_01.getData().get(0).getStretching();
                    // A place with stretching 1 shows the mode toggle, and every new selection
                    // starts in render mode.
                    boolean isOpen = (stretching == 1);
                    view_stretching(isOpen, true);

                }
            }
        }, false);
    }

    /**
     * 花卉的呈现方式 1.拉伸模式  2.渲染模式
     * isOpen： true开启 false关闭
     * isRender:true渲染模式 false拉伸模式
     */
    private void view_stretching(boolean isOpen, boolean isRender) {
        // Sets all mode views from two flags. The poly view and the occlusion button appear only
        // when the toggle is open and stretch mode is chosen; the light and size buttons appear
        // only in render mode.
        setVisibility(tv_style, isOpen);
        tv_style.setText(isRender ? "渲染模式" : "拉伸模式");
        setVisibility(setPolyToPoly, isOpen && !isRender);
        setVisibility(tv_zhedang, isOpen && !isRender);
        setVisibility(tv_light, isRender);
        setVisibility(tv_size, isRender);
        // The panels are forced visible first because show_light and show_size flip the current
        // state. The pair of calls therefore ends with both panels gone and both buttons showing
        // the color and icon they use for the closed state.
        if (!isRender) {
            setVisibility(ll_light,true);
            setVisibility(ll_size,true);
            show_size();
            show_light();
        }
    }

    // 第一个的分类
    private void load_hw_02() {
        // Loads the categories for the selected place, matched by the place's picture name, and
        // then loads flowers across all of them.
        mRequest = NoHttp.createStringRequest("https://ai-server.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        // code is sent only when it is non-empty; status is always "4".
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        map.put("status", "4");
        map.put("position_name", adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getPictureName());

        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Br2DCategoryEntity>(Image2DVerticalActivity.this, true,Br2DCategoryEntity.class) {
            @Override
            public void doWork(Br2DCategoryEntity result, String json) {
                List<Br2DCategoryEntity.DataBean> datas = result.getData();

                // A "全部" entry with id 0 is put first, so after this line the list is never empty
                // and index 0 always means all categories. getRightPictureListParam expands id 0
                // into the real ids.
                Br2DCategoryEntity.DataBean dataBeanQB = new Br2DCategoryEntity.DataBean();
                dataBeanQB.setCategoryId(0);
                dataBeanQB.setCategoryName("全部");
                dataBeanQB.setQbbCategoryQrs(null);
                datas.add(0, dataBeanQB);

                adapter_hw_02.setNewData(datas);
                if (adapter_hw_02.getData().size() > 0) {
                    adapter_hw_02.setClickPostion(0);
                    // 加载花
                    if (adapter_hw_01.getData().size() > 0) {
                        // 花位名称
                        String name = adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getPictureName();
                        // 分类
                        String param = getRightPictureListParam(adapter_hw_02.getData().get(0).getCategoryId(),name);
                        // 加载花卉
                        load_hw_picture(param);
                    }
                }
            }
        }, false);
        }

    // 花位列表参数
    private String getRightPictureListParam(int position_id,String name) {
        // Builds the JSON flower query. Id 0 stands for every non-zero category id currently in
        // adapter_hw_02, and any other id stands for itself: with categories 0, 3 and 7, id 0
        // gives ["3","7"] and id 7 gives ["7"]. The id list goes into one CategoryIdAnd entry,
        // alongside page 1, up to 200 rows, status 11, the search text and the place name.
        List<String> list_CategoryIdOr = new ArrayList<>();
        // 如果第一个分类，则把所有的id传过去
        if (position_id == 0) {
            for (Br2DCategoryEntity.DataBean dataBean : adapter_hw_02.getData()) {
                // 跳过“全部”
                if (dataBean.getCategoryId() != 0) {
                    list_CategoryIdOr.add("" + dataBean.getCategoryId());
                }
            }
        } else {
            list_CategoryIdOr.add("" + position_id);
        }

        Gson gson = new Gson();
        Image2DSceneRequestEntity image2DSceneRequestEntity = new Image2DSceneRequestEntity();
        image2DSceneRequestEntity.setPage(1);
        image2DSceneRequestEntity.setRows(200);
        image2DSceneRequestEntity.setStatus(11);
        // 输入框名称
        image2DSceneRequestEntity.setName(ev_content.getText().toString());
        // 花位名称
        image2DSceneRequestEntity.setShowname(name);

        List<Image2DSceneRequestEntity.CategoryIdAndBean> categoryIdAndBeans = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean categoryIdAndBean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        categoryIdAndBean.setCategoryIdOr(list_CategoryIdOr);

        categoryIdAndBeans.add(categoryIdAndBean);
        image2DSceneRequestEntity.setCategoryIdAnd(categoryIdAndBeans);
        return gson.toJson(image2DSceneRequestEntity);
    }

    /**
     * Sends a query built by getRightPictureListParam, then shows the returned flowers with none
     * highlighted (click position -1) and scrolls back to the first one.
     */
    private void load_hw_picture(String param) {

        mRequest = NoHttp.createStringRequest("https://ai-server.example/app_ai/brCtr/selectFPicture", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(param);

        Log.e("花位列表参数===", param + "");

        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(Image2DVerticalActivity.this, true,ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity result, String json) {
                adapter_hw_03.setNewData(result.getData());
                adapter_hw_03.setClickPostion(-1);
                if (adapter_hw_03.getData().size() > 0) {
                    rv_hw_03.scrollToPosition(0);
                    adapter_hw_03.setClickPostion(-1);
                }
            }
        }, false);
    }

    // 花位点击
    public void onItemClickHW01(BaseQuickAdapter adapter, View view, int position) {
        // The empty check comes first because the bean list is indexed by the same position.
        int size = adapter_hw_01.getData().size();
        if (size == 0) {
            return;
        }
        // Selecting a place loads its light and size into the bars, reloads its categories and
        // flowers, and resets the mode to render. Its bean keeps any flower already set.
        adapter_hw_01.setClickPostion(position);
        // 模拟被点击位置的光强，亮度进度条
        seekBar_light.setProgress(entity_req.getListBeans().get(position).getLight());
        seekBar_size.setProgress(entity_req.getListBeans().get(position).getSize());
        // 花卉分类
        load_hw_02();

        // 处于拉伸状态，则显示“渲染模式”
        int stretching = adapter_hw_01.getData().get(position).getStretching();
        boolean isOpen = (stretching == 1);
        view_stretching(isOpen, true);
    }

    // 花位分类点击
    public void onItemClickHW02(BaseQuickAdapter adapter, View view, int position) {
        // Reloads the flowers for the picked category on the selected place; position 0 is "全部".
        adapter_hw_02.setClickPostion(position);

        int size = adapter_hw_01.getData().size();
        if (size > 0) {
            // 花位名称
            String name = adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getPictureName();
            // 分类
            String param = getRightPictureListParam(adapter_hw_02.getData().get(position).getCategoryId(), name);
            // 加载花卉
            load_hw_picture(param);
        }
    }

    // 花种类点击
    public void onItemClickRight03(BaseQuickAdapter adapter, View view, int position) {
        // A flower needs a place to go to, so with no places loaded a click only shows a toast.
        int size = adapter_hw_01.getData().size();
        if (size <= 0) {

            ToastUtil.showToast("请选择渲染位置！");
            return;
        }
        adapter_hw_03.setClickPostion(position);

        // Stretch mode is detected from tv_zhedang's visibility, which view_stretching turns on
        // only when the toggle is open and stretch is chosen. In that case the flower's image URL
        // is warped locally; otherwise its large image is fetched by id and rendered on the
        // server.
        String big_url = adapter_hw_03.getData().get(position).getPictureurl();
        int big_pictureid = adapter_hw_03.getData().get(position).getPictureid();

        // The flower name becomes the default name offered when a scheme is saved.
        show_hw_name = (adapter_hw_03.getData().get(position).getPicturename()) + "";

        // 异形可见
        if (tv_zhedang.getVisibility() == View.VISIBLE){
            // 异形页切图
            getHWPigImage(big_url + "");
        }else {
            // 加载大图
            load_big_img(big_pictureid + "");
        }

    }

    // 异形模式下加载花卉图
    private void getHWPigImage(String url) {
        // Shows the poly view, then loads the flower bitmap from its URL on a worker thread and
        // passes it to initBitmapAndMatrix on that same thread.
        setPolyToPoly.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                // When element 2 of the destination points is non-zero, the existing points are
                // passed back to setDst before the new bitmap is loaded.
                if (setPolyToPoly.getDst()[2] != 0) {
                    setPolyToPoly.setDst(setPolyToPoly.getDst());
                }
                setPolyToPoly.initBitmapAndMatrix(BitmapUtil.getBitmapByUrl(Image2DVerticalActivity.this, url));
            }
        }.start();
    }

    // 上传遮挡结果并渲染
    private void load_zhedang_commit(Bitmap bitmap_result) {
        // Called from the worker thread in load_zhedang, so the work is posted to the main thread.
        // There the composite is compressed to PNG and uploaded under a random UUID file name with
        // picturekind 0.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Binary binary = new FileBinary(FileUtil.compressImagePng(bitmap_result), UUID.randomUUID().toString() + ".png");
                mRequest = NoHttp.createStringRequest("https://ai-server.example/app_ai/file/upload_one", HttpIp.POST);
                mRequest.add("file", binary);
                mRequest.add("picturekind", "0");
                mRequest.setMultipartFormEnable(true);

                getRequest(new CustomHttpListener<UploadImage>(Image2DVerticalActivity.this, true,UploadImage.class) {
                               @Override
                               public void doWork(UploadImage result, String json) {
                                   uiHandler.post(new Runnable() {
                                       @Override
                                       public void run() {
                                           // The uploaded URL becomes the flower of the place that
                                           // is selected when the response arrives, with light 5
                                           // and size 10, which the bars show as "50%" and "100%".
                                           // The scene is then rendered again.
                                           entity_req.getListBeans().get(adapter_hw_01.getClickPostion()).setFlower_url(result.getData());
                                           entity_req.getListBeans().get(adapter_hw_01.getClickPostion()).setLight(5);
                                           entity_req.getListBeans().get(adapter_hw_01.getClickPostion()).setSize(10);

                                           seekBar_light.setProgress(entity_req.getListBeans().get(adapter_hw_01.getClickPostion()).getLight());
                                           seekBar_size.setProgress(entity_req.getListBeans().get(adapter_hw_01.getClickPostion()).getSize());

                                           getShowImage();
                                       }
                                   });
                               }
                           }
                        , true);
            }
        });

    }

    // 花卉点击，加载大图并渲染
    private void load_big_img(String pictureid) {
        // Fetches the large image for a flower id and stores the returned URL as the selected
        // place's flower before rendering.
        mRequest = NoHttp.createStringRequest("https://ai-server.example/app_ai/brCtr/selectBrAllGoodsflowerpositionBig", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        // 花卉id
        map.put("pictureid", pictureid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DShowEntity>(Image2DVerticalActivity.this, true,Image2DShowEntity.class) {
            @Override
            public void doWork(Image2DShowEntity result, String json) {
                // 花卉路径
                entity_req.getListBeans().get(adapter_hw_01.getClickPostion()).setFlower_url(result.getData());

                // 显示 渲染结果
                getShowImage();
            }
        }, false);
    }


    /**
     * 显示渲染处理结果
     */
    private void getShowImage() {

        // Sends the scene plus only the beans that have a flower. With beans A (flower set), B
        // (none) and C (flower set), the request carries A and C. The returned image becomes
        // show_img and the newest undo entry.
        Image2DRenderRequestEntity render_entity = new Image2DRenderRequestEntity();

        // 只提交被赋值的花卉
        List<Image2DRenderRequestEntity.ListBeansBean> list = new ArrayList<>();
        for (Image2DRenderRequestEntity.ListBeansBean li:entity_req.getListBeans()) {
            if (!TextUtils.isEmpty(li.getFlower_url())) {
                list.add(li);
            }
        }

        // 场景图
        render_entity.setScene_url(entity_req.getScene_url());
        // 位置集合
        render_entity.setListBeans(list);


        String json = GsonUtils.toJson(render_entity);

        Log.e("请求的数据=",json + "");


        mRequest = NoHttp.createStringRequest("https://ai-server.example/app_ai/render/2d_blend", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(json);
        getRequest(new CustomHttpListener<Image2DRenderResultEntity>(Image2DVerticalActivity.this, true, Image2DRenderResultEntity.class) {
            @Override
            public void doWork(Image2DRenderResultEntity result, String json) {

                String result_img = result.getData().getResult_img();
                show_img = result_img;
                arrayList_show_img.add(result_img);

                // The current drawable serves as the placeholder, so the old picture stays on
                // screen until the new one has loaded.
                Glide.with(Image2DVerticalActivity.this).load(show_img)
                        .placeholder(iv_show.getDrawable()).into(iv_show);

                // 隐藏异形视图
                setVisibility(setPolyToPoly , false);
            }
        },true);
    }

    /**
     * 光强
     */
    private void show_light() {
        // Toggles the light panel. If it was visible it is hidden and the button gets the closed
        // color and icon; otherwise it opens with the other pair. setBounds is needed because
        // setCompoundDrawables draws each drawable at its own bounds.
        boolean isClose = (ll_light.getVisibility() == View.VISIBLE);
        ll_light.setVisibility(isClose ? View.GONE : View.VISIBLE);

        Drawable top2;
        if (isClose) {
            tv_light.setTextColor(getResources().getColor(com.mall.ai.R.color.qbb_nav2));
            top2 = getResources().getDrawable(com.mall.ai.R.drawable.ic_2d_play_01);
        } else {
            tv_light.setTextColor(getResources().getColor(com.mall.ai.R.color.zhutise));
            top2 = getResources().getDrawable(com.mall.ai.R.drawable.ic_2d_play_01_t);
        }
        if (top2 != null) {
            top2.setBounds(0, 0, top2.getMinimumWidth(), top2.getMinimumHeight());
            tv_light.setCompoundDrawables(null, top2, null, null);
        }
    }

    /**
     * 大小
     */
    private void show_size() {
        // Same toggle as show_light, applied to the size panel and its button.
        boolean isClose = (ll_size.getVisibility() == View.VISIBLE);
        ll_size.setVisibility(isClose ? View.GONE : View.VISIBLE);

        Drawable top2;
        if (isClose) {
            tv_size.setTextColor(getResources().getColor(com.mall.ai.R.color.qbb_nav2));
            top2 = getResources().getDrawable(com.mall.ai.R.drawable.ic_2d_play_02);
        } else {
            tv_size.setTextColor(getResources().getColor(com.mall.ai.R.color.zhutise));
            top2 = getResources().getDrawable(com.mall.ai.R.drawable.ic_2d_play_02_t);
        }
        if (top2 != null) {
            top2.setBounds(0, 0, top2.getMinimumWidth(), top2.getMinimumHeight());
            tv_size.setCompoundDrawables(null, top2, null, null);
        }
    }

    /**
     * Rewrites the label of whichever bar changed on every change, including changes made through
     * setProgress, since fromUser is ignored; progress 5 shows "50%". Updating the beans and
     * rendering wait for onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int i = seekBar.getProgress();

        switch (seekBar.getId()) {
            case R.id.bar_image2d_light:
                setText(R.id.text_2d_light, i * 10 + "%");
                break;
            case R.id.bar_image2d_size:
                setText(R.id.text_2d_size, i * 10 + "%");
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * When the user lets go of a bar, stores its progress in the selected place's bean and renders
     * once, not on every move. With no places loaded it does nothing.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int i = seekBar.getProgress();

        int size = adapter_hw_01.getData().size();
        if (size == 0) {
            return;
        }
        int clickPostion = adapter_hw_01.getClickPostion();

        switch (seekBar.getId()) {
            case R.id.bar_image2d_light:
                entity_req.getListBeans().get(clickPostion).setLight(i);
                setText(R.id.text_2d_light, i * 10 + "%");
                break;
            case R.id.bar_image2d_size:
                entity_req.getListBeans().get(clickPostion).setSize(i);
                setText(R.id.text_2d_size, i * 10 + "%");
                break;
        }
        getShowImage();
    }

    /**
     * Requests storage access and saves the shown image to the gallery once everything is granted.
     * A partial grant only shows a toast, and a permanent denial also opens XXPermissions'
     * settings screen.
     */
    public void requestPermission() {
        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            SaveImg();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(Image2DVerticalActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * 保存方案
     */
    public void requestPermission_fa() {
        // Same permission flow as requestPermission, but it ends in the scheme upload.
        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            upload_fa();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(Image2DVerticalActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }


    /**
     * 上传方案
     */
    private void upload_fa() {
        // 关闭异形
        if (setPolyToPoly.getVisibility() == View.VISIBLE) {
            // The poly view is hidden before uploading. The shown image is then downloaded on a
            // worker thread and, back on the main thread, compressed to PNG and posted with
            // picturekind 29 and the stored user id ("0" when none is stored). The returned URL
            // goes to save_fa for naming.
            setPolyToPoly.setHide(true);
        }

        ToastUtil.showToast("上传中，请稍等...");

        // 当前图片转 Bitmap
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtil.getBitmapByUrl(Image2DVerticalActivity.this, show_img);

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Binary binary = new FileBinary(FileUtil.compressImagePng(bitmap), UUID.randomUUID().toString() + ".png");
                        mRequest = NoHttp.createStringRequest("https://ai-server.example/app_ai/qpCtr/postfile", HttpIp.POST);
                        mRequest.add("file", binary);
                        mRequest.add("picturekind", "29");
                        mRequest.add("fileName", binary.getFileName());
                        mRequest.add("userId", PreferencesUtils.getString(Image2DVerticalActivity.this, "qbb_userid", "0"));
                        mRequest.setMultipartFormEnable(true);

                        getRequest(new CustomHttpListener<UploadImage>(Image2DVerticalActivity.this, true,UploadImage.class) {
                                       @Override
                                       public void doWork(UploadImage result, String json) {

                                           // 保存方案
                                           save_fa(result.getData());
                                       }
                                   }
                                , true);

                    }
                });
            }
        }.start();
    }

    /**
     * 保存素材
     */
    private void save_material(String scene_pictureurl) {
        // 当前图片转 Bitmap
        new Thread() {
            // Downloads the given image on a worker thread and uploads it the same way as a
            // scheme. A second request then registers the uploaded URL as material, and its
            // message is shown.
            @Override
            public void run() {

                Bitmap bitmap_scene = BitmapUtil.getBitmapByUrl(Image2DVerticalActivity.this, scene_pictureurl);

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Binary binary_scene = new FileBinary(FileUtil.compressImage(bitmap_scene), UUID.randomUUID().toString() + ".png");
                        mRequest = NoHttp.createStringRequest("https://ai-server.example/app_ai/qpCtr/postfile", HttpIp.POST);
                        mRequest.add("file", binary_scene);
                        mRequest.add("picturekind", "29");
                        mRequest.add("fileName", binary_scene.getFileName());
                        mRequest.add("userId", PreferencesUtils.getString(Image2DVerticalActivity.this, "qbb_userid", "0"));
                        mRequest.setMultipartFormEnable(true);

                        getRequest(new CustomHttpListener<UploadImage>(Image2DVerticalActivity.this, true,UploadImage.class) {
                                       @Override
                                       public void doWork(UploadImage result, String json) {

                                           // ---------------- 保存素材  ---------------
                                           mRequest = NoHttp.createStringRequest("https://ai-server.example/app_ai/qbb_2D/insertPicture_2DToML", HttpIp.POST);
                                           // This second request rebuilds mRequest inside the
                                           // first request's callback, after the upload response
                                           // has arrived.
                                           Map<String, Object> map_save_material = new HashMap<>();
                                           // 图片地址
                                           map_save_material.put("pictureurl", result.getData());

                                           mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map_save_material));

                                           getRequest(new CustomHttpListener<RequestEntity>(Image2DVerticalActivity.this, true,RequestEntity.class) {
                                               @Override
                                               public void doWork(RequestEntity result, String json) {

                                                   showToast(result.getMsg());
                                               }
                                           }, false);

                                       }
                                   }
                                , true);

                    }
                });

            }
        }.start();
    }



    /**
     * 保存图片
     */
    private void SaveImg() {

        // 关闭异形
        if (setPolyToPoly.getVisibility() == View.VISIBLE) {
            // The poly view is hidden first; the worker below then downloads show_img and writes
            // it to the gallery.
            setPolyToPoly.setHide(true);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // prepare gives this worker thread a message queue, which Handler-based calls made
                // on it need. The looper is quit before loop(), so the thread ends after the save.
                Looper.prepare();

                Bitmap bitmapByUrl = BitmapUtil.getBitmapByUrl(Image2DVerticalActivity.this, show_img);
                FileUtil.saveImageToGallery(Image2DVerticalActivity.this, bitmapByUrl);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    /**
     * 保存方案
     */
    private void save_fa(String pictureurl){

        // 弹框
        SchemeDialog dialog = new SchemeDialog(Image2DVerticalActivity.this, show_hw_name);
        // The dialog opens with the flower name as the default. The confirmed name replaces
        // show_hw_name and is sent together with the uploaded picture URL, and the server's
        // message is shown.
        dialog.show(getFragmentManager(), "schemeDialog");
        dialog.OnSchemeClickListener(new SchemeDialog.OnSchemeClickListener() {
            @Override
            public void OnMaterialClickListener(String name) {
                show_hw_name = name;

                mRequest = NoHttp.createStringRequest("https://ai-server.example/app_ai/qbb_2D/insertPicture_2D", HttpIp.POST);
                Map<String, Object> map = new HashMap<>();
                // 生成的效果图地址
                map.put("pictureurl", pictureurl);
                // 名称
                map.put("picturename", name);
                mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

                getRequest(new CustomHttpListener<RequestEntity>(Image2DVerticalActivity.this, true,RequestEntity.class) {
                    @Override
                    public void doWork(RequestEntity result, String json) {

                        showToast(result.getMsg());
                    }
                }, false);
            }
        });
    }

    /**
     * 遮挡效果
     */
    public void requestPermission_zhedang() {
        // Same permission flow again, but it ends in the occlusion snapshot.
        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            load_zhedang();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(Image2DVerticalActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * 加载 花+背景
     */
    private void load_zhedang() {
        // 关闭异形
        setPolyToPoly.setHide(true);

        // 场景图
        Bitmap bjs_img = ScreenUtil.getBitmapFromView(iv_show);

        // ---------------------------- 花卉与背景相融合 --------------------------
        // 花卉图
        Bitmap hh_img = ScreenUtil.getBitmapFromView(setPolyToPoly);
        // 场景图背景设为透明
        ScreenUtil.setBitmapBGColor(bjs_img, Color.TRANSPARENT);

        // 场景图与花卉融合
        final Bitmap bitmap_result = BitmapUtil.getOverlayBitmap(bjs_img, hh_img);

        // Both snapshots are taken from the views on the calling thread. The scene view's snapshot
        // gets a transparent background and is overlaid with the poly view's snapshot into one
        // bitmap. A worker then downloads show_img only to learn its pixel size.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                new Thread() {
                    @Override
                    public void run() {

                        Bitmap bitmapByUrl = BitmapUtil.getBitmapByUrl(Image2DVerticalActivity.this, show_img);

                        // The composite is scaled to the scene image's resolution; for example, a
                        // 1080x1440 snapshot against a 2000x3000 image becomes 2000x3000 before
                        // load_zhedang_commit uploads it.
                        Bitmap resultBitmap = Bitmap.createScaledBitmap(bitmap_result,
                                bitmapByUrl.getWidth(), bitmapByUrl.getHeight(), true);

                        load_zhedang_commit(resultBitmap);
                    }
                }.start();
            }
        });
    }



    /**
     * Single click handler for every view the binder wires; it dispatches on view id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.image_clearn:
                // Clearing the text fires the watcher, which, once places are loaded, reloads the
                // flowers with an empty name filter.
                ev_content.setText("");
                break;
            case R.id.image_search:
                setVisibility(R.id.relatice_search,true);
                setVisibility(R.id.relatice_hw_list,false);
                // Focus and the keyboard are requested 100 ms after the search panel has been made
                // visible.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ev_content.setFocusable(true);
                        ev_content.setFocusableInTouchMode(true);
                        ev_content.requestFocus();
                        InputMethodManager imm = (InputMethodManager) Image2DVerticalActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 100);
                break;
            case R.id.image_show:
                ImageZoom.show(this, show_img);
                break;
            case R.id.text_2d_back:
                // 撤销一次
                if (arrayList_show_img.size() > 0) {
                    arrayList_show_img.remove(arrayList_show_img.size() - 1);
                }
                if (arrayList_show_img.size() > 0) {
                    show_img = arrayList_show_img.get(arrayList_show_img.size() - 1);
                    Glide.with(this).load(show_img).into(iv_show);
                }
                break;
            case R.id.text_2d_matrix:

                // Does nothing until the popup data has loaded.
                if (popupWindow != null) {
                   popupWindow.show();
                }

                break;
            case R.id.text_2dplay_01:
                // 光强
                show_light();
                break;
            case R.id.text_2dplay_02:
                // 大小
                show_size();
                break;
            // The action depends on the scene name set in OnMaterialClickListener. A "方案中心" scene
            // needs storage permission before upload_fa, a "素材中心" scene saves show_img directly,
            // and any other scene does nothing.
            case R.id.text_2dplay_03:
                // 根据是否是素材 / 方案 进行操作
                if (TextUtils.equals(show_scene_name,"方案中心")) {
                    // 保存 效果图方案
                    if (!XXPermissions.hasPermission(this, perms)) {
                        requestPermission_fa();
                        return;
                    }
                    upload_fa();
                } else if (TextUtils.equals(show_scene_name,"素材中心")) {
                    // 保存 当前 场景 素材
                    ToastUtil.showToast("保存中，请稍等...");
                    save_material(show_img);
                }
                break;

            case R.id.text_2dplay_04:
                // AI生图

                new Thread() {
                    @Override
                    public void run() {
                        // Both images are fetched on a worker thread. The mask bitmap is
                        // null-checked before it is logged, and load_ai refuses to send when
                        // either base64 string is empty.
                        Bitmap bitmap_show_img = BitmapUtil.getBitmapByUrl(Image2DVerticalActivity.this, show_img);
                        Bitmap bitmap_show_mask_url = BitmapUtil.getBitmapByUrl(Image2DVerticalActivity.this, show_mask_url);

                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                // load_ai reads these fields, so they must be set before it runs.
                                reference_img = MaskUtil.bitmapToBase64(bitmap_show_img);
                                mask_img = MaskUtil.bitmapToBase64(bitmap_show_mask_url);

                                LogUtils.e("参考图=" + bitmap_show_img.getWidth() + "," + bitmap_show_img.getHeight());
                                if (bitmap_show_mask_url != null) {
                                    LogUtils.e("蒙版=" + bitmap_show_mask_url.getWidth() + "," + bitmap_show_mask_url.getHeight());
                                }

                                load_ai();
                            }
                        });

                    }
                }.start();

                break;
            case R.id.text_click_cancel:
                ev_content.setText("");
                setVisibility(R.id.relatice_search,false);
                setVisibility(R.id.relatice_hw_list,true);
                break;
            case R.id.text_click_zhedang:
                if (!XXPermissions.hasPermission(Image2DVerticalActivity.this, perms)) {
                    requestPermission_zhedang();
                    return;
                }
                load_zhedang();
                break;
            case R.id.text_style:
                // 在渲染模式与拉伸模式之间切换
                boolean isRender = !tv_style.getText().equals("渲染模式");
                // Switches by the current label: "渲染模式" leads to stretch mode (isRender false),
                // and any other label leads back to render mode. The toggle stays open either way.
                view_stretching(true, isRender);
                break;
        }
    }


    /**
     * Base64 images filled in by the AI action and read by load_ai.
     */
    String reference_img = null;
    String mask_img = null;

    // 加载AI图片
    private void load_ai() {

        // Refuses to send unless both images are present.
        if (TextUtils.isEmpty(reference_img)) {
            ToastUtil.showToast("场景图不能为空");
            return;
        }
        if (TextUtils.isEmpty(mask_img)) {
            ToastUtil.showToast("蒙版图不能为空");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("reference_img", reference_img);
        map.put("mask_img", mask_img);


        // The body nests the two images under img_info, next to a fixed prompt_text and
        // module_type 3.
        Map<String, Object> map2 = new HashMap<>();
        map2.put("prompt_text", "客厅，北欧风");
        map2.put("img_info", map);
        map2.put("module_type", 3);

        // The request address comes from MainActivity.ai_generate.
        mRequest = NoHttp.createStringRequest(MainActivity.ai_generate, HttpIp.POST);
        Gson gs = new Gson();
        String json = gs.toJson(map2);
        mRequest.setDefineRequestBodyForJson(json);

        getRequest(new CustomHttpListener<AiImageEntity>(Image2DVerticalActivity.this, true,AiImageEntity.class) {
            @Override
            public void doWork(AiImageEntity result, String json) {
                // The first generated image becomes both the shown image and the render base, so
                // later renders draw on it. It is not added to the undo history.
                List<String> images = result.getData().getImages();
                if (images.size() > 0) {
                    show_img = images.get(0);
                    entity_req.setScene_url(show_img);
                    Glide.with(baseContext).load(images.get(0)).into(iv_show);
                }
            }
        }, true);
    }
}
