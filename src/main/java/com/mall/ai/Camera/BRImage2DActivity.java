/*
 * Runs a 2D scene-composition screen. The user picks a scene from a popup. The screen then loads
 * that scene's placement positions, the categories for the chosen position, and the candidate
 * pictures. Choosing a picture sends the whole render request to a blend service, and the result
 * replaces the shown image. Shared fields carry the state: entity_req holds one entry per position
 * in adapter_hw_01 order, show_img tracks the displayed image, and arrayList_show_img keeps render
 * results for stepping back. Network steps chain through callbacks, and each one sets mRequest
 * just before getRequest. A keyword grid plus the scene and mask bitmaps feed a separate
 * AI-generation request.
 */
package com.mall.ai.Camera;

import android.Manifest.permission;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.Adapter.AiBlankHouseKeywordListAdapter;
import com.mall.Adapter.Br2DRightLevel01Adapter;
import com.mall.Adapter.Br2DRightLevel02Adapter;
import com.mall.Adapter.Br2DRightLevel03Adapter;
import com.mall.ai.AI.MaskUtil;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.AiImageEntity;
import com.mall.model.AiKeywordListEntity;
import com.mall.model.AiKeywordSectionEntity;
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
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.BitmapUtil;
import com.mall.utils.FileUtil;
import com.mall.utils.MultiDirectionSlidingDrawer;
import com.mall.utils.RequestUtils;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 2D场景
 */

public class BRImage2DActivity extends BaseActivity implements BRImage2DPopupWindow.OnMaterialClickListener, SeekBar.OnSeekBarChangeListener {

    //原始场景
    MultiDirectionSlidingDrawer slidingDrawer_left;
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    ImageView iv_show;
    RecyclerView rv_hw_01;
    RecyclerView rv_hw_02;
    RecyclerView rv_hw_03;
    RecyclerView rv_keyword;

    //右侧
    EditText ev_content;
    SeekBar seekBar_light;
    SeekBar seekBar_size;
    LinearLayout ll_right;

    //显示的大图
    private String show_final_scene_img = "";   //初始场景图
    /**
     * show_img is the image that the enlarge, save-local, save-scheme, save-material and generate
     * actions all use. It is replaced by each render or AI result.
     */
    private String show_img = "";   //当前图片
    /**
     * Holds render results in order. The back button removes the newest entry and shows the one
     * before it.
     */
    private ArrayList<String> arrayList_show_img=new ArrayList<>();
    private String show_scene_name ="";
    private String show_hw_name="";
    /**
     * Set from the position item of type 50 when a scene loads. It is reset to "" for a new scene,
     * and stays null when a scene has positions but none of type 50. Generation stops with a toast
     * if this URL yields no bitmap.
     */
    private String show_mask_url = "";
    private Gson gson = new Gson();
    /**
     * The no-argument Handler binds to the thread that builds the activity, which is the main
     * thread. Runnables posted from worker threads through it therefore run on the UI thread.
     */
    private Handler uiHandler = new Handler();

    /**
     * Created only after the first category response. Until then the text_2d_matrix button does
     * nothing.
     */
    private BRImage2DPopupWindow popupWindow=null;
    /**
     * Sent whole to the blend service. scene_url is the current base image, and listBeans has one
     * entry per placement position, with the same index as the rows of adapter_hw_01.
     */
    private Image2DRenderRequestEntity entity_req = new Image2DRenderRequestEntity();

    //第一级别
    private Br2DRightLevel01Adapter adapter_hw_01 = new Br2DRightLevel01Adapter(null);
    //第二级别
    private Br2DRightLevel02Adapter adapter_hw_02 = new Br2DRightLevel02Adapter(null);
    //第三级别
    private Br2DRightLevel03Adapter adapter_hw_03 = new Br2DRightLevel03Adapter(null);
    //关键字列表
    private AiBlankHouseKeywordListAdapter adapter_keyword = new AiBlankHouseKeywordListAdapter(null);

    // 分别是花位，场景
    private LinearLayoutManager linearLayoutManager_01 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_02 = new LinearLayoutManager(this);
    /**
     * The picture list uses a 3-column grid.
     */
    private GridLayoutManager linearLayoutManager_03 = new GridLayoutManager(this, 3);
    private LinearLayoutManager linearLayoutManager_04 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_show = new LinearLayoutManager(this);


