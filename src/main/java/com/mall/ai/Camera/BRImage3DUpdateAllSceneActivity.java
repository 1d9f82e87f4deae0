/*
 * Shows a 3D room panorama in an X5 web view and lets the user pick a product picture from
 * category lists, which re-renders the whole scene with that picture. onCreate loads the starting
 * panorama from a local file and fetches the categories. A category click loads its pictures, and
 * a picture click loads detail images plus a large image whose URL goes into the shared render
 * request. getShowImage posts that request and loads the returned scene as a new local panorama.
 * The light and size seek bars change the same request and also re-render, and saving posts the
 * last rendered scene's six faces on the EventBus before closing.
 */
package com.mall.ai.Camera;

import android.graphics.drawable.Drawable;
import android.os.Build;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.Br2DRightLevel02Adapter;
import com.mall.Adapter.Br2DRightLevel03Adapter;
import com.mall.Adapter.Br2DShowImgAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.base.App;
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
import com.mall.utils.MultiDirectionSlidingDrawer;
import com.mall.utils.RequestUtils;
import com.mall.utils.ScreenUtil;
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
 * 3D全景换装
 */

public class BRImage3DUpdateAllSceneActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    // Views are bound by BRImage3DUpdateAllSceneActivity$$ViewBinder
    MultiDirectionSlidingDrawer slidingDrawer_left;
    MultiDirectionSlidingDrawer slidingDrawer_right;
    MultiDirectionSlidingDrawer slidingDrawer_bottom;
    RecyclerView rv_left_01;
    RecyclerView rv_left_02;
    RecyclerView rv_left_03;
    RecyclerView rv_right_01;
    LinearLayout ll_left_content;
    ImageView iv_open_button;
    ImageView iv_open_left;
    ImageView iv_open_right;
    X5WebView webView;

    TextView tv_light;
    TextView tv_size;
    SeekBar seekBar_light;
    SeekBar seekBar_size;

    /**
     * Detail-image URLs collected across every picture click. It is never cleared, so the
     * right-hand list shows images from all pictures picked so far.
     */
    private ArrayList<String> arrayList_show = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * The last scene returned by a successful render. It stays null until then, and in that case
     * save only closes the screen.
     */
    private Image3DHZSceneEntity.DataBean.RowsBean save_entity = null;
    /**
     * One render request shared by the picture path and the seek-bar path. d3_id is set once in
     * onCreate, light and size start at 5, and flower_url is filled when a large image loads. Each
     * render sends all current values, so a seek-bar change keeps the chosen picture and a new
     * picture keeps the current light and size.
     */
    private Image3DAllRenderRequestEntity entity_req = new Image3DAllRenderRequestEntity();

    /**
     * The adapters start with null data and receive their lists from network callbacks, so their
     * empty views show until then.
     */
    private Br2DRightLevel02Adapter adapter_hw_02 = new Br2DRightLevel02Adapter(null);
    private Br2DRightLevel03Adapter adapter_hw_03 = new Br2DRightLevel03Adapter(null);
    private Br2DShowImgAdapter adapter_show = new Br2DShowImgAdapter(null);

    private LinearLayoutManager linearLayoutManager_01 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_02 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_03 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_show = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brimage3_d_all_update);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        ShowTit("全部换装");
        // d3_id identifies the scene sent for rendering, and vr_url is a local path to the
        // starting panorama; both are read from the launching intent's extras.
        Bundle bundle = getIntent().getExtras();
        String d3Id = bundle.getString("d3_id");
        String vrUrl = bundle.getString("vr_url");
        entity_req.setD3_id(d3Id);
        entity_req.setLight(5);
        entity_req.setSize(5);

        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // The setting is applied through reflection, so a settings class without the method only
        // prints NoSuchMethodException instead of failing. Any of the four caught exceptions is
        // printed and ignored, and the page loads anyway. Enabling it allows scripts in the
        // locally loaded panorama page to read other file URLs.
        if (Build.VERSION.SDK_INT >= 16) {
            Class<?> clazz = webView.getSettings().getClass();
            Method method = null;
            try {
                method = clazz.getMethod("setAllowFileAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(), true);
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
        }
        webView.loadUrl("file:///" + vrUrl);

        iv_open_button.setBackgroundResource(R.drawable.shape_yj_change_button_left);
        iv_open_left.setBackgroundResource(R.drawable.shape_yj_change_button_left);
        iv_open_right.setBackgroundResource(R.drawable.shape_yj_change_button_right);
        setImageResource(R.id.image_switch_left, R.drawable.ic_yjchange_open_left);
        setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_close_left);

        ll_left_content.setBackgroundColor(getResources().getColor(R.color.white));
        // Integer division runs first: for a screen height of 1920, 1920 / 9 = 213, so height =
        // 426 and heightAll = 852. The left and right panels get 426 minus 38 dp or minus 18 dp in
        // pixels, and the flag and seek-bar areas get 852.
        int height = App.ScreenHeight / 9 * 2; //往左推
        int heightAll = App.ScreenHeight / 9 * 4;
        setWidth(R.id.linear_flag, heightAll);
        setWidth(R.id.linear_left, height - ScreenUtil.dip2px(this, 38));
        setWidth(R.id.linear_right, height - ScreenUtil.dip2px(this, 18));
        setVisibility(slidingDrawer_bottom, false);
        setWidth(R.id.linear_seekbar, heightAll);

        // Both drawers start open and the starting icons are set by hand above. The listeners
        // attached next keep the toggle icons and the left reopen button in step with later opens
        // and closes.
        slidingDrawer_left.open();
        slidingDrawer_right.open();
        slidingDrawer_left.setOnDrawerCloseListener(this::onDrawerLeftClosed);
        slidingDrawer_left.setOnDrawerOpenListener(this::onDrawerLeftOpen);
        slidingDrawer_right.setOnDrawerCloseListener(this::onDrawerRightClosed);
        slidingDrawer_right.setOnDrawerOpenListener(this::onDrawerRightOpen);

        linearLayoutManager_01.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_03.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager_show.setOrientation(LinearLayoutManager.VERTICAL);

        // Only the second-level category row, the picture column and the detail-image column are
        // used; the first-level list stays hidden.
        rv_left_01.setVisibility(View.GONE);
        rv_left_02.setLayoutManager(linearLayoutManager_02);
        rv_left_02.setAdapter(adapter_hw_02);

        adapter_hw_02.setOnItemClickListener(this::onItemClickHW02);
        View view_02 = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) view_02.findViewById(R.id.empty_title)).setText("没有找到");
        ((TextView) view_02.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView) view_02.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_hw_02.setEmptyView(view_02);

        rv_left_03.setLayoutManager(linearLayoutManager_03);
        rv_left_03.addItemDecoration(new SpaceItemDecoration(10));
        rv_left_03.setAdapter(adapter_hw_03);
        adapter_hw_03.setOnItemClickListener(this::onItemClickRight03);
        View view_03 = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) view_03.findViewById(R.id.empty_title)).setText("没有找到");
        ((TextView) view_03.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView) view_03.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_hw_03.setEmptyView(view_03);

        rv_right_01.setLayoutManager(linearLayoutManager_show);
        rv_right_01.setAdapter(adapter_show);
        adapter_show.setOnItemClickListener(this::onItemClickShow);
        View view_show = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) view_show.findViewById(R.id.empty_title)).setText("暂无细节展示图");
        ((TextView) view_show.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView) view_show.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_show.setEmptyView(view_show);

        seekBar_light.setOnSeekBarChangeListener(this);
        seekBar_size.setOnSeekBarChangeListener(this);

        // Starts the chain: categories first, then pictures for the default entry.
        load_hw_02();
    }

    /****************************************************    左边视图操作  *************************************************************/

    private void load_hw_02() {
        // Requests every category with status 4.
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("status", "4");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Br2DCategoryEntity>(this, true, Br2DCategoryEntity.class) {
            @Override
            public void doWork(Br2DCategoryEntity res, String json) {
                List<Br2DCategoryEntity.DataBean> itemsBeans = res.getData();
                // A synthetic entry with id 0 is inserted first, and getRightPictureListParam
                // treats id 0 as all loaded categories, so the first screen lists pictures from
                // every category. Because this entry is always added, the size check below passes
                // whenever a response arrives, and the first entry becomes selected.
                Br2DCategoryEntity.DataBean dataBean = new Br2DCategoryEntity.DataBean();
                dataBean.setCategoryId(0);
                dataBean.setCategoryName("全部");
                dataBean.setQbbCategoryQrs(null);
                itemsBeans.add(0, dataBean);
                adapter_hw_02.setNewData(itemsBeans);
                if (adapter_hw_02.getData().size() > 0) {
                    adapter_hw_02.setClickPostion(0);
                    String picParam = getRightPictureListParam(adapter_hw_02.getData().get(0).getCategoryId(), "");
                    load_hw_picture(picParam);
                }
            }
        }, false);
    }

    /**
     * Replaces the picture list. When the list is not empty, it scrolls to the top and sets the
     * selection to -1, since a fresh list has no picked picture. entity_req is not touched, so the
     * last chosen picture stays in the render request.
     */
    private void load_hw_picture(String param) {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/brCtr/selectFPicture_3D", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(param);
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity res, String json) {
                adapter_hw_03.setNewData(res.getData());
                if (adapter_hw_03.getData().size() > 0) {
                    rv_left_03.scrollToPosition(0);
                    adapter_hw_03.setClickPostion(-1);
                }
            }
        }, false);
    }

    /**
     * Fetches one detail-image URL for the picture. An empty result adds nothing but still
     * refreshes the list.
     */
    private void load_show_img(String pid) {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/brCtr/selectShowpicture", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("pictureid", pid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DShowEntity>(this, true, Image2DShowEntity.class) {
            @Override
            public void doWork(Image2DShowEntity res, String json) {
                String result = res.getData();
                if (!TextUtils.isEmpty(result)) {
                    arrayList_show.add(result);
                }
                // A deduplicated copy is built each time, so clicking a picture again does not
                // show its image twice. arrayList_show itself still keeps the repeats.
                adapter_show.setNewData(removeDuplicate_3(arrayList_show));
            }
        }, false);
    }

    /**
     * Returns a new list that keeps the first occurrence of each element in the original order,
     * compared with equals. For example, [a, b, a, c, b] gives [a, b, c]. Each contains call scans
     * the growing result, so the time grows with the square of the size, and the input list is
     * left unchanged.
     */
    public static ArrayList removeDuplicate_3(ArrayList list) {
        ArrayList listTemp = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            if (!listTemp.contains(list.get(i))) {
                listTemp.add(list.get(i));
            }
        }
        return listTemp;
    }

    /**
     * Stores the returned large-image URL as flower_url and re-renders at once, so a picture click
     * renders only after this response arrives.
     */
    private void load_big_img(String pictureid) {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/brCtr/selectBrAllGoodsflowerpositionBig", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("pictureid", pictureid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DShowEntity>(this, true, Image2DShowEntity.class) {
            @Override
            public void doWork(Image2DShowEntity res, String json) {
                String result = res.getData();
                entity_req.setFlower_url(result);
                getShowImage();
            }
        }, false);
    }

    /**
     * Builds the JSON body for the picture list. position is compared as a category id, not a list
     * index. An id of 0 expands to every non-zero category id now in adapter_hw_02, so ids [0, 3,
     * 7] give ["3", "7"]; any other value gives just that id. The ids form one OR group inside the
     * AND list, with page 1, up to 100 rows, status 11 and showname set to title.
     */
    private String getRightPictureListParam(int position, String title) {
        List<String> params = new ArrayList<>();
        if (position == 0) {
            for (Br2DCategoryEntity.DataBean entity : adapter_hw_02.getData()) {
                if (entity.getCategoryId() != 0) {
                    params.add(entity.getCategoryId() + "");
                }
            }
        } else {
            params.add(position + "");
        }
        Gson gson = new Gson();
        Image2DSceneRequestEntity entity = new Image2DSceneRequestEntity();
        entity.setPage(1);
        entity.setRows(100);
        entity.setStatus(11);
        entity.setName("");
        entity.setShowname(title);
        List<Image2DSceneRequestEntity.CategoryIdAndBean> categoryIdAnd = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean bean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        bean.setCategoryIdOr(params);
        categoryIdAnd.add(bean);
        entity.setCategoryIdAnd(categoryIdAnd);
        return gson.toJson(entity);
    }

    /**
     * Called by the bound click listeners; ids not listed here are ignored.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.image_open_left:
                slidingDrawer_left.animateOpen();
                break;
            case R.id.text_click_light:
                show_light();
                break;
            case R.id.text_click_size:
                show_size();
                break;
            case R.id.text_save_scene:
                save_2d_img();
                break;
        }
    }

    /**
     * With no rendered scene, nothing is posted and the screen closes at once. Otherwise the six
     * faces of the last render are posted, with img_url set to the front face. The screen then
     * closes 800 ms later through a Handler on the calling thread's looper.
     */
    private void save_2d_img() {
        if (save_entity == null) {
            onBackPressed();
            return;
        }
        ToastUtil.showToast("正在为您加载...");
        Click3DUpdateEntity entity = new Click3DUpdateEntity();
        entity.setImg_url(save_entity.getFront());
        entity.setFront(save_entity.getFront());
        entity.setBehind(save_entity.getBehind());
        entity.setLeft(save_entity.getLeft());
        entity.setRight(save_entity.getRight());
        entity.setTop(save_entity.getTop());
        entity.setBottom(save_entity.getBottom());
        EventBus.getDefault().post(entity);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, 800);
    }

    /****************************************************      点击事件 操作 END       *************************************************************/

    private void getShowImage() {
        // Every field of entity_req is sent, so light, size and flower_url from earlier actions
        // all apply together.
        String param = gson.toJson(entity_req);
        Log.e("请求的数据=", param + "");
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/render/3d_all", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(param);
        getRequest(new CustomHttpListener<Image3DAllRenderResultEntity>(this, true, Image3DAllRenderResultEntity.class) {
            @Override
            public void doWork(Image3DAllRenderResultEntity res, String json) {
                // D3HZFiles.openVR writes the result to local files and returns the panorama path
                // to load. save_entity changes only after that succeeds, so a failed write leaves
                // the previous scene as the one that save posts.
                Image3DHZSceneEntity.DataBean.RowsBean result = res.getData();
                try {
                    String vrPath = new D3HZFiles().openVR(BRImage3DUpdateAllSceneActivity.this, result);
                    webView.loadUrl("file:///" + vrPath);
                    save_entity = result;
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("加载失败,请重试");
                }
            }
        }, true);
    }

    /**
     * While the left drawer is closed, the floating reopen button is shown; OnClick animates the
     * drawer open from it, and onDrawerLeftOpen hides the button again.
     */
    public void onDrawerLeftClosed() {
        //抽屉由打开状态变成关闭状态时
        setVisibility(R.id.image_open_left, true);
        setImageResource(R.id.image_open_left, R.drawable.ic_yjchange_close_left);
        setImageResource(R.id.image_switch_left, R.drawable.ic_yjchange_close_left);
    }


    public void onDrawerLeftOpen() {
        //抽屉由关闭状态变成打开状态时
        setVisibility(R.id.image_open_left, false);
        setImageResource(R.id.image_switch_left, R.drawable.ic_yjchange_open_left);
    }

    /**
     * The right drawer callbacks only swap the right toggle icon.
     */
    public void onDrawerRightClosed() {
        //抽屉由打开状态变成关闭状态时
        setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_open_left);
    }

    public void onDrawerRightOpen() {
        setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_close_left);
    }


    private void show_light() {
        // is_show is the state before the toggle. A bar that was visible is hidden and its label
        // returns to the qbb_nav2 color with the plain icon. A hidden bar is shown with the
        // zhutise color and the _t icon, placed above the label text.
        boolean is_show = seekBar_light.getVisibility() == View.VISIBLE;
        seekBar_light.setVisibility(is_show ? View.GONE : View.VISIBLE);
        Drawable drawable = null;
        if (is_show) {
            tv_light.setTextColor(getResources().getColor(R.color.qbb_nav2));
            drawable = getResources().getDrawable(R.drawable.ic_2d_play_01);
        } else {
            tv_light.setTextColor(getResources().getColor(R.color.zhutise));
            drawable = getResources().getDrawable(R.drawable.ic_2d_play_01_t);
        }
        // 这一步必须要做,否则不会显示.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tv_light.setCompoundDrawables(null, drawable, null, null);
        }
    }

    private void show_size() {
        // Same toggle as show_light, applied to the size bar and its label.
        boolean is_show = seekBar_size.getVisibility() == View.VISIBLE;
        seekBar_size.setVisibility(is_show ? View.GONE : View.VISIBLE);
        Drawable drawable = null;
        if (is_show) {
            tv_size.setTextColor(getResources().getColor(R.color.qbb_nav2));
            drawable = getResources().getDrawable(R.drawable.ic_2d_play_02);
        } else {
            tv_size.setTextColor(getResources().getColor(R.color.zhutise));
            drawable = getResources().getDrawable(R.drawable.ic_2d_play_02_t);
        }
        // 这一步必须要做,否则不会显示.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tv_size.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /*************************************************** 监听事件 的 所有操作 *************************************************************/

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Rendering waits until the finger lifts, so one drag sends one request; the other two
     * seek-bar callbacks do nothing.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // With no pictures loaded, the new value is not stored in entity_req, so the bar can
        // differ from the request until the next change.
        if (adapter_hw_03.getData().size() == 0) {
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
        getShowImage();
    }

    /**
     * Marks the category and reloads pictures with its id and its name as title; the synthetic
     * id-0 entry covers all categories.
     */
    public void onItemClickHW02(BaseQuickAdapter adapter, View view, int position) {
        adapter_hw_02.setClickPostion(position);
        String categoryName = adapter_hw_02.getData().get(position).getCategoryName();
        String picParam = getRightPictureListParam(adapter_hw_02.getData().get(position).getCategoryId(), categoryName);
        load_hw_picture(picParam);
    }

    /**
     * One picture click starts two requests: the detail images, and the large image that then
     * triggers a render. Each loader sets the shared mRequest just before passing it to
     * getRequest, so that pairing has to stay together.
     */
    public void onItemClickRight03(BaseQuickAdapter adapter, View view, int position) {
        adapter_hw_03.setClickPostion(position);
        int pid = adapter_hw_03.getData().get(position).getPictureid();
        load_show_img(pid + "");
        load_big_img(pid + "");
    }

    /**
     * adapter_show holds the URL strings from arrayList_show, so the cast holds, and the tapped
     * image opens in ShowImgDialog.
     */
    public void onItemClickShow(BaseQuickAdapter adapter, View view, int position) {
        String imgUrl = (String) adapter_show.getData().get(position);
        new ShowImgDialog(this).show(imgUrl);
    }

    /*************************************************** 监听事件 END *************************************************************/

}
