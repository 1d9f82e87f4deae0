/*
 * Screen where the user picks a flower item and sees it applied to a 3D render shown in an X5 web
 * view, then sends the rendered faces back. Startup loads a local page and the category list.
 * Choosing a category, or typing in the search box, fetches the matching flower thumbnails.
 * Choosing a thumbnail fetches its high-resolution URL and then requests a render. entity_req is
 * the shared render request: d3_id comes from the intent, light and size from the sliders, and
 * flower_url from the last chosen flower. Each successful render replaces save_entity, which the
 * save button posts on EventBus before the screen closes.
 */
package com.mall.ai.Camera;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.Image3DVerticalUpdateAllCLassifyAdapter;
import com.mall.Adapter.Image3DVerticalUpdateAllHWAdapter;
import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.base.BaseActivity;
import com.mall.model.Br2DCategoryEntity;
import com.mall.model.Click3DUpdateEntity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.model.Image2DShowEntity;
import com.mall.model.Image3DAllRenderRequestEntity;
import com.mall.model.Image3DAllRenderResultEntity;
import com.mall.model.Image3DHZSceneEntity;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.D3HZFiles;
import com.mall.utils.RequestUtils;
import com.mall.utils.StatusNavUtils;
import com.mall.utils.ToastUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.yolanda.nohttp.NoHttp;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 花位竖屏
 */
