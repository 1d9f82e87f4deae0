/*
 * Shows a 3D scene picker with a category tree on the left, a scene list below it, and a
 * seven-entry face list on the right next to an X5 WebView that renders the chosen scene. Loading
 * is chained: onCreate binds views and configures them, load_left_classify fetches categories, its
 * onFinally selects defaults and calls load_left_picture, and that response auto-shows the first
 * scene through load_html. load_html writes a local VR page with D3HZFiles, loads it, and after
 * 400 ms rotates the view with set_rotate. Right-list indexes are shared by load_html, click_pos,
 * set_rotate and OnClick: 0 is the whole scene and 1 to 6 are front, behind, left, right, top and
 * bottom. EventBus events from edit screens replace a face image and reload the page.
 */
package com.mall.ai.Camera;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.Br3DLeftLevel01Adapter;
import com.mall.Adapter.Br3DLeftLevel02Adapter;
import com.mall.Adapter.Br3DLeftLevel03Adapter;
import com.mall.Adapter.Br3DRightLevel01Adapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.model.Click3DUpdateEntity;
import com.mall.model.D3HZRightEntity;
import com.mall.model.Image2DPopEntity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.model.Image3DHZResouceEntity;
import com.mall.model.Image3DHZSceneEntity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.D3HZFiles;
import com.mall.utils.MultiDirectionSlidingDrawer;
import com.mall.utils.RequestUtils;
import com.mall.utils.ToastUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.yolanda.nohttp.NoHttp;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/*3D换装页面*/

public class BRImage3DActivity extends BaseActivity {

    /**
     * Taken from the intent extra "code" and sent as a filter only when non-empty. It is null if
     * extras exist without that key, which TextUtils.isEmpty treats like "".
     */
    private String code = "";
    //vr链接
    private String vr_url = "";
    /**
     * Only the first scene-list response auto-selects and shows row 0; any later response clears
     * the right list instead.
     */
    private boolean isfirst = true;
    /**
     * Rebuilt by load_html with seven entries in the shared index order. It is cleared whenever no
     * scene is shown, which makes OnClick refuse.
     */
    private List<D3HZRightEntity> list_right = new ArrayList<>();
    private Br3DLeftLevel01Adapter adapter_left01 = new Br3DLeftLevel01Adapter(null);//二级分类-左边第1列数据适配器
    private Br3DLeftLevel02Adapter adapter_left02 = new Br3DLeftLevel02Adapter(null);//二级分类-左边第2列数据适配器
    private Br3DLeftLevel03Adapter adapter_left03 = new Br3DLeftLevel03Adapter(null);//二级分类-左边第3列数据适配器
    private Br3DRightLevel01Adapter adapter_right01 = new Br3DRightLevel01Adapter(null);//二级分类-右边第1列数据适配器
    /**
     * Four separate managers are needed because a LinearLayoutManager can be attached to only one
     * RecyclerView at a time.
     */
    private LinearLayoutManager linearLayoutManager_left01 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_left02 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_left03 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_right01 = new LinearLayoutManager(this);

