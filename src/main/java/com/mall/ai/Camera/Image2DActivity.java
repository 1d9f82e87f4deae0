/*
 * Drives a 2D dressing screen: the user picks a scene, picks one of the scene's materials from
 * radio buttons, assigns a flower position and adjusts light and size, and the server renders a
 * composite image that is shown, zoomed or saved. The state for that render lives in one request
 * entity whose material list is indexed by the radio button ids, and every change funnels into
 * getShowImage. Network calls share the inherited mRequest field: each method builds a request
 * there and immediately hands a listener to getRequest. Bitmap downloads run on worker threads and
 * report back through a main-thread handler or the custom view.
 */
package com.mall.ai.Camera;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.liji.imagezoom.util.ImageZoom;
import com.mall.Adapter.D2HWAdapter;
import com.mall.ai.R;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.base.BaseActivity;
import com.mall.model.Image2DHWEntity;
import com.mall.model.Image2DMaterialEntity;
import com.mall.model.Image2DPopEntity;
import com.mall.model.Image2DSourceEntity;
import com.mall.model.Image2DgetImageEntity;
import com.mall.model.Image2DgetImageRequestEntity;
import com.mall.model.RequestEntity;
import com.mall.model.UploadImage;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.FileUtil;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SetPolyToPolyD2;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

/**
 * Acts as the listener for its own list, popup, radio group and both seek bars, so all user input
 * ends up in methods of this class.
 */
