/*
 * Shows a bottom popup listing coupons for one goods id, loaded page by page from the server into
 * a RecyclerView, and lets the user claim a coupon. Construction builds the view and immediately
 * requests the first page. show() anchors the popup to the activity's decor view and dims the
 * activity, and dismissal brightens it again through the same toggle. Refresh, load-more and
 * coupon clicks all go through initdata or onCouponListener, which each assign the shared mRequest
 * and then hand it to getRequest, so the request must be set before that call.
 */
package com.mall.ai.Small;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.CouponDetailAdapter;
import com.mall.ai.Classify.AnimUtil;
import com.mall.ai.R;
import com.mall.model.CouponDetailEntity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.GlideRoundTransform;
import com.mall.utils.RequestUtils;
import com.mall.utils.ScreenUtil;
import com.mall.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 优惠券列表 弹窗
 */


public class CouponPopWindow extends PopupWindow implements View.OnClickListener,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        CouponDetailAdapter.OnCouponClickListener {
    /**
     * Root of the inflated popup layout; set in initViewSetting before initView passes it to
     * setContentView.
     */
    private View view;
    private FragmentActivity activity;
    private RecyclerView recyclerView;
    private CouponDetailAdapter adapter = null;
    private SmartRefreshLayout refreshLayout;
    /**
     * page is the next page number to request; it resets to 1 on refresh and advances only after a
     * non-empty response. rows is the page size sent to the server and the upper bound checked
     * before advancing.
     */
    private int page = 1, rows = 10;
    /**
     * Current activity window alpha written by the toggle animation, kept between 0.5 and 1.0.
     */
    private float bgAlpha = 1.0f;
    private AnimUtil animUtil;
    /**
     * False while the activity is at full brightness; flipped only at the end of each toggle
     * animation, so it picks the direction of the next one.
     */
    private boolean bright = false;
    private String goodsId = "";
    private Gson gson = new Gson();
    /**
     * Static, so one pending request is shared by every instance; each loader overwrites it and
     * then calls getRequest, which sends whatever it holds at that moment.
     */
    private static Request<String> mRequest;

    public CouponPopWindow(FragmentActivity activity, String goodsId) {
        // activity must be set before initView, because initViewSetting builds the layout manager
        // and adapter from this field rather than from its parameter.
        this.activity = activity;
        this.goodsId = goodsId;
        animUtil = new AnimUtil();
        initView(activity);
    }

    public void show() {
        // Shows at the bottom of the activity's whole window, then dims the activity; the dismiss
        // listener calls the same toggle to restore it.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        toggleBright();
    }

