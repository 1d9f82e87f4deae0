/*
 * Shows the wallet balance and a vertical list of spending records. onCreate binds the views and
 * sets up the list with the adapter's load-more footer, then sends two separate requests.
 * load_money writes the balance into text_money, and loadData fetches record pages of ten from
 * wallet_record_list. Load-more calls loadData(false), which appends the next page until the
 * adapter holds total records.
 */
package com.mall.ai.MyActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.DesignerRecordAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.DesignerRecordEntity;
import com.mall.model.DesignerWalletEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 创意金消费记录
 **/
public class WalletRecordActivity extends BaseActivity implements BaseQuickAdapter
        .RequestLoadMoreListener {
    RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    /**
     * Starts with no data; onCreate attaches it to the list before the first page is requested.
     */
    private DesignerRecordAdapter adapter = new DesignerRecordAdapter(null);
    private int page = 1;
    private int limit = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_record);
        ButterKnife.bind(this);
        ShowTit("创意金消费记录");

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);

        View em = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(em,R.id.empty_title,"暂无记录~");
        adapter.setEmptyView(em);

        load_money();
        loadData(true);
    }
    private void load_money(){
        mRequest = NoHttp.createStringRequest("https://mall-ai.example/app_ai/designer/wallet", HttpIp.POST);
        getRequest(new CustomHttpListener<DesignerWalletEntity>(this, true, DesignerWalletEntity.class) {
            @Override
            public void doWork(DesignerWalletEntity Json, String msg) {
                // The balance is written into text_money as the server sends it.
                WalletRecordActivity.this.setText(R.id.text_money,Json.getData().getBalance());
            }
        }, false);
    }
    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }
    private void loadData(boolean isRefresh){
        // A refresh restarts at page 1; otherwise the page advanced by the last response is used.
        if (isRefresh)
            page = 1;
        mRequest = NoHttp.createStringRequest("https://mall-ai.example/app_ai/designer/wallet_record_list", HttpIp.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(params));
        getRequest(new CustomHttpListener<DesignerRecordEntity>(this, true, DesignerRecordEntity.class) {
            @Override
            public void doWork(DesignerRecordEntity Json, String msg) {
                int total = Json.getData().getTotal();
                List<DesignerRecordEntity.DataBean.ListBean> list = Json.getData().getList();
                // For example, 10 records on page 1 move page to 2, and an empty page keeps page
                // so a retry asks for the same page again.
                if (list.size() > 0 && list.size() <= limit){
                    page++;//本页有数据 -> 下次加载下一页
                }
                if (isRefresh){
                    adapter.setNewData(list);
                }else
                    adapter.addData(list);

                // total counts records, so once the adapter holds that many, paging ends.
                // Otherwise a msg of "0" completes this load and any other msg marks it failed.
                if (adapter.getData().size() >= total)
                    adapter.loadMoreEnd();
                else {
                    if (TextUtils.equals("0", msg)) {
                        adapter.loadMoreComplete();
                    } else
                        adapter.loadMoreFail();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String msg, boolean isSuccess) {
                super.onFinally(jsonObject, msg, isSuccess);
                // A failed load-more resets the footer so it can be retried; unlike the fragments,
                // this screen has no refresh indicator to close.
                if (!isSuccess && !isRefresh) {
                    adapter.loadMoreFail();
                }
            }
        }, false);
    }
}
