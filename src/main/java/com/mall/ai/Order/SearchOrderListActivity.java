/*
 * Lists the user's orders that match a search keyword, one page of rows at a time, with
 * pull-to-refresh and scroll-to-load-more. A refresh and the first load both call load_list(true),
 * which resets to page 1 and takes a new keyword; a load-more calls load_list(false), which keeps
 * the page and keyword saved by the last refresh. page, keyword and the adapter's data are shared
 * between those calls. When the user leaves, the activity returns the current search text to its
 * caller.
 */
package com.mall.ai.Order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.OrderListAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.OrderListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchOrderListActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    TextView ev_content;
    RecyclerView rv_order;
    SmartRefreshLayout refreshLayout;

    /**
     * A null initial list gives an empty adapter; rows arrive through setNewData or addData in
     * load_list.
     */
    private OrderListAdapter adapter = new OrderListAdapter(this, null);
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

    /**
     * The next page to request; it starts at 1 and only grows after a response that carries rows.
     */
    private int page = 1;
    /**
     * The keyword is captured at refresh time, so load-more pages use the same filter even if the
     * text was edited since.
     */
    private String keyword = "";
    /**
     * The page size sent to the server, and also the upper bound used when deciding whether to
     * advance page.
     */
    private int rows = 10;

    /**
     * Both the back image and the search text call this. It returns RESULT_OK (-1) with the
     * current text under "ordername", so the caller can show what was searched.
     */
    public void Clicked_Cancel(View v) {
        Intent mIntent = new Intent();
        mIntent.putExtra("ordername", ev_content.getText().toString());
        this.setResult(-1, mIntent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_order_list);
        butterknife.ButterKnife.bind(this);
        Bundle data = this.getIntent().getExtras(); //获得传输过来的Bundle()
        if (data != null) {
            // The caller's "ordername" becomes the initial keyword, because the first
            // load_list(true) reads it from this view.
            ev_content.setText(data.getString("ordername"));
        }
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_order.setLayoutManager(linearLayoutManager);
        rv_order.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rv_order);
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView empty_title = (TextView) emptyView.findViewById(R.id.empty_title);
        empty_title.setText("您暂时没有相关订单，可以去看看其他商品");
        ImageView empty_image = (ImageView) emptyView.findViewById(R.id.empty_image);
        empty_image.setImageResource(R.drawable.ic_no_order);
        adapter.setEmptyView(emptyView);
        // Paging is done by the adapter's load-more listener, so the refresh layout only handles
        // pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        load_list(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list(true);
    }

    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    private void load_list(final boolean is_refresh) {
        if (is_refresh) {
            page = 1;
            keyword = ev_content.getText().toString();
        }
        String mURL = "https://shop.example/app_ai/qmoCtr/selectOrderDetailByStatus";
        mRequest = NoHttp.createStringRequest(mURL, HttpIp.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("status", "999");
        params.put("name",keyword);
        params.put("page", page);
        params.put("rows", rows);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(params));
        getRequest(new CustomHttpListener<OrderListEntity>(this, true, OrderListEntity.class) {
            @Override
            public void doWork(OrderListEntity Entity, String Message) {
                int total = Entity.getData().getTotal();
                List<OrderListEntity.DataBean.RowsBean> mTieZiBeans = Entity.getData().getRows();
                // Example with total 25 and rows 10: the refresh returns 10 rows, so page becomes
                // 2; the next two loads return 10 and 5, so page becomes 3 and then 4. An empty
                // response leaves page unchanged.
                if (mTieZiBeans.size() > 0 && mTieZiBeans.size() <= rows)
                    page++;
                if (is_refresh) {
                    adapter.setNewData(mTieZiBeans);
                } else {
                    adapter.addData(mTieZiBeans);
                }
                // The list ends once the rows held reach the server total, e.g. 25 of 25; below
                // that, a Message of "0" marks this page as done and any other Message marks it as
                // failed so it can be retried.
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();
                } else if (TextUtils.equals("0", Message))
                    adapter.loadMoreComplete();
                else
                    adapter.loadMoreFail();
            }

            @Override
            public void onFinally(JSONObject jsonObject, String Message, boolean Success) {
                super.onFinally(jsonObject, Message, Success);
                // A refresh that fails does not touch the adapter's load-more state; only a failed
                // load-more is marked as failed.
                if (!Success && !is_refresh) {
                    adapter.loadMoreFail();
                }
                // This runs whether or not the request worked, so the pull-to-refresh spinner
                // always stops.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }

}
