/*
 * Bottom popup for picking products from a searchable, paged list shown in a two-column grid.
 * Constructing it inflates the layout and already requests the first page. Pull-to-refresh, the
 * keyboard's search key and the clear icon each request page 1 again, and the adapter's load-more
 * asks for the next page. Tapping an item toggles its check flag, and the commit button passes
 * what the adapter's getCheckAllID returns to the listener. While the popup is shown, the activity
 * window is dimmed by an animation that runs in reverse on dismiss.
 */
package com.mall.ai.Community;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.ChooseGoodsAdapter;
import com.mall.ai.Classify.AnimUtil;
import com.mall.ai.R;
import com.mall.model.ToolProductListEntity;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.GlideRoundTransform;
import com.mall.utils.ScreenUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChooseGoodsPopWindow extends PopupWindow implements View.OnClickListener,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener,
        TextWatcher, TextView.OnEditorActionListener {
    private View view;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private EditText ev_content;
    private ImageView iv_clearn;
    private FragmentActivity activity;
    private AnimUtil animUtil;
    private OnPopWindowCheckListener checkListener;
    /**
     * Next page to ask for; only the response handler in initdata advances it, and a refresh
     * resets it.
     */
    private int page = 1;
    private int limit = 10;
    private String keyword = "";
    /**
     * bright flips at the end of each dim or brighten animation and picks that animation's
     * direction; it starts false, so the first run dims.
     */
    private float bgAlpha = 1f;
    private boolean bright = false;

    private List<ToolProductListEntity.DataBean.ListBean> arrayList_tag = new ArrayList<>();
    private ChooseGoodsAdapter adapter_goods = null;
    private GridLayoutManager gridLayoutManager = null;
    /**
     * Shared by all instances; each initdata call replaces it just before getRequest queues it.
     */
    private static Request<String> mRequest;

    public ChooseGoodsPopWindow(FragmentActivity context) {
        activity = context;
        animUtil = new AnimUtil();
        gridLayoutManager = new GridLayoutManager(context, 2);
        // initView ends by requesting the first page, so loading starts here, before show is
        // called.
        initView(context);
    }

    /**
     * Pairs with the dismiss listener in initView: showing dims the activity window and dismissing
     * brightens it again.
     */
    public void show(List<ToolProductListEntity.DataBean.ListBean> arrayList_tag) {
        this.arrayList_tag = arrayList_tag;
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        toggleBright();
    }

    private void initView(FragmentActivity context) {
        initViewSetting(context);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is eight ninths of the screen height, rounded down by integer division; a 1920
        // px screen gives 1706 px.
        setHeight(ScreenUtil.getScreenHeight(context) * 8 / 9);
        // Focusable so the search field can take keyboard input; the resize mode lets the window
        // shrink while the keyboard is open.
        setFocusable(true);
        setAnimationStyle(R.style.pop_bottom_animation);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_goodsdetail_pop_bac));
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
    }

    private void initViewSetting(FragmentActivity context) {
        this.view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_choosegoods_list, null);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_list);
        iv_clearn = (ImageView) view.findViewById(R.id.image_clearn);
        ev_content = (EditText) view.findViewById(R.id.edit_search);
        ev_content.addTextChangedListener(this);
        ev_content.setOnEditorActionListener(this);

        iv_clearn.setOnClickListener(this::onClick);
        view.findViewById(R.id.text_click_cancel).setOnClickListener(this::onClick);
        view.findViewById(R.id.image_close).setOnClickListener(this::onClick);
        view.findViewById(R.id.button_commit).setOnClickListener(this::onClick);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter_goods = new ChooseGoodsAdapter(null);
        recyclerView.setAdapter(adapter_goods);
        adapter_goods.setOnLoadMoreListener(this::onLoadMoreRequested, recyclerView);
        adapter_goods.setOnItemClickListener(this::onItemClick);
        // The adapter shows this view when its data list is empty, for instance when a search
        // matches nothing.
        View emptyView = context.getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView emptytext = emptyView.findViewById(R.id.empty_title);
        emptytext.setText("没有找到商品信息");
        adapter_goods.setEmptyView(emptyView);
        // The refresh layout only handles pull-to-refresh; paging is left to the adapter's own
        // load-more.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        initdata(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initdata(true);
    }

    @Override
    public void onLoadMoreRequested() {
        initdata(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggles the check flag stored on the data item itself, so the choice stays with the item
        // while scrolling; only that one row is redrawn.
        boolean b = adapter_goods.getData().get(position).isIscheck();
        adapter_goods.getData().get(position).setIscheck(!b);
        adapter_goods.notifyItemChanged(position);
    }

    /**
     * A refresh resets page to 1 and scrolls to the top. The keyword is read from the search box
     * on a refresh and kept for the load-more pages after it.
     */
    private void initdata(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            keyword = TextUtils.isEmpty(ev_content.getText()) ? "" : ev_content.getText().toString();
            if (adapter_goods != null && adapter_goods.getData().size() > 0) {
                recyclerView.smoothScrollToPosition(0);
            }
        }
        // mRequest must be assigned before getRequest, which queues whatever request the static
        // field holds. The body is the parameter map serialized to JSON with Gson.
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/product/list", HttpIp.POST);
        Map map = new HashMap();
        map.put("page", page);
        map.put("limit", limit);
        map.put("keyword", keyword);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<ToolProductListEntity>(activity, true, ToolProductListEntity.class) {
            @Override
            public void doWork(ToolProductListEntity businessData, String code) {
                int sum = businessData.getData().getTotal();
                List<ToolProductListEntity.DataBean.ListBean> infos = businessData.getData().getList();
                // The page advances only when between 1 and limit items arrive. With limit 10, a
                // first reply of 10 items moves page to 2, while an empty reply leaves it
                // unchanged.
                if (infos.size() > 0 && infos.size() <= limit) {
                    page++;
                }
                if (isRefresh) {
                    adapter_goods.setNewData(infos);
                    // A refresh replaces the data and jumps back to the top; a load-more appends.
                    recyclerView.scrollToPosition(0);
                } else {
                    adapter_goods.addData(infos);
                }
                // Load-more ends once the loaded count reaches the server's total; with total 25,
                // pages of 10, 10 and 5 reach 25 and end. Below total, a code of "0" marks the
                // load complete and any other code marks it failed.
                if (adapter_goods.getData().size() >= sum) {
                    adapter_goods.loadMoreEnd();
                } else {
                    if (TextUtils.equals("0", code)) {
                        adapter_goods.loadMoreComplete();
                    } else {
                        adapter_goods.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean cacheFlag) {
                super.onFinally(jsonObject, code, cacheFlag);
                if (!cacheFlag && !isRefresh) {
                    adapter_goods.loadMoreFail();
                }
                // This runs for load-more requests as well as refreshes.
                refreshLayout.finishRefresh(true);
            }
        }, true);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search key, which starts a refresh
        // with the text in the box. Returning false leaves the action to default handling too.
        if (actionId == 3) {
            //搜索
            initdata(true);
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int before) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon shows only while the box has text; INVISIBLE keeps its space in the
        // layout.
        if (TextUtils.isEmpty(s)) {
            iv_clearn.setVisibility(View.INVISIBLE);
        } else {
            iv_clearn.setVisibility(View.VISIBLE);
        }
    }

    private void toggleBright() {
        // Animates progress from 0.5 to 1 over 350 ms. With bright false the alpha is 1.5 -
        // progress, running from 1.0 down to 0.5 to dim the window. With bright true it is
        // progress itself, from 0.5 up to 1.0. The end listener flips bright, so successive calls
        // alternate.
        animUtil.setValueAnimator(0.5f, 1f, 350);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                bgAlpha = bright ? progress : 1.5f - progress;
                backgroundAlpha(bgAlpha);
            }
        });

        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * Applies the alpha to the whole activity window, not just this popup, and sets
     * FLAG_DIM_BEHIND on it.
     */
    private void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_close:
            case R.id.text_click_cancel:
                dismiss();
                break;
            case R.id.image_clearn:
                // Clearing the box and then refreshing reloads page 1 with an empty keyword, which
                // is the unfiltered list.
                ev_content.setText("");
                initdata(true);
                break;
            // setOnCheckListener must be called before this button is pressed, since checkListener
            // is used without a null check.
            case R.id.button_commit:
                //确定已选中商品
                checkListener.onPopWindowClickListener(adapter_goods.getCheckAllID());
                dismiss();
                break;
        }
    }

    public void setOnCheckListener(OnPopWindowCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface OnPopWindowCheckListener {
        void onPopWindowClickListener(List<ToolProductListEntity.DataBean.ListBean> productList);
    }

    /**
     * 设置圆角，网络图片
     *
     * @param imageView
     * @param url
     */
    protected ChooseGoodsPopWindow setImageURI(ImageView imageView, String url, int roundingPx) {
        // Center-crops the image, then rounds its corners by roundingPx; dontAnimate shows it
        // without Glide's fade. Returns this so calls can be chained.
        RequestOptions options = new RequestOptions();//新建一个option对象，用于设置Glide加载网络资源相关配置
        options.centerCrop();
        options.transform(new GlideRoundTransform(roundingPx));//圆角变换
        options.dontAnimate();
        Glide.with(activity).load(url).apply(options).into(imageView);
        return this;
    }

    /**
     * Request.
     */
    public <T> void getRequest(CustomHttpListener<T> callback, boolean isLoading) {
        // Queues the static mRequest, so it must have been set just before this call; isLoading is
        // passed through to CallServer.
        CallServer.getRequestInstance().add(activity, mRequest, callback, isLoading);
    }

    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, clz);
        // SINGLE_TOP reuses the target activity if it already sits on top of the task instead of
        // starting another copy. Extras are added only when bundle is non-null.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
