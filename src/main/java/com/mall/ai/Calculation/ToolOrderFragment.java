/*
 * Loads one order type's tool orders from the server, page by page, into a list with
 * pull-to-refresh and load-more, and handles the row actions the list adapter reports. Each
 * request creates a POST in the shared mRequest, attaches a JSON body built by
 * RequestUtils.RequestParam, and passes a CustomHttpListener to getRequest. The listener's doWork
 * then updates the adapter or opens the next screen. Refresh and load-more share the page counter
 * and the adapter's data. A row action opens the stock-supplement dialog, the price-detail dialog,
 * the refund screen or ToolPayActivity.
 */
package com.mall.ai.Calculation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.ToolOrderListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.Order.BaseOrderFragment;
import com.mall.ai.R;
import com.mall.base.PayPageEnum;
import com.mall.model.ToolCommitSupplementResultEntity;
import com.mall.model.ToolOrderListEntity;
import com.mall.model.ToolgetPriceResultEntity;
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

/**
 * Suppressed because the fragment receives its activity and order type through the constructor;
 * the order type is also kept in the arguments, and a re-created page takes its own activity.
 */
@SuppressLint("ValidFragment")
public class ToolOrderFragment extends BaseOrderFragment implements OnRefreshListener , BaseQuickAdapter.RequestLoadMoreListener,
        ToolOrderListAdapter.LookClickListener, DialogSupplement.OnSupplementClickListener {

    /**
     * Both dialogs are created on first use and reused after that; dialog_supplement gets the
     * order id again each time it opens.
     */
    private PriceDetailByFactoryDialog dialog_detail = null;
    private DialogSupplement dialog_supplement = null;

   RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Starts with no data; each response fills it through setNewData or addData.
     */
    private ToolOrderListAdapter adapter = new ToolOrderListAdapter(null);
    /**
     * Next page to request, counted from 1. A refresh resets it to 1, and a non-empty response
     * moves it to one past the page that was asked for.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Sent as "type" in the list request; set in the constructor and read again from the arguments
     * in onCreate.
     */
    private int type;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    private Activity activity;

    /**
     * Used when the system re-creates the fragment; onCreate then restores type and activity.
     */
    public ToolOrderFragment() {
    }

    /**
     * Also stores the type in the arguments, so the value survives a re-creation through the
     * no-argument constructor.
     */
    public ToolOrderFragment(Activity activity, int order_type) {
        this.activity = activity;
        this.type = order_type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", order_type);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system re-creates gets its values back from the arguments.
        type = getArguments().getInt("type");
        activity = getActivity();
    }

    /**
     * Turning off change animations keeps rows from cross-fading when an item changes; the cast
     * expects the list's default animator to be a SimpleItemAnimator. The adapter handles
     * load-more at the end of the list, so the refresh layout only handles pull-to-refresh.
     */
    @Override
    public void initView() {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(6));
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_title);
        textView.setText("暂无数据");
        adapter.setEmptyView(emptyView);
        adapter.setOnLookClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, so returning from a screen opened by a
        // row shows a fresh first page.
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




    @Override
    public void loadData() {
        LogUtils.e("当前标记loadData=" + type);
        load_list(true);
    }


    /**
     * isRefresh true replaces the list starting from page 1; false appends the next page.
     */
    private void load_list(final boolean isRefresh) {

        if (isRefresh) {
            page = 1;
        }
        // loadData and onResume both refresh on first show; each answer moves on from the page it asked for.
        final int asked = page;
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/customize_tool_order/list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("type", type);

        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolOrderListEntity>(getActivity(), true, ToolOrderListEntity.class) {
            @Override
            public void doWork(ToolOrderListEntity bean, String msgString) {
                int total = bean.getData().getTotal();
                List<ToolOrderListEntity.DataBean.ListBean> list = bean.getData().getList();
                // Example: asked = 2 and ten rows come back with limit 10, so page becomes 3. An
                // empty list leaves page at 2, so the next load-more asks for page 2 again.
                if (list.size() > 0 && list.size() <= limit) {
                    page = asked + 1;
                }
                if (isRefresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // total is the server's count for this type. With 23 orders, pages 1 to 3 bring
                // 10, 10 and 3 rows, and at 23 rows load-more ends. Below the total, msgString "0"
                // marks the load as complete and any other value marks it as failed.
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();
                } else {
                    if (TextUtils.equals("0", msgString)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String msgString, boolean isCache) {
                super.onFinally(jsonObject, msgString, isCache);
                if (!isCache && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // Stops the pull-to-refresh indicator for both refresh and load-more requests.
                refreshLayout.finishRefresh(true);
            }
        }, false);

    }



    /**
     * 补库存
     */
    @Override
    public void OnSupplementClickListener(Integer order_id) {

        // The dialog reports the entered data back through OnCommitClickListener on this fragment.
        if (dialog_supplement == null) {
            dialog_supplement = new DialogSupplement();
            dialog_supplement.setOnSupplementClickListener(this);
        }
        dialog_supplement.setOrderId(order_id);
        // Uses the host activity's framework FragmentManager, so activity must be set; onCreate
        // assigns it from getActivity().
        dialog_supplement.show(activity.getFragmentManager(), "DialogSupplement");
    }

    @Override
    public void OnCommitClickListener(Integer order_id, String paths, String text) {

        // Sends the paths as "content" and the entered text as "price" for the given order.
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/customize_tool_order/supplement", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("content", paths);
        map.put("price", text);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolCommitSupplementResultEntity>(getActivity(), true, ToolCommitSupplementResultEntity.class) {
            @Override
            public void doWork(ToolCommitSupplementResultEntity bean, String msgString) {
                // After a successful commit the dialog closes and the new supplement is paid in
                // ToolPayActivity as a PAY_PAGE_2 payment. pay_order_id carries the supplement id,
                // not the order id.
                dialog_supplement.dismiss();

                Bundle bundle = new Bundle();
                bundle.putInt("pay_page", PayPageEnum.PAY_PAGE_2.getType());
                bundle.putDouble("pay_price", Double.valueOf(bean.getData().getTotal_price()));
                bundle.putString("pay_order_id", String.valueOf(bean.getData().getSupplement_id())); //补库存 id
                bundle.putBoolean("flag_close_page", true);
                startActivity(ToolPayActivity.class, bundle);
            }
        }, false);

    }

    @Override
    public void OnRefundClickListener(ToolOrderListEntity.DataBean.ListBean.ListBean2 list_bean2) {
        Bundle bundle = new Bundle();
        // The whole row object is passed to the refund screen as a Serializable extra.
        bundle.putSerializable("refund_bean",list_bean2);
        startActivity(ToolRefundActivity.class,bundle);

    }

    @Override
    public void OnPayClickListener(Integer order_id, double price) {

        // Pays an existing order as PAY_PAGE_1, using the row's order id and price;
        // flag_close_page true makes the pay screen only go back after a balance payment.
        Bundle bundle = new Bundle();
        bundle.putInt("pay_page", PayPageEnum.PAY_PAGE_1.getType());
        bundle.putDouble("pay_price", price);
        bundle.putString("pay_order_id", String.valueOf(order_id)); //订单 id
        bundle.putBoolean("flag_close_page", true);
        startActivity(ToolPayActivity.class, bundle);
    }

    @Override
    public void OnLookPriceDetailClickListener(Integer order_id) {

        // Fetches the price breakdown first and shows the dialog only once the total and the
        // detail list have arrived.
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/customize_tool_order/get_price", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);

        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolgetPriceResultEntity>(getActivity(), true, ToolgetPriceResultEntity.class) {
            @Override
            public void doWork(ToolgetPriceResultEntity bean, String msgString) {

                if (dialog_detail == null) {
                    dialog_detail = new PriceDetailByFactoryDialog();
                }
                dialog_detail.setOpenData(bean.getData().getTotal_price(),bean.getData().getDetail_list());
                dialog_detail.show(activity.getFragmentManager(), "ToolgetPriceResultEntity");

            }
        }, false);
    }
}
