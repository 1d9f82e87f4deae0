/*
 * Shows a paged cart of tool items with a delivery-address header and a bottom bar that can submit
 * checked items as an order, open a settlement list, or delete them. load_list keeps page in step
 * with server results and feeds the adapter. The adapter's callbacks recompute the select-all box
 * and the total, and open edit, add and detail screens. address_id holds the chosen address from
 * load_address_api or from the address picker through onActivityResult. load_order, delete_cart
 * and load_inventory each send the adapter's checked ids. OnClick checks that a choice exists
 * before any of these requests is sent.
 */
package com.mall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.mall.Adapter.ToolShopListAdapter;
import com.mall.ai.Address.AddressListActivity;
import com.mall.ai.Calculation.CalculationFabricActivity;
import com.mall.ai.Calculation.CalculationTrackActivity;
import com.mall.ai.Calculation.CalculationValanceActivity;
import com.mall.ai.Calculation.CalculationYarnActivity;
import com.mall.ai.Calculation.ToolOrderActivity;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.ai.Web.WebViewActivity;
import com.mall.base.BaseFragment;
import com.mall.model.AddressListEntity;
import com.mall.model.ConfirmOrderEntity;
import com.mall.model.ToolCommitOrderResultEntity;
import com.mall.model.ToolShopInventoryEntity;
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
 * The fragment is its own refresh, load-more, check-change and item-click listener. onCreateView
 * must run first, because every callback writes to views that ButterKnife binds there.
 */
public class Fragment04 extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,ToolShopListAdapter.OnCheckedChangeListener,BaseQuickAdapter.OnItemClickListener {

    RelativeLayout rv_head;
    LinearLayout ll_yes_address;
    LinearLayout ll_no_address;
    TextView tv_moren;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    CheckBox checkBox;
    TextView tv_price;
    LinearLayout ll_0;
    LinearLayout ll_1;


    /**
     * true means the bottom bar shows ll_0; false means it shows ll_1. text_play flips it.
     */
    private boolean flag_type = true;
    /**
     * One adapter instance lives as long as the fragment. It holds the row data, the check state
     * of every item and the empty view.
     */
    private ToolShopListAdapter adapter = new ToolShopListAdapter(null);
    /**
     * page is the next page number to request. Refreshes reset it to 1, and it only moves forward
     * after a non-empty page arrives.
     */
    private int page = 1;
    private int limit = 10;
    private static final int REQUEST_CODE = 100;
    private Activity context;
    /**
     * 0 means no address is selected. OnClick refuses to place an order while it is 0.
     */
    private int address_id = 0;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    /**
     * Created on first use, then its items are cleared and refilled for each anchor.
     */
    private PowerMenu powerMenu = null;
    /**
     * Built once and reconfigured with new content on every OnDetailListener call.
     */
    private MaterialDialog dialog_detail = null;

    /**
     * Keeps the given activity in context instead of passing it through the fragment's arguments.
     */
    public static Fragment04 instantiation(Activity context) {
        Fragment04 f = new Fragment04();
        f.context = context;
        return f;
    }

    /**
     * Ties the root view's visibility to menu visibility. The view stays hidden while the fragment
     * is not the one being shown. Before onCreateView there is no view, so the change is skipped.
     */
    @Override
    public void setMenuVisibility(boolean menuVisibility) {
        super.setMenuVisibility(menuVisibility);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment4, container, false);
        ButterKnife.bind(this, view);

