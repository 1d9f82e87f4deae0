/*
 * Shows one tab of the user's coupons as a pull-to-refresh list filtered by a status string, with
 * an empty view that shows a per-tab message and a coupon image. Both loadData and each pull-down
 * call load_list, which posts the status and replaces the adapter's data with the returned list.
 * onFinally stops the refresh indicator whether the request succeeded or not. The status and
 * message travel in the fragment arguments, so a re-created page gets them back in onCreate.
 */
package com.mall.ai.MyActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mall.Adapter.CouponAdapter;
import com.mall.ai.Order.BaseOrderFragment;
import com.mall.ai.R;
import com.mall.model.MyCouponEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CouponFragment extends BaseOrderFragment implements OnRefreshListener {

    /**
     * Left package-private so that CouponFragment$$ViewBinder can assign these two views.
     */
    RecyclerView rv_order;
    SmartRefreshLayout refreshLayout;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

    private CouponAdapter adapter = new CouponAdapter(null);
    /**
     * Sent to the server as the list filter; it stays empty unless set by the two-argument
     * constructor or read from the arguments.
     */
    private String coupon_status = "";
    private String message = "";

    public CouponFragment() {
    }

    /**
     * Keeps the values in fields for immediate use and also in the arguments Bundle, which the
     * system keeps when it rebuilds the fragment.
     */
    public CouponFragment(String coupon_status, String message) {
        this.coupon_status = coupon_status;
        this.message = message;
        Bundle bundle = new Bundle();
        bundle.putString("coupon_status", coupon_status);
        bundle.putString("message", message);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system re-creates gets its values back from the arguments.
        coupon_status = getArguments().getString("coupon_status");
        message = getArguments().getString("message");
    }


    @Override
    public void initView() {
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rv_order.setLayoutManager(linearLayoutManager);
        rv_order.setAdapter(adapter);

        // Inflated with no parent and handed to the adapter, which shows it only while the list is
        // empty.
        View view = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);

        TextView title = (TextView) view.findViewById(R.id.empty_title);
        title.setText(message);

        ImageView image = (ImageView) view.findViewById(R.id.empty_image);
        image.setImageResource(R.drawable.ic_coupon_no_data);

        adapter.setEmptyView(view);

        // Load-more is off because one request returns the whole list for the status, so only
        // pull-down refresh is wired.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list();
    }

    @Override
    public void loadData() {
        load_list();
    }

    private void load_list() {
        // The body is the status map wrapped by RequestParam, sent through mRequest and
        // getRequest.
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/coupon/list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("status", coupon_status);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<MyCouponEntity>(getActivity(), true, MyCouponEntity.class) {
            @Override
            public void doWork(MyCouponEntity bean, String jo) {
                // Replaces the whole list each time, so a refresh never duplicates rows.
                adapter.setNewData(bean.getData().getList());
            }

            @Override
            public void onFinally(JSONObject jo, String t, boolean isSuccess) {
                super.onFinally(jo, t, isSuccess);
                // Runs on success and failure alike, so the pull-down indicator always stops once
                // the request ends.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }

}
