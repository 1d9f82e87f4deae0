/*
 * Shows the goods of one points category as a two-column grid, fetched page by page from a POST
 * endpoint. The first load, pull-to-refresh and search events go through load_goods with isRefresh
 * true, which resets to the first page. The adapter's load-more callback calls it with false to
 * fetch the next page. All paths share the page, category_id and keyword fields. The category id
 * travels in the arguments bundle so onCreate can restore it. Tapping an item opens the detail
 * screen with its goods_id.
 */
package com.mall.ai.FractionGoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.FractionGoodsListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration2;
import com.mall.ai.Order.BaseOrderFragment;
import com.mall.ai.R;
import com.mall.model.ClickFractionGoodsSearchEntity;
import com.mall.model.FractionGoodsListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GoodsFragment extends BaseOrderFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemClickListener {
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a response that returns
     * rows.
     */
    private int page = 1;
    /**
     * Upper bound on rows per page used when deciding whether to advance page; it is not put in
     * the request.
     */
    private int limit = 10;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private FractionGoodsListAdapter adapter = new FractionGoodsListAdapter(null);
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
    private int category_id;
    private String keyword = null;

    public GoodsFragment() {
    }

    public GoodsFragment(int category_id) {
        this.category_id = category_id;
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", category_id);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system re-creates gets its values back from the arguments.
        category_id = getArguments().getInt("category_id");
    }

    /**
     * Every registered GoodsFragment receives the same event, so each category page reloads with
     * the new keyword. The keyword then stays for later refreshes and load-more requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickFractionGoodsSearchEntity event){
        this.keyword = event.getKeyword();
        load_goods(true);
    }
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // The refresh layout's own load-more stays off because paging is driven by the adapter's
        // load-more listener set below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration2(6));
        adapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter fire onLoadMoreRequested when the list scrolls
        // near its end.
        adapter.setOnLoadMoreListener(this,recyclerView);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // Lets a header and the empty view be shown together when the list has no rows.
        adapter.setHeaderAndEmpty(true);
        View view = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView textView = (TextView) view.findViewById(R.id.empty_title);
        textView.setText("暂无商品数据~");
        adapter.setEmptyView(view);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes the adapter's data list, whose rows are ListBean items, so the cast
        // picks the tapped goods.
        bundle.putInt("goods_id",((FractionGoodsListEntity.DataBean.ListBean)this.adapter.getData().get(position)).getGoods_id());
        startActivity(GoodsDetailActivity.class,bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        load_goods(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_goods(true);
    }

    @Override
    public void loadData() {
        load_goods(true);
    }

    /**
     * 加载积分商品
     * */
    private void load_goods(boolean isRefresh){
        if(isRefresh){
            this.page = 1;
        }
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/fraction_goods/list", HttpIp.POST);
        Map<String,Object> map = new HashMap();
        map.put("page",this.page);
        map.put("page",this.page);
        map.put("category_id",this.category_id);
        map.put("keyword",this.keyword);
        // Gson leaves out null map values by default, so keyword is omitted from the JSON body
        // until a search sets it.
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<FractionGoodsListEntity>(getActivity(),true, FractionGoodsListEntity.class) {
            @Override
            public void doWork(FractionGoodsListEntity fractionGoodsListEntity, String Message) {
                int total = fractionGoodsListEntity.getData().getTotal();
                List<FractionGoodsListEntity.DataBean.ListBean> list = fractionGoodsListEntity.getData().getList();
                // A non-empty page of at most limit rows moves page on. For example, a refresh
                // returning 10 rows sets page to 2 for the next load-more, while an empty page
                // leaves page unchanged.
                if(list.size() > 0 && list.size() <= limit) page++;
                // A refresh replaces the grid contents; a load-more appends after the rows already
                // shown.
                if(isRefresh){
                    adapter.setNewData(list);
                }else{
                    adapter.addData(list);
                }
                // Loading stops once the shown rows reach the server total. With a total of 15, 10
                // rows is less, so loading continues; 5 more make 15 and end it.
                if(adapter.getData().size() >= total){
                    adapter.loadMoreEnd();
                }else{
                    // When more rows remain, a Message of "0" marks this load complete; any other
                    // Message marks it failed so the adapter can retry.
                    if(TextUtils.equals("0",Message))
                        adapter.loadMoreComplete();
                    else
                        adapter.loadMoreFail();
                }
            }

            @Override
            public void onFinally(JSONObject jo, String status, boolean isSuccess) {
                super.onFinally(jo, status, isSuccess);
                // A failed load-more is marked failed here because doWork is not the path that
                // handled it. The refresh spinner is finished after every request.
                if(!isSuccess && !isRefresh){
                    adapter.loadMoreFail();
                }
                refreshLayout.finishRefresh(true);
            }
        },false);
    }

    /**
     * Builds an explicit intent for cls with optional extras. FLAG_ACTIVITY_SINGLE_TOP reuses the
     * target if it is already on top instead of stacking a second copy.
     */
    @Override
    protected void startActivity(Class<?> cls, Bundle bundle)
    {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null)
        {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
