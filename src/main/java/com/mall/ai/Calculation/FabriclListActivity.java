/*
 * Lets the user pick a fabric model from a paged, searchable grid and returns the choice to the
 * launching activity. The fabric_id and position_title extras come in with the intent. load_list
 * posts page, limit, fabric_id and keyword, then either replaces the adapter's data (refresh) or
 * appends to it (load more). Pull-to-refresh, the keyboard search action, the clear icon and
 * cancel all restart from page 1, while scrolling to the end fetches the next page. Tapping an
 * item finishes with RESULT_OK and the picked item's id, title and image.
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
import com.mall.Adapter.ToolFabricListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.ToolFabricListEntity;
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

/*
*型号列表
* */
public class FabriclListActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    EditText ev_search;
    /**
     * Both values come from the launching intent: fabric_id filters the request, and
     * position_title is only echoed back in the result.
     */
    private Integer fabric_id = null;
    private String position_title = null;
    private ToolFabricListAdapter adapter = new ToolFabricListAdapter(null);
    /**
     * This is the next page to request. Every refresh resets it to 1, and it advances only when a
     * page with items arrives.
     */
    private int page = 1;
    private String keyword = "";
    /**
     * This is the page size; with 4 grid columns it fills 4 rows per page.
     */
    private int limit = 16;
    //创建布局管理
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode_list);
        ButterKnife.bind(this);

        ShowTit("选择型号");
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws. A missing fabric_id key just leaves null, which is sent as-is.
        fabric_id = (Integer) getIntent().getExtras().get("fabric_id");
        position_title = (String) getIntent().getExtras().get("position_title");
        //去掉item状态刷新的动画 防止闪烁
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(6));
        adapter.setOnItemClickListener(this);
        // The adapter's own load-more drives paging when the grid reaches its end. The refresh
        // layout's load-more is switched off below, so only the adapter requests further pages.
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setEnableLoadMore(false); //禁用上拉加载更多
        refreshLayout.setOnRefreshListener(this);
        View emptyview = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView empty_title = (TextView) emptyview.findViewById(R.id.empty_title);
        empty_title.setText("暂无相关型号");
        adapter.setEmptyView(emptyview);
        ev_search.addTextChangedListener(watcher);
        // The keyboard's search key hides the keyboard and reloads from page 1 with the current
        // text. Returning false leaves the editor's default handling in place.
        ev_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        KeyboardUtils.hideSoftInput(ev_search);
                        load_list(true);
                        break;
                }
                return false;
            }
        });
        load_list(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("position_title", position_title);
        // position indexes adapter.getData(). The three fields of the tapped item, plus the
        // incoming position_title, are returned to the launching activity.
        intent.putExtra("fabric_id", ((ToolFabricListEntity.DataBean.ListBean) this.adapter.getData().get(position)).getFabric_id());
        intent.putExtra("fabric_title", ((ToolFabricListEntity.DataBean.ListBean) this.adapter.getData().get(position)).getFabric_title());
        intent.putExtra("fabric_img", ((ToolFabricListEntity.DataBean.ListBean) this.adapter.getData().get(position)).getFabric_img());
        setResult(RESULT_OK, intent);
        finish();
    }

    // 下一页加載更多
    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    // 下拉刷新頁面
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list(true);
    }

    private void load_list(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            // The keyword is captured only on refresh, so later pages keep the search that started
            // the list even if the field text has changed since.
            keyword = ev_search.getText().toString();
        }
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/customize_product/fabric_list", HttpIp.POST);
        Map<String, Object> map_params = new HashMap();
        map_params.put("page", page);
        map_params.put("limit", limit);
        map_params.put("fabric_id", fabric_id);
        // Search text as of the last page-1 load, an empty string when not searching.
        map_params.put("keyword", keyword);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map_params));
        getRequest(new CustomHttpListener<ToolFabricListEntity>(this, true, ToolFabricListEntity.class) {
            @Override
            public void doWork(final ToolFabricListEntity model, String code) {
                int total = model.getData().getTotal();
                List<ToolFabricListEntity.DataBean.ListBean> dataBeans = model.getData().getList();
                // The page counter moves only after a non-empty page, so an empty reply leaves it
                // unchanged for the next attempt. For example, with total 40 and limit 16: page 1
                // gives 16 items and page becomes 2; page 2 brings the count to 32 and page
                // becomes 3; page 3 adds 8, making 40.
                if (dataBeans.size() > 0 && dataBeans.size() <= limit) {
                    page++;
                }
                //区分是刷新还是加载更多
                if (isRefresh) {
                    adapter.setNewData(dataBeans);

                } else {
                    adapter.addData(dataBeans);
                }
                // Loading ends once the adapter holds at least total items, as at 40 of 40 in the
                // example. Otherwise a code of "0" completes this load-more and any other code
                // marks it failed.
                if (adapter.getData().size() >= total) {
                    //完成所有数据加载
                    adapter.loadMoreEnd();
                } else {
                    if (TextUtils.equals("0", code)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean resultOK) {
                super.onFinally(jsonObject, code, resultOK);
                // A failed request during a load-more is marked failed so the footer leaves its
                // loading state; the refresh spinner is stopped in every case.
                if (!resultOK && !isRefresh) {
                    adapter.loadMoreFail();
                }
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is shown only while the field has text.
            setVisibility(R.id.image_clearn, !TextUtils.isEmpty(s));
        }
    };

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_search:
                // This shows the search bar in place of the search label. The keyboard is
                // requested 100 ms later rather than within the same click.
                setVisibility(R.id.relatice_search, true);
                setVisibility(R.id.text_search, false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        KeyboardUtils.showSoftInput(ev_search);
                    }
                }, 100);
                break;
            case R.id.image_clearn:
                // Emptying the field before load_list(true) makes the refresh capture an empty
                // keyword, so the unfiltered list is reloaded.
                ev_search.setText("");
                load_list(true);
                break;
            case R.id.text_click_cancel:
                // Cancel does the same as clear, and it also hides the bar and brings the search
                // label back.
                ev_search.setText("");
                setVisibility(R.id.relatice_search, false);
                setVisibility(R.id.text_search, true);
                load_list(true);
                break;
        }
    }

}