public class Image3DVerticalUpdateAllActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
        SlidingDrawer.OnDrawerOpenListener, SlidingDrawer.OnDrawerCloseListener {
    SlidingDrawer sliding;//抽屉
    ImageView iv_hand;//拉手图标
    X5WebView webView;
    RecyclerView recyclerView;//底部花位列表
    RecyclerView rv_classify;//底部花位分类列表
    FrameLayout fm_head;//顶部布局
    SeekBar seekBar_light;//光度
    SeekBar seekBar_size;//放大缩小
    EditText ev_content;//搜索内容

    /**
     * Render parameters sent by getShowImage. Light and size start at 5 until a slider is
     * released.
     */
    private Image3DAllRenderRequestEntity entity_req = new Image3DAllRenderRequestEntity();
    /**
     * Optional filter taken from the intent; it is added to the category request only when
     * non-empty.
     */
    private String code = null;
    private Image3DVerticalUpdateAllCLassifyAdapter adapter_classify = new Image3DVerticalUpdateAllCLassifyAdapter(null);//花位分类
    private Image3DVerticalUpdateAllHWAdapter adapter_hw = new Image3DVerticalUpdateAllHWAdapter(null);//花位
    /**
     * Stays null until a render succeeds; save_3d checks it to decide whether there is anything to
     * return.
     */
    private Image3DHZSceneEntity.DataBean.RowsBean save_entity = null;//服务端返回的图片地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_image3_dvertical_update_all);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        StatusNavUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.addMarginTopEqualStatusBarHeight(fm_head);
        Bundle bundle = getIntent().getExtras();
        String d3_id = bundle.getString("d3_id");
        String vr_url = bundle.getString("vr_url");
        String name = bundle.getString("goodsname");
        code = bundle.getString("code");
        entity_req.setD3_id(d3_id);
        entity_req.setLight(5);
        entity_req.setSize(5);

        // A preset name opens the search panel instead of the flower list. setText runs before the
        // text watcher is attached, so it starts no search. The name still reaches the first
        // thumbnail request, because getRightPictureListParam reads ev_content.
        if (!TextUtils.isEmpty(name)) {
            ev_content.setText(name);
            setVisibility(R.id.relatice_search, true);
            setVisibility(R.id.relatice_hw_list, false);
        }

        setProgressBarIndeterminateVisibility(true);
        seekBar_light.setOnSeekBarChangeListener(this);
        seekBar_size.setOnSeekBarChangeListener(this);
        sliding.setOnDrawerOpenListener(this);
        sliding.setOnDrawerCloseListener(this);
        // The drawer starts open; the open listener is already registered and swaps in the
        // matching handle icon.
        sliding.animateOpen();//默认拉开

        //优化X5WebView 启用以下两项设置
        HashMap<String, Object> map = new HashMap();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // setAllowUniversalAccessFromFileURLs is called through reflection, so a settings class
        // without it only logs NoSuchMethodException. getMethod throws rather than returning null,
        // so the null check never skips the call.
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(), true);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Shows the page passed in by the caller until the first render replaces it.
        webView.loadUrl("file:///" + vr_url);

        //列表等处理
        ((SimpleItemAnimator) rv_classify.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager classify = new LinearLayoutManager(this);
        classify.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_classify.setLayoutManager(classify);
        rv_classify.setHasFixedSize(true);
        rv_classify.setNestedScrollingEnabled(false);
        rv_classify.setAdapter(adapter_classify);
        View emptyView2 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        ((TextView) emptyView2.findViewById(R.id.empty_title)).setText("没有找到花位系列");
        ((TextView) emptyView2.findViewById(R.id.empty_title)).setTextColor(getResources().getColor(R.color.white));
        adapter_classify.setEmptyView(emptyView2);
        adapter_classify.setOnItemClickListener(this::onItemClassifyClick);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(ms);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter_hw);
        View emptyView = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        ((TextView) emptyView.findViewById(R.id.empty_title)).setText("没有找到花位");
        ((TextView) emptyView.findViewById(R.id.empty_title)).setTextColor(getResources().getColor(R.color.white));
        adapter_hw.setEmptyView(emptyView);
        adapter_hw.setOnItemClickListener(this::onItemClick);
        ev_content.addTextChangedListener(watcher);
        // The search key only hides the keyboard, because the query already ran from the watcher
        // on each edit. Returning false leaves the default IME handling in place.
        ev_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ev_content);
                }
                return false;
            }
        });
        // Starts the load chain: categories first, then thumbnails for the first category.
        load_hw_02();
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            setVisibility(R.id.image_clearn, !TextUtils.isEmpty(editable));
            //模糊搜索
            if (adapter_classify.getData().size() > 0) {
                adapter_classify.setClickPostion(0);
                String param = getRightPictureListParam(adapter_classify.getData().get(0).getCategoryId(), "");
                load_hw_picture(param);
            }
        }
    };

    //加载花位分类
    private void load_hw_02() {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
        Map map = new HashMap();
        // Categories are requested with status 4, plus code when the intent supplied one.
        map.put("status", "4");
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Br2DCategoryEntity>(this, true, Br2DCategoryEntity.class) {
            @Override
            public void doWork(Br2DCategoryEntity Object, String Message) {
                List<Br2DCategoryEntity.DataBean> dataBean = Object.getData();
                //在首位添加“全部”分类
                Br2DCategoryEntity.DataBean bean = new Br2DCategoryEntity.DataBean();
                bean.setCategoryId(0);
                bean.setCategoryName("全部");
                bean.setQbbCategoryQrs(null);
                dataBean.add(0, bean);

                adapter_classify.setNewData(dataBean);
                //默认 第一个分类
                if (adapter_classify.getData().size() > 0) {
                    adapter_classify.setClickPostion(0);
                    String param = getRightPictureListParam(adapter_classify.getData().get(0).getCategoryId(), "");
                    load_hw_picture(param);
                }
            }
        }, false);
    }

    //加载花位
    private void load_hw_picture(String param) {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectFPicture_3D", HttpIp.POST);
        // param is the JSON built by getRightPictureListParam and goes out unchanged as the body.
        mRequest.setDefineRequestBodyForJson(param);
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity Object, String Message) {
                List<ImageYjhzPictureLeftEntity.DataBean> data = Object.getData();
                adapter_hw.setNewData(data);
                // A non-empty result scrolls back to the start and clears the highlight by setting
                // -1. An empty result leaves the adapter's empty view showing.
                if (adapter_hw.getData().size() > 0) {
                    recyclerView.scrollToPosition(0);
                    adapter_hw.setClickPostion(-1);
                }
            }
        }, false);
    }

    //获取图片服务需要参数
    private String getRightPictureListParam(int categoryId, String showName) {
        //保存相关类别id
        List<String> categoryIds = new ArrayList<>();
        // Builds the thumbnail query JSON. For id 0 it collects every non-zero category id in the
        // adapter, so categories 0, 12 and 37 give ["12","37"]; any other id gives a one-item
        // list. The ids sit in one CategoryIdAndBean under categoryIdOr, next to the current
        // search text as name and showName.
        if (categoryId == 0) {//全部
            for (Br2DCategoryEntity.DataBean data : adapter_classify.getData()) {
                if (data.getCategoryId() != 0) categoryIds.add("" + data.getCategoryId());
            }
        } else {
            categoryIds.add("" + categoryId);
        }
        Gson gson = new Gson();
        Image2DSceneRequestEntity entity = new Image2DSceneRequestEntity();
        // Page 1 with 1000 rows fetches the matching list in a single request; no further pages
        // are requested.
        entity.setPage(1);
        entity.setRows(1000);
        entity.setStatus(11);
        entity.setName(ev_content.getText().toString());
        entity.setShowname(showName);
        List<Image2DSceneRequestEntity.CategoryIdAndBean> andBeans = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean andBean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        andBean.setCategoryIdOr(categoryIds);
        andBeans.add(andBean);
        entity.setCategoryIdAnd(andBeans);
        return gson.toJson(entity);
    }

    //加载高清图
    private void load_big_img(String pictureId) {
        // Second step of choosing a flower: it looks up the high-resolution URL for the picture id
        // and stores it in entity_req. Only then does it render, so the render uses the flower
        // just chosen.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectBrAllGoodsflowerpositionBig", HttpIp.POST);
        Map map = new HashMap();
        map.put("pictureid", pictureId);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DShowEntity>(this, true, Image2DShowEntity.class) {
            @Override
            public void doWork(Image2DShowEntity Object, String Message) {
                //花位高清图地址
                entity_req.setFlower_url(Object.getData());
                getShowImage();
            }
        }, false);
    }

    //请求3D渲染并显示
    private void getShowImage() {
        // Serializes the whole entity_req, so each render carries the current slider values
        // together with the last flower URL.
        String json = GsonUtils.toJson(entity_req);
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/render/3d_all", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(json);
        getRequest(new CustomHttpListener<Image3DAllRenderResultEntity>(this, true, Image3DAllRenderResultEntity.class) {
            @Override
            public void doWork(Image3DAllRenderResultEntity Object, String Message) {
                // save_entity is replaced before the file step, so a failed write still leaves the
                // new result available to save.
                save_entity = Object.getData();
                try {
                    // openVR turns the render result into a local file path for the web view. On
                    // IOException the toast reports it and the previous page stays loaded.
                    String vr_url = new D3HZFiles().openVR(Image3DVerticalUpdateAllActivity.this, save_entity);
                    webView.loadUrl("file:///" + vr_url);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("渲染文件写入失败");
                }
            }
        }, true);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // While dragging, this only updates the label: progress 7 shows "70%". The render request
        // waits for onStopTrackingTouch.
        int progress = seekBar.getProgress();
        switch (seekBar.getId()) {
            case R.id.bar_image2d_light:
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

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // With no thumbnails loaded, the new value is not stored in entity_req and no render is
        // requested, though the label still shows it.
        if (adapter_hw.getData().size() == 0) {
            return;
        }
        switch (seekBar.getId()) {
            case R.id.bar_image2d_light:
                entity_req.setLight(progress);
                break;
            case R.id.bar_image2d_size:
                entity_req.setSize(progress);
                break;
        }
        // One render per release, carrying the slider that just moved plus the other slider's
        // stored value.
        getShowImage();
    }

    private void save_3d() {
        // Without a render there is nothing to return, so it just goes back.
        if (save_entity == null) {
            onBackPressed();
            return;
        }
        ToastUtil.showToast("正在为您加载...");
        Click3DUpdateEntity entity = new Click3DUpdateEntity();
        // front also serves as img_url; the six face URLs are copied into the event posted to
        // subscribers.
        entity.setImg_url(save_entity.getFront());
        entity.setFront(save_entity.getFront());
        entity.setBehind(save_entity.getBehind());
        entity.setLeft(save_entity.getLeft());
        entity.setRight(save_entity.getRight());
        entity.setTop(save_entity.getTop());
        entity.setBottom(save_entity.getBottom());
        EventBus.getDefault().post(entity);
        // The screen closes 800 ms after the post instead of at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, 800);
    }

    @Override
    public void onDrawerOpened() {
        // The handle icon follows the drawer state: an open and a closed variant.
        iv_hand.setImageResource(R.drawable.ic_yjchange_open_bottom_bai);
    }

    @Override
    public void onDrawerClosed() {
        iv_hand.setImageResource(R.drawable.ic_yjchange_close_bottom_bai);
    }

    public void onItemClassifyClick(BaseQuickAdapter adapter, View view, final int position) {
        // Unlike the search watcher, a tap passes the category name as showName.
        adapter_classify.setClickPostion(position);
        String showName = adapter_classify.getData().get(position).getCategoryName();
        String param = getRightPictureListParam(adapter_classify.getData().get(position).getCategoryId(), showName);
        load_hw_picture(param);
    }

    //花位缩略图列表
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // Highlights the tapped thumbnail, then starts the two-request chain of load_big_img
        // followed by getShowImage.
        adapter_hw.setClickPostion(position);
        load_big_img("" + adapter_hw.getData().get(position).getPictureid());
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.text_save:
                save_3d();
                break;
            case R.id.image_search:
                setVisibility(R.id.relatice_search, true);
                setVisibility(R.id.relatice_hw_list, false);
                // Focus and the keyboard are requested 100 ms later, after the search panel has
                // been made visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ev_content.setFocusable(true);
                        ev_content.setFocusableInTouchMode(true);
                        ev_content.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 100);
                break;
            case R.id.image_clearn:
                // Clearing triggers the watcher, which reloads the thumbnails without a name
                // filter.
                ev_content.setText("");
                break;
            case R.id.text_click_cancel:
                // Cancel clears the text, which reloads through the watcher, then swaps back to
                // the list and hides the keyboard.
                ev_content.setText("");
                setVisibility(R.id.relatice_search, false);
                setVisibility(R.id.relatice_hw_list, true);
                KeyboardUtils.hideSoftInput(ev_content);
                break;
        }
    }

}
