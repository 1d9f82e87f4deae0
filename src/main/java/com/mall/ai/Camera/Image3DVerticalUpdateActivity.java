/*
 * Lets the user place flower pictures on positions of a scene image and asks a server to blend
 * them in, with light and size set per position, then hands the result image back through
 * EventBus. onCreate reads the scene and its positions from the intent, sets up three horizontal
 * lists and calls load_address, which creates one render bean per position and chains
 * load_classify and then load_hw_picture. Tapping a flower runs load_big_img, which stores the
 * big-image URL on the selected position's bean and calls getShowImage to render. entity_req's
 * bean list is indexed by the address adapter's click position, so the two lists must keep the
 * same length and order.
 */
package com.mall.ai.Camera;

import android.os.Bundle;
import android.os.Handler;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.Br2DRightLevel02Adapter;
import com.mall.Adapter.Br2DRightLevel03VerticalAdapter;
import com.mall.Adapter.Br3DUpdateHWLevel01Adapter;
import com.mall.ai.R;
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
import com.mall.utils.RequestUtils;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Image3DVerticalUpdateActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    ImageView iv_show;
    RecyclerView rv_hw_01;
    RecyclerView rv_hw_02;
    RecyclerView rv_hw_03;
    EditText ev_content;
    SeekBar seekBar_light;
    SeekBar seekBar_size;

    /**
     * code and goodsname come from the intent and filter the category and picture requests.
     * show_img is the image on screen, first the scene and later each render result.
     */
    private String code = "";
    private String goodsname = "";
    private String show_img = "";
    /**
     * Stays empty until a render succeeds; save_img() uses that to decide whether to post a result
     * or just leave.
     */
    private String save_img = "";//将要保存的图片

    /**
     * Positions in the scene. Entry i becomes address item i and render bean i.
     */
    private List<Image3DHZResouceEntity> list_source = new ArrayList<>();


    /**
     * Accumulated render request: scene_url is set once in onCreate, and there is one bean per
     * position holding light, size and the chosen flower URL.
     */
    private Image2DRenderRequestEntity entity_req = new Image2DRenderRequestEntity();
    private Br3DUpdateHWLevel01Adapter adapter_address = new Br3DUpdateHWLevel01Adapter(null);
    private Br2DRightLevel02Adapter adapter_classify = new Br2DRightLevel02Adapter(null);
    private Br2DRightLevel03VerticalAdapter adapter_hw = new Br2DRightLevel03VerticalAdapter(null);

    /**
     * Each RecyclerView gets its own LayoutManager, because RecyclerView does not allow one
     * instance to be attached to two lists.
     */
    private LinearLayoutManager linearLayoutManager_01 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_02 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_03 = new LinearLayoutManager(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image3d_vertical_update);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        setVisibility(R.id.text_toolbor_right, true);
        setText(R.id.text_toolbor_right, "保存");
        setTextSize(R.id.text_toolbor_right, 14);
        // Expects the extras show_title, show_img, code, goodsname and list_source.
        Bundle bundle = getIntent().getExtras();
        ShowTit(bundle.getString("show_title") + "-换装");
        show_img = bundle.getString("show_img");
        code = bundle.getString("code");
        goodsname = bundle.getString("goodsname");
        list_source = (List<Image3DHZResouceEntity>) bundle.getSerializable("list_source");

        Glide.with(this).load(show_img).into(iv_show);
        // Every render blends onto this original scene, because only show_img changes after a
        // render and scene_url does not.
        entity_req.setScene_url(show_img);
        // A passed goods name opens the search bar prefilled. The text watcher is attached further
        // down, so this setText sends no request, but the name becomes the picture name filter.
        if (!TextUtils.isEmpty(goodsname)) {
            ev_content.setText(goodsname);
            setVisibility(R.id.relatice_search, true);
            setVisibility(R.id.relatice_hw_list, false);

        }

        //方向
        linearLayoutManager_01.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_03.setOrientation(LinearLayoutManager.HORIZONTAL);

        //地址
        rv_hw_01.setLayoutManager(linearLayoutManager_01);
        rv_hw_01.setAdapter(adapter_address);
        adapter_address.setOnItemClickListener(this::onItemClickHW01);
        View emptyView_01 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        ((TextView) emptyView_01.findViewById(R.id.empty_title)).setText("暂无位置,换个场景试试吧！");
        adapter_address.setEmptyView(emptyView_01);

        //分类
        rv_hw_02.setLayoutManager(linearLayoutManager_02);
        rv_hw_02.setAdapter(adapter_classify);
        adapter_classify.setOnItemClickListener(this::onItemClickHW02);
        View emptyView_02 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        ((TextView) emptyView_02.findViewById(R.id.empty_title)).setText("暂无花位分类");
        adapter_classify.setEmptyView(emptyView_02);

        //花位
        ((SimpleItemAnimator) rv_hw_03.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_hw_03.setLayoutManager(linearLayoutManager_03);
        rv_hw_03.setAdapter(adapter_hw);
        adapter_hw.setOnItemClickListener(this::onItemClickRight03);
        View emptyView_03 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        ((TextView) emptyView_03.findViewById(R.id.empty_title)).setText("暂无花位");
        adapter_hw.setEmptyView(emptyView_03);

        //seekBar光感 尺寸
        seekBar_light.setOnSeekBarChangeListener(this);
        seekBar_size.setOnSeekBarChangeListener(this);

        ev_content.addTextChangedListener(watcher);
        // Returning false keeps the editor's default handling of the action. Only the search
        // action hides the keyboard, and the text watcher runs the actual search.
        ev_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ev_content);
                }
                return false;
            }
        });
        load_address();

    }


    //加载地址
    private void load_address() {
        // With no positions nothing loads, and entity_req keeps no bean list. The seek bar and
        // click handlers check the address adapter size before indexing it.
        if (list_source.size() == 0) return;
        List<Image2DRenderRequestEntity.ListBeansBean> list = new ArrayList<>();
        // Each bean starts with no flower and light and size at 5, which onProgressChanged shows
        // as 50%.
        for (int i = 0; i < list_source.size(); i++) {
            Image2DRenderRequestEntity.ListBeansBean bean = new Image2DRenderRequestEntity.ListBeansBean();
            bean.setMaterial_url(list_source.get(i).getUrl());
            bean.setFlower_url(null);
            bean.setLight(5);
            bean.setSize(5);
            list.add(bean);
        }

        entity_req.setListBeans(list);
        adapter_address.setNewData(list_source);
        if (adapter_address.getData().size() > 0) {
            // Splits the screen width evenly by integer division, for example 1080 px with 4
            // positions gives 270 each.
            adapter_address.setItemWidth(ScreenUtils.getScreenWidth() / adapter_address.getData().size());
            // Selects the first position and syncs the seek bars to its bean. setProgress fires
            // onProgressChanged, which only updates the labels, and not onStopTrackingTouch, so no
            // render is requested here.
            adapter_address.setClickPostion(0);
            seekBar_light.setProgress(entity_req.getListBeans().get(0).getLight());
            seekBar_size.setProgress(entity_req.getListBeans().get(0).getSize());
            load_classify();
        }
    }

    //加载分类
    private void load_classify() {
        // mRequest is not declared in this class. Each loader assigns it just before calling
        // getRequest, so building the request and sending it must stay together.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        map.put("status", "4");
        // Categories are requested for the name of the currently selected position. code is sent
        // only when non-empty.
        map.put("position_name", adapter_address.getData().get(adapter_address.getClickPostion()).getName());
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Br2DCategoryEntity>(this, true, Br2DCategoryEntity.class) {
            @Override
            public void doWork(Br2DCategoryEntity entity, String what) {
                // Adds a synthetic category with id 0 at the front. getRightPictureListParam
                // expands id 0 into every real category id, so selecting it loads pictures for all
                // categories.
                List<Br2DCategoryEntity.DataBean> list = entity.getData();
                Br2DCategoryEntity.DataBean bean = new Br2DCategoryEntity.DataBean();
                bean.setCategoryId(0);
                bean.setCategoryName("全部");
                bean.setQbbCategoryQrs(null);
                list.add(0, bean);
                adapter_classify.setNewData(list);
                if (adapter_classify.getData().size() > 0) {
                    adapter_classify.setClickPostion(0);
                    if (adapter_address.getData().size() > 0) {
                        String showname = adapter_address.getData().get(adapter_address.getClickPostion()).getName();
                        String param = Image3DVerticalUpdateActivity.this.getRightPictureListParam(adapter_classify.getData().get(0).getCategoryId(), showname);
                        load_hw_picture(param);
                    }
                }
            }
        }, false);
    }

    //获取加载图片分类
    private String getRightPictureListParam(int category01, String showname) {
        // For example, with categories [0, 12, 15], category01 0 gives ["12","15"] and category01
        // 15 gives ["15"]. If only the synthetic entry exists, the list is empty.
        List<String> list01 = new ArrayList<>();
        if (category01 == 0) {
            for (Br2DCategoryEntity.DataBean bean : adapter_classify.getData()) {
                if (bean.getCategoryId() == 0) {
                    continue;
                }
                list01.add("" + bean.getCategoryId());
            }
        } else {
            list01.add("" + category01);
        }

        // Asks for page 1 with up to 100 rows and status 11. The name comes from the search box,
        // so typed text narrows the results, and showname ties the query to the selected position.
        Gson gson = new Gson();
        Image2DSceneRequestEntity entity = new Image2DSceneRequestEntity();
        entity.setPage(1);
        entity.setRows(100);
        entity.setStatus(11);
        entity.setName(ev_content.getText().toString());
        entity.setShowname(showname);

        // The category ids go in as a single OR group inside the AND list.
        List<Image2DSceneRequestEntity.CategoryIdAndBean> list2 = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean bean_01 = new Image2DSceneRequestEntity.CategoryIdAndBean();
        bean_01.setCategoryIdOr(list01);
        list2.add(bean_01);
        entity.setCategoryIdAnd(list2);
        return gson.toJson(entity);
    }


    //加载花位图片
    private void load_hw_picture(String request_str) {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectFPicture", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(request_str);
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity entity, String what) {
                // Replaces the whole flower list with the response.
                adapter_hw.setNewData(entity.getData());
            }
        }, false);
    }

    //加载花位大图
    private void load_big_img(String pictureid) {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectBrAllGoodsflowerpositionBig", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("pictureid", pictureid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DShowEntity>(this, true, Image2DShowEntity.class) {
            @Override
            public void doWork(Image2DShowEntity entity, String what) {
                // Writes to the bean of the address position selected when the response arrives,
                // then renders again with all chosen flowers.
                entity_req.getListBeans().get(adapter_address.getClickPostion()).setFlower_url(entity.getData());
                getShowImage();
            }
        }, false);
    }


    //获取效果图
    private void getShowImage() {
        // Builds a fresh request holding only beans that already have a flower URL; entity_req
        // itself is not filtered. For example, with 3 positions and a flower chosen only for index
        // 1, one bean is sent.
        Image2DRenderRequestEntity entity = new Image2DRenderRequestEntity();
        List<Image2DRenderRequestEntity.ListBeansBean> list = new ArrayList<>();
        for (Image2DRenderRequestEntity.ListBeansBean bean : entity_req.getListBeans()) {
            if (!TextUtils.isEmpty(bean.getFlower_url())) {
                list.add(bean);
            }
        }
        entity.setScene_url(entity_req.getScene_url());
        entity.setListBeans(list);

        String param = GsonUtils.toJson(entity);

        Log.e("请求的数据=", "" + param);
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/render/2d_blend", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(param);
        getRequest(new CustomHttpListener<Image2DRenderResultEntity>(this, true, Image2DRenderResultEntity.class) {
            @Override
            public void doWork(Image2DRenderResultEntity entity, String what) {
                // The result becomes both the displayed image and the image to save. Using the
                // current drawable as placeholder keeps the old picture visible until the new one
                // loads.
                String img_path = entity.getData().getResult_img();
                show_img = img_path;
                save_img = img_path;

                Glide.with(Image3DVerticalUpdateActivity.this).load(show_img)
                        .placeholder(iv_show.getDrawable()).into(iv_show);
            }
        }, true);
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only updates the percentage label, progress times 10, so 7 shows as "70%". The bean
        // changes in onStopTrackingTouch.
        int percent = seekBar.getProgress();
        switch (seekBar.getId()) {
            case R.id.bar_image2d_light:
                setText(R.id.text_2d_light, percent * 10 + "%");
                break;
            case R.id.bar_image2d_size:
                setText(R.id.text_2d_size, percent * 10 + "%");
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Stores the value on the selected position's bean and renders once when the drag ends,
        // not on every step.
        int percent = seekBar.getProgress();
        if (adapter_address.getData().size() == 0) {
            return;
        }
        int position = adapter_address.getClickPostion();
        switch (seekBar.getId()) {
            case R.id.bar_image2d_light:
                entity_req.getListBeans().get(position).setLight(percent);
                break;
            case R.id.bar_image2d_size:
                entity_req.getListBeans().get(position).setSize(percent);
                break;
        }
        getShowImage();
    }

    //保存图片
    private void save_img() {
        // With no render result yet, the screen just closes without posting anything.
        if (TextUtils.isEmpty(save_img)) {
            this.onBackPressed();
            return;
        }

        ToastUtil.showToast("正在为您加载...");
        List<String> list = new ArrayList<>();
        Click3DUpdateEntity entity = new Click3DUpdateEntity();
        entity.setImg_url(save_img);
        // Posts the result URL as a Click3DUpdateEntity to EventBus subscribers, then closes the
        // screen 800 ms later, after the toast has shown.
        EventBus.getDefault().post(entity);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        },800);
    }

    //地址点击
    public void onItemClickHW01(BaseQuickAdapter adapter, View view, int position) {
        // Switching position moves the seek bars to that position's bean and reloads its
        // categories, which resets the selection to the all entry and reloads the pictures.
        adapter_address.setClickPostion(position);
        if (adapter_address.getData().size() > 0) {
            seekBar_light.setProgress(entity_req.getListBeans().get(position).getLight());
            seekBar_size.setProgress(entity_req.getListBeans().get(position).getSize());
            load_classify();
        }
    }

    //分类点击
    public void onItemClickHW02(BaseQuickAdapter adapter, View view, int position) {
        // Loads pictures for the tapped category under the current position's name.
        adapter_classify.setClickPostion(position);
        if (adapter_address.getData().size() > 0) {
            String showname = adapter_address.getData().get(adapter_address.getClickPostion()).getName();
            String str = getRightPictureListParam(adapter_classify.getData().get(position).getCategoryId(), showname);
            load_hw_picture(str);
        }
    }

    //花位点击
    public void onItemClickRight03(BaseQuickAdapter adapter, View view, int position) {
        adapter_hw.setClickPostion(position);
        // Fetches the big image for the tapped flower only when at least one position exists;
        // otherwise it shows a toast.
        int flowerId = adapter_hw.getData().get(position).getPictureid();
        if (adapter_address.getData().size() > 0) {
            load_big_img("" + flowerId);
        } else {
            ToastUtil.showToast("请选择渲染位置！");
        }

    }

    /**
     * Single click handler for the five views bound in the ViewBinder, chosen by view id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_toolbor_right:
                //保存
                save_img();

                break;
            case R.id.image_search:
                //搜索
                setVisibility(R.id.relatice_search, true);
                setVisibility(R.id.relatice_hw_list, false);
                KeyboardUtils.showSoftInput(ev_content);

                break;
            case R.id.image_clearn:
                //清空
                ev_content.setText("");
                break;
            case R.id.text_click_cancel:
                //取消
                ev_content.setText("");
                setVisibility(R.id.relatice_search, false);
                setVisibility(R.id.relatice_hw_list, true);
                KeyboardUtils.hideSoftInput(ev_content);
                break;
            case R.id.image_show:
                // Shows show_img, which is the latest render result if one exists and otherwise
                // the scene.
                new ShowImgDialog(this).show(show_img);
                break;
        }
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button shows only while there is text. Each change resets the category to
            // the all entry and reloads the pictures with the new name, so every keystroke sends a
            // request once categories have loaded.
            setVisibility(R.id.image_clearn, !TextUtils.isEmpty(s));
            if (adapter_classify.getData().size() > 0) {
                adapter_classify.setClickPostion(0);
                if (adapter_address.getData().size() > 0) {
                    String showname = adapter_address.getData().get(adapter_address.getClickPostion()).getName();
                    String str = getRightPictureListParam(adapter_classify.getData().get(0).getCategoryId(), showname);
                    load_hw_picture(str);
                }
            }

        }
    };
}