public class Image2DActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, Image2DPopupWindow.OnMaterialClickListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    /**
     * URL passed on when the user saves. It is set when a scene is picked and replaced by each
     * composite returned from the server.
     */
    private String add_pictureurl = "";
    /**
     * Left package-private so the generated binder can assign these views directly. They are null
     * before ButterKnife.bind and after unbind.
     */
    SetPolyToPolyD2 setPolyToPoly;
    RecyclerView recyclerView;
    RadioGroup group;
    TextView tv_right;
    ImageView iv_show;
    ImageView iv_top;
    SeekBar seekBar_light;
    SeekBar seekBar_size;
    TextView tv_light;
    TextView tv_size;
    EditText ev_search;
    RelativeLayout fm_img;
    TextView tv_zhedang;
    /**
     * Each flag records what the next toggle will do. A true is_light means the next show_light
     * call opens the light bar.
     */
    private boolean is_light = true;
    private boolean is_size = true;
    private boolean is_zhedang = false;
    /**
     * URL of the image currently shown, used for the zoom view and for saving to the gallery.
     */
    private String show_img="";
    /**
     * Compared against the two scene-category names when saving, to choose the save path.
     */
    private String show_scene_name="";
    /**
     * Stays empty until a flower position is tapped, and the detail-page button refuses to open
     * while it is empty.
     */
    private String show_hw_id="";
    private String show_hw_name="";
    /**
     * URL of the scene's type-27 overlay picture, shown over the composite when occlusion is
     * toggled on.
     */
    private String zhedang_top_img="";

    /**
     * Accumulates scene id, scene URL and per-material settings. Its material list position i
     * always matches the radio button whose id is i.
     */
    private Image2DgetImageRequestEntity entity=new Image2DgetImageRequestEntity();
    private Gson gson = new Gson();
    private List<Image2DPopEntity.DataBean> dataBeanList = null;
    private List<Image2DHWEntity.DataBean.RowsBean> dataBeans_HW = new ArrayList<Image2DHWEntity.DataBean.RowsBean>();
    private Image2DPopupWindow popupWindow = null;
    private Image2DMaterialPopWindow materialPopWindow = null;
    private D2HWAdapter adapter = null;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Settings are written only when the finger lifts, so one render request goes out per drag
     * rather than per step. The checked radio id doubles as the list index; with nothing checked
     * it is -1, the bean is left untouched and a render is still requested.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress=seekBar.getProgress();
        int pan = group.getCheckedRadioButtonId();
        switch (seekBar.getId()){
            case R.id.bar_image2d_light:
                if (pan>=0){
                    entity.getMaterialQcList().get(pan).setLight(progress);
                }
                break;
            case R.id.bar_image2d_size:
                if (pan >= 0) {
                    entity.getMaterialQcList().get(pan).setSize(progress);
                }
                break;
            default:
                break;
        }
        getShowImage();
    }

    /**
     * ButterKnife.bind must run before the listeners are attached, because it is what fills group,
     * the seek bars and recyclerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image2_d);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        ShowTit("2D换装");
        String goodsname="";
        // The goods name extra is optional; without it the flower-position query is sent with an
        // empty name.
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            goodsname=bundle.getString("goodsname");
        }
        setProgressBarIndeterminateVisibility(true);
        group.setOnCheckedChangeListener(this);
        seekBar_light.setOnSeekBarChangeListener(this);
        seekBar_size.setOnSeekBarChangeListener(this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//布局方向
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new D2HWAdapter(dataBeans_HW);
        recyclerView.setAdapter(adapter);
        // The empty view appears in the strip whenever the adapter holds no rows, such as before
        // the first response or after a search with no hits.
        View view2 = getLayoutInflater().inflate(R.layout.item_text_2d_3d,null);
        ((TextView)view2.findViewById(R.id.text_title)).setText("没有找到花位");
        ((TextView)view2.findViewById(R.id.text_title)).setTextColor(getResources().getColor(R.color.qbb_nav));
        adapter.setEmptyView(view2);
        adapter.setOnItemClickListener(this);


        // All three loaders reuse mRequest, so each builds its request and passes it to getRequest
        // before the next one overwrites the field.
        initPOPdata();
        load_guige();
        initdata(goodsname);
    }

    /**
     * Queries up to 1000 flower positions for one goods name on page 1 and replaces the strip's
     * contents. The search button calls it again with the search box text.
     */
    private void initdata(String goodsname) {
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/d2/selectAllGoodsflowerposition", HttpIp.POST);
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsname", goodsname);
        map.put("rows", 1000);
        map.put("page", 1);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DHWEntity>(Image2DActivity.this,true,Image2DHWEntity.class) {
            @Override
            public void doWork(Image2DHWEntity NullEntity, String code) {
                adapter.setNewData(NullEntity.getData().getRows());
            }
        },false);
    }

    /**
     * Records the tapped goods for the detail and save dialogs, then ties its picture to the
     * checked material. Example: radio id 1 checked and a row with pictureid 57 sets
     * materialQcList[1].goodsitemPId to 57, which getShowImage then includes.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        show_hw_id=this.adapter.getData().get(position).getGoodsId()+"";
        show_hw_name=this.adapter.getData().get(position).getGoodsName()+"";
        this.adapter.setClickPostion(position);
        int pan = group.getCheckedRadioButtonId();
        if (pan >= 0) {
            int pictureid = this.adapter.getData().get(position).getPictureid();
            entity.getMaterialQcList().get(pan).setGoodsitemPId(pictureid);
        }
        getShowImage();//刷新图片
    }

    /**
     * Picking a scene resets the screen: the scene image is shown as-is, the overlay, occlusion
     * toggle and draggable material view are hidden, and the material source button waits until
     * the scene's materials report an overlay.
     */
    @Override
    public void OnMaterialClickListener(String url,int id,String show_scene_name) {
        entity.setSceneId(id);
        entity.setSceneUrl(url);
        this.show_img=url;
        this.show_scene_name=show_scene_name;
        add_pictureurl=url;
        Glide.with(this).load(url).into(iv_show);
        setVisibility(R.id.text_source,false);
        setVisibility(R.id.text_click_zhedang,false);
        iv_top.setVisibility(View.GONE);
        setPolyToPoly.setVisibility(View.GONE);
        init_source(id+"");
    }

    /**
     * Loads the scene's materials, pulls out the overlay picture and turns the rest into radio
     * buttons and matching request beans.
     */
    private void init_source(String id) {
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/d2/selectMaterial2DByScene", HttpIp.POST);
        HashMap<String, Object> map = new HashMap<>();
        map.put("pictureid", id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DSourceEntity>(Image2DActivity.this,true,Image2DSourceEntity.class) {
            @Override
            public void doWork(Image2DSourceEntity Nu, String code) {
                // The iterator is used so entries can be removed while looping; after this loop
                // data holds only selectable materials.
                Iterator<Image2DSourceEntity.DataBean> it = Nu.getData().iterator();
                while (it.hasNext()) {
                    Image2DSourceEntity.DataBean x = it.next();
                    // type 27 is the overlay image used for occlusion, not a selectable material
                    if (x.getType() == 27) {
                        zhedang_top_img= x.getPictureUrl();
                        setVisibility(R.id.text_source,true);
                        it.remove();
                    }
                }
                List<Image2DSourceEntity.DataBean> data = Nu.getData();
                if (data.size() == 0) {
                    // clearCheck notifies onCheckedChanged with -1, which that method ignores,
                    // before the list it would index is replaced.
                    group.clearCheck();
                    group.removeAllViews();
                    entity.setMaterialQcList(new ArrayList<Image2DgetImageRequestEntity.MaterialQcListBean>());
                    group.setVisibility(View.GONE);
                } else if (data.size() > 0) {
                    group.removeAllViews();

                    List<Image2DgetImageRequestEntity.MaterialQcListBean> qcListBeans=new ArrayList<Image2DgetImageRequestEntity.MaterialQcListBean>();
                    for (int i = 0; i < data.size(); i++) {
                        Image2DgetImageRequestEntity.MaterialQcListBean bean=new Image2DgetImageRequestEntity.MaterialQcListBean();
                        bean.setMaterialId(data.get(i).getPictureId());
                        bean.setMaterialUrl(data.get(i).getPictureUrl());
                        qcListBeans.add(bean);
                    }
                    // The list is installed before the buttons are added because adding the
                    // pre-checked first button makes the group report id 0 as checked, and
                    // onCheckedChanged then reads index 0 from this list.
                    entity.setMaterialQcList(qcListBeans);
                    for (int i = 0; i < data.size(); i++) {
                        RadioButton rb=new RadioButton(Image2DActivity.this);
                        rb.setText(data.get(i).getPictureName());
                        rb.setTextColor(getResources().getColorStateList(R.drawable.selector_main_rb_check));
                        rb.setButtonDrawable(null);
                        rb.setGravity(Gravity.CENTER);
                        rb.setTextSize(15);
                        // Ids 0 to n-1 are what let getCheckedRadioButtonId serve as an index into
                        // the material list elsewhere in the class.
                        rb.setId(i);
                        if (i == 0) {
                            rb.setChecked(true);
                        }
                        // Zero width with weight 1 gives every button an equal share of the row's
                        // width.
                        RadioGroup.LayoutParams lpp = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                        lpp.setMargins(10, 0, 10, 0);
                        group.addView(rb, lpp);
                    }
                    group.setVisibility(View.VISIBLE);
                }
            }
        },false);
    }

    /**
     * Loads the newly checked material's stored light and size into the bars, so each material
     * keeps its own settings when the user switches. A -1 id means nothing is checked and would
     * not be a valid index.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i < 0) {
            return;
        }
        Image2DgetImageRequestEntity.MaterialQcListBean materialQcListBean=entity.getMaterialQcList().get(i);
        seekBar_light.setProgress(materialQcListBean.getLight());
        seekBar_size.setProgress(materialQcListBean.getSize());
    }

    /**
     * Single click handler for every bound view; the binder drops rapid repeat clicks before they
     * arrive here.
     */
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.text_toolbor_right:
                // The category popup only exists after initPOPdata's response arrives, so earlier
                // taps do nothing.
                if (popupWindow != null) {
                    popupWindow.show();
                }
                break;
            case R.id.text_click_zhedang:
                // Each tap flips occlusion: the overlay image and the accent colour appear
                // together, and setPolyToPoly is told to hide in the same state.
                is_zhedang=!is_zhedang;
                tv_zhedang.setTextColor(is_zhedang?getResources().getColor(R.color.zhutise):getResources().getColor(R.color.qbb_nav));
                Glide.with(this).load(zhedang_top_img).into(iv_top);
                setVisibility(R.id.image_top,is_zhedang);
                setPolyToPoly.setHide(is_zhedang);
                break;
            case R.id.image_show:
                ImageZoom.show(Image2DActivity.this, show_img);
                break;
            case R.id.text_source:
                load_source();
                break;
            case R.id.text_2dplay_01:
                show_light();
                break;
            case R.id.text_2dplay_02:
                show_size();
                break;
            case R.id.text_2dplay_03:
                if (TextUtils.isEmpty(show_hw_id)){
                    showToast("请先选择花位！");
                }else {
                    Bundle bd=new Bundle();
                    bd.putString("goodsId",show_hw_id);
                    startActivity(MallDetailActivity.class,bd);
                }
                break;
            case R.id.text_2dplay_04:
                // A visible setPolyToPoly means a material was placed by hand, so its handles are
                // hidden and the on-screen layout is uploaded. Otherwise the current URL is saved
                // by scene category, and any other category name saves nothing.
                if (setPolyToPoly.getVisibility() == View.VISIBLE) {
                    setPolyToPoly.setHide(true);
                    load_commit();
                } else {
                    if (TextUtils.equals(show_scene_name,"方案中心")){
                        save_fa(add_pictureurl);
                    }else if (TextUtils.equals(show_scene_name,"素材中心")){
                        save_material(add_pictureurl);
                    }
                }
                break;
            case R.id.text_2dplay_05:
                SaveImg();
                break;
            case R.id.button_2d_tuijian:
                initdata(ev_search.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Fetches materials of picture kind 24 and shows them in a popup. The popup is built from the
     * first response only; later responses reach the show call but their URLs are not passed to
     * the existing popup.
     */
    private void load_source() {
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/qpCtr/findMaterial", HttpIp.POST);
        HashMap<String, Object> map = new HashMap<>();
        map.put("picturekind", 24);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DMaterialEntity>(Image2DActivity.this,true,Image2DMaterialEntity.class) {
            @Override
            public void doWork(Image2DMaterialEntity Nu, String code) {
                ArrayList<String> stringArrayList = new ArrayList<String>();
                for (Image2DMaterialEntity.DataBean x : Nu.getData()) {
                    stringArrayList.add(x.getPictureurl());
                }
                if (materialPopWindow==null){
                    materialPopWindow = new Image2DMaterialPopWindow(Image2DActivity.this, stringArrayList);
                    materialPopWindow.setOnResourceItemListener(Image2DActivity.this::OnResourceItemListener);
                }
                materialPopWindow.show();
            }
        },false);
    }

    /**
     * Places a chosen material as a draggable layer: occlusion is reset to off, the overlay hidden
     * and the bitmap download runs off the main thread, with setPolyToPoly receiving the result,
     * null if loading failed.
     */
    public void OnResourceItemListener(String imgUrl) {
        setVisibility(R.id.text_click_zhedang,true);
        setVisibility(iv_top,false);
        setVisibility(setPolyToPoly,true);
        is_zhedang=false;
        tv_zhedang.setTextColor(is_zhedang?getResources().getColor(R.color.zhutise):getResources().getColor(R.color.qbb_nav));
        new Thread() {
            @Override
            public void run() {
                setPolyToPoly.initBitmapAndMatrix(getBitmapByUrl(imgUrl));
            }
        }.start();
    }

    /**
     * Snapshots the whole fm_img layout, uploads it as picture kind 6 under a random .png name,
     * and hands the returned URL to save_fa. A missing stored user id is sent as "0".
     */
    private void load_commit() {
        String userid=PreferencesUtils.getString(Image2DActivity.this,"qbb_userid","0");
        Bitmap scene=ScreenUtil.getBitmapFromView(fm_img);
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/qpCtr/postfile", HttpIp.POST);
        mRequest.add("picturekind", "6");
        mRequest.add("userId", userid);
        Binary binary = new FileBinary(FileUtil.compressImage(scene),UUID.randomUUID()+".png");
        mRequest.add("file", binary);
        mRequest.add("fileName", binary.getFileName());
        //开启多文件上传模式;
        mRequest.setMultipartFormEnable(true);
        getRequest(new CustomHttpListener<UploadImage>(Image2DActivity.this,true,UploadImage.class) {
            @Override
            public void doWork(UploadImage Nu, String code) {
                save_fa(Nu.getData());
            }
        },true);
    }

    /**
     * The dialog is prefilled with the current flower position name; the record is only created
     * when the user confirms, using the typed name, which also becomes the new default.
     */
    private void save_fa(String uploadurl) {
        SchemeDialog schemeDialog = new SchemeDialog(Image2DActivity.this, show_hw_name);
        schemeDialog.show(getFragmentManager(), "schemeDialog");
        schemeDialog.OnSchemeClickListener(new SchemeDialog.OnSchemeClickListener() {
            @Override
            public void OnMaterialClickListener(String name) {
                show_hw_name=name;
                mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/d2/insertPicture_2D", HttpIp.POST);
                HashMap<String, Object> map = new HashMap<>();
                map.put("pictureurl", uploadurl);
                map.put("picturename", name);
                mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
                getRequest(new CustomHttpListener<RequestEntity>(Image2DActivity.this,true,RequestEntity.class) {
                    @Override
                    public void doWork(RequestEntity Nu, String code) {
                        showToast(Nu.getMsg());
                    }
                },false);
            }
        });
    }

    /**
     * getBitmapByUrl blocks, so it runs on a worker thread; the upload must then start on the main
     * thread, so the bitmap is handed over through bitmap_scene and UpdateBac is posted to
     * uiHandler.
     */
    private void save_material(String url) {
        new Thread() {
            @Override
            public void run() {
                bitmap_scene=getBitmapByUrl(url);
                uiHandler.post(UpdateBac);
            }
        }.start();
    }

    /**
     * Opens or closes the light bar and swaps the label's colour and top icon to match. Example:
     * with is_light true the bar is shown, highlighted, and the flag becomes false for the next
     * tap.
     */
    private void show_light() {
        seekBar_light.setVisibility(is_light?View.VISIBLE:View.GONE);
        Drawable drawable;
        if (is_light) {
            tv_light.setTextColor(getResources().getColor(R.color.zhutise));
            drawable = getResources().getDrawable(R.drawable.ic_2d_play_01_t);
        } else {
            tv_light.setTextColor(getResources().getColor(R.color.qbb_nav2));
            drawable = getResources().getDrawable(R.drawable.ic_2d_play_01);
        }
        if (null != drawable) {
            // Compound drawables need explicit bounds to be drawn; the intrinsic minimum size
            // keeps the icon at its natural size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_light.setCompoundDrawables(null, drawable, null, null);
        }
        is_light = !is_light;
    }

    private void show_size() {
        seekBar_size.setVisibility(is_size?View.VISIBLE:View.GONE);
        Drawable drawable;
        if (is_size) {
            tv_size.setTextColor(getResources().getColor(R.color.zhutise));
            drawable = getResources().getDrawable(R.drawable.ic_2d_play_02_t);
        } else {
            tv_size.setTextColor(getResources().getColor(R.color.qbb_nav2));
            drawable = getResources().getDrawable(R.drawable.ic_2d_play_02);
        }
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_size.setCompoundDrawables(null, drawable, null, null);
        }
        is_size = !is_size;
    }

    /**
     * Fetches the category tree for the scene popup and puts a pre-checked "全部" entry with id " "
     * at the front of each category's sub-list.
     */
    private void initPOPdata() {
        if (dataBeanList != null) {
            dataBeanList.clear();
        }
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/d2/selectCategory", HttpIp.POST);
        HashMap<String, Object> map = new HashMap<>();
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DPopEntity>(Image2DActivity.this,true,Image2DPopEntity.class) {
            @Override
            public void doWork(Image2DPopEntity Nu, String code) {
                dataBeanList = Nu.getData();
                for (int i = 0; i < dataBeanList.size(); i++) {
                    Image2DPopEntity.DataBean.QbbCategoryQrsBean qbbCategoryQrsBean = new Image2DPopEntity.DataBean.QbbCategoryQrsBean();
                    qbbCategoryQrsBean.setCategoryId(" ");
                    qbbCategoryQrsBean.setCategoryName("全部");
                    qbbCategoryQrsBean.setQbbCategoryQrs(null);
                    qbbCategoryQrsBean.setCheck(true);
                    dataBeanList.get(i).getQbbCategoryQrs().add(0, qbbCategoryQrsBean);
                }
                // The popup is created once; a second response still modifies dataBeanList but
                // does not rebuild the popup.
                if (popupWindow==null){
                    popupWindow = new Image2DPopupWindow(Image2DActivity.this, dataBeanList);
                    popupWindow.setOnMaterialClickListener(Image2DActivity.this);
                }
            }
        },false);
    }
    /**
     * Requests page 1 of up to 200 flower positions with no goods-name filter.
     */
    private void load_guige() {
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/d2/selectAllGoodsflowerposition", HttpIp.POST);
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("rows", 200);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DHWEntity>(Image2DActivity.this,true,Image2DHWEntity.class) {
            @Override
            public void doWork(Image2DHWEntity Nu, String code) {

            }
        },false);
    }

    /**
     * Asks the server to render the current scene with its configured materials and shows the
     * resulting image.
     */
    private void getShowImage() {
        // The name sent is the entity's own string form, taken before the copy is made.
        entity.setName(entity.toString());

        Image2DgetImageRequestEntity newEntity = new Image2DgetImageRequestEntity();
        newEntity.setName(entity.getName());
        newEntity.setSceneUrl(entity.getSceneUrl());
        newEntity.setSceneId(entity.getSceneId());
        // The file type is taken from the scene URL's suffix, e.g. a scene ending in ".png" gives
        // the suffix FileUtil extracts from it.
        newEntity.setType(FileUtil.getSuffixName(entity.getSceneUrl()));
        List<Image2DgetImageRequestEntity.MaterialQcListBean> newMaterialQcList=new ArrayList<Image2DgetImageRequestEntity.MaterialQcListBean>();
        if (entity.getMaterialQcList() != null) {
            for (int i = 0; i < entity.getMaterialQcList().size(); i++) {
                // Only materials with a flower position assigned are sent; with three materials
                // where only index 2 has a goodsitemPId, the request carries one material. When
                // none qualify, the copy's material list is never set.
                if (entity.getMaterialQcList().get(i).getGoodsitemPId()!=0){
                    newMaterialQcList.add(entity.getMaterialQcList().get(i));
                    newEntity.setMaterialQcList(newMaterialQcList);
                }

            }
        }
        String json = gson.toJson(newEntity);
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/d2/addUserScene_2D", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(json);
        getRequest(new CustomHttpListener<Image2DgetImageEntity>(Image2DActivity.this,true,Image2DgetImageEntity.class) {
            @Override
            public void doWork(Image2DgetImageEntity Nu, String code) {
                // The rendered URL becomes both the image to zoom or save and the URL the save
                // buttons submit.
                show_img=Nu.getData();
                add_pictureurl=Nu.getData();
                Glide.with(Image2DActivity.this).load(Nu.getData()).into(iv_show);
            }
        },true);
    }

    /**
     * Downloads the image currently shown and writes it to the gallery on a worker thread, because
     * the blocking get must not run on the main thread.
     */
    private void SaveImg() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the worker thread a looper of its own for the duration of the download and
                // save.
                Looper.prepare();
                FutureTarget<Bitmap> futureTarget =
                        Glide.with(Image2DActivity.this)
                                .asBitmap()
                                .load(show_img)
                                .submit();
                Bitmap bitmap = null;
                try {
                    bitmap = futureTarget.get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A failed download leaves bitmap null, and the save then reports "保存失败".
                FileUtil.saveImageToGallery(Image2DActivity.this,bitmap);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }
    /**
     * Created during field initialisation on the main thread, so runnables posted to it run on the
     * main thread.
     */
    private Handler uiHandler = new Handler();
    /**
     * Hand-off slot between save_material's worker thread and UpdateBac; it holds null if the
     * download failed.
     */
    private Bitmap bitmap_scene = null;
    /**
     * Uploads the downloaded scene as picture kind 29, then registers the returned URL through a
     * second request and shows the server's message.
     */
    private Runnable UpdateBac = new Runnable() {
        @Override
        public void run() {
            Binary binary = new FileBinary(FileUtil.compressImage(bitmap_scene), UUID.randomUUID()+".png");
            mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/qpCtr/postfile", HttpIp.POST);
            mRequest.add("file", binary);
            mRequest.add("picturekind", "29");
            mRequest.add("fileName", binary.getFileName());
            String userId = PreferencesUtils.getString(Image2DActivity.this, "qbb_userid", "0");
            mRequest.add("userId", userId);
            mRequest.setMultipartFormEnable(true);
            getRequest(new CustomHttpListener<UploadImage>(Image2DActivity.this,true,UploadImage.class) {
                @Override
                public void doWork(UploadImage Nu, String code) {
                    mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/d2/insertPicture_2DToML", HttpIp.POST);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("pictureurl", Nu.getData());
                    mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
                    getRequest(new CustomHttpListener<RequestEntity>(Image2DActivity.this,true,RequestEntity.class) {
                        @Override
                        public void doWork(RequestEntity Nu, String code) {
                            showToast(Nu.getMsg());
                        }
                    },false);
                }
            },true);
        }
    };

    /**
     * Blocks until the image at url is decoded, so it must be called off the main thread, where
     * Glide rejects a blocking get. Returns null when loading fails or the wait is interrupted.
     */
    public Bitmap getBitmapByUrl(String url){
        FutureTarget<Bitmap> futureTarget = Glide.with(Image2DActivity.this).asBitmap().load(url).submit();
        try {
            return futureTarget.get();

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