    /**
     * Package-private so the generated ViewBinder can assign them; they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    MultiDirectionSlidingDrawer slidingDrawer_left;//左边侧滑view
    MultiDirectionSlidingDrawer slidingDrawer_right;//右边侧滑view
    MultiDirectionSlidingDrawer slidingDrawer_bottom;//底部侧滑view
    //二级分类-左边-第1列
    RecyclerView rv_left_01;
    //二级分类-左边-第2列
    RecyclerView rv_left_02;
    //二级分类-左边-第3列
    RecyclerView rv_left_03;
    RecyclerView rv_right_01;//侧滑-右边-列数据
    X5WebView webView;//设计方案view

    /**
     * Receives edit results on the main thread. It writes the new image into the selected right
     * entry, then updates the matching face of the selected scene row. Index 0 copies all six
     * faces from the event, and 1 to 6 replace one face with img_url. For example, with index 3,
     * setLeft(img_url) runs, then load_html(bean, 3) rebuilds the page and later calls
     * set_rotate(2), turning to y = 90.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void click_pos(Click3DUpdateEntity updataState) {
        String img_url = updataState.getImg_url();
        // An event without an image is ignored, so neither the list nor the page changes.
        if (TextUtils.isEmpty(img_url)) {return;}
        int clickPostion = adapter_right01.getClickPostion();
        adapter_right01.getData().get(clickPostion).setImg(img_url);
        adapter_right01.notifyItemChanged(clickPostion);
        Image3DHZSceneEntity.DataBean.RowsBean bean = adapter_left03.getData().get(adapter_left03.getClickPostion());
        if (clickPostion == 0) {
            bean.setFront(updataState.getFront());
            bean.setBehind(updataState.getBehind());
            bean.setLeft(updataState.getLeft());
            bean.setRight(updataState.getRight());
            bean.setTop(updataState.getTop());
            bean.setBottom(updataState.getBottom());
        } else if (clickPostion == 1) {
            bean.setFront(img_url);
        } else if (clickPostion == 2) {
            bean.setBehind(img_url);
        } else if (clickPostion == 3) {
            bean.setLeft(img_url);
        } else if (clickPostion == 4) {
            bean.setRight(img_url);
        } else if (clickPostion == 5) {
            bean.setTop(img_url);
        } else if (clickPostion == 6) {
            bean.setBottom(img_url);
        }
        // Reloading regenerates the local page from the updated row and keeps the same right-list
        // selection.
        load_html(bean, clickPostion);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the X5 core download over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        setContentView(R.layout.activity_brimage3_d);
        // Must precede every field access below, since all view fields are assigned here.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);
        ShowTit("3D换装");
        Bundle b = getIntent().getExtras();
        code = b == null ? "" : b.getString("code");

        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // Applies the speedy class loader and dex loader service options to the X5 runtime.
        QbSdk.initTbsSettings(map);

        try {
            if (Build.VERSION.SDK_INT >= 16) {
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);//利用反射机制去修改设置对象
                if (method != null) {
                    method.invoke(webView.getSettings(), true);//修改设置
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

        // Widths scale with screen height in integer arithmetic. For example, a height of 1920
        // gives flag 640, a left panel of 480, and a right panel of 640 / 14 = 45, * 3 = 135, + 33
        // = 168.
        int flag = App.ScreenHeight / 3;
        setWidth(R.id.linear_flag, flag);
        setWidth(R.id.linear_left, App.ScreenHeight / 4);
        setWidth(R.id.linear_right, flag / 14 * 3 + 33);
        // All three drawers start open; the close and open listeners only swap toggle icons and
        // the left open button.
        slidingDrawer_left.open();
        slidingDrawer_right.open();
        slidingDrawer_bottom.open();
        slidingDrawer_left.setOnDrawerCloseListener(this::onDrawerLeftClosed);
        slidingDrawer_left.setOnDrawerOpenListener(this::onDrawerLeftOpen);
        slidingDrawer_right.setOnDrawerCloseListener(this::onDrawerRightClosed);
        slidingDrawer_right.setOnDrawerOpenListener(this::onDrawerRightOpen);
        slidingDrawer_bottom.setOnDrawerCloseListener(this::onDrawerBottomClosed);
        slidingDrawer_bottom.setOnDrawerOpenListener(this::onDrawerBottomOpen);

        // The first two category columns scroll horizontally, while the scene list and face list
        // scroll vertically.
        linearLayoutManager_left01.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_left02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_left03.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager_right01.setOrientation(LinearLayoutManager.VERTICAL);

        rv_left_01.setLayoutManager(linearLayoutManager_left01);
        rv_left_01.setAdapter(adapter_left01);
        adapter_left01.setOnItemClickListener(this::onItemClickLeft01);
        rv_left_02.setLayoutManager(linearLayoutManager_left02);
        rv_left_02.setAdapter(adapter_left02);
        adapter_left02.setOnItemClickListener(this::onItemClickLeft02);
        // Column 2 shows this empty view with white title text when a first-level category has no
        // children.
        View emptyView = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView textView_title = (TextView) emptyView.findViewById(R.id.empty_title);
        textView_title.setTextColor(getResources().getColor(R.color.white));
        adapter_left02.setEmptyView(emptyView);
        rv_left_03.setLayoutManager(linearLayoutManager_left03);
        rv_left_03.addItemDecoration(new SpaceItemDecoration(10));
        rv_left_03.setAdapter(adapter_left03);
        adapter_left03.setOnItemClickListener(this::onItemClickLeft03);

        // The scene list's empty view has its image hidden and an 11sp title.
        View emptyView2 = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyView2.findViewById(R.id.empty_title)).setText("暂无场景");
        ((TextView) emptyView2.findViewById(R.id.empty_title)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) emptyView2.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView) emptyView2.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_left03.setEmptyView(emptyView2);

        rv_right_01.setLayoutManager(linearLayoutManager_right01);
        rv_right_01.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_01.setAdapter(adapter_right01);
        adapter_right01.setOnItemClickListener(this::onItemClickRight01);
        View emptyView3 = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyView3.findViewById(R.id.empty_title)).setText("暂无位置");
        ((TextView) emptyView3.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView) emptyView3.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_right01.setEmptyView(emptyView3);

        // Starts the load chain; nothing is shown in the WebView until it reaches load_html.
        load_left_classify();
    }

    //第一步加载-左边第1列分类
    private void load_left_classify() {
        // Requests first-level categories with status "3" and the optional code. Each item's child
        // list gets an extra entry at index 0 with an empty categoryId, which
        // getLeftPictureListParam reads as "all children of this category".
        mRequest = NoHttp.createStringRequest("https://api.shop-host.example/app_ai/qbb_2D/selectCategory", HttpIp.POST);
        Map<String, String> stringMap = new HashMap<>();
        if (!TextUtils.isEmpty(code)) {
            stringMap.put("code", code);
        }
        //3是3D模型
        stringMap.put("status", "3");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(stringMap));
        getRequest(new CustomHttpListener<Image2DPopEntity>(this, true, Image2DPopEntity.class) {
            @Override
            public void doWork(Image2DPopEntity s, String msg) {
                List<Image2DPopEntity.DataBean> data = s.getData();
                //每个分类的子分类前插入"全部"
                for (int i = 0; i < data.size(); i++) {
                    Image2DPopEntity.DataBean.QbbCategoryQrsBean qrsBean = new Image2DPopEntity.DataBean.QbbCategoryQrsBean();
                    qrsBean.setCategoryId("");
                    qrsBean.setCategoryName("全部");
                    qrsBean.setQbbCategoryQrs(null);
                    // Inserting at index 0 makes the synthetic entry the default selection in
                    // column 2.
                    data.get(i).getQbbCategoryQrs().add(0, qrsBean);
                }
                adapter_left01.setNewData(data);
            }

            @Override
            public void onFinally(JSONObject jsonObject, String msg, boolean is_success) {
                super.onFinally(jsonObject, msg, is_success);
                // Selects the first item of each level and loads its scenes. Because of the
                // inserted entry, the first load asks for every child category. If there are no
                // categories, nothing further loads.
                if (adapter_left01.getData().size() > 0) {
                    adapter_left01.setClickPostion(0);
                    adapter_left02.setNewData(adapter_left01.getData().get(0).getQbbCategoryQrs());
                    if (adapter_left02.getData().size() > 0) {
                        adapter_left02.setClickPostion(0);
                        String category_id = adapter_left02.getData().get(0).getCategoryId() + "";
                        load_left_picture(getLeftPictureListParam(category_id));
                    }
                }
            }
        }, false);

    }

    //二级分类左边-第l列数据点击
    public void onItemClickLeft01(BaseQuickAdapter adapter, View view, int position) {
        // Replaces column 2 with the tapped category's children and immediately loads scenes for
        // its first entry, the synthetic one, covering all children.
        adapter_left01.setClickPostion(position);
        adapter_left02.setNewData(adapter_left01.getData().get(position).getQbbCategoryQrs());
        if (adapter_left02.getData().size() > 0) {
            adapter_left02.setClickPostion(0);
            String category_id = adapter_left02.getData().get(0).getCategoryId() + "";
            load_left_picture(getLeftPictureListParam(category_id));
        }
    }

    //二级分类左边-第2列数据点击
    public void onItemClickLeft02(BaseQuickAdapter adapter, View view, int position) {
        // Loads scenes for just the tapped child; tapping the synthetic entry sends an empty id,
        // which expands to all of column 2.
        adapter_left02.setClickPostion(position);
        String category_id = adapter_left02.getData().get(position).getCategoryId() + "";
        load_left_picture(getLeftPictureListParam(category_id));
    }

    //获取加载参考图参数
    private String getLeftPictureListParam(String category_id) {
        // Builds the scene-list request body. An empty id collects every non-empty id in column 2;
        // otherwise only that id is used. For example, column 2 ids "", "12" and "15" with ""
        // chosen give categoryIdOr ["12","15"]. The request always asks for page 1 with 100 rows
        // and status 3, holding a single CategoryIdAnd element.
        List<String> mlist = new ArrayList<>();
        if (TextUtils.isEmpty(category_id)) {
            for (Image2DPopEntity.DataBean.QbbCategoryQrsBean bean : adapter_left02.getData()) {
                if (TextUtils.isEmpty(bean.getCategoryId())) {
                    continue;
                }
                mlist.add(bean.getCategoryId());
            }
        } else {
            mlist.add(category_id);
        }
        Image2DSceneRequestEntity mEntity = new Image2DSceneRequestEntity();
        mEntity.setPage(1);
        mEntity.setRows(100);
        mEntity.setStatus(3);
        List<Image2DSceneRequestEntity.CategoryIdAndBean> list = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean bean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        bean.setCategoryIdOr(mlist);
        list.add(bean);
        mEntity.setCategoryIdAnd(list);
        return new Gson().toJson(mEntity);
    }


    private void load_left_picture(String s) {
        // Posts the prepared JSON and replaces the scene list with the returned rows.
        mRequest = NoHttp.createStringRequest("https://api.shop-host.example/app_ai/dmklCtr/selectDMKL_3D", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(s);
        getRequest(new CustomHttpListener<Image3DHZSceneEntity>(this, true, Image3DHZSceneEntity.class) {

            @Override
            public void doWork(Image3DHZSceneEntity s, String msg) {
                List<Image3DHZSceneEntity.DataBean.RowsBean> rows = s.getData().getRows();
                adapter_left03.setNewData(rows);
                // After the first automatic selection, a new scene list clears the right list, so
                // faces of a scene that is no longer displayed cannot be edited.
                if (isfirst && adapter_left03.getData().size() > 0) {
                    adapter_left03.setClickPostion(0);
                    load_html(adapter_left03.getData().get(0), 0);
                    isfirst = false;
                } else {
                    list_right.clear();
                    adapter_right01.setNewData(list_right);
                }
            }
        }, false);
    }

    /**
     * Shows the tapped scene with the whole-scene entry (index 0) selected.
     */
    public void onItemClickLeft03(BaseQuickAdapter adapter, View view, int position) {
        adapter_left03.setClickPostion(position);
        load_html(adapter_left03.getData().get(position), 0);
    }