    /**
     * Each side panel is set to a quarter of this width.
     */
    private int Width_screen = ScreenUtils.getScreenWidth();

    /**
     * Re-runs the picture search on every text change. It shows the clear icon only for non-empty
     * text, resets the category selection to row 0 (the prepended "all" entry), and reloads
     * pictures for the selected position. Nothing loads until positions and categories exist.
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
            setVisibility(R.id.image_clearn, !TextUtils.isEmpty(s));
            if (adapter_hw_01.getData().size() > 0) {
                String otherParam = adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getPictureName();
                if (adapter_hw_02.getData().size() > 0) {
                    adapter_hw_02.setClickPostion(0);
                    String rightPictureListParam = getRightPictureListParam(adapter_hw_02.getData().get(0).getCategoryId(), otherParam);
                    load_hw_picture(rightPictureListParam);
                }
            }
        }
    };

    // 定义需要申请的权限数组
    private String[] perms = new String[]{
            permission.READ_EXTERNAL_STORAGE,
            permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * reference_img and mask_img hold the Base64 forms of the scene and mask bitmaps. They are
     * filled on the UI thread just before load_ai reads them.
     */
    String reference_img=null; //场景图 base64
    String mask_img=null; //蒙版图 base64

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brimage2_d);
        // Binding must follow setContentView, because the views are found in the content view that
        // was just set.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        ShowTit("方案场景");
        setText(R.id.text_toolbor_left, "");
        // These listeners can only be attached after binding, since ev_content is null before it.
        ev_content.addTextChangedListener(watcher);
        ev_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action repeats the watcher's reload. Returning false leaves
                // the action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索
                    if (adapter_hw_01.getData().size() > 0) {
                        String otherParam = adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getPictureName();
                        if (adapter_hw_02.getData().size() > 0) {
                            adapter_hw_02.setClickPostion(0);
                            String rightPictureListParam = getRightPictureListParam(adapter_hw_02.getData().get(0).getCategoryId(), otherParam);
                            load_hw_picture(rightPictureListParam);
                        }
                    }
                }
                return false;
            }
        });
        // With a 1080-pixel screen, each side panel gets 1080 / 4 = 270 pixels.
        setWidth(R.id.linear_left, Width_screen / 4);
        setWidth(R.id.linear_right, Width_screen / 4);
        // The left drawer starts open. Its open and close callbacks switch the handle button and
        // the arrow icon.
        slidingDrawer_left.open();
        slidingDrawer_left.setOnDrawerCloseListener(this::onDrawerLeftClosed);
        slidingDrawer_left.setOnDrawerOpenListener(this::onDrawerLeftOpen);

        linearLayoutManager_01.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_03.setOrientation(GridLayoutManager.VERTICAL);
        linearLayoutManager_04.setOrientation(GridLayoutManager.VERTICAL);
        linearLayoutManager_show.setOrientation(GridLayoutManager.VERTICAL);


        rv_hw_01.setLayoutManager(linearLayoutManager_01);
        rv_hw_01.setAdapter(adapter_hw_01);
        adapter_hw_01.setOnItemClickListener(this::onItemClickHW01);
        // Each list gets its own empty view, inflated without a parent, so it can be attached to
        // that adapter alone.
        View emptyview_hw_01 = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyview_hw_01.findViewById(R.id.empty_title)).setTextSize(12);
        ((TextView) emptyview_hw_01.findViewById(R.id.empty_title)).setText("暂无位置,换个场景试试吧！");
        ((ImageView) emptyview_hw_01.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_hw_01.setEmptyView(emptyview_hw_01);


        rv_hw_02.setLayoutManager(linearLayoutManager_02);
        rv_hw_02.setAdapter(adapter_hw_02);
        adapter_hw_02.setOnItemClickListener(this::onItemClickHW02);
        View emptyview_hw_02 = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyview_hw_02.findViewById(R.id.empty_title)).setText("暂无花位分类");
        ((TextView) emptyview_hw_02.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView) emptyview_hw_02.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_hw_02.setEmptyView(emptyview_hw_02);

        ((SimpleItemAnimator) rv_hw_03.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_hw_03.setLayoutManager(linearLayoutManager_03);
        rv_hw_03.addItemDecoration(new SpaceItemDecoration(10));
        rv_hw_03.setAdapter(adapter_hw_03);
        adapter_hw_03.setOnItemClickListener(this::onItemClickRight03);
        View emptyview_hw_03 = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyview_hw_03.findViewById(R.id.empty_title)).setText("暂无花位");
        ((TextView) emptyview_hw_03.findViewById(R.id.empty_title)).setTextSize(14);
        ((ImageView) emptyview_hw_03.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_hw_03.setEmptyView(emptyview_hw_03);



        // Both seek bars share one listener. onStopTrackingTouch tells them apart by id.
        seekBar_light.setOnSeekBarChangeListener(this);
        seekBar_size.setOnSeekBarChangeListener(this);


        //场景分类
        load_matrix_classify();

        //加载关键字列表
        load_keyword_list();

    }

    //加载二维场景分类
    private void load_matrix_classify() {
        // mRequest is one shared field. Each loader overwrites it right before getRequest, so the
        // request must be built and sent in that order.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/scene_2D/selectCategory", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("status", "2");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DPopEntity>(this, true, Image2DPopEntity.class) {
            @Override
            public void doWork(Image2DPopEntity Result, String Message) {
                // Adds an "all" sub-category with an empty id at the front of each top-level
                // category's sub-list, before the popup receives the data.
                List<Image2DPopEntity.DataBean> listDatas = Result.getData();
                for (int i = 0; i < listDatas.size(); i++) {
                    Image2DPopEntity.DataBean.QbbCategoryQrsBean qbbCategoryQrsBean = new Image2DPopEntity.DataBean.QbbCategoryQrsBean();
                    qbbCategoryQrsBean.setCategoryId("");
                    qbbCategoryQrsBean.setCategoryName("全部");
                    qbbCategoryQrsBean.setQbbCategoryQrs(null);
                    listDatas.get(i).getQbbCategoryQrs().add(0, qbbCategoryQrsBean);
                }
                // The popup is built once. A later response would not replace its data.
                if(popupWindow==null){
                    popupWindow=new BRImage2DPopupWindow(BRImage2DActivity.this,listDatas);
                    popupWindow.setOnMaterialClickListener(BRImage2DActivity.this);
                }
            }
        }, false);
    }

    //加载场景的花位位置
    private void load_hw_01(String pictureid) {
        // Starts the chain for a chosen scene: positions, then categories, then pictures.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/scene_2D/selectMaterial2DByScene", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("pictureid", pictureid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DSourceEntity>(this, true, Image2DSourceEntity.class) {
            @Override
            public void doWork(Image2DSourceEntity Result, String Message) {
                // The old entries and mask are cleared first, so a scene with no positions keeps
                // nothing from the previous scene.
                entity_req.setListBeans(null);
                show_mask_url = "";
                List<Image2DSourceEntity.DataBean> list = Result.getData();

                if(list.size()>0){

                    //类型50为蒙版图,取出地址并从列表中移除
                    String maskurl = null;
                    Iterator<Image2DSourceEntity.DataBean> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Image2DSourceEntity.DataBean dataBean = iterator.next();
                        // If several items have type 50, the last one wins. Removing them before
                        // building listBeans keeps listBeans index-aligned with the rows shown in
                        // adapter_hw_01.
                        if (dataBean.getType() == 50) {
                            maskurl = dataBean.getPictureUrl();
                            iterator.remove();
                        }
                    }

                    List<Image2DRenderRequestEntity.ListBeansBean> listBeans=new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        Image2DRenderRequestEntity.ListBeansBean listBeansBean=new Image2DRenderRequestEntity.ListBeansBean();
                        listBeansBean.setMaterial_url(list.get(i).getPictureUrl());
                        listBeansBean.setFlower_url(null);
                        listBeansBean.setLight(5);
                        // Every entry starts with light 5. Size is 10 when stretching equals 1,
                        // and 5 for any other value.
                        listBeansBean.setSize(list.get(i).getStretching()==1? 10:5);
                        listBeans.add(listBeansBean);
                    }
                    show_mask_url=maskurl;
                    entity_req.setListBeans(listBeans);

                }
                adapter_hw_01.setNewData(list);

                // Selects the first position, seeds both seek bars from its request entry, and
                // then loads categories for it.
                if(adapter_hw_01.getData().size()>0){
                    adapter_hw_01.setClickPostion(0);
                    seekBar_light.setProgress(entity_req.getListBeans().get(0).getLight());
                    seekBar_size.setProgress(entity_req.getListBeans().get(0).getSize());
                    load_hw_02();
                }
            }
        }, false);
    }


    //加载花位列表分类
    private void load_hw_02() {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("status", "4");
        // The categories are filtered by the name of the selected position.
        map.put("position_name",adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getPictureName());
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Br2DCategoryEntity>(this, true, Br2DCategoryEntity.class) {
            @Override
            public void doWork(Br2DCategoryEntity Result, String Message) {
                List<Br2DCategoryEntity.DataBean> dataBeanList = Result.getData();
                // An "all" entry with id 0 is put at index 0. getRightPictureListParam expands id
                // 0 into every other id, so the default selection lists pictures from all
                // categories.
                Br2DCategoryEntity.DataBean dataBean=new Br2DCategoryEntity.DataBean();
                dataBean.setCategoryId(0);
                dataBean.setCategoryName("全部");
                dataBean.setQbbCategoryQrs(null);
                dataBeanList.add(0,dataBean);
                adapter_hw_02.setNewData(dataBeanList);
                // This check always passes, because the "all" entry was just added.
                if (adapter_hw_02.getData().size() > 0) {
                    adapter_hw_02.setClickPostion(0);
                    if (adapter_hw_01.getData().size() > 0) {
                        String otherParam = adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getPictureName();
                        String rightPictureListParam = getRightPictureListParam(adapter_hw_02.getData().get(0).getCategoryId(), otherParam);
                        load_hw_picture(rightPictureListParam);
                    }
                }
            }
        }, false);
    }

    //加载花位点击事件
    public void onItemClickHW01(BaseQuickAdapter adapter, View view, int position) {
        // The seek bars are restored from the adapter item. onStopTrackingTouch writes that item
        // alongside the request entry, so each position remembers its own values.
        if(adapter_hw_01.getData().size()==0){
            return;
        }
        adapter_hw_01.setClickPostion(position);
        seekBar_light.setProgress(adapter_hw_01.getData().get(position).getLight());
        seekBar_size.setProgress(adapter_hw_01.getData().get(position).getSize());
        load_hw_02();
    }

    //加载关键字列表
    private void load_keyword_list() {
        // 属性集合
        List<AiKeywordSectionEntity> list_keyword = new ArrayList<>();
        // Sets up the keyword grid: 3 columns, no nested scrolling, and no change animation when
        // check states flip.
        rv_keyword.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) rv_keyword.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_keyword.setLayoutManager(new GridLayoutManager(this, 3));
        rv_keyword.addItemDecoration(new SpaceItemDecoration(10));
        rv_keyword.setAdapter(adapter_keyword);
        adapter_keyword.setOnItemClickListener(this::onKeywordItemClick);

        //加载列表
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/ai/keyword_list", HttpIp.POST);
        // This body is plain Gson JSON and does not go through RequestUtils.RequestParam.
        Map<String, Object> map = new HashMap<>();
        map.put("module_type", 3);    //2d场景为3
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<AiKeywordListEntity>(this, true, AiKeywordListEntity.class) {
            @Override
            public void doWork(AiKeywordListEntity Result, String Message) {
                // Flattens the groups into one list with a header row per group followed by that
                // group's items. For example, groups of 2 and 3 keywords give 7 rows. Each item is
                // tagged with its group title and required flag for click handling.
                for (int i = 0; i < Result.getData().size(); i++) {

                    AiKeywordListEntity.DataBean bean = Result.getData().get(i);
                    AiKeywordSectionEntity entityHead = new AiKeywordSectionEntity(true, bean.getTitle());
                    list_keyword.add(entityHead);
                    for (int j = 0; j < bean.getList().size(); j++) {
                        bean.getList().get(j).setSuper_title(bean.getTitle());
                        bean.getList().get(j).setRequired_check(bean.isRequired_check());
                        AiKeywordSectionEntity entityItem = new AiKeywordSectionEntity(bean.getList().get(j));
                        list_keyword.add(entityItem);

                    }
                }
                adapter_keyword.setNewData(list_keyword);
            }
        }, false);
    }


    // 关键字点击
    public void onKeywordItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Header rows ignore clicks.
        if (adapter_keyword.getData().get(position).isHeader) {
            return;//标题，不可点击。

        } else {
            boolean required_check = adapter_keyword.getData().get(position).t.isRequired_check();
            String super_title = adapter_keyword.getData().get(position).t.getSuper_title();
            boolean check = adapter_keyword.getData().get(position).t.isCheck();

            // First unchecks every item of the clicked item's group, which makes each group
            // single-choice.
            for (AiKeywordSectionEntity entity : adapter_keyword.getData()) {
                if (!entity.isHeader) {
                    if(entity.t.getSuper_title().equals(super_title)){
                        entity.t.setCheck(false);
                    }
                }
            }

            // In a required group a click always selects, so the group cannot end up empty. In an
            // optional group the new state is the opposite of the state saved before clearing, so
            // clicking the checked item leaves the whole group unchecked.
            if (required_check) {
                adapter_keyword.getData().get(position).t.setCheck(true);
            } else {
                adapter_keyword.getData().get(position).t.setCheck(!check);
            }


            LogUtils.e("点击= " + GsonUtils.toJson(adapter_keyword.getData()));
            adapter_keyword.notifyDataSetChanged();
        }
    }

    //加载右侧花位列表
    private void load_hw_picture(String json_param) {
        // Replaces the picture list and clears its selection with -1. The list scrolls back to the
        // top when it has items.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectFPicture", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(json_param);
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity Result, String Message) {
                adapter_hw_03.setNewData(Result.getData());
                adapter_hw_03.setClickPostion(-1);
                if (adapter_hw_03.getData().size() > 0) {
                    rv_hw_03.scrollToPosition(0);
                    adapter_hw_03.setClickPostion(-1);
                }
            }
        }, true);
    }



    @Override
    public void OnMaterialClickListener(Image2DSceneEntity.DataBean.PageinfoBean.RowsBean rowsBean) {
        //选中场景
        Integer categoryid = rowsBean.getPictureid();
        // The picture id is passed to load_hw_01 to start the position chain.
        String photourl = rowsBean.getPictureUrl();
        show_scene_name = rowsBean.getPicturename();
        // The scene name decides the save button's label and, in OnClick, which save runs. Any
        // other name leaves the label unchanged.
        if (TextUtils.equals(show_scene_name, "方案中心")) {
            setText(R.id.text_save_scene, "保存方案");
        } else if (TextUtils.equals(show_scene_name, "素材中心")) {
            setText(R.id.text_save_scene, "保存素材");
        }

        // The shown image, the render base and the reset target all become the new scene picture.
        show_img = photourl;
        entity_req.setScene_url(photourl);
        show_final_scene_img = photourl;
        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) iv_show.getLayoutParams();
        // -1 is MATCH_PARENT, so the image fills its frame in height.
        para.height = -1;
        iv_show.setLayoutParams(para);
        // The current drawable is kept as the placeholder, so the old image stays visible while
        // the new one loads.
        Glide.with(this).load(photourl).placeholder(iv_show.getDrawable()).into(iv_show);
        load_hw_01("" + categoryid);
    }


    //第二级别
    public void onItemClickHW02(BaseQuickAdapter adapter, View view, int position) {
        // Reloads pictures for the chosen category, keeping the selected position.
        adapter_hw_02.setClickPostion(position);

        if (adapter_hw_01.getData().size() > 0) {
            String otherParam = adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getPictureName();
            String rightPictureListParam = getRightPictureListParam(adapter_hw_02.getData().get(position).getCategoryId(), otherParam);
            load_hw_picture(rightPictureListParam);

        }
    }

    //第三级别  花位图
    public void onItemClickRight03(BaseQuickAdapter adapter, View view, int position) {
        // A picture can only be applied once the scene has at least one position.
        if (adapter_hw_01.getData().size() > 0) {
            adapter_hw_03.setClickPostion(position);
            int pictureid = adapter_hw_03.getData().get(position).getPictureid();
            show_hw_name = ""+adapter_hw_03.getData().get(position).getPicturename();
            load_big_img("" + pictureid);
        } else {
            ToastUtil.showToast("请选择渲染位置！");
        }
    }

    //加载大图
    private void load_big_img(String picturout) {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectBrAllGoodsflowerpositionBig", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("pictureid", picturout);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DShowEntity>(this, true, Image2DShowEntity.class) {
            @Override
            public void doWork(Image2DShowEntity Result, String Message) {
                // The picture's URL is stored on the request entry of the position selected in the
                // first list. The whole request is then rendered again.
                entity_req.getListBeans().get(adapter_hw_01.getClickPostion()).setFlower_url(Result.getData());
                getShowImage();
            }
        }, false);
    }



    //根据花位集合+位置及上一步信息获取参数列表
    private String getRightPictureListParam(int categoryid, String otherParam) {
        // Category id 0 expands to every non-zero id in the current category list. For example,
        // ids [0, 12, 15] give ["12", "15"]. Any other id gives a one-item list.
        List<String> qbbCategoryStrList=new ArrayList<>();
        if(categoryid==0){
            for (Br2DCategoryEntity.DataBean dataBean:adapter_hw_02.getData()){
                if(dataBean.getCategoryId()!=0){
                    qbbCategoryStrList.add(""+dataBean.getCategoryId());
                }
            }
        }else{
            qbbCategoryStrList.add(""+categoryid);
        }
        Gson gson = new Gson();

        Image2DSceneRequestEntity requestEntity=new Image2DSceneRequestEntity();
        // Asks for page 1 with up to 200 rows. The name filter is the search box text, which is ""
        // when there is no search, and showname is the position name.
        requestEntity.setPage(1);
        requestEntity.setRows(200);
        requestEntity.setStatus(11);
        requestEntity.setName(ev_content.getText().toString());
        requestEntity.setShowname(otherParam);

        // A single CategoryIdAnd group holds all the ids as its OR list.
        List<Image2DSceneRequestEntity.CategoryIdAndBean> categoryIdAndBeanList = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean categoryIdAndBean=new Image2DSceneRequestEntity.CategoryIdAndBean();
        categoryIdAndBean.setCategoryIdOr(qbbCategoryStrList);
        categoryIdAndBeanList.add(categoryIdAndBean);

        requestEntity.setCategoryIdAnd(categoryIdAndBeanList);

        String entityStr = gson.toJson(requestEntity);
        return entityStr;
    }

    public void OnClick(View view) {
        // One handler for every bound click view. It dispatches on the view id.
        switch (view.getId()) {
            case R.id.image_clearn:
                // Clearing the text also fires the watcher. The category selection then goes back
                // to row 0 and the pictures reload.
                ev_content.setText("");
                if (adapter_hw_01.getData().size() > 0) {
                    String otherParam = adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getPictureName();
                    if (adapter_hw_02.getData().size() > 0) {
                        adapter_hw_02.setClickPostion(0);
                        String rightPictureListParam = getRightPictureListParam(adapter_hw_02.getData().get(0).getCategoryId(), otherParam);
                        load_hw_picture(rightPictureListParam);
                    }
                }
                break;
            case R.id.image_open_left:
                slidingDrawer_left.animateOpen();
                break;

            case R.id.text_save_local://保存本地
                // Saving runs only with both storage permissions. Otherwise they are requested
                // first, and requestPermission saves once all of them are granted.
                if (!XXPermissions.hasPermission(this, perms)) {
                    requestPermission();
                } else {
                    SaveImg();
                }
                break;
            case R.id.text_save_scene://保存方案
                // Only the two recognised scene names lead to a save. For any other scene this
                // button does nothing.
                if (TextUtils.equals(show_scene_name, "方案中心")) {
                    save_fa();
                } else if (TextUtils.equals(show_scene_name, "素材中心")) {
                    save_material();
                }
                break;
            case R.id.text_2d_matrix:
                if(popupWindow!=null){
                    popupWindow.show();
                }
                break;
            case R.id.text_2d_back:
                // Drops the newest render result and shows the one before it. With [a, b, c], the
                // list becomes [a, b] and b is shown. With [a], the list becomes empty and the
                // view keeps its image.
                if(arrayList_show_img.size()>0){
                    arrayList_show_img.remove(arrayList_show_img.size()-1);
                }
                if(arrayList_show_img.size()>0){
                    show_img=arrayList_show_img.get(arrayList_show_img.size()-1);
                    Glide.with(this).load(show_img).into(iv_show);
                }
                break;
            case R.id.image_show://点击放大图片展示
                new ShowImgDialog(this).show(show_img);
                break;

            //------------右侧-----------
            case R.id.text_click_ai:
                // Toggles the right-hand panel.
                setVisibility(ll_right, ll_right.getVisibility()==View.VISIBLE?false:true);
                break;
            case R.id.image_search:
                // Switches the right panel from the picture list to the search bar. Focus and the
                // soft keyboard come 100 ms later.
                setVisibility(R.id.relatice_search, true);
                setVisibility(R.id.relatice_hw_list, false);
                // 开始搜索
                new android.os.Handler().postDelayed(new Runnable() { //延迟0.1秒弹出软键盘
                    @Override
                    public void run() {
                        //requestFocus
                        ev_content.setFocusable(true);
                        ev_content.setFocusableInTouchMode(true);
                        ev_content.requestFocus();
                        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        //切换输入法
                        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 100);
                break;
            case R.id.text_click_cancel:
                ev_content.setText("");
                setVisibility(R.id.relatice_search, false);
                setVisibility(R.id.relatice_hw_list, true);

                if (adapter_hw_01.getData().size() > 0) {
                    String otherParam = adapter_hw_01.getData().get(adapter_hw_01.getClickPostion()).getPictureName();
                    if (adapter_hw_02.getData().size() > 0) {
                        adapter_hw_02.setClickPostion(0);
                        String rightPictureListParam = getRightPictureListParam(adapter_hw_02.getData().get(0).getCategoryId(), otherParam);
                        load_hw_picture(rightPictureListParam);
                    }
                }
                break;
            //文生图点击
            case R.id.button_generate:

                // Both bitmaps are downloaded off the main thread. The null check, the Base64
                // conversion and load_ai run back on the UI thread through uiHandler.
                new Thread(){
                    @Override
                    public void run() {

                        Bitmap bitmapShow = BitmapUtil.getBitmapByUrl(baseContext,show_img);
                        Bitmap bitmapMask = BitmapUtil.getBitmapByUrl(baseContext,show_mask_url);

                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmapMask==null){
                                    ToastUtil.showToast("该场景暂无法生成！");
                                    return;
                                }
                                reference_img=MaskUtil.bitmapToBase64(bitmapShow);
                                mask_img=MaskUtil.bitmapToBase64(bitmapMask);
                                load_ai();
                            }
                        });
                    }
                }.start();
                break;
            //重置
            case R.id.text_click_recover:
                // Puts back the original scene picture as both the shown image and the render
                // base. The history and the per-position picture URLs are left as they are.
                if (!TextUtils.isEmpty(show_final_scene_img)) {
                    show_img = show_final_scene_img;
                    entity_req.setScene_url(show_img);
                    FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) iv_show.getLayoutParams();
                    para.height = -1;
                    iv_show.setLayoutParams(para);
                    Glide.with(this).load(show_img).placeholder(iv_show.getDrawable()).into(iv_show);
                }
                break;
        }
    }

    public void requestPermission() {
        // The callback saves only when every permission is granted. A permanent denial opens the
        // app's permission settings.
        XXPermissions.with(this).permission(perms).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                if (all) {
                    SaveImg();
                } else {
                    ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                if (never) {
                    ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(BRImage2DActivity.this);
                } else {
                    ToastUtil.showToast("获取权限失败");
                }
            }
        });
    }

    //保存方案
    private void save_fa() {

        // The dialog is pre-filled with the last picture name. On confirmation, the entered name
        // is kept and posted with show_img as the scheme title.
        SchemeDialog dialog = new SchemeDialog(this,show_hw_name);
        dialog.show(getFragmentManager(), "schemeDialog");
        dialog.OnSchemeClickListener(new SchemeDialog.OnSchemeClickListener() {
            @Override
            public void OnMaterialClickListener(String Name) {
                show_hw_name = Name;
                mRequest = NoHttp.createStringRequest("https://api.example/app_ai/ai/scheme_save", HttpIp.POST);
                Map<String, Object> map = new HashMap<>();
                map.put("module_type", 3);
                map.put("img_url", show_img);
                map.put("img_title", Name);
                mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
                getRequest(new CustomHttpListener<RequestEntity>(BRImage2DActivity.this, true, RequestEntity.class) {
                    @Override
                    public void doWork(RequestEntity Result, String Message) {
                        showToast(Result.getMsg());
                    }
                }, false);
            }
        });
    }

    //保存素材
    private void save_material() {
        // Posts show_img as a type-1 material and shows the server's message.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/ai_material/add", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("img_url", show_img);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity Result, String Message) {
                showToast(Result.getMsg());
            }
        }, true);
    }

    /**
     * Downloads show_img on a worker thread and saves it to the gallery. Looper.prepare gives that
     * thread a Looper of its own.
     */
    private void SaveImg() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Bitmap bitmap = BitmapUtil.getBitmapByUrl(baseContext,show_img);
                FileUtil.saveImageToGallery(BRImage2DActivity.this, bitmap);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();

    }

    private void getShowImage() {

        // The whole entity_req goes out, with the scene URL and every position's picture, light
        // and size.
        String json = gson.toJson(entity_req);
        Log.e("请求的数据=", "" + json);
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/render/2d_blend", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(json);
        getRequest(new CustomHttpListener<Image2DRenderResultEntity>(this, true, Image2DRenderResultEntity.class) {
            @Override
            public void doWork(Image2DRenderResultEntity Result, String Message) {
                // Each result is added to the back history and becomes the shown image. The
                // scene_url in the request stays on the base scene.
                String result_img = Result.getData().getResult_img();
                arrayList_show_img.add(result_img);
                show_img=result_img;
                Glide.with(BRImage2DActivity.this).load(show_img).placeholder(iv_show.getDrawable()).into(iv_show);
            }
        }, true);
    }


    /**
     * The open-drawer button shows only while the drawer is closed.
     */
    public void onDrawerLeftClosed() {
        setVisibility(R.id.image_open_left, true);
        setImageResource(R.id.image_switch_left, R.drawable.ic_yjchange_close_left);
    }

    public void onDrawerLeftOpen() {
        setVisibility(R.id.image_open_left, false);
        setImageResource(R.id.image_switch_left, R.drawable.ic_yjchange_open_left);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)  {
        // Runs only when the thumb is released, so one drag causes one render.
        int progress=seekBar.getProgress();
        if(adapter_hw_01.getData().size()==0){
            return;
        }
        int clickPostion = adapter_hw_01.getClickPostion();
        // The position with this fixed name ignores seek bar changes. Nothing is stored and
        // nothing is rendered.
        if(TextUtils.equals("立边",adapter_hw_01.getData().get(clickPostion).getPictureName())){
            return;
        }
        switch (seekBar.getId()) {
            case R.id.bar_image2d_light:
                // The adapter item and the matching request entry both get the value. The adapter
                // copy restores the bar when the position is selected again, and the request copy
                // goes to the blend service.
                adapter_hw_01.getData().get(clickPostion).setLight(progress);
                entity_req.getListBeans().get(clickPostion).setLight(progress);
                break;
            case R.id.bar_image2d_size:
                adapter_hw_01.getData().get(clickPostion).setSize(progress);
                entity_req.getListBeans().get(clickPostion).setSize(progress);
                break;
        }
        getShowImage();
    }


    private void load_ai() {

        // Both Base64 images must be non-empty before the generation request is sent.
        if(TextUtils.isEmpty(reference_img)){
            com.mall.utils.ToastUtil.showToast("场景图不能为空");
            return;
        }
        if(TextUtils.isEmpty(mask_img)){
            com.mall.utils.ToastUtil.showToast("蒙版图不能为空");
            return;
        }

        Map<String,String> map_image=new HashMap<>();
        map_image.put("reference_img",reference_img);
        map_image.put("mask_img",mask_img);

        Map<String,Object> map=new HashMap<>();
        // The prompt is the text of the checked keywords. The image map nests the scene and mask
        // images under img_info.
        map.put("prompt_text",adapter_keyword.getCheckKeyword());
        map.put("img_info", map_image);
        map.put("module_type", 3);

        mRequest = NoHttp.createStringRequest(MainActivity.ai_generate, HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<AiImageEntity>(this, true, AiImageEntity.class) {
            @Override
            public void doWork(AiImageEntity Result, String Message) {
                List<String> list=Result.getData().getImages();
                // The first generated image is shown and becomes scene_url for later renders. It
                // is not added to the back history.
                if(list.size()>0){
                    show_img=list.get(0);
                    entity_req.setScene_url(show_img);
                    Glide.with(baseContext).load(list.get(0)).into(iv_show);
                }
            }
        }, true);
    }


}
