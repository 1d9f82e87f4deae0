/*
 * Shows a full-width popup at the top of the host activity where the user picks a scene in three
 * horizontal tiers. The first-level categories come from the list passed in, and choosing one
 * fills the second tier with its sub-categories. Choosing a second-level entry posts a JSON query
 * and fills the third tier with the returned scenes. A chosen scene is reported through
 * OnDeviseClickListener, which must be set before the first scene load finishes because the first
 * non-empty result is reported automatically. Showing and dismissing each run toggleBright, which
 * animates the host window's alpha and flips the shared bright flag when it ends, so the two calls
 * must alternate.
 */
package com.mall.ai.Camera;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.Br2DLeftLevel01Adapter;
import com.mall.Adapter.Br2DLeftLevel02Adapter;
import com.mall.Adapter.BrDevisePopAdapter;
import com.mall.ai.Classify.AnimUtil;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.Classify.SpaceItemDecoration2;
import com.mall.ai.R;
import com.mall.model.Image2DPopEntity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.model.ImageDeviseSceneListEntity;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class BRImageDevisePopWindow2 extends PopupWindow {
    /**
     * Host activity, used for inflating, changing the window alpha, launching activities and as
     * the HTTP context.
     */
    private Activity context;
    private View mMenuView;
    /**
     * Each tier's adapter starts empty, receives data only through setNewData, and is given the
     * chosen row through setClickPostion.
     */
    private Br2DLeftLevel01Adapter adapter_left01 = new Br2DLeftLevel01Adapter(null);
    private Br2DLeftLevel02Adapter adapter_left02 = new Br2DLeftLevel02Adapter(null);
    private BrDevisePopAdapter adapter_left03 = new BrDevisePopAdapter(null);
    private List<Image2DPopEntity.DataBean> beanList;
    private LinearLayoutManager linearLayoutManager_left01 = null;
    private LinearLayoutManager linearLayoutManager_left02 = null;
    private LinearLayoutManager linearLayoutManager_left03 = null;
    private OnDeviseClickListener listener;
    /**
     * Stays true until the first scene list with at least one entry arrives; only that response
     * auto-selects and reports its first scene, and later loads only refill the list.
     */
    private boolean isfirst = true;
    /**
     * Static, so one request object is shared by all instances; load_left_picture stores a new one
     * here and getRequest sends whatever it holds.
     */
    private static Request<String> mRequest;
    /**
     * 动画工具
     */
    private AnimUtil animUtil;
    /**
     * 主屏幕背景透明率
     */
    private float bgAlpha = 1.0f;
    /**
     * 是否变亮
     */
    private boolean bright = false;

    /**
     * initView runs here, so when beanList has entries the first scene request starts before show
     * is called.
     */
    public BRImageDevisePopWindow2(Activity context, List<Image2DPopEntity.DataBean> beanList) {
        this.context = context;
        this.beanList = beanList;
        animUtil = new AnimUtil();
        initView(context);
    }

    /**
     * 显示弹窗
     */
    public void show() {
        //此处须注意：此方法并未继承自父类，这是我们自己写的
        this.showAtLocation(context.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        // Dims the host window as the popup appears; the dismiss listener runs the same toggle to
        // undo it.
        toggleBright();
    }

    private void initView(final Activity activity) {
        initViewSetting(activity);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a non-null background lets a tap outside or Back
        // dismiss the popup, which then triggers the dismiss listener.
        this.setFocusable(true);
        // With clipping off, the window may extend past the screen edges when anchored at
        // Gravity.TOP.
        this.setClippingEnabled(false);
        this.setAnimationStyle(R.style.pop_animation_image2d);
        this.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        this.setOutsideTouchable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initViewSetting(final Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_br_image2d, null);

        RecyclerView recyclerView_left01 = mMenuView.findViewById(R.id.rv_classify_level_01);
        RecyclerView recyclerView_left02 = mMenuView.findViewById(R.id.rv_classify_level_02);
        RecyclerView recyclerView_left03 = mMenuView.findViewById(R.id.rv_classify_level_03);

        ImageView image_close = mMenuView.findViewById(R.id.image_close);
        // The close icon keeps its space but is hidden when the host is DeviseVerticalActivity;
        // with any other host a tap on it dismisses the popup.
        image_close.setVisibility(activity.getClass().equals(DeviseVerticalActivity.class) ? View.INVISIBLE : View.VISIBLE);
        linearLayoutManager_left01 = new LinearLayoutManager(activity);
        linearLayoutManager_left02 = new LinearLayoutManager(activity);
        linearLayoutManager_left03 = new LinearLayoutManager(activity);

        linearLayoutManager_left01.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_left02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_left03.setOrientation(LinearLayoutManager.HORIZONTAL);

        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //一级分类
        recyclerView_left01.setLayoutManager(linearLayoutManager_left01);
        recyclerView_left01.addItemDecoration(new SpaceItemDecoration2(20));
        recyclerView_left01.setAdapter(adapter_left01);
        adapter_left01.setNewData(beanList);
        adapter_left01.setOnItemClickListener(this::onItemClickLeft01);
        //二级分类
        recyclerView_left02.setLayoutManager(linearLayoutManager_left02);
        recyclerView_left02.setAdapter(adapter_left02);
        adapter_left02.setOnItemClickListener(this::onItemClickLeft02);

        //三级分类-场景列表
        recyclerView_left03.setLayoutManager(linearLayoutManager_left03);
        recyclerView_left03.addItemDecoration(new SpaceItemDecoration(10));
        recyclerView_left03.setAdapter(adapter_left03);
        adapter_left03.setOnItemClickListener(this::onItemClickLeft03);

        // Preselects the first category and its first sub-category and requests that
        // sub-category's scenes, so the third tier fills without a tap; with an empty first tier
        // nothing is requested.
        if (adapter_left01.getData().size() > 0) {
            adapter_left01.setClickPostion(0);
            adapter_left02.setNewData(adapter_left01.getData().get(0).getQbbCategoryQrs());

            if (adapter_left02.getData().size() > 0) {
                adapter_left02.setClickPostion(0);
                load_left_picture(getLeftPictureListParam(adapter_left02.getData().get(0).getCategoryId() + ""));
            }
        }
    }

    /**
     * 一级点击事件
     *
     * @param adapter
     * @param v
     * @param position
     */
    public void onItemClickLeft01(BaseQuickAdapter adapter, View v, int position) {
        adapter_left01.setClickPostion(position);
        // Replacing the second tier drops the earlier sub-category choice, and the new category's
        // first sub-category is selected and loaded; if the new category has no sub-categories,
        // the third tier keeps the old scenes.
        adapter_left02.setNewData(adapter_left01.getData().get(position).getQbbCategoryQrs());

        if (adapter_left02.getData().size() > 0) {
            adapter_left02.setClickPostion(0);
            load_left_picture(getLeftPictureListParam(adapter_left02.getData().get(0).getCategoryId() + ""));
        }
    }

    /**
     * 二级点击事件
     *
     * @param adapter
     * @param v
     * @param position
     */
    public void onItemClickLeft02(BaseQuickAdapter adapter, View v, int position) {
        adapter_left02.setClickPostion(position);
        // Appending "" turns the id into a String, and a non-empty id limits the query to that one
        // category.
        load_left_picture(getLeftPictureListParam(adapter_left02.getData().get(position).getCategoryId() + ""));
    }

    /**
     * 三级点击事件
     *
     * @param adapter
     * @param v
     * @param position
     */
    public void onItemClickLeft03(BaseQuickAdapter adapter, View v, int position) {
        adapter_left03.setClickPostion(position);
        // Reports the tapped scene, so listener must already be set through
        // SetOnDeviseClickListener.
        listener.OnDeviseClickListener(adapter_left03.getData().get(position));
    }

    /**
     * Builds the JSON body for the scene query. An empty categoryId means every non-empty id of
     * the current second tier; otherwise only the given id is used, e.g. "12" gives an OR list of
     * just "12". The ids go into a single AND group, with page 1, 1000 rows and status 39.
     */
    private String getLeftPictureListParam(String categoryId) {
        List<String> strings = new ArrayList<>();

        if (TextUtils.isEmpty(categoryId)) {
            for (Image2DPopEntity.DataBean.QbbCategoryQrsBean bean : adapter_left02.getData()) {
                if (!TextUtils.isEmpty(bean.getCategoryId())) {
                    strings.add(bean.getCategoryId());
                }
            }
        } else {
            strings.add(categoryId);
        }

        Gson gson = new Gson();
        Image2DSceneRequestEntity requestEntity = new Image2DSceneRequestEntity();
        requestEntity.setPage(1);
        requestEntity.setRows(1000);
        requestEntity.setStatus(39);

        List<Image2DSceneRequestEntity.CategoryIdAndBean> list = new ArrayList<>();

        Image2DSceneRequestEntity.CategoryIdAndBean bean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        bean.setCategoryIdOr(strings);

        list.add(bean);

        requestEntity.setCategoryIdAnd(list);

        return gson.toJson(requestEntity);
    }

    /**
     * Posts the body as JSON and, on success, replaces the third tier with the returned scenes;
     * false is passed as showDialog.
     */
    private void load_left_picture(String param) {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/brCtr/selectOneTouchPictureCJ", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(param);
        getRequest(new CustomHttpListener<ImageDeviseSceneListEntity>(context, true, ImageDeviseSceneListEntity.class) {
            @Override
            public void doWork(ImageDeviseSceneListEntity responseList, String json) {
                adapter_left03.setNewData(responseList.getData());

                // Only the first non-empty response selects row 0 and reports it; clearing isfirst
                // makes later category changes wait for a tap.
                if (adapter_left03.getData().size() > 0 && isfirst) {
                    isfirst = false;
                    adapter_left03.setClickPostion(0);
                    listener.OnDeviseClickListener(responseList.getData().get(0));
                }
            }
        }, false);
    }

    /**
     * 切换当前窗口是否为明亮状态
     */
    private void toggleBright() {
        // Animates a value from 0.5 to 1.0 over 350 ms, and the update listener maps it onto the
        // window alpha.
        animUtil.setValueAnimator(0.5f, 1.0f, 350);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //变暗时透明度由1.0降到0.5，变亮时由0.5升到1.0
                float temp = bright ? progress : 1.5f - progress;
                bgAlpha = temp;
                backgroundAlpha(bgAlpha);
            }

        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //此处在结束的时候对标记进行取反，必须放在后面
                //因为bgAlpha是一个有过程动画的变化
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void backgroundAlpha(float f) {
        // Changes the alpha of the host activity's whole window, so everything behind the popup
        // fades, and sets FLAG_DIM_BEHIND on that window.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f;
        context.getWindow().setAttributes(lp);

        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Queues the current mRequest through CallServer with the given listener, so mRequest must be
     * assigned first, as load_left_picture does.
     */
    public <T> void getRequest(CustomHttpListener<T> listener, boolean showDialog) {
        CallServer.getRequestInstance().add(context, mRequest, listener, showDialog);
    }

    /**
     * 启动activity
     */
    protected void startActivity(Class<?> clazz, Bundle bundle) {
        // SINGLE_TOP reuses the target activity when it is already at the top of the task instead
        // of stacking a copy; extras are attached only when a bundle is given.
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * @description 点击事件
     */
    public void SetOnDeviseClickListener(OnDeviseClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a chosen scene, called both on a tap in the third tier and for the automatic
     * first selection.
     */
    public interface OnDeviseClickListener {
        void OnDeviseClickListener(ImageDeviseSceneListEntity.DataBean data);
    }
}
