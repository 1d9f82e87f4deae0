/*
 * Shows the customer service contacts as a list and opens the dialer for a tapped contact's phone
 * number. onCreate wires the list, the empty view and pull-to-refresh, then calls load_list. Each
 * pull calls load_list again; its response replaces the whole list, and its onFinally ends the
 * refresh animation. There is no paging: every request fetches the full list, and load more is
 * switched off.
 */
package com.mall.ai.MyActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.BaseMyViewHolder;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.CustomerServiceEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

import java.util.List;

/**
 * 客服中心：列出客服名称和电话，下拉刷新，点一行打开拨号界面拨打该电话。
 */
public class MyCustomerActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    /**
     * Created with no data when the field is initialised, so onCreate can attach the empty view
     * and the click listener before the first response fills it.
     */
    private CustomerAdapter adapter = new CustomerAdapter(null);
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customer);
        ShowTit("客服中心");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyView.findViewById(R.id.empty_title)).setText("暂无客服信息");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // First load; later loads come only from pull-to-refresh.
        load_list();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list();
    }

    private void load_list() {
        mRequest = NoHttp.createStringRequest(HttpIp.my_customer_list, HttpIp.POST);
        getRequest(new CustomHttpListener<CustomerServiceEntity>(this, true, CustomerServiceEntity.class) {
            @Override
            public void doWork(CustomerServiceEntity entity, String code) {
                // setNewData replaces rather than appends, so repeated refreshes never duplicate
                // rows.
                adapter.setNewData(entity.getData());
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean isSuccess) {
                super.onFinally(jsonObject, code, isSuccess);
                // onFinally receives isSuccess, so it runs for both outcomes, and the refresh
                // spinner stops whether or not the list was updated.
                refreshLayout.finishRefresh(true);
            }
        }, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field, hence this.adapter; position indexes its data
        // directly because no header is added to this list.
        String phone = this.adapter.getData().get(position).getPhone();
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still presses
        // call, so no call permission is involved.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 一行：客服名称和电话
     */
    public static class CustomerAdapter extends BaseQuickAdapter<CustomerServiceEntity.DataBean, BaseMyViewHolder> {
        public CustomerAdapter(List<CustomerServiceEntity.DataBean> data) {
            super(R.layout.item_customer_service, data);
        }

        @Override
        protected void convert(BaseMyViewHolder helper, CustomerServiceEntity.DataBean item) {
            // The phone shown in the row is the same value that onItemClick dials.
            helper.setText(R.id.text_customer_name, item.getName())
                    .setText(R.id.text_customer_phone, item.getPhone());
        }
    }
}
