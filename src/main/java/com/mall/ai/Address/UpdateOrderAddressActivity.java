/*
 * Lets the user pick one of their saved delivery addresses and assign it to an existing order. The
 * order id arrives in the start intent. The address list is fetched from the server on create, on
 * pull-to-refresh and on every restart. Tapping a row marks it checked and records its id in
 * addId. Click_update checks both ids and posts them; on success it shows the server's message and
 * leaves the screen a second later.
 */
package com.mall.ai.Address;

import android.os.Bundle;
import android.os.Handler;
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

//修改订单收货地址
public class UpdateOrderAddressActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    private AddressListyAdapter adapter;
    /**
     * Id of the checked address; empty means nothing is selected. It is reset to empty on each
     * list reload, because the new rows arrive unchecked.
     */
    private String addId = "";
    /**
     * Stays empty if the intent carried no extras. getString may also put null here, and
     * Click_update's isEmpty check treats null the same as empty.
     */
    private String mallOrderIdWx = "";

    public void Click(View v){
        // The new-address screen comes back through onRestart, which reloads the list so the added
        // entry appears.
        startActivity(AddaddressActivity.class);
    }

    public void Click_update(View view){
        // The address is checked before the order id, so with neither set only the
        // choose-an-address toast is shown.
        if (TextUtils.isEmpty(addId)){
            showToast("请选择需要修改的地址");
            return;
        }
        if (TextUtils.isEmpty(mallOrderIdWx)){
            showToast("订单有误，请返回重试！");
            return;
        }
        update_address(addId, mallOrderIdWx);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_order_address);
        ButterKnife.bind(this);
        ShowTit("修改订单收货地址");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mallOrderIdWx = bundle.getString("mallOrderIdWx");
        }
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new AddressListyAdapter(null, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        View empty_view = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(empty_view, R.id.empty_title, "您暂时没有添加收货地址哦~");
        ImageView imageView = empty_view.findViewById(R.id.empty_image);
        imageView.setImageResource(R.drawable.ic_address_nodata);
        adapter.setEmptyView(empty_view);

        // Only pull-to-refresh is used; the list is fetched whole, without paging.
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
        load_list();
    }

    private void load_list(){
        // mRequest is a shared field that each request method overwrites before handing it to
        // getRequest.
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/qbbReceiptaddressCtr/findQbbReceiptaddress", HttpIp.POST);
        getRequest(new CustomHttpListener<AddressListEntity>(this, true, AddressListEntity.class){
            @Override
            public void doWork(AddressListEntity successEntity, String code) {
                adapter.setNewData(successEntity.getData());
                addId = "";
            }

            @Override
            public void onFinally(JSONObject jsonObject, String codeStr, boolean isSuccess) {
                super.onFinally(jsonObject, codeStr, isSuccess);
                // This runs in onFinally, which also receives isSuccess, so the refresh indicator
                // stops whether or not the load succeeded.
                refreshLayout.finishRefresh(true);
            }
        }, true);
    }

    private void update_address(String addid, String mallOrderIdWx){
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/qmoCtr/updateOrderAddress", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("addId", addid);
        map.put("mallOrderIdWx", mallOrderIdWx);
        // The two ids go into a JSON body built by RequestUtils.RequestParam.
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity successEntity, String code) {
                showToast(successEntity.getMsg());
                // The one-second delay keeps the toast visible before the screen closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 1000);
            }
        }, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single selection: every row is unchecked first, then the tapped one is checked, and
        // notifyDataSetChanged redraws all rows so the old check mark disappears. For example,
        // tapping row 2 after row 0 leaves only row 2 checked and addId set to row 2's id.
        for (AddressListEntity.DataBean d : this.adapter.getData()){
            d.setCheck(false);
        }
        this.adapter.getItem(position).setCheck(true);
        // Appending "" turns the id into the string form that Click_update checks and sends.
        addId = this.adapter.getItem(position).getAddid()+ "";
        this.adapter.notifyDataSetChanged();
    }
}
