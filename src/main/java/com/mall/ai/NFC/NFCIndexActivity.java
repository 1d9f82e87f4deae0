/*
 * Shows the product list tied to one NFC tag, which is identified by a code or an nfc_id passed in
 * the launching extras. onCreate checks the extras, wires the pull-to-refresh layout and the list
 * adapter, then calls load_head. The load_head response builds a banner header with three entry
 * buttons, and its onFinally chains into load_list(true) for the first page. Pull-to-refresh
 * reloads only the list, and scrolling near the end pages forward through load_list(false). Both
 * requests share the inherited mRequest field and the page counter, so each builds its request
 * right before handing its listener to getRequest.
 */
package com.mall.ai.NFC;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.BGABannerAdapter;
import com.mall.Adapter.ShouyeGoodsAdapter;
import com.mall.ai.Camera.Image1KeyVerticalActivity;
import com.mall.ai.Camera.Image2DVerticalActivity;
import com.mall.ai.Camera.Image3DVerticalActivity;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.NFCBannerEntity;
import com.mall.model.NFCGoodsEntity;
import com.mall.model.ShouyeGoodsEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.mall.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NFCIndexActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Next page to request; a refresh resets it to 1, and load_list advances it only after a page
     * of 1 to limit rows arrives.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Tag identifiers read from the extras. Both are sent with every request, and at least one
     * must be non-empty for the screen to load.
     */
    private String code = "", nfc_id = "";

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private ShouyeGoodsAdapter adapter = null;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfcindex);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras, or with both identifiers empty below, onCreate returns before the
        // refresh listener, the adapter and the first request are set up, so the screen stays
        // empty apart from a toast.
        if (bundle == null) {
            ToastUtil.showToast("读取失败！");
            return;
        }

        code = bundle.getString("code");
        nfc_id = bundle.getString("nfc_id");
        if (TextUtils.isEmpty(code) && TextUtils.isEmpty(nfc_id)) {
            ToastUtil.showToast("读取失败！");
            return;
        }

        // Load-more comes from the adapter's own footer rather than from the refresh layout, so
        // only pull-to-refresh is enabled here.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new ShouyeGoodsAdapter(null);
        // Load-more fires when the list is within limit / 2 = 5 items of its end.
        adapter.setPreLoadNumber(limit / 2);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Keeps the banner header shown above the empty view when the list has no rows.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.item_list_emptyview, null));

        load_head();
    }

    //Banner数据
    private void load_head() {
        // Requests the tag's title and banner images; the response builds the list header.
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/nfc/detail", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("nfc_id", nfc_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        CustomHttpListener<NFCBannerEntity> httpListener = new CustomHttpListener<NFCBannerEntity>(this, true, NFCBannerEntity.class) {
            @Override
            public void doWork(NFCBannerEntity nfcBannerEntity, String msg) {
                View view = getLayoutInflater().inflate(R.layout.item_nfc_herad, null);

                ShowTit(nfcBannerEntity.getData().getTitle());

                BGABanner banner = (BGABanner) view.findViewById(R.id.banner);
                // An empty banner list hides the banner but still adds the header with its three
                // buttons.
                if (nfcBannerEntity.getData().getBanner().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    banner.setAdapter(new BGABannerAdapter());
                    List<String> nfc_banner = new ArrayList<>();
                    for (String value : nfcBannerEntity.getData().getBanner()) {
                        nfc_banner.add(value);
                    }
                    banner.setData(nfc_banner, null);
                } else {
                    banner.setVisibility(View.GONE);
                }

                view.findViewById(R.id.linear_shouye_01).setOnClickListener(new MyMainClick());
                view.findViewById(R.id.linear_shouye_02).setOnClickListener(new MyMainClick());
                view.findViewById(R.id.linear_shouye_03).setOnClickListener(new MyMainClick());

                // Removing first ensures only one header view is attached.
                adapter.removeAllHeaderView();
                adapter.addHeaderView(view);
            }

            @Override
            public void onFinally(JSONObject jsonObject, String Status, boolean isOk) {
                super.onFinally(jsonObject, Status, isOk);
                // Starts the first list page only once the banner request has finished.
                refreshLayout.finishRefresh(true);
                load_list(true);
            }
        };
        getRequest(httpListener, false);
    }

    /**
     * Each of the three header buttons opens a different activity. Only the tag code is forwarded,
     * not nfc_id, and clicks on any other view do nothing.
     */
    public class MyMainClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            switch (v.getId()) {
                case R.id.linear_shouye_01:
                    startActivity(Image1KeyVerticalActivity.class, bundle);
                    break;
                case R.id.linear_shouye_02:
                    startActivity(Image2DVerticalActivity.class, bundle);
                    break;
                case R.id.linear_shouye_03:
                    startActivity(Image3DVerticalActivity.class, bundle);
                    break;
            }
        }
    }

    //刷新列表数据获取----------------------------------
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads only the list from page 1; the banner header is kept as is.
        load_list(true);
    }

    //上划加载列表数据
    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    //获取列表数据
    private void load_list(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }

        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/nfc/goods", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("code", code);
        map.put("nfc_id", nfc_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        CustomHttpListener<NFCGoodsEntity> httpListener = new CustomHttpListener<NFCGoodsEntity>(NFCIndexActivity.this, true, NFCGoodsEntity.class) {
            @Override
            public void doWork(NFCGoodsEntity dataEntity, String msg) {
                refreshLayout.finishRefresh(true);
                int total_count = dataEntity.getData().getTotal();
                List<ShouyeGoodsEntity.DataBean.PageinfoBean.RowsBean> rowsBeanList = dataEntity.getData().getList();
                // page advances only when the server returned 1 to limit rows. For example, after
                // a refresh, 10 rows move page from 1 to 2, while an empty reply leaves it
                // unchanged, so the same page is asked for again.
                if (rowsBeanList.size() > 0 && rowsBeanList.size() <= limit) {
                    page++;
                }
                // isRefresh is captured by the listener. A refresh therefore replaces the list and
                // scrolls to the top, while load-more appends.
                if (isRefresh) {
                    adapter.setNewData(rowsBeanList);
                    recyclerView.smoothScrollToPosition(0);
                } else {
                    adapter.addData(rowsBeanList);
                }

                // Once the loaded count reaches the server's total, the footer shows the end
                // state; for example, a total of 23 ends after pages of 10, 10 and 3 rows.
                // Otherwise a msg of "0" marks the page as loaded, and anything else marks it as
                // failed.
                if (adapter.getData().size() >= total_count) {
                    adapter.loadMoreEnd();
                } else {
                    if (TextUtils.equals("0", msg)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String Status, boolean isOk) {
                super.onFinally(jsonObject, Status, isOk);
                // A failed load-more request puts the footer in the failed state, while a failed
                // refresh only stops the refresh spinner.
                if (!isOk && !isRefresh) {
                    adapter.loadMoreFail();
                }
                refreshLayout.finishRefresh(true);
                // Any status other than "0" scrolls the list back to the top.
                if (!Status.equals("0")) {
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        };
        getRequest(httpListener, false);
    }
}
