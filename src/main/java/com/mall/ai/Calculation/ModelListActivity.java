/*
 * Lets the user pick a model from a paged, searchable grid and hands the pick back to the calling
 * screen. onCreate reads shop_id, product_id, position and position_id from the intent, wires the
 * grid, pull-to-refresh and search box, then calls load_list(true). Every load goes through
 * load_list: true restarts at page 1 with the current search text, and false fetches the next page
 * with the keyword from the last restart. Tapping an item returns it with RESULT_OK and finishes.
 */
package com.mall.ai.Calculation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.ToolModelListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.ToolModelListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ModelListActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemClickListener {
    public  ModelListActivity(){}
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    EditText ev_search;
    /**
     * Read from intent extras and sent unchanged with every list request; position and position_id
     * are also echoed back with the result.
     */
    private Integer shop_id=null;
    private Integer product_id=null;
    private Integer position_id=null;
    private int position;
    private ToolModelListAdapter adapter= new ToolModelListAdapter(null);
    /**
     * Next page to request; reset to 1 on a refresh and advanced only after a page with data
     * arrives.
     */
    private int page=1;
    /**
     * Captured only when a refresh starts, so text typed but not submitted does not change later
     * pages.
     */
    private String keyword="";
    private int limit=16;
    private GridLayoutManager gridLayoutManager=new GridLayoutManager(this,4);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode_list);
        ButterKnife.bind(this);
        ShowTit("选择型号");
        shop_id=(Integer)getIntent().getExtras().get("shop_id");
        product_id=(Integer)getIntent().getExtras().get("product_id");
        position=(Integer)getIntent().getExtras().get("position");
        position_id=(Integer)getIntent().getExtras().get("position_id");

        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false); //防闪
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(6));
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this,recyclerView);
        // Paging is driven by the adapter's load-more listener, so the refresh layout's own
        // load-more is switched off and it only handles pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        View viewNoData= getLayoutInflater().inflate(R.layout.item_list_emptyview,null);
        TextView textViewNoData=viewNoData.findViewById(R.id.empty_title);
        textViewNoData.setText("暂无相关型号");
        adapter.setEmptyView(viewNoData);
        ev_search.addTextChangedListener(watcher);
        ev_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads; returning false leaves the event to
                // the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ev_search);
                    load_list(true);
                }
                return false;
            }
        });
        load_list(true);
    }

    TextWatcher watcher= new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            setVisibility(R.id.image_clearn, !TextUtils.isEmpty(editable));
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // this.position is the slot index passed in by the caller, while the position parameter is
        // the tapped index in the adapter; the item at that index is returned as a Serializable
        // extra under CheckModeInfo.
        Intent intent=new Intent();
        intent.putExtra("position",this.position);
        intent.putExtra("position_id",position_id);
        intent.putExtra("CheckModeInfo", (Serializable)this.adapter.getData().get(position));
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list(true);
    }

    /**
     * bo true means a fresh load from page 1 that replaces the list; false appends the next page.
     */
    private void load_list(boolean bo){
        if(bo){
            page=1;
            keyword=ev_search.getText().toString();
        }
        mRequest= NoHttp.createStringRequest("https://mall-api.example/app_ai/customize_tool/model_list", HttpIp.POST);
        Map<String,Object> hashMap=new HashMap<String, Object>();
        hashMap.put("page",page);
        hashMap.put("limit",limit);
        hashMap.put("product_id",product_id);
        hashMap.put("shop_id",shop_id);
        hashMap.put("position_id",position_id);
        hashMap.put("keyword",keyword);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(hashMap));
        getRequest(new CustomHttpListener<ToolModelListEntity>(this,true,ToolModelListEntity.class) {
            @Override
            public void doWork(final ToolModelListEntity response, String msg) {
                int total= response.getData().getTotal();
                List<ToolModelListEntity.DataBean.ListBean> list=response.getData().getList();
                // The page counter moves on only when the reply holds 1 to limit rows; e.g. with
                // limit 16, a 10-row reply to page 1 makes the next load-more ask for page 2,
                // while an empty reply leaves page unchanged.
                if(list.size()>0&&list.size()<=limit){
                    page++;
                }

                if(bo){//刷新时直接替换数据
                    adapter.setNewData(list);
                }else{ //添加数据
                    adapter.addData(list);
                }

                // Once the adapter holds total rows or more, load-more is ended; e.g. with total
                // 20 it ends after the second page brings the count from 16 to 20. Below total, a
                // msg of "0" keeps paging and any other msg marks the load as failed.
                if(adapter.getData().size()>=total){ //已加载全部数据
                    adapter.loadMoreEnd();
                }else if(TextUtils.equals("0",msg)){ //未到最后一部分的部分数据时需要调用 loadMoreComplete
                    adapter.loadMoreComplete();
                }else{ //失败
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFinally(JSONObject response, String msg, boolean isSucc) {
                super.onFinally(response, msg, isSucc);
                // A failed request during load-more is marked as failed, and the refresh spinner
                // is stopped on every outcome, success or not.
                if(!isSucc&&!bo){
                    adapter.loadMoreFail();
                }
                refreshLayout.finishRefresh(true);
            }
        },false);
    }

    public void OnClick(View view){
        switch (view.getId()){
            case R.id.text_search:
                setVisibility(R.id.relatice_search,true);
                setVisibility(R.id.text_search,false);
                 // The search row is made visible first, and the keyboard is requested 100 ms
                 // later through a new Handler.
                 new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showSoftInput(ev_search);
                    }
                }, 100);
                break;
            case R.id.image_clearn:
                // Clearing the text and then reloading with bo true makes the empty box the new
                // keyword, so the unfiltered list comes back.
                ev_search.setText("");
                load_list(true);
                break;
            case R.id.text_click_cancel:
                // Cancel also clears the keyword and reloads, then swaps the search row back for
                // the search button.
                ev_search.setText("");
                setVisibility(R.id.relatice_search,false);
                setVisibility(R.id.text_search,true);
                load_list(true);
                break;
        }
    }

}