    //显示3d方案
    private void load_html(Image3DHZSceneEntity.DataBean.RowsBean rowsBean, int pos) {
        //右1
        list_right.clear();
        // Entry 0 is the whole scene and reuses the front image as its thumbnail; entries 1 to 6
        // follow the face order that click_pos, set_rotate and OnClick rely on.
        list_right.add(new D3HZRightEntity("全\n部", rowsBean.getFront()));
        list_right.add(new D3HZRightEntity("前\n方", rowsBean.getFront()));
        list_right.add(new D3HZRightEntity("后\n方", rowsBean.getBehind()));
        list_right.add(new D3HZRightEntity("左\n方", rowsBean.getLeft()));
        list_right.add(new D3HZRightEntity("右\n方", rowsBean.getRight()));
        list_right.add(new D3HZRightEntity("上\n方", rowsBean.getTop()));
        list_right.add(new D3HZRightEntity("下\n方", rowsBean.getBottom()));
        adapter_right01.setNewData(list_right);
        adapter_right01.setClickPostion(pos);
        try {
            D3HZFiles hzFiles = new D3HZFiles();
            vr_url = hzFiles.openVR(this, rowsBean);
            String vr_url_host = "file:///" + vr_url;
            webView.loadUrl(vr_url_host);
        } catch (IOException e) {
            e.printStackTrace();
            vr_url = "";
            list_right.clear();
            adapter_right01.setNewData(list_right);
            webView.loadUrl("about:blank");
            ToastUtil.showToast("场景加载失败");
        }

        // The rotation runs 400 ms after the load request rather than immediately, even after a
        // failed load. pos - 1 converts a right-list index to set_rotate's face index, so the
        // whole-scene entry passes -1.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                set_rotate(pos - 1);
            }
        }, 400);

    }

    /**
     * Maps face index 0 to 5 (front, behind, left, right, top, bottom) to x and y angles. Any
     * other value, including -1, keeps 0 and 0, the same as front. The call passes y before x, so
     * face 3 (right-list index 4) produces javascript:skin.qbb_rotate(-90,0,100).
     */
    private void set_rotate(int pos) {
        LogUtils.d("设置旋转=" + pos);
        String js1;
        String x = "0";
        String y = "0";
        switch (pos) {
            case 0:
                x = "0";
                y = "0";
                break;
            case 1:
                x = "0";
                y = "180";
                break;
            case 2:
                x = "0";
                y = "90";
                break;
            case 3:
                x = "0";
                y = "-90";
                break;
            case 4:
                x = "90";
                y = "0";
                break;
            case 5:
                x = "-90";
                y = "0";
                break;
        }
        js1 = "javascript:skin.qbb_rotate(" + y + "," + x + "," + 100 + ")";
        webView.loadUrl(js1);
    }

    //右边第l列数据点击
    public void onItemClickRight01(BaseQuickAdapter adapter, View view, int position) {
        // Only turns the current page toward the tapped face; it does not rebuild or reload the
        // scene.
        adapter_right01.setClickPostion(position);
        set_rotate(position - 1);
    }

    /**
     * This button is visible only while the left drawer is closed (see onDrawerLeftClosed).
     */
    public void Clicked_openLeft(View view) {
        slidingDrawer_left.animateOpen();
    }


    //点击事件
    public void OnClick(View view) {
        // Shared by three buttons. An empty right list means no scene is shown, so all three stop
        // here. The selected right-list index decides what each button does.
        if (adapter_right01.getData().size() == 0) {
            ToastUtil.showToast("请选择场景");
            return;
        }
        int clickPostion = adapter_right01.getClickPostion();
        String show_img = adapter_right01.getData().get(clickPostion).getImg();
        String show_title = adapter_right01.getData().get(clickPostion).getTitle();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.text_click_yjchange:
                // The whole-scene entry has no single image to decorate, so only faces 1 to 6 open
                // BRImage3DYJChangeActivity.
                if (clickPostion == 0) {
                    ToastUtil.showToast("当前位置不可装饰");
                    return;
                }
                bundle.clear();
                bundle.putString("show_img", show_img);
                bundle.putString("show_title", show_title);
                startActivity(BRImage3DYJChangeActivity.class, bundle);
                break;
            case R.id.text_click_sene:
                // For the whole-scene entry, the whole-scene editor receives the selected scene's
                // 3D id and the current local VR path.
                if (clickPostion == 0) {
                    String d3_id = adapter_left03.getData().get(adapter_left03.getClickPostion()).getQbbpicture3did() + "";
                    bundle.clear();
                    bundle.putString("d3_id", d3_id);
                    bundle.putString("vr_url", vr_url);
                    startActivity(BRImage3DUpdateAllSceneActivity.class, bundle);
                    return;
                }
                Image3DHZSceneEntity.DataBean.RowsBean bean = adapter_left03.getData().get(adapter_left03.getClickPostion());
                // Each face index selects that face's resource list; an index outside 1 to 6 keeps
                // the empty list and is refused below.
                List<Image3DHZResouceEntity> list = new ArrayList<>();
                if (clickPostion == 1) {
                    list = bean.getFrontm();
                } else if (clickPostion == 2) {
                    list = bean.getBehindm();
                } else if (clickPostion == 3) {
                    list = bean.getLeftm();
                } else if (clickPostion == 4) {
                    list = bean.getRightm();
                } else if (clickPostion == 5) {
                    list = bean.getTopm();
                } else if (clickPostion == 6) {
                    list = bean.getBottomm();
                }
                if (list.size() == 0) {
                    ToastUtil.showToast("当前位置不可编辑");
                    return;
                }
                bundle.clear();
                bundle.putString("show_img", show_img);
                bundle.putString("show_title", show_title);
                bundle.putInt("pictureid", bean.getPictureid());
                // type carries the right-list index (1 to 6), the same face numbering click_pos
                // uses when the edit result comes back.
                bundle.putInt("type", clickPostion);
                bundle.putSerializable("list_source", (Serializable) list);
                startActivity(BRImage3DUpdate2DSceneActivity2.class, bundle);
                break;
            case R.id.text_toolbor_right:
                add_3D();
                break;
        }
    }

    /**
     * Captures the scene row selected at call time. The dialog callback reads that row's six face
     * images when a name is confirmed and posts them with the name, pictureid and an empty process
     * list to insertPicture_3D, then shows the server's message.
     */
    private void add_3D() {
        Image3DHZSceneEntity.DataBean.RowsBean bean = adapter_left03.getData().get(adapter_left03.getClickPostion());
        SchemeDialog dialog = new SchemeDialog(this, "");
        dialog.show(getFragmentManager(), "schemeDialog_3D");
        dialog.OnSchemeClickListener(new SchemeDialog.OnSchemeClickListener() {
            @Override
            public void OnMaterialClickListener(String materialName) {
                //insertPicture_3D
                mRequest = NoHttp.createStringRequest("https://api.shop-host.example/app_ai/dmklCtr/insertPicture_3D", HttpIp.POST);
                Click3DUpdateEntity entity = new Click3DUpdateEntity();
                entity.setDmklpicture3dprocess(new ArrayList<>());
                entity.setName(materialName);
                entity.setPictureid(bean.getPictureid());
                entity.setTop(bean.getTop());
                entity.setBottom(bean.getBottom());
                entity.setLeft(bean.getLeft());
                entity.setRight(bean.getRight());
                entity.setFront(bean.getFront());
                entity.setBehind(bean.getBehind());
                mRequest.setDefineRequestBodyForJson(new Gson().toJson(entity));
                getRequest(new CustomHttpListener<RequestEntity>(BRImage3DActivity.this, true, RequestEntity.class) {
                    @Override
                    public void doWork(RequestEntity s, String msg) {
                        showToast(s.getMsg());
                    }
                }, true);
            }
        });
    }


    /**
     * When the left drawer closes, its open button is shown and the switch icon hidden;
     * onDrawerLeftOpen reverses both.
     */
    public void onDrawerLeftClosed() {
        setVisibility(R.id.image_open_left, true);
        setVisibility(R.id.image_switch_left, false);
        setImageResource(R.id.image_switch_left, R.drawable.ic_yjchange_close_left_bai);
    }

    public void onDrawerLeftOpen() {
        setVisibility(R.id.image_open_left, false);
        setVisibility(R.id.image_switch_left, true);
        setImageResource(R.id.image_switch_left, R.drawable.ic_yjchange_open_left_bai);
    }

    /**
     * The right and bottom drawers only change their switch icon when opened or closed.
     */
    public void onDrawerRightClosed() {
        setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_open_left_bai);
    }

    public void onDrawerRightOpen() {
        setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_close_left_bai);
    }

    public void onDrawerBottomClosed() {
        setImageResource(R.id.image_switch_bottom, R.drawable.ic_yjchange_close_bottom_bai);
    }

    public void onDrawerBottomOpen() {
        setImageResource(R.id.image_switch_bottom, R.drawable.ic_yjchange_open_bottom_bai);
    }
}
