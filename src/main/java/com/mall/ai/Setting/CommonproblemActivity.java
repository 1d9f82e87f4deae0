/*
 * Shows a paged FAQ list: pull-to-refresh reloads page one and replaces the rows, while the
 * adapter's load-more fetches the next page and appends it. Both paths go through load_list, which
 * posts page and rows as JSON and updates the shared page counter in the response callback. The
 * adapter's end, complete or fail state decides whether more load-more requests fire, and the
 * refresh indicator is stopped after every request.
 */
package com.mall.ai.Setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.BaseMyViewHolder;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.MyProblemEntity;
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

public class CommonproblemActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ProblemAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    //固定10条数据一页
    private int page = 1, rows = 10;

    /**
     * The adapter starts with no data; rows arrive later through setNewData or addData.
     */
    public CommonproblemActivity() {
        adapter = new ProblemAdapter(null);
        linearLayoutManager = new LinearLayoutManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonproblem);
        ButterKnife.bind(this);
        ShowTit("常见问题");

        //列表设置
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);

        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView title = emptyView.findViewById(R.id.empty_title);
        title.setText("您暂时没有相关订单");
        ImageView image = emptyView.findViewById(R.id.empty_image);
        image.setImageResource(R.drawable.ic_no_order);
        adapter.setEmptyView(emptyView);

        // Paging comes from the adapter's load-more, so the layout's own pull-up loading is turned
        // off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        load_list(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(ProblemDetailActivity.class);
    }

    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list(true);
    }

    private void load_list(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts from the first page; load-more keeps the current counter.
            page = 1;
        }
        mRequest = NoHttp.createStringRequest("https://shop-service.example/app_ai/FAQCtr/findFAQ", HttpIp.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(params));
        getRequest(new CustomHttpListener<MyProblemEntity>(this, true, MyProblemEntity.class) {
            @Override
            public void doWork(MyProblemEntity objectBean, String headers) {
                int total = objectBean.getData().getTotal();
                List<MyProblemEntity.DataBean.RowsBean> data = objectBean.getData().getRows();
                // Advance only when the reply held 1 to rows items, so after an empty reply the
                // same page number is requested next time.
                if (data.size() > 0 && data.size() <= rows) {
                    page = page + 1;
                }
                if (isRefresh) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                // Example: with total 25 and pages of 10 the adapter holds 10, then 20, then 25
                // rows; the first two calls leave load-more open when headers is "0", and the
                // third ends it.
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();
                } else if (TextUtils.equals("0", headers)) {
                    adapter.loadMoreComplete();
                } else {
                    // Any other headers value marks this load as failed.
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String headers, boolean isSuccess) {
                super.onFinally(jsonObject, headers, isSuccess);
                // Failed load-more calls are marked failed here; failed refreshes only stop the
                // indicator.
                if (!isSuccess && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // Stops the pull-to-refresh indicator whatever the outcome.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }

    /**
     * Row adapter bound to item_problem; each row shows only the question text from getFaqasked.
     */
    public class ProblemAdapter extends BaseQuickAdapter<MyProblemEntity.DataBean.RowsBean, BaseMyViewHolder> {
        public ProblemAdapter(List<MyProblemEntity.DataBean.RowsBean> data) {
            super(R.layout.item_problem, data);
        }

        @Override
        protected void convert(BaseMyViewHolder helper, MyProblemEntity.DataBean.RowsBean item) {
            helper.setText(R.id.text_problem, item.getFaqasked());
        }
    }
}
