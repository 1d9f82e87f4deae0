/*
 * Confirm-order screen: it reads the cart items and an order id from the launch extras, loads the
 * order from the server, and shows a list whose header holds the delivery address and whose rows
 * are the cart items. Tapping a coupon on a row fetches the user's coupons, then asks the server
 * for that row's discounted amount and refreshes the total. Choosing an address goes through
 * AddressListActivity and returns in onActivityResult. Every request reuses the inherited mRequest
 * field, so each method builds the request and sets its body before calling getRequest. Submitting
 * needs a chosen address and then opens PayActivity.
 */
package com.mall.ai.Order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mall.Adapter.CommitOrderAdapter;
import com.mall.ai.Address.AddressListActivity;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.AddressListEntity;
import com.mall.model.CartEntity;
import com.mall.model.CommitOrderDataEntity;
import com.mall.model.ConfirmOrderDetailEntity;
import com.mall.model.CouponAndOrderEntity;
import com.mall.model.CouponEntity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderActivity extends BaseActivity implements View.OnClickListener, CommitOrderAdapter.YHQClickListener {

    RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    private View view_head = null;
    /**
     * Starts with no data; rows are filled by setNewData once the order detail arrives, and
     * coupon-row taps come back to this activity through setOnItemYHQClickListener.
     */
    private CommitOrderAdapter adapter = new CommitOrderAdapter(null, this);
    /**
     * Parsed from the "listdata" extra; load_list writes server order ids and reset coupon fields
     * into these objects, and the commit request sends this list.
     */
    private List<CartEntity.DataBean> dataBeanList = null;
    /**
     * Order id from the launch extras; sent to load the order details and passed on to
     * PayActivity.
     */
    private String mallorderidwx = "";
    /**
     * Id of the chosen delivery address; empty means none is chosen and blocks submission.
     */
    private String addId = "";
    private Gson gson = new Gson();
    private LinearLayout ll_data, ll_data_no;

    /**
     * Request code for the address picker, checked in onActivityResult.
     */
    private static final int REQUEST_CODE = 0x01;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the address picker is handled; any other result leaves the
        // current address unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            AddressListEntity.DataBean checkInfo = (AddressListEntity.DataBean) data.getExtras().get("CheckInfo");
            if (checkInfo != null) {
                // An address id of 0 is ignored, so the header keeps showing the previous address.
                if (checkInfo.getAddid() != 0) {
                    String address = checkInfo.getAddress() + checkInfo.getAddressdetail();
                    // The address text is the area string followed directly by the detail string
                    // with no separator; the mark is turned into a string so Head_data can compare
                    // it with "1".
                    Head_data("" + checkInfo.getAddid(), checkInfo.getName(), checkInfo.getPhone(), address, checkInfo.getMark() + "");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        ShowTit("确认订单");
        // Both extras are read without a null check, so this activity must be started with a
        // bundle carrying "mallorderidwx" and "listdata".
        mallorderidwx = getIntent().getExtras().getString("mallorderidwx");
        String listData = getIntent().getExtras().getString("listdata");
        // The TypeToken keeps the generic element type, so Gson builds CartEntity.DataBean objects
        // rather than plain maps.
        dataBeanList = gson.fromJson(listData, new TypeToken<List<CartEntity.DataBean>>() {
        }.getType());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemYHQClickListener(this);
        // Must follow setAdapter, because load_list adds the address header to this adapter and
        // fills its rows.
        load_list(mallorderidwx);
    }

    /**
     * Records the address id and switches the header between its filled and empty layouts;
     * view_head must already exist, which load_list ensures.
     */
    private void Head_data(String addid, String name, String phone, String address, String mark) {
        addId = addid;
        // An empty addid hides the address details and shows the prompt layout instead, leaving
        // the name, phone and address texts as they were.
        if (!TextUtils.isEmpty(addid)) {
            ((LinearLayout) view_head.findViewById(R.id.linear_yes_address)).setVisibility(View.VISIBLE);
            ((LinearLayout) view_head.findViewById(R.id.linear_no_address)).setVisibility(View.GONE);
            setText(view_head, R.id.text_address_name, name);
            setText(view_head, R.id.text_address_phone, phone);
            setText(view_head, R.id.text_address, address);
            // The default tag shows only when the mark is exactly "1"; for example, a mark of 0
            // arrives as "0" and hides it.
            if (TextUtils.equals(mark, "1")) {
                ((TextView) view_head.findViewById(R.id.text_moren)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) view_head.findViewById(R.id.text_moren)).setVisibility(View.GONE);
            }
        } else {
            ((LinearLayout) view_head.findViewById(R.id.linear_yes_address)).setVisibility(View.GONE);
            ((LinearLayout) view_head.findViewById(R.id.linear_no_address)).setVisibility(View.VISIBLE);
        }
    }

    private void load_list(String mallorderid) {
        // The header is built once; a repeat call reuses it instead of adding a second header.
        if (view_head == null) {
            view_head = getLayoutInflater().inflate(R.layout.item_order_address, null);
            ll_data = (LinearLayout) view_head.findViewById(R.id.linear_yes_address);
            ll_data_no = (LinearLayout) view_head.findViewById(R.id.linear_no_address);
            // Both header layouts open the address picker through onClick, whether or not an
            // address is shown.
            ll_data.setOnClickListener(this);
            ll_data_no.setOnClickListener(this);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Margins are raw pixel values, not converted from dp.
            lp2.setMargins(25, 25, 25, 10);
            view_head.setLayoutParams(lp2);
            adapter.addHeaderView(view_head);
        }
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/qmoCtr/findAllOrder", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("mallorderidwx", mallorderid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ConfirmOrderDetailEntity>(this, true, ConfirmOrderDetailEntity.class) {
            @Override
            public void doWork(ConfirmOrderDetailEntity entity, String msg) {
                //初始化,地址数据
                if (entity.getData().getQbbReceiptaddressQg() != null) {
                    // Runs only when the server returned an address; otherwise Head_data is not
                    // called here.
                    String addid = entity.getData().getQbbReceiptaddressQg().getAddid() + "";
                    String name = entity.getData().getQbbReceiptaddressQg().getName();
                    String phone = entity.getData().getQbbReceiptaddressQg().getPhone();
                    String address = entity.getData().getQbbReceiptaddressQg().getAddress() + entity.getData().getQbbReceiptaddressQg().getAddressdetail();
                    String mark = entity.getData().getQbbReceiptaddressQg().getMark() + "";
                    Head_data(addid, name, phone, address, mark);
                }
                //组装数据,加载进适配器;组装内容将存于dataBeanList,当前dataBeanList存于全局.
                for (int i = 0; i < entity.getData().getQbbGoodsItemQrrs().size(); i++) {
                    // Response items are matched to cart entries by index: item i's mallorderid
                    // goes onto entry i, whose coupon fields are reset and whose discounted amount
                    // starts at its cached amount. For example, with two goods items, entries 0
                    // and 1 are updated and any later entries are left untouched.
                    dataBeanList.get(i).setMallorderid(entity.getData().getQbbGoodsItemQrrs().get(i).getMallorderid() + "");
                    dataBeanList.get(i).setOrdercontent("");
                    dataBeanList.get(i).setCoupon_discountamount(dataBeanList.get(i).getCacheAmmount());
                    dataBeanList.get(i).setCoupon_name("");
                    dataBeanList.get(i).setCoupon_discount("");
                }
                adapter.setNewData(dataBeanList);
                setText(R.id.text_order_number, "共" + entity.getData().getQbbGoodsItemQrrs().size() + "件");
                // The total is computed by the adapter from the row data just set.
                setText(R.id.text_order_commit_price, "￥" + adapter.getCheckAllPrice());
            }
        }, true);
    }

    @Override
    public void YHQClickListener(View view, final int position) {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/QbbUserDiscountCouponCtr/findUserDiscountCoupon", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        // Requests the user's coupons filtered by status 0.
        map.put("status", 0);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<CouponEntity>(this, true, CouponEntity.class) {
            @Override
            public void doWork(CouponEntity entity, String msg) {
                // An empty coupon list shows a toast and opens no dialog.
                if (entity.getData().size() == 0) {
                    showToast("没有找到可使用的优惠券");
                    return;
                }
                Couponialog ordialog = new Couponialog(entity.getData());
                ordialog.show(getFragmentManager(), "1");
                ordialog.setOnCouponClickListener(new Couponialog.OnCouponClickListener() {
                    @Override
                    public void onClickListener(View view, CouponEntity.DataBean entity) {
                        // The coupon's name and id are stored on the row first, then the server
                        // computes the discount for that coupon and order.
                        adapter.getData().get(position).setCoupon_name(entity.getName());
                        adapter.getData().get(position).setCoupon_id(entity.getId() + "");
                        update_coupon(position, entity.getId() + "", adapter.getData().get(position).getMallorderid());
                    }
                });
            }
        }, true);
    }

    private void use_coupon(final int position, final String discountcouponid, final String mallorderid) {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/qmoCtr/useOrderDc", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("discountcouponid", discountcouponid);
        map.put("mallorderid", mallorderid);
        map.put("isusediscountcoupon", "1");
        map.put("ordercontent", "");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity entity, String msg) {
                update_coupon(position, discountcouponid, mallorderid);
            }
        }, true);
    }

    /**
     * Asks the server for the discount and final amount of one coupon on one order, writes both
     * into the row at position, and refreshes the total.
     */
    private void update_coupon(final int position, String discountcouponid, String mallorderid) {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/qmoCtr/countOrderByDc", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("discountcouponid", discountcouponid);
        map.put("mallorderid", mallorderid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<CouponAndOrderEntity>(this, true, CouponAndOrderEntity.class) {
            @Override
            public void doWork(CouponAndOrderEntity entity, String msg) {
                // The discount is shown with a leading minus; for example, a discount of 5 becomes
                // "-5".
                adapter.getData().get(position).setCoupon_discount("-" + entity.getData().getDiscount());
                //实际优惠之后的价格
                adapter.getData().get(position).setCoupon_discountamount(entity.getData().getDiscountamount());
                //列表含头部,位置需加1
                adapter.notifyItemChanged(position + 1);
                // Recomputed after the row update so the total includes the new discounted amount.
                setText(R.id.text_order_commit_price, "￥" + adapter.getCheckAllPrice());
            }
        }, true);
    }

    /**
     * Handler for the commit button; a click with no address chosen only shows a toast.
     */
    public void OnClick(View view) {
        if (view.getId() == R.id.button_commit) {
            if (TextUtils.isEmpty(addId)) {
                showToast("请先选择地址");
                return;
            }
            Map<String, Object> map = new HashMap<>();

            // The cart entries are sent under "qbbMallorderCommits", carrying the coupon ids and
            // amounts set on them above.
            map.put("qbbMallorderCommits", dataBeanList);
            map.put("addId", addId);
            mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/qmoCtr/commitOrder", HttpIp.POST);
            // Serialized directly with Gson, unlike the other requests, which build their body
            // with RequestUtils.RequestParam.
            mRequest.setDefineRequestBodyForJson(gson.toJson(map));
            getRequest(new CustomHttpListener<CommitOrderDataEntity>(this, true, CommitOrderDataEntity.class) {
                @Override
                public void doWork(CommitOrderDataEntity entity, String msg) {
                    // The server returns a long deadline, which is handed to PayActivity together
                    // with the order id, the address id and the current total.
                    long deadline = entity.getData();
                    Bundle bundle = new Bundle();
                    bundle.putString("mallOrderIdWx", mallorderidwx);
                    bundle.putString("addId", addId);
                    bundle.putLong("deadline", deadline);
                    bundle.putString("allPrice", "" + adapter.getCheckAllPrice());
                    PreferencesUtils.getString(OrderActivity.this, "qbb_companyid", "");
                    startActivity(PayActivity.class, bundle);
                }
            }, true);
        }
    }

    /**
     * Handles the header's two address layouts; clicks on any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_yes_address:
            case R.id.linear_no_address:
                // The chosen address comes back through onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(this, AddressListActivity.class), REQUEST_CODE);
                break;
        }
    }
}
