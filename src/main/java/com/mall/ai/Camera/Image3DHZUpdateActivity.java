/*
 * Screen for restyling a scene picture: it loads flower-pattern categories and patterns from the
 * server, lets the user assign a pattern to each material (one radio button per material), tune
 * each material's light and size, and asks the server to render the result. The shared request
 * object entity holds one parameter entry per material, built in init_source, and selections,
 * seek-bar releases and renders read or write it using the checked radio-button id, which is also
 * the list index. Saving either uses the last rendered URL or, in stretch mode, snapshots the
 * content view and uploads it; the resulting URL is posted over EventBus with the per-material
 * settings before the screen closes.
 */
package com.mall.ai.Camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.D3HWAdapter;
import com.mall.Adapter.JS3DupdateClassifyAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.Br2DCategoryEntity;
import com.mall.model.Click3DUpdateEntity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.model.Image2DgetImageEntity;
import com.mall.model.Image3DHZResouceEntity;
import com.mall.model.Image3DUpdategetImageRequestEntity;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.model.UploadImage;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.FileUtil;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SetPolyToPoly_ZD;
import com.mall.utils.SquareImageView;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

public class Image3DHZUpdateActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemClickListener,
        RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    SetPolyToPoly_ZD setPolyToPoly;
    SquareImageView iv_show;
    RecyclerView recyclerView;
    RecyclerView rv_classify;
    RadioGroup group;
    SeekBar seekBar_light;
    SeekBar seekBar_size;
    TextView tv_right;
    EditText ev_search;
    ImageView iv_clearn;
    TextView tv_zhedang;
    TextView tv_style;
    ImageView iv_top;
    RelativeLayout rv_content;

    /**
     * Both come from the intent extras and are copied into every result bean posted by load_clone.
     */
    private int type, pictureid;
    /**
     * show_img is the scene URL and zhedang_img the overlay URL, both from extras; save_img is the
     * last URL returned by a render, empty until a render succeeds, in which case saving in render
     * mode just closes the screen.
     */
    private String show_img = "", zhedang_img = "", save_img = "";
    /**
     * Holds the scene URL set in onCreate and one MaterialQcListBean per material; a goodsitemPId
     * of 0 marks a material with no pattern chosen, and such entries are left out of both the
     * render request and the posted result.
     */
    private Image3DUpdategetImageRequestEntity entity = new Image3DUpdategetImageRequestEntity();//图片的参数
    private D3HWAdapter adapter = null;//花位列表
    /**
     * is_xuanran true means render mode (server-side rendering); false means stretch mode, where
     * setPolyToPoly is shown. is_zhedang true means the next overlay click will show the overlay.
     */
    private boolean is_xuanran = true, is_zhedang = true;
    private JS3DupdateClassifyAdapter adapter_classify = null;
    /**
     * entityList keeps the category list with the synthetic "all" entry at index 0;
     * entityList_search is refilled by the text watcher on each edit.
     */
    private List<Br2DCategoryEntity.DataBean> entityList = new ArrayList<>();
    private List<Br2DCategoryEntity.DataBean> entityList_search = new ArrayList<>();
    /**
     * Replaced in onCreate by the list from the extras; its order fixes the radio-button ids and
     * the indexes of entity's material list.
     */
    private List<Image3DHZResouceEntity> list_source = new ArrayList<>();//素材列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image3_dhzupdate);
        ButterKnife.bind(this);

        // The extras bundle is read without a null check, so the screen must be started with these
        // keys.
        Bundle bundle = getIntent().getExtras();
        ShowTit(bundle.getString("show_title") + "-换装");
        type = bundle.getInt("type");
        pictureid = bundle.getInt("pictureid");
        show_img = bundle.getString("show_img");
        zhedang_img = bundle.getString("zhedang_img");
        list_source = (List<Image3DHZResouceEntity>) bundle.getSerializable("list_source");

        Glide.with(this).load(show_img).into(iv_show);

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        tv_right.setTextSize(15);

        // The style toggle appears only when an overlay URL was passed.
        setVisibility(R.id.text_toolbor_style, !TextUtils.isEmpty(zhedang_img));

        setProgressBarIndeterminateVisibility(true);
        group.setOnCheckedChangeListener(this);
        seekBar_light.setOnSeekBarChangeListener(this);
        seekBar_size.setOnSeekBarChangeListener(this);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new D3HWAdapter(null);
        recyclerView.setAdapter(adapter);
        // Shown by the adapter while the pattern list is empty.
        View view = getLayoutInflater().inflate(R.layout.item_text_2d_3d, null);
        ((TextView) view.findViewById(R.id.text_title)).setText("没有找到花位");
        ((TextView) view.findViewById(R.id.text_title)).setTextColor(getResources().getColor(R.color.qbb_nav));
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(this);

        // Every render starts from the original scene URL passed in.
        entity.setSceneUrl(show_img);

        init_classify();
        init_source();

        ev_search.addTextChangedListener(watcher);
        // Searching is driven by the text watcher, so the search key only hides the keyboard;
        // returning false keeps the editor's default handling.
        ev_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ev_search);
                }
                return false;
            }
        });
    }

    /**
     * Single click handler for every view given a listener by the ViewBinder, dispatched on the
     * view id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            // Clearing the text fires the watcher, which reloads patterns for the first category
            // with an empty name filter.
            case R.id.text_click_cancel:
                setVisibility(R.id.relative_classify_list, true);
                setVisibility(R.id.relative_search, false);
                ev_search.setText("");
                KeyboardUtils.hideSoftInput(ev_search);
                break;
            case R.id.image_search:
                setVisibility(R.id.relative_classify_list, false);
                setVisibility(R.id.relative_search, true);
                // As with cancel, this setText runs the watcher, so opening search reloads the
                // first category unfiltered.
                ev_search.setText("");
                KeyboardUtils.showSoftInput(ev_search);
                break;
            case R.id.text_toolbor_right://保存图片
                // Render mode saves the URL from the last render; stretch mode captures rv_content
                // as a bitmap, shows it in iv_show and uploads it, and the upload callback hands
                // the returned URL to load_clone.
                if (is_xuanran) {
                    load_clone(save_img);
                } else {
                    // setHide(true) runs before the capture so the snapshot is taken in that
                    // state.
                    setPolyToPoly.setHide(true);
                    Bitmap bitmap = ScreenUtil.getBitmapFromView(rv_content);
                    Glide.with(this).load(bitmap).into(iv_show);
                    load_commit(bitmap);
                }
                break;
            case R.id.text_toolbor_style://切换风格
                // Entering stretch mode shows setPolyToPoly, the overlay toggle and the top image;
                // returning to render mode hides all three.
                is_xuanran = !is_xuanran;
                setText(R.id.text_toolbor_style, is_xuanran ? "渲染模式" : "拉伸模式");
                setVisibility(setPolyToPoly, !is_xuanran);
                setVisibility(tv_zhedang, !is_xuanran);
                setVisibility(R.id.image_top, !is_xuanran);
                break;
            case R.id.text_toolbor_zhedang://切换遮挡
                // The flag is read before it flips: the first click (true) colours the label,
                // loads the overlay and shows iv_top; the second click restores the colour and
                // hides it, and so on alternately.
                tv_zhedang.setTextColor(is_zhedang ? getResources().getColor(R.color.zhutise) :
                        getResources().getColor(R.color.qbb_nav));
                Glide.with(this).load(zhedang_img).into(iv_top);
                setVisibility(R.id.image_top, is_zhedang);
                is_zhedang = !is_zhedang;
                break;
            case R.id.image_clearn:
                ev_search.setText("");
                break;
        }
    }

    //上传图片
    private void load_commit(Bitmap bitmap) {
        // Falls back to "0" when no user id was stored.
        final String qbb_userid = PreferencesUtils.getString(this, "qbb_userid", "0");
        mRequest = NoHttp.createStringRequest("https://app.example/app_ai/qpCtr/postfile", HttpIp.POST);
        mRequest.add("picturekind", "6");
        mRequest.add("userId", qbb_userid);
        // The compressed image is sent under a random UUID file name, so successive uploads never
        // share a name.
        Binary binary = new FileBinary(FileUtil.compressImage(bitmap), UUID.randomUUID().toString() + ".png");
        mRequest.add("file", binary);
        mRequest.add("fileName", binary.getFileName());
        mRequest.setMultipartFormEnable(true);
        getRequest(new CustomHttpListener<UploadImage>(this, true, UploadImage.class) {
            @Override
            public void doWork(UploadImage entity, String json) {
                Log.e("上传的图片==", "" + entity.getData());
                // The uploaded image's URL goes to load_clone; an empty URL there closes the
                // screen without posting.
                load_clone(entity.getData());
            }
        }, true);
    }

    //发送换装结果并返回
    private void load_clone(String img_url) {
        // An empty URL means nothing was rendered or uploaded, so the screen closes without
        // posting a result.
        if (TextUtils.isEmpty(img_url)) {
            onBackPressed();
        } else {
            ToastUtil.showToast("正在为您加载...");
            List<Click3DUpdateEntity.Dmklpicture3dprocessBean> list = new ArrayList<>();
            for (Image3DUpdategetImageRequestEntity.MaterialQcListBean qcListBean :
                    entity.getDmlkPicture3ds()) {
                // Only materials with a chosen pattern are reported; each bean carries that
                // material's pattern id, light, size, position and material id plus this screen's
                // pictureid and type.
                if (qcListBean.getGoodsitemPId() != 0) {
                    Click3DUpdateEntity.Dmklpicture3dprocessBean bean = new Click3DUpdateEntity.Dmklpicture3dprocessBean();
                    bean.setFlowermapid(qcListBean.getGoodsitemPId());
                    bean.setLight(qcListBean.getLight());
                    bean.setSize(qcListBean.getSize());
                    bean.setX(qcListBean.getX());
                    bean.setY(qcListBean.getY());
                    bean.setMaterialid(qcListBean.getId());
                    bean.setPictureid(pictureid);
                    bean.setType(type);
                    list.add(bean);
                }
            }
            // This local entity shadows the request field; only the posted event object is built
            // here.
            Click3DUpdateEntity entity = new Click3DUpdateEntity();
            entity.setImg_url(img_url);
            entity.setPictureid(pictureid);
            entity.setDmklpicture3dprocess(list);
            EventBus.getDefault().post(entity);
            // The screen closes 800 ms after the event is posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, 800);
        }
    }

    private void init_classify() {
        // List setup happens once; the category request below runs on every call.
        if (adapter_classify == null) {
            ((SimpleItemAnimator) rv_classify.getItemAnimator()).setSupportsChangeAnimations(false);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_classify.setLayoutManager(manager);
            rv_classify.setHasFixedSize(true);
            rv_classify.setNestedScrollingEnabled(false);
            adapter_classify = new JS3DupdateClassifyAdapter(null);
            rv_classify.setAdapter(adapter_classify);
            View view = getLayoutInflater().inflate(R.layout.item_text_2d_3d, null);
            ((TextView) view.findViewById(R.id.text_title)).setText("没有找到花位系列");
            ((TextView) view.findViewById(R.id.text_title)).setTextColor(getResources().getColor(R.color.qbb_nav));
            adapter_classify.setEmptyView(view);
            adapter_classify.setOnItemClickListener(this::onItemClassifyClick);
        }
        mRequest = NoHttp.createStringRequest("https://app.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("status", "4");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Br2DCategoryEntity>(this, true, Br2DCategoryEntity.class) {
            @Override
            public void doWork(Br2DCategoryEntity entity, String json) {
                // The callback prepends a synthetic "all" entry with id 0, which
                // getHWPictureListParam expands to every real category id; for example, server ids
                // 5 and 7 become [0, 5, 7] and the first load asks for ["5", "7"].
                entityList.clear();
                List<Br2DCategoryEntity.DataBean> list = entity.getData();
                Br2DCategoryEntity.DataBean bean = new Br2DCategoryEntity.DataBean();
                bean.setCategoryId(0);
                bean.setCategoryName("全部");
                bean.setQbbCategoryQrs(null);
                list.add(0, bean);
                entityList = list;
                adapter_classify.setNewData(list);

                setVisibility(recyclerView, adapter_classify.getData().size() > 0);
                // Selects the first entry (the "all" item) and loads its patterns so the pattern
                // list is filled without a user click.
                if (adapter_classify.getData().size() > 0) {
                    adapter_classify.setClickPostion(0);
                    String param = getHWPictureListParam(adapter_classify.getData().get(0).getCategoryId());
                    load_hw_picture(param);
                }
            }
        }, false);
    }

    /**
     * Posts the given JSON and replaces the pattern list with the response; the adapter's
     * highlighted position is not reset here.
     */
    private void load_hw_picture(String params) {
        mRequest = NoHttp.createStringRequest("https://app.example/app_ai/brCtr/selectFPicture", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(params);
        Log.e("花位列表参数===", "" + params);
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity entity, String json) {
                adapter.setNewData(entity.getData());
            }
        }, true);
    }

    //初始化素材
    private void init_source() {
        // With no materials the radio group is hidden and entity's material list is left as it
        // was.
        if (list_source.size() == 0) {
            group.setVisibility(View.GONE);
        } else if (list_source.size() > 0) {
            group.setVisibility(View.VISIBLE);
            //参数
            List<Image3DUpdategetImageRequestEntity.MaterialQcListBean> list = new ArrayList<>();
            for (int i = 0; i < list_source.size(); i++) {
                Image3DUpdategetImageRequestEntity.MaterialQcListBean bean = new Image3DUpdategetImageRequestEntity.MaterialQcListBean();
                // Every material starts with pattern id 0, meaning none chosen, so nothing is
                // rendered until a pattern is picked.
                bean.setGoodsitemPId(0);
                bean.setUrl(list_source.get(i).getUrl());
                bean.setId(list_source.get(i).getId());
                list.add(bean);
            }
            entity.setDmlkPicture3ds(list);
            // The request name joins the two ids, e.g. pictureid 12 and type 3 give "12_3".
            entity.setRequest_name(pictureid + "_" + type);

            group.removeAllViews();
            for (int i = 0; i < list_source.size(); i++) {
                RadioButton button = new RadioButton(this);
                button.setText(list_source.get(i).getName());
                button.setTextColor(getResources().getColorStateList(R.drawable.selector_main_rb_check));
                button.setButtonDrawable(null);
                button.setGravity(Gravity.CENTER);
                button.setTextSize(15);
                // Button ids are set to the loop index, so getCheckedRadioButtonId returns an
                // index valid for both list_source and entity's material list.
                button.setId(i);
                if (i == 0) {
                    button.setChecked(true);
                }
                // Zero width with weight 1 splits the row evenly among the buttons.
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(10, 0, 10, 0);
                group.addView(button, params);
            }
        }
    }

    /**
     * 花位列表参数
     */
    private String getHWPictureListParam(int category_id) {
        List<String> list = new ArrayList<>();
        // Id 0 is the "all" entry and stands for every real category; any other id filters to that
        // single category.
        if (category_id == 0) {
            for (Br2DCategoryEntity.DataBean bean : adapter_classify.getData()) {
                if (bean.getCategoryId() != 0) {
                    list.add(bean.getCategoryId() + "");
                }
            }
        } else {
            list.add(category_id + "");
        }

        // The checked id is an index into list_source; when no button is checked it is -1 and
        // showname stays unset.
        int position = group.getCheckedRadioButtonId();
        Gson gson = new Gson();
        Image2DSceneRequestEntity entity = new Image2DSceneRequestEntity();
        // Asks for the first page with up to 200 rows and a fixed status value.
        entity.setPage(1);
        entity.setRows(200);
        entity.setStatus(11);
        // The current search text is always sent as the name filter, so category clicks during a
        // search keep filtering.
        entity.setName(ev_search.getText().toString());
        if (position >= 0) {
            entity.setShowname(list_source.get(position).getName());
        }
        List<Image2DSceneRequestEntity.CategoryIdAndBean> listB = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean bean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        // All ids go into one OR group, wrapped as the only entry of the AND list.
        bean.setCategoryIdOr(list);
        listB.add(bean);
        entity.setCategoryIdAnd(listB);
        return gson.toJson(entity);
    }

    //分类点击
    public void onItemClassifyClick(BaseQuickAdapter adapter, View view, int position) {
        // Highlights the tapped category and reloads its patterns with the current material and
        // search text.
        adapter_classify.setClickPostion(position);
        String param = getHWPictureListParam(adapter_classify.getData().get(position).getCategoryId());
        load_hw_picture(param);
    }

    //花位被点击-》获取3D的图片
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The local pictureid shadows the field and holds the tapped pattern's id, which is stored
        // as the checked material's pattern so later renders and the saved result include it.
        this.adapter.setClickPostion(position);
        int resourseid = group.getCheckedRadioButtonId();
        int pictureid = ((ImageYjhzPictureLeftEntity.DataBean) this.adapter.getData().get(position)).getPictureid();
        if (resourseid >= 0) {//给修改参数的对象赋值
            entity.getDmlkPicture3ds().get(resourseid).setGoodsitemPId(pictureid);
        }
        // Render mode asks the server for a new image at once; otherwise the id is passed to
        // getHWPigImage as a string.
        if (is_xuanran) {
            getShowImage();
        } else {
            getHWPigImage(pictureid + "");
        }
    }

    private void getHWPigImage(String pictureid) {

    }

    /**
     * 生成效果图
     */
    private void getShowImage() {
        Gson gson = new Gson();
        Log.e("原始请求的数据=", "" + gson.toJson(entity));
        // The name is taken from entity.toString() and copied into the request.
        entity.setName(entity.toString());
        Image3DUpdategetImageRequestEntity entityNew = new Image3DUpdategetImageRequestEntity();
        entityNew.setName(entity.getName());
        entityNew.setSceneUrl(entity.getSceneUrl());
        // The type is derived from the scene URL by FileUtil.getSuffixName.
        entityNew.setType(FileUtil.getSuffixName(entity.getSceneUrl()));
        List<Image3DUpdategetImageRequestEntity.MaterialQcListBean> list = new ArrayList<>();
        // Only materials with a pattern are sent, and they are the same bean objects as in entity;
        // e.g. with three materials and a pattern only on the second, one entry is sent. If none
        // has a pattern, setDmlkPicture3ds is never called and the request keeps its default list.
        for (int i = 0; i < entity.getDmlkPicture3ds().size(); i++) {
            if (entity.getDmlkPicture3ds().get(i).getGoodsitemPId() != 0) {
                list.add(entity.getDmlkPicture3ds().get(i));
                entityNew.setDmlkPicture3ds(list);
            }
        }

        String json = gson.toJson(entityNew);
        Log.e("请求的数据=", "" + json);
        mRequest = NoHttp.createStringRequest("https://app.example/app_ai/dmklCtr/addUserScene_2D", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(json);
        getRequest(new CustomHttpListener<Image2DgetImageEntity>(this, true, Image2DgetImageEntity.class) {
            @Override
            public void doWork(Image2DgetImageEntity entity, String json) {
                // Kept as save_img so a later save in render mode posts this URL, and shown in
                // place of the scene.
                save_img = entity.getData();//保存2d的图片
                Glide.with(Image3DHZUpdateActivity.this).load(save_img).into(iv_show);
            }
        }, true);
    }

    //切换素材-》同步光度、大小和选中的花位
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // checkedId equals the list index because init_source set button ids to indexes. The seek
        // bars are moved to that material's stored light and size; setProgress updates the labels
        // through onProgressChanged but does not reach onStopTrackingTouch, so no render starts.
        Image3DUpdategetImageRequestEntity.MaterialQcListBean qcListBean = entity.getDmlkPicture3ds().get(checkedId);
        seekBar_light.setProgress(qcListBean.getLight());
        seekBar_size.setProgress(qcListBean.getSize());

        List<ImageYjhzPictureLeftEntity.DataBean> list = adapter.getData();
        // Highlights the pattern row whose id matches the material's pattern; each mismatch before
        // a match sets -1, so no match leaves nothing highlighted, and an empty list leaves the
        // highlight unchanged.
        for (int i = 0; i < list.size(); i++) {
            if (qcListBean.getGoodsitemPId() == list.get(i).getPictureid()) {
                adapter.setClickPostion(i);
                break;
            } else {
                adapter.setClickPostion(-1);
            }
        }
    }

    /**
     * 监听光度和大小的变化
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        progress = seekBar.getProgress();
        switch (seekBar.getId()) {
            case R.id.bar_image2d_light:
                // The label shows ten times the progress as a percentage, e.g. progress 7 reads
                // "70%".
                setText(R.id.text_light, progress * 10 + "%");
                break;
            case R.id.bar_image2d_size:
                setText(R.id.text_size, progress * 10 + "%");
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    //更新光度或大小并重新生成图片
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only releasing the thumb stores the value in the checked material; the render below runs
        // even when no material is checked and nothing was stored.
        int progress = seekBar.getProgress();
        int resourse = group.getCheckedRadioButtonId();
        switch (seekBar.getId()) {
            case R.id.bar_image2d_light:
                if (resourse >= 0) {
                    entity.getDmlkPicture3ds().get(resourse).setLight(progress);
                }
                break;
            case R.id.bar_image2d_size:
                if (resourse >= 0) {
                    entity.getDmlkPicture3ds().get(resourse).setSize(progress);
                }
                break;
        }
        getShowImage();
    }

    /**
     * 根据Glide_Url获取相应的bitmap
     */
    public Bitmap getBitmapByUrl(String url) {
        // Blocks the calling thread until Glide has fetched and decoded the image, which Glide
        // refuses on the main thread; returns null if the load fails or the wait is interrupted.
        Bitmap b = null;
        FutureTarget<Bitmap> target = Glide.with(this)
                .asBitmap()
                .load(url)
                .submit();

        try {// get()阻塞，直到下载完成并且转码完成后才会返回
            b = target.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Created as a field initializer so it already exists when onCreate attaches it to ev_search.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String search = ev_search.getText().toString();
            // The clear icon shows only while there is text. Categories whose names contain the
            // text are collected into entityList_search; empty text matches every category.
            setVisibility(R.id.image_clearn, !TextUtils.isEmpty(search));
            entityList_search.clear();
            for (Br2DCategoryEntity.DataBean bean : entityList) {
                if (bean.getCategoryName().contains(search)) {
                    entityList_search.add(bean);
                }
            }
            // The flowers are searched by name: the first category is selected and its flowers
            // are loaded again with the new text.
            if (adapter_classify.getData().size() > 0) {
                adapter_classify.setClickPostion(0);
                load_hw_picture(getHWPictureListParam(adapter_classify.getData().get(0).getCategoryId()));
            }
            // Clears the pattern highlight because the pattern list is being reloaded.
            adapter.setClickPostion(-1);
        }
    };
}
