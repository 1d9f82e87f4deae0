/*
 * Lists the user's delivery addresses and can return one as the chosen address. The list loads on
 * create, on pull-to-refresh and on onRestart, so edits made on the add/edit screen show up on
 * return. Unless address_type is "0", tapping a complete entry posts it as the focused address and
 * then returns it under "CheckInfo". Back also returns RESULT_OK, but with an empty bean, so
 * callers get a result either way and must check its contents.
 */
package com.mall.ai.Address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.AddressListyAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.AddressListEntity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AddressListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    private AddressListyAdapter adapter;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    /**
     * Only the value "0" turns selection off. The empty default, and a null from a missing extra,
     * both leave items selectable.
     */
    private String address_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        ShowTit("我的收货地址");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            address_type = extras.getString("address_type");
        }
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with no data, so the empty view set below shows until load_list
        // replaces the list.
        adapter = new AddressListyAdapter(null, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(emptyView, R.id.empty_title, "您暂时没有添加收货地址哦~");
        ((ImageView) emptyView.findViewById(R.id.empty_image)).setImageResource(R.drawable.ic_address_nodata);
        adapter.setEmptyView(emptyView);
        // Load-more is off because each load_list call fetches and replaces the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load_list();
            }
        });
        load_list();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading on onRestart picks up changes made in AddaddressActivity, whose save and
        // delete return here with onBackPressed.
        load_list();
    }

    public void Click(View view) {
        startActivity(AddaddressActivity.class);
    }

    private void load_list() {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/receiptaddressCtr/findReceiptaddress", HttpIp.POST);
        getRequest(new CustomHttpListener<AddressListEntity>(this, true, AddressListEntity.class) {
            @Override
            public void doWork(AddressListEntity addressListEntity, String jsonString) {
                // setNewData replaces the previous list rather than appending to it.
                adapter.setNewData(addressListEntity.getData());
            }

            @Override
            public void onFinally(JSONObject jsonObject, String codeStr, boolean isSuccess) {
                super.onFinally(jsonObject, codeStr, isSuccess);
                refreshLayout.finishRefresh(true);//结束刷新
            }
        }, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With address_type "0" the list is view only, so taps do nothing.
        if (TextUtils.equals(address_type, "0")) {
            return;
        }
        AddressListEntity.DataBean dataBean = (AddressListEntity.DataBean) adapter.getData().get(position);
        // All four of address, detail, name and phone must be non-empty. Otherwise a toast is
        // shown and nothing is sent.
        if (TextUtils.isEmpty(dataBean.getAddress()) || TextUtils.isEmpty(dataBean.getAddressdetail()) || TextUtils.isEmpty(dataBean.getName()) || TextUtils.isEmpty(dataBean.getPhone())) {
            showToast("信息不完整，请完善后重试！");
        } else {
            check_address(dataBean);
        }
    }

    /**
     * 确认选中默认地址
     */
    private void check_address(final AddressListEntity.DataBean dataBean) {
        // The chosen bean is returned and the screen finishes only inside the success callback,
        // after the server has accepted addid as the focus.
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/receiptaddressCtr/updateReceiptaddressFocus", HttpIp.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("addid", dataBean.getAddid());
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(params));
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity requestEntity, String jsonString) {
                Intent intent = new Intent();
                intent.putExtra("CheckInfo", dataBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, true);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Back always sets RESULT_OK with a new empty bean, so callers cannot rely on the result
        // code to tell a back press from a real selection.
        intent.putExtra("CheckInfo", new AddressListEntity.DataBean());
        setResult(RESULT_OK, intent);
        finish();
    }
}
