/*
 * Shows the wallet balance and the wallet detail groups, where tapping a group toggles whether its
 * orders are shown. onCreate sets up the list with no data, then starts two independent requests.
 * One fetches the user info, from which only the balance is used; the other fetches the detail
 * groups. There is no refresh, so both load once per onCreate.
 */
package com.mall.ai.MyActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.WalletDetailAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.MyInfoEntity;
import com.mall.model.walletDetailEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.yolanda.nohttp.NoHttp;

/**
 * 我的钱包：余额和钱包明细（按支付时间分组，点分组展开/收起该组的订单）。
 */
public class MyWalletActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private WalletDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ShowTit("我的钱包");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty, so the empty view shows until load_detail's response arrives.
        adapter = new WalletDetailAdapter(this, null);
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyView.findViewById(R.id.empty_title)).setText("暂无钱包明细");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        load_balance();
        load_detail();
    }

    private void load_balance() {
        // mRequest is a shared field; each load sets it immediately before handing it to
        // getRequest.
        mRequest = NoHttp.createStringRequest(HttpIp.my_info, HttpIp.POST);
        getRequest(new CustomHttpListener<MyInfoEntity>(this, true, MyInfoEntity.class) {
            @Override
            public void doWork(MyInfoEntity entity, String code) {
                // Concatenating with an empty string turns the balance into text whatever its
                // numeric type.
                setText(R.id.text_wallet_balance, "" + entity.getData().getBalance());
            }
        }, false);
    }

    private void load_detail() {
        mRequest = NoHttp.createStringRequest(HttpIp.wallet_ye_detail, HttpIp.POST);
        getRequest(new CustomHttpListener<walletDetailEntity>(this, true, walletDetailEntity.class) {
            @Override
            public void doWork(walletDetailEntity entity, String code) {
                adapter.setNewData(entity.getData());
            }
        }, true);
    }

    //展开或收起一组
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        walletDetailEntity.DataBean bean = this.adapter.getData().get(position);
        // The flag lives on the data bean, so the expanded state survives scrolling and is lost
        // only when load_detail replaces the data.
        bean.setShow(!bean.isShow());
        // Rebinds just this row so it redraws with the new flag.
        this.adapter.notifyItemChanged(position);
    }
}