        // Adds a top margin equal to the status bar height, so the header sits below the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(rv_head);
        tv_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(0)));

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(6));
        // The method reference goes to the empty onItemClick, so row taps do nothing. Actions come
        // through the adapter's check, edit, add and detail callbacks instead.
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemCheckListener(this);

        // Paging is driven by the adapter's load-more listener. SmartRefreshLayout only handles
        // pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        View emptyview = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyview.findViewById(R.id.empty_title)).setText("暂无数据");
        adapter.setEmptyView(emptyview);

        // The first page and the address load side by side. onResume also calls load_list(true),
        // so the list can be requested twice when the fragment first appears.
        load_list(true);
        load_address_api();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts again from page 1. The doWork refresh branch then clears the
        // select-all box and the total, dropping any selection.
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

    /**
     * is_refresh decides whether the result replaces the list (true) or is appended (false). Only
     * a refresh resets page, so a load-more sends the page left by the previous success.
     */
    private void load_list(boolean is_refresh) {
        if (is_refresh) page = 1;
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/customize_tool_shop/list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        // The listener captures is_refresh. Both doWork and onFinally take the refresh or
        // load-more path that started this request.
        getRequest(new CustomHttpListener<ToolShopListEntity>(getActivity(), true, ToolShopListEntity.class) {

            @Override
            public void doWork(ToolShopListEntity response, String ret) {
                // A refresh clears the select-all box and shows a total of 0. A load-more page
                // recomputes both from the rows still ticked once the page is added.
                checkBox.setChecked(false);
                tv_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(0)));
                int total = response.getData().getTotal();
                List<ToolShopListEntity.DataBean.ListBeanX> list = response.getData().getList();
                // page only advances when rows come back. For example, with limit 10 a refresh
                // returning 10 rows sets page to 2; a load-more then returning 4 rows sets page to
                // 3. An empty page leaves page unchanged, so the same page is asked for again.
                if (list.size() > 0 && list.size() <= limit) {
                    page = is_refresh ? 2 : page + 1;
                }
                if (is_refresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                    checkBox.setChecked(adapter.getAllCheck());
                    tv_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(adapter.getCheckAllPrice())));
                }
                // The footer decides between three states. Once the adapter holds at least total
                // rows, loading stops; e.g. 10 + 4 rows with total 14 ends it. Otherwise ret "0"
                // allows another load and any other value shows a failed footer.
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();
                } else {
                    if (TextUtils.equals("0", ret)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject object, String status, boolean is_OK) {
                super.onFinally(object, status, is_OK);
                // A failed load-more must be marked failed, or the footer would keep spinning.
                // Refresh failures need no footer change.
                if (!is_OK && !is_refresh) {
                    adapter.loadMoreFail();
                }
                // Runs for success and failure alike, so the pull-to-refresh indicator always
                // stops.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }

    /**
     * Picks the address to show. It takes the first entry with mark 1, falls back to the first
     * entry, and shows the no-address state when the list is empty.
     */
    private void load_address_api() {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/receiptaddressCtr/findReceiptaddress", HttpIp.POST);
        getRequest(new CustomHttpListener<AddressListEntity>(getActivity(), true, AddressListEntity.class) {
            @Override
            public void doWork(AddressListEntity response, String ret) {
                List<AddressListEntity.DataBean> list = response.getData();
                int _address_id           = 0;
                String _address_name      = null;
                String _address_phone     = null;
                String _address_detail    = null;
                boolean _address_is_moren = false;
                // With an empty list the locals stay at 0 and null. load_address therefore gets
                // address id 0, which selects the no-address bar.
                if (list.size()>0){
                    // prefer the default address (mark == 1)
                    for (AddressListEntity.DataBean item : list) {
                        if (item.getMark() == 1){
                            _address_id         = item.getAddid();
                            _address_name       = item.getName();
                            _address_phone      = item.getPhone();
                            _address_detail     = item.getAddress() + " " + item.getAddressdetail();
                            if (item.getMark() == 1){
                                _address_is_moren = true;
                            }
                            break;
                        }
                    }
                    // otherwise fall back to the first address
                    if (_address_id == 0){
                        _address_id         = list.get(0).getAddid();
                        _address_name       = list.get(0).getName();
                        _address_phone      = list.get(0).getPhone();
                        _address_detail     = list.get(0).getAddress() + " " + list.get(0).getAddressdetail();
                        _address_is_moren   = list.get(0).getMark() == 1;
                    }
                }else {
                    load_address(0, null, null, null,false);
                }
                load_address(_address_id, _address_name,_address_phone,_address_detail,_address_is_moren);
            }
        }, false);
    }

    /**
     * Stores the id and switches between the two header bars. An id of 0 counts as "no address"
     * whatever the other arguments are. The text views are filled only when an address exists.
     */
    private void load_address(int _address_id,String _address_name,String _address_phone,String _address_detail,boolean _address_is_moren){
        address_id = _address_id;
        boolean first_status = _address_id == 0;
        // ll_yes_address and ll_no_address get opposite flags, so only one header bar is in the
        // shown state.
        setGone(ll_yes_address, !first_status);
        setGone(ll_no_address, first_status);
        if (!first_status) {
            setText(R.id.text_address_name, _address_name);
            setText(R.id.text_address_phone, _address_phone);
            setText(R.id.text_address, _address_detail);
            // The flag passed to setGone for tv_moren is the address's mark == 1 result.
            if (_address_is_moren) {
                setGone(tv_moren, true);
            } else {
                setGone(tv_moren, false);
            }
        }
    }

    /**
     * Deletes every checked item in one request. On success it reloads from page 1, which also
     * resets the select-all box and the total.
     */
    private void delete_cart(){
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/customize_tool_shop/del", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("shop_list",adapter.getCheckIdList());
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ConfirmOrderEntity>(getActivity(), true, ConfirmOrderEntity.class) {
            @Override
            public void doWork(ConfirmOrderEntity response, String ret) {
                adapter.notifyDataSetChanged();
                load_list(true);
            }
        }, true);
    }

    /**
     * Orders the checked items for the current address_id. OnClick makes sure the id is non-zero
     * and the selection is not empty before this runs.
     */
    private void load_order(){
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/customize_tool_order/add", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("shop_list",adapter.getCheckIdList());
        map.put("address_id",address_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolCommitOrderResultEntity>(getActivity(), true, ToolCommitOrderResultEntity.class) {
            @Override
            public void doWork(ToolCommitOrderResultEntity response, String ret) {
                startActivity(ToolOrderActivity.class);
            }
        }, true);
    }

    /**
     * Called after any row's check changes. The select-all box and the total are both rebuilt from
     * the adapter's whole check state, not from the one changed position.
     */
    @Override
    public void OnChangeListener(int position) {
        //全选状态及金额计算
        checkBox.setChecked(adapter.getAllCheck());
        tv_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(adapter.getCheckAllPrice())));
    }

    @Override
    public void OnUpdateListener(int shop_id,int shop_type) {
        //编辑
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id",shop_id);
        bundle.putInt("shop_type",shop_type);
        bundle.putString("shop_play","update");
        // shop_type picks the edit screen: 0 goes to the mall detail screen and 1 to 4 go to the
        // four calculation screens. Any other value opens nothing.
        if (shop_type == 0){
            startActivity(MallDetailActivity.class,bundle);
        }else if (shop_type == 1) {
            startActivity(CalculationFabricActivity.class,bundle);
        }else if (shop_type == 2){
            startActivity(CalculationYarnActivity.class,bundle);
        }else if (shop_type == 3){
            startActivity(CalculationValanceActivity.class,bundle);
        }else if (shop_type == 4){
            startActivity(CalculationTrackActivity.class,bundle);
        }
    }

    /**
     * Drops a menu under the tapped view whose entries come from the adapter. Picking an entry
     * opens a calculation screen in "add" mode for shop_id.
     */
    @Override
    public void OnAddListener(View view,int shop_id,List<PowerMenuItem> menuItemList) {
        //创建 加入购物车 的menu
        SizeUtils.measureView(view);
        if (powerMenu == null){
            powerMenu = new PowerMenu.Builder(getActivity())
                    .build();
        }
        // The menu is shared by every row, so old items are cleared before this row's list is
        // added.
        powerMenu.clearItems();
        powerMenu.addItemList(menuItemList);
        powerMenu.setAnimation(MenuAnimation.DROP_DOWN);
        powerMenu.setMenuRadius(10f);
        powerMenu.setMenuShadow(10f);
        // Width is the anchor's measured width plus 20dp. For example, an anchor 100px wide on a
        // density-3 screen gives 100 + 60 = 160px. measureView above provides that measured width.
        powerMenu.setWidth(SizeUtils.getMeasuredWidth(view)+SizeUtils.dp2px(20));
        powerMenu.setShowBackground(true);
        powerMenu.setMenuColor(Color.WHITE);
        powerMenu.setSelectedTextColor(Color.BLACK);
        powerMenu.setSelectedMenuColor(Color.WHITE);
        powerMenu.setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
            @Override
            public void onItemClick(int position, PowerMenuItem item) {
                Bundle bundle = new Bundle();
                bundle.putInt("shop_id",shop_id);
                bundle.putString("shop_play","add");

                // The title text maps to shop_type 1 to 4 and its screen. An unmatched title opens
                // nothing, but the menu is still dismissed.
                String title = item.getTitle();
                if (title.equals("加入帘身")){
                    bundle.putInt("shop_type",1);
                    startActivity(CalculationFabricActivity.class,bundle);
                }else if (title.equals("加入窗纱")){
                    bundle.putInt("shop_type",2);
                    startActivity(CalculationYarnActivity.class,bundle);
                }else if (title.equals("加入帘头")){
                    bundle.putInt("shop_type",3);
                    startActivity(CalculationValanceActivity.class,bundle);
                }else if (title.equals("加入轨道")){
                    bundle.putInt("shop_type",4);
                    startActivity(CalculationTrackActivity.class,bundle);
                }
                powerMenu.dismiss();
            }
        });
        powerMenu.showAsDropDown(view);
    }

    /**
     * Shows the row's detail text in a one-button dialog. The shared dialog is re-titled and
     * refilled on every call.
     */
    @Override
    public void OnDetailListener(String content) {
        if (dialog_detail == null) {
            dialog_detail = new MaterialDialog(getActivity());
        }
        dialog_detail.title("明细")
                .titleTextSize(18)
                .contentGravity(Gravity.LEFT)
                .content(content)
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
     * All bound click sources arrive here, told apart by view id. The address bars open the
     * picker, whose result comes back in onActivityResult under REQUEST_CODE.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.linear_yes_address:
            case R.id.linear_no_address:
                Intent intent = new Intent(getActivity(), AddressListActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.text_jiesuan:
                // Settling needs both an address and at least one checked item. The order is sent
                // only from the dialog's right button.
                if (address_id == 0){
                    showToast("请选择收货地址");
                    return;
                }
                if (adapter.getCheckIdList().size() <= 0){
                    showToast("请选择需要结算的信息");
                    return;
                }else {
                    MaterialDialog dialog = new MaterialDialog(getActivity());
                    dialog.content("确定提交这些报价单吗？")
                            .contentTextColor(getResources().getColor(R.color.qbb_nav2))
                            .contentTextSize(17)
                            .isTitleShow(false)
                            .btnText("暂不提交","提交")
                            .btnTextColor(getResources().getColor(R.color.qbb_nav2),getResources().getColor(R.color.zhutise))
                            .show();
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() { //left btn click listener
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() { //right btn click listener
                                @Override
                                public void onBtnClick() {
                                    load_order();
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.check_all:
                // By the time this handler runs, the CheckBox has already switched to its new
                // state. Every item in every group is set to that state, then the rows and the
                // total are redrawn.
                for (ToolShopListEntity.DataBean.ListBeanX item:adapter.getData()
                ) {
                    for (ToolShopListEntity.DataBean.ListBeanX.ListBean beans:item.getList()
                    ) {
                        beans.setCheck(checkBox.isChecked());
                    }
                }
                adapter.notifyDataSetChanged();
                tv_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(adapter.getCheckAllPrice())));
                break;
            case R.id.text_play:
                // Switches between the two bottom bars and changes text_play's label to match.
                flag_type = !flag_type;
                setText(R.id.text_play,flag_type?"管理":"完成");
                setGone(ll_0,flag_type);
                setGone(ll_1,!flag_type);
                break;
            case R.id.text_inventory:
                // Asks for a settlement list of the checked items. The result opens in a
                // WebViewActivity.
                if (adapter.getCheckIdList().size() <= 0){
                    showToast("请选择需要结算的信息");
                }else {
                    load_inventory();
                }
                break;
            case R.id.text_cart_delete:
                if (adapter.getCheckIdList().size() <= 0){
                    showToast("请选择要删除的信息");
                    return;
                }else {
                    MaterialDialog dialog = new MaterialDialog(getActivity());
                    dialog.content("确定删除这些报价单吗？")
                            .contentTextColor(getResources().getColor(R.color.qbb_nav2))
                            .contentTextSize(17)
                            .isTitleShow(false)
                            .btnText("暂不删除","删除")
                            .btnTextColor(getResources().getColor(R.color.qbb_nav2),getResources().getColor(R.color.zhutise))
                            .show();
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() { //left btn click listener
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() { //right btn click listener
                                @Override
                                public void onBtnClick() {
                                    delete_cart();
                                    dialog.dismiss();
                                }
                            });
                }
                break;
        }
    }

    /**
     * Sends the checked ids and opens the returned web_url in a WebViewActivity with a fixed
     * title.
     */
    private void load_inventory(){
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/customize_tool_shop/inventory", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("shop_list",adapter.getCheckIdList());
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolShopInventoryEntity>(getActivity(), true, ToolShopInventoryEntity.class) {
            @Override
            public void doWork(ToolShopInventoryEntity response, String ret) {
                Bundle bundle = new Bundle();
                bundle.putString("load_url", response.getData().getWeb_url());
                bundle.putString("load_url_title", "结算清单");
                startActivity(WebViewActivity.class, bundle);
            }
        }, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker is used. A cancelled pick leaves the current address
        // unchanged.
        boolean flag = resultCode == Activity.RESULT_OK;
        switch (requestCode) {
            case REQUEST_CODE:
                if (flag) {
                    // The picker returns the chosen address in the "CheckInfo" extra. A null bean
                    // or an addid of 0 is ignored.
                    AddressListEntity.DataBean bean = (AddressListEntity.DataBean) data.getExtras().get("CheckInfo");
                    if (bean != null && bean.getAddid() != 0) {
                        load_address(bean.getAddid(), bean.getName(), bean.getPhone(), bean.getAddress() + bean.getAddressdetail(), bean.getMark() == 1);
                    }
                }
                break;
        }
    }

    /**
     * Kept empty on purpose: row taps do nothing, and actions go through the adapter's other
     * callbacks.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