    /**
     * 初始化界面
     */
    private void initView(FragmentActivity context) {
        initViewSetting(context);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is seven ninths of the screen using integer math: a 1800 px screen gives 1800 * 7
        // / 9 = 1400 px.
        this.setHeight(ScreenUtil.getScreenHeight(context) * 7 / 9);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_bottom_animation);
        // Set alongside setOutsideTouchable so taps outside the popup dismiss it.
        this.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.shape_goodsdetail_pop_bac));
        this.setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dismissal by any route, such as the close button or an outside tap, runs the toggle
        // again, which brightens the activity after show() dimmed it.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });

    }


    /**
     * 初始化优惠券列表
     */
    private void initViewSetting(FragmentActivity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_coupon_list, null);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recycle_list);

        view.findViewById(R.id.image_close).setOnClickListener(this::onClick);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; rows arrive later through setNewData or addData in
        // initdata.
        adapter = new CouponDetailAdapter(null, activity);
        recyclerView.setAdapter(adapter);
        // Paging is driven by the adapter's load-more callback; the refresh layout's own load-more
        // is switched off below, so it only supplies pull-to-refresh.
        adapter.setOnLoadMoreListener(this::onLoadMoreRequested, recyclerView);
        // This local view shadows the field and holds only the empty-state layout shown while the
        // adapter has no rows.
        View view = context.getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView textView = view.findViewById(R.id.empty_title);
        textView.setText("没有找到优惠券信息");
        ImageView image = view.findViewById(R.id.empty_image);
        image.setImageResource(R.drawable.ic_coupon_no_data);
        adapter.setEmptyView(view);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemCheckListener(this);
        // Loads the first page at construction, so data is requested before show() is called.
        initdata(true);
    }

    /**
     * Claims the clicked coupon by posting its id, shows the server message as a toast, then
     * reloads from page 1 so the list reflects the claim.
     */
    @Override
    public void onCouponListener(String discountcouponid) {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/QbbUserDiscountCouponCtr/commitUserQbbDiscountCoupon", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("discountcouponid", discountcouponid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<RequestEntity>(activity, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity result, String code) {
                ToastUtil.showToast(result.getMsg());
                initdata(true);
            }
        }, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        initdata(true);
    }

    @Override
    public void onLoadMoreRequested() {
        initdata(false);
    }

    /**
     * Loads one page of coupons for goodsId. A refresh restarts at page 1 and replaces the adapter
     * data; a load-more requests the current page and appends.
     */
    private void initdata(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/QbbDiscountCouponCtr/findQbbDiscountCoupon", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("goodsid", goodsId);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<CouponDetailEntity>(activity, true, CouponDetailEntity.class) {
            @Override
            public void doWork(CouponDetailEntity result, String code) {
                int total = result.getData().getTotal();
                List<CouponDetailEntity.DataBean.RowsBean> list = result.getData().getRows();
                // Advances only when rows came back, so an empty page is requested again next
                // time. With rows 10, a 10-item page moves page from 1 to 2; an empty one leaves
                // it at 1.
                if (list.size() > 0 && list.size() <= rows) {
                    page++;
                }
                if (isRefresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // Compares the loaded count with the server total. With total 25 and pages of 10,
                // 10 and 5, the counts 10 and 20 report complete when code is "0" and fail
                // otherwise; 25 ends load-more.
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();
                } else {
                    if (TextUtils.equals("0", code)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean isSuccess) {
                super.onFinally(jsonObject, code, isSuccess);
                refreshLayout.finishRefresh(true);
                if (!isRefresh && !isSuccess) {
                    adapter.loadMoreFail();
                }
            }
        }, true);
    }


    /**
     * 切换亮暗
     */
    private void toggleBright() {
        //前两个参数分别为开始时透明度和结束时的透明度
        animUtil.setValueAnimator(0.5f, 1.0f, 350);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //变暗时透明度从1.0降到0.5，变亮时从0.5升到1.0
                bgAlpha = bright ? progress : (1.5f - progress);
                // Worked example: at progress 0.6 a dimming pass writes 1.5 - 0.6 = 0.9, while a
                // brightening pass writes 0.6.
                backgroundAlpha(bgAlpha);
            }
        });
        // Because the flag flips only when the animation ends, the next call runs the opposite
        // way.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //恢复标志
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }


    private void backgroundAlpha(float f) {
        // Applies the alpha to the host activity's window, not to the popup, which is what dims
        // the page behind it.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = f;
        activity.getWindow().setAttributes(attributes);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close:
                dismiss();
                break;
        }
    }

    /**
     * 设置图片
     *
     * @param iv    显示图片的ImageView
     * @param url   图片链接
     * @param width 传给GlideRoundTransform的参数
     */
    protected CouponPopWindow setImageURI(ImageView iv, String url, int width) {
        // Centre-crops, applies a GlideRoundTransform built from width, and disables Glide's fade
        // so the image appears at once; returns this for chaining.
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        options.transform(new GlideRoundTransform(width));
        options.dontAnimate();
        Glide.with(activity).load(url).apply(options).into(iv);
        return this;
    }

    /**
     * Sends the request currently held in mRequest, not one passed in, so callers must assign
     * mRequest first; isShowDialog is passed straight to CallServer.
     */
    public <T> void getRequest(CustomHttpListener<T> callback,
                               boolean isShowDialog) {
        CallServer.getRequestInstance().add(activity, mRequest, callback, isShowDialog);
    }

    /**
     * intent跳转
     *
     * @param cls
     * @param bundle
     */
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        // SINGLE_TOP reuses the target activity when it is already on top of the stack instead of
        // starting another copy; a null bundle just adds no extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
