/*
 * Shows a paged list of quotation entries from the server and lets the user tick entries to see a
 * running total, delete them, or submit them as an order with a delivery address. onCreate wires
 * the views and adapter callbacks, then starts load_list(true) and load_address(). Pull-to-refresh
 * and onRestart reload page 1, while the adapter's load-more appends the next page. The adapter
 * holds each entry's check state and supplies the total and the checked ids that delete_cart and
 * load_order send. address_id, page and flag_type are shared between the request callbacks and
 * OnClick, and a newly picked address comes back through onActivityResult with request code 100.
 */
package com.mall.ai.Calculation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.mall.Adapter.ToolShopListAdapter;
import com.mall.ai.Address.AddressListActivity;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.base.BaseActivity;
import com.mall.model.AddressListEntity;
import com.mall.model.ConfirmOrderEntity;
import com.mall.model.ToolCommitOrderResultEntity;
import com.mall.model.ToolShopListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.DoubleUtil;
import com.mall.utils.PriceUtil;
import com.mall.utils.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The adapter reports back through four callbacks: OnChangeListener for check changes,
 * OnUpdateListener to edit an entry, OnAddListener to add parts, and OnDetailListener to show text
 * in a dialog.
 */
public class ShopListActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ToolShopListAdapter.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * These view fields are package-private so ShopListActivity$$ViewBinder can assign them, and
     * they stay null until ButterKnife.bind runs in onCreate.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView tv_right;
    CheckBox checkBox;
    TextView tv_price;
    LinearLayout ll_0;
    LinearLayout ll_1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The adapter starts with no data, and each refresh replaces its list through setNewData.
     */
    private ToolShopListAdapter adapter = new ToolShopListAdapter(null);
    /**
     * When true, tv_right shows its first label, ll_0 is visible and ll_1 is hidden; OnClick flips
     * all three together.
     */
    private boolean flag_type = true;
    /**
     * This is the next page to request: it starts at 1, a refresh resets it, and a non-empty
     * response advances it.
     */
    private int page = 1;
    private int limit = 10;//表示每页显示多少
    /**
     * A value of 0 means no address is chosen, and checkout refuses to run in that state.
     */
    private int address_id = 0;
    /**
     * The pop-up menu and the detail dialog are created on first use and then reused.
     */
    private PowerMenu powerMenu = null;
    private MaterialDialog dialog_detail = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        // Binding has to follow setContentView, because the binder looks its ids up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        ShowTit("报价单列表");
        linearLayoutManager = new LinearLayoutManager(this);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextSize(13);
        tv_right.setText("管理");
        tv_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(0.0)));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(6));
        adapter.setOnItemClickListener(this);
        // Paging comes from the adapter's load-more, and the refresh layout's own load-more is
        // switched off two lines below, so only one paging trigger is active.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemCheckListener(this);
        refreshLayout.setEnableLoadMore(false);//是否开启加载
        refreshLayout.setOnRefreshListener(this);
        // The adapter shows this view whenever its data list is empty.
        View viewEmpty = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView textView = viewEmpty.findViewById(R.id.empty_title);
        textView.setText("暂无数据");
        adapter.setEmptyView(viewEmpty);
        load_list(true);
        load_address();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading page 1 on return shows changes made in the screens opened from
        // OnUpdateListener or OnAddListener; it also clears every tick and resets the total.
        load_list(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多
        load_list(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //刷新
        load_list(true);
    }

    private void load_list(boolean flag) {
        if (flag) page = 1;//如果是刷新，则表示从第一页开始
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/customize_tool_shop/list", HttpIp.POST);
        Map<String, Object> postMap = new HashMap<String, Object>();
        // A refresh therefore sends page 1 with limit 10, and each later load-more sends the page
        // reached so far.
        postMap.put("page", page);
        postMap.put("limit", limit);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(postMap));
        getRequest(new CustomHttpListener<ToolShopListEntity>(ShopListActivity.this, true, ToolShopListEntity.class) {
            @Override
            public void doWork(ToolShopListEntity jb, String What) {
                // A refresh clears the select-all box and resets the shown total to 0.00. A
                // load-more recomputes both from the rows still ticked once the page is added.
                checkBox.setChecked(false);
                tv_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(0.0)));
                // count is the server-side total and is compared below with how many rows are
                // loaded.
                int count = jb.getData().getTotal();
                List<ToolShopListEntity.DataBean.ListBeanX> context = jb.getData().getList();
                // Trace: page 1 returns 10 rows, so page becomes 2. An empty response, or one with
                // more than limit rows, leaves page unchanged.
                if (context.size() > 0 && context.size() <= limit)
                    page++;//如果有数据并且数据小于模式数量，表示下一次请求应该是下一页
                // A refresh replaces the rows, while a load-more appends them and keeps the ticks
                // already set on earlier rows.
                if (flag) adapter.setNewData(context);
                else {
                    adapter.addData(context);
                    checkBox.setChecked(adapter.getAllCheck());
                    tv_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(adapter.getCheckAllPrice())));
                }
                // Example: with a total of 23, after three pages 23 rows are loaded, 23 >= 23, and
                // load-more ends. After two pages 20 < 23, so loading continues.
                if ((adapter.getData()).size() >= count)
                    adapter.loadMoreEnd();//如果全部数据请求完毕，加载完毕
                else {
                    // Only a What of "0" marks the page as loaded; any other value marks this
                    // load-more as failed.
                    if (TextUtils.equals("0", What))
                        adapter.loadMoreComplete();//没有请求完毕
                    else
                        adapter.loadMoreFail();//请求失败
                }
            }

            @Override
            public void onFinally(JSONObject jb, String What, boolean isRequest) {
                super.onFinally(jb, What, isRequest);
                // On a load-more call where isRequest is false, the adapter's footer is put in its
                // failed state.
                if (!isRequest && !flag) {
                    adapter.loadMoreFail();
                }
                // This runs after both refresh and load-more calls, so the pull spinner stops on
                // every outcome.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }

    private void load_address() {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/qbbReceiptaddressCtr/findQbbReceiptaddress", HttpIp.POST);
        getRequest(new CustomHttpListener<AddressListEntity>(ShopListActivity.this, true, AddressListEntity.class) {
            @Override
            public void doWork(AddressListEntity jb, String What) {
                // The chosen address is the first entry whose mark is 1, or else the first entry.
                // An empty list leaves aid at 0, which shows the no-address row.
                List<AddressListEntity.DataBean> context = jb.getData();
                boolean flag_address = false;
                int aid = 0;
                String aname = null;
                String aphone = null;
                String aaddress = null;
                if (context.size() > 0) {
                    for (AddressListEntity.DataBean data : context) {
                        if (data.getMark() == 1) {//默认地址
                            aid = data.getAddid();
                            aname = data.getName();
                            aphone = data.getPhone();
                            aaddress = data.getAddress() + " " + data.getAddressdetail();
                            flag_address = data.getMark() == 1;
                            break;
                        }
                    }
                    // aid is still 0 here when no entry had mark 1, so the first entry is used
                    // instead.
                    if (aid == 0) {//如果没有默认地址，则取地址集合的第一个地址
                        aid = context.get(0).getAddid();
                        aname = context.get(0).getName();
                        aphone = context.get(0).getPhone();
                        aaddress = context.get(0).getAddress() + " " + context.get(0).getAddressdetail();
                        flag_address = context.get(0).getMark() == 1;
                    }
                } else
                    load_address(0, null, null, null, false);
                load_address(aid, aname, aphone, aaddress, flag_address);
            }
        }, false);
    }

    private void delete_cart() {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/customize_tool_shop/del", HttpIp.POST);
        Map<String, Object> postMap = new HashMap<String, Object>();
        // The server receives the ids of the ticked entries, as the adapter collects them.
        postMap.put("shop_list", adapter.getCheckIdList());
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(postMap));
        getRequest(new CustomHttpListener<ConfirmOrderEntity>(this, true, ConfirmOrderEntity.class) {
            @Override
            public void doWork(ConfirmOrderEntity jb, String What) {
                adapter.notifyDataSetChanged();
                // Reloading page 1 drops the deleted rows and resets the select-all box and the
                // total.
                load_list(true);
            }
        }, true);
    }

    private void load_order() {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/customize_tool_order/add", HttpIp.POST);
        Map<String, Object> postMap = new HashMap<String, Object>();
        // OnClick only reaches here with a non-zero address_id and at least one ticked id.
        postMap.put("shop_list", adapter.getCheckIdList());
        postMap.put("address_id", address_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(postMap));
        getRequest(new CustomHttpListener<ToolCommitOrderResultEntity>(this, true, ToolCommitOrderResultEntity.class) {
            @Override
            public void doWork(ToolCommitOrderResultEntity jb, String What) {
                // The list is not reloaded here, but onRestart reloads it when the user comes
                // back.
                startActivity(ToolOrderActivity.class);
            }
        }, true);
    }

    @Override
    public void OnChangeListener(int position) {
        // The adapter calls this after any item's check changes; select-all is ticked only if the
        // adapter reports every item checked.
        checkBox.setChecked(adapter.getAllCheck());
        tv_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(adapter.getCheckAllPrice())));
    }

    @Override
    public void OnUpdateListener(int id, int type) {
        // The edit screen receives the entry id, its type and the mode "update". Types 0 to 4 each
        // open their own screen, and any other type opens nothing.
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", id);
        bundle.putInt("shop_type", type);
        bundle.putString("shop_play", "update");
        if (type == 0) startActivity(MallDetailActivity.class, bundle);
        else if (type == 1) startActivity(CalculationFabricActivity.class, bundle);//帘身
        else if (type == 2) startActivity(CalculationYarnActivity.class, bundle);//窗纱
        else if (type == 3) startActivity(CalculationValanceActivity.class, bundle);//帘头
        else if (type == 4) startActivity(CalculationTrackActivity.class, bundle);//轨道
    }

    @Override
    public void OnAddListener(View view, int shop_id, List<PowerMenuItem> menuList) {
        // Measuring the anchor first gives getMeasuredWidth a value even before the layout pass
        // has sized the view.
        SizeUtils.measureView(view);
        // A single menu is reused, so clearItems drops the items from the previous anchor before
        // the new list is added.
        if (powerMenu == null)
            powerMenu = new PowerMenu.Builder(this).build();
        powerMenu.clearItems();
        powerMenu.addItemList(menuList);
        powerMenu.setAnimation(MenuAnimation.DROP_DOWN);
        powerMenu.setMenuRadius(10f);
        powerMenu.setMenuShadow(10f);
        // Example: a 100 px anchor on a density-2 screen gets 100 + 40 = 140 px.
        powerMenu.setWidth(SizeUtils.dp2px(20) + SizeUtils.getMeasuredWidth(view));
        powerMenu.setShowBackground(true);
        powerMenu.setMenuColor(Color.WHITE);
        powerMenu.setSelectedTextColor(Color.BLACK);
        powerMenu.setSelectedMenuColor(Color.WHITE);
        // The listener is replaced on every call, so it captures the current shop_id rather than
        // one from an earlier row.
        powerMenu.setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
            @Override
            public void onItemClick(int position, PowerMenuItem item) {
                Bundle bundle = new Bundle();
                bundle.putInt("shop_id", shop_id);
                bundle.putString("shop_play", "add");
                // The chosen item's title decides the target screen, with shop_type 1 to 4
                // matching OnUpdateListener. A title matching none of the four opens nothing but
                // still closes the menu.
                String title = item.getTitle();
                if (title.equals("加入帘身")) {
                    bundle.putInt("shop_type", 1);
                    startActivity(CalculationFabricActivity.class, bundle);
                } else if (title.equals("加入窗纱")) {
                    bundle.putInt("shop_type", 2);
                    startActivity(CalculationYarnActivity.class, bundle);
                } else if (title.equals("加入帘头")) {
                    bundle.putInt("shop_type", 3);
                    startActivity(CalculationValanceActivity.class, bundle);
                } else if (title.equals("加入轨道")) {
                    bundle.putInt("shop_type", 4);
                    startActivity(CalculationTrackActivity.class, bundle);
                }
                powerMenu.dismiss();
            }
        });
        powerMenu.showAsDropDown(view);
    }

    @Override
    public void OnDetailListener(String detail) {
        // The dialog is built once, and each call resets its content to the new detail text.
        if (dialog_detail == null) dialog_detail = new MaterialDialog(this);
        dialog_detail.title("明细")
                .titleTextSize(18)
                .contentGravity(Gravity.LEFT)
                .content(detail)
                .contentTextColor(getResources().getColor(R.color.qbb_nav2))
                .contentTextSize(13)
                .isTitleShow(true)
                .btnNum(1)
                .btnText("确定")
                .btnTextSize(14)
                .btnTextColor(getResources().getColor(R.color.zhutise))
                .show();
    }

    /**
     * 地址加载
     */
    private void load_address(int id, String name, String phone, String address, boolean moren) {
        // The id is stored for checkout, and 0 hides the address row and shows the no-address row.
        // moren controls whether the default tag is visible.
        address_id = id;
        setVisibility(R.id.linear_yes_address, !(id == 0));
        setVisibility(R.id.linear_no_address, (id == 0));
        // With id 0 the hidden address texts keep whatever values they had before.
        if (!(id == 0)) {
            setText(R.id.text_address_name, name);
            setText(R.id.text_address_phone, phone);
            setText(R.id.text_address, address);
            setVisibility(R.id.text_moren, moren);
        }
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.text_toolbor_right:
                // Each tap switches between two bottom bars, ll_0 and ll_1, and changes the
                // right-hand label to match.
                flag_type = !flag_type;
                setText(tv_right, flag_type ? "管理" : "完成");
                setVisibility(ll_0, flag_type);
                setVisibility(ll_1, !flag_type);
                break;
            case R.id.text_cart_delete://删除按钮
                // The confirmation dialog only opens when at least one entry is ticked; otherwise
                // a toast is shown.
                if (adapter.getCheckIdList().size() > 0) {
                    MaterialDialog dialog = new MaterialDialog(this);
                    dialog.content("确定删除这些报价单吗？")
                            .contentTextColor(getResources().getColor(R.color.qbb_nav2))
                            .contentTextSize(17)
                            .isTitleShow(false)
                            .btnText("暂不删除", "删除")
                            .btnTextColor(getResources().getColor(R.color.qbb_nav2), getResources().getColor(R.color.zhutise))
                            .show();
                    // The two listeners follow the order of the btnText labels, so the first only
                    // closes the dialog and the second deletes.
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    // The delete request runs asynchronously, so the dialog closes
                                    // without waiting for it.
                                    delete_cart();
                                    dialog.dismiss();
                                }
                            }
                    );
                } else {
                    showToast("请选择要删除的信息");
                }
                break;
            case R.id.text_jiesuan://结算
                // The address is checked before the selection, so with neither in place only the
                // address toast appears.
                if (address_id == 0) showToast("请选择收货地址");
                else if (adapter.getCheckIdList().size() > 0) {
                    MaterialDialog dialog = new MaterialDialog(this);
                    dialog.content("确定提交这些报价单吗？")
                            .contentTextColor(getResources().getColor(R.color.qbb_nav2))
                            .contentTextSize(17)
                            .isTitleShow(false)
                            .btnText("暂不提交", "提交")
                            .btnTextColor(getResources().getColor(R.color.qbb_nav2), getResources().getColor(R.color.zhutise))
                            .show();
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    load_order();
                                    dialog.dismiss();
                                }
                            }
                    );
                } else showToast("请选择需要结算的信息");
                break;
            case R.id.check_all://全选
                // When this click arrives the CheckBox already shows its new state. That state is
                // copied to every nested item of every loaded row, and pages not yet loaded are
                // unaffected.
                for (ToolShopListEntity.DataBean.ListBeanX data : adapter.getData()) {
                    for (ToolShopListEntity.DataBean.ListBeanX.ListBean listBean : data.getList()) {
                        listBean.setCheck(checkBox.isChecked());
                    }
                }
                adapter.notifyDataSetChanged();
                tv_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(adapter.getCheckAllPrice())));
                break;
            case R.id.linear_no_address: // 选择地址
            // Both address rows open the address list, and the choice returns through
            // onActivityResult under request code 100.
            case R.id.linear_yes_address: // 选择地址
                Intent intent = new Intent(this, AddressListActivity.class);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result from request 100 is handled; cancelling keeps the current
        // address.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Bundle extras = intent.getExtras();
            int address_id = 0;
            String name = null;
            String phone = null;
            String address = null;
            boolean mark = false;
            // The picked address arrives as an AddressListEntity.DataBean stored under the key
            // "CheckInfo".
            AddressListEntity.DataBean data = (AddressListEntity.DataBean) extras.get("CheckInfo");
            if (data != null) {
                address_id = data.getAddid();
                name = data.getName();
                phone = data.getPhone();
                address = data.getAddress() + data.getAddressdetail();
                mark = data.getMark() == 1;
            }
            // A missing entry or an id of 0 returns early, so the address already shown stays in
            // place.
            if (address_id == 0) {
                return;
            }
            load_address(address_id, name, phone, address, mark);
        }
    }
}
