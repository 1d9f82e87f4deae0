/*
 * Lists the user's collected goods with pull-to-refresh and paging, and lets the user select and
 * delete entries. load_list posts the current page and row count with the stored company id. Its
 * response handler advances page, passes the rows to load_adapter and tells the adapter whether
 * more pages remain. load_adapter builds the adapter and picks a linear or two-column grid layout
 * on the first response only, then later replaces or appends rows. The toolbar button toggles an
 * edit mode in which item clicks toggle checkboxes instead of opening the goods detail, and a
 * confirmed delete sends the checked IDs and reloads from page 1.
 */
package com.mall.ai.MyActivity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.mall.Adapter.MyCollectListAdapter;
import com.mall.ai.R;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.base.BaseActivity;
import com.mall.model.MyCollectEntity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyCollectActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView tv_right;
    LinearLayout ll_bottom;
    CheckBox checkBox;

    /**
     * True while edit mode is on: item clicks then toggle selection, and the bottom bar with
     * select-all and delete is visible.
     */
    private boolean show_del = false;
    /**
     * Next page to request; reset to 1 on refresh and advanced after a non-empty page arrives.
     */
    private int page = 1;
    private int rows = 10;

    /**
     * Stays null until the first successful response, and OnClick ignores every click while it is
     * null.
     */
    private MyCollectListAdapter adapter = null;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);

        ShowTit("我的收藏");
        tv_right.setTextSize(14);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Paging at the bottom comes from the adapter's load-more listener, so the refresh layout
        // handles only the pull-down.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        load_list(true);
    }

    private void load_adapter(List<MyCollectEntity.DataBean.PageinfoBean.RowsBean> listBeans, boolean is_refresh, String Columns) {
        // Columns is read only in this branch, so the layout chosen by the first response stays
        // for the life of the screen.
        if (adapter == null) {
            // A Columns value of "1" gives a single vertical list; any other value, including
            // null, gives the two-column grid.
            if (TextUtils.equals("1", Columns)) {
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
            } else {
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            adapter = new MyCollectListAdapter(listBeans);
            adapter.setOnItemClickListener(this);
            adapter.setOnLoadMoreListener(this, recyclerView);

            View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
            TextView empty_title = (TextView) emptyView.findViewById(R.id.empty_title);
            empty_title.setText("您暂时没有收藏商品，可以先去看看商品");
            ImageView empty_image = (ImageView) emptyView.findViewById(R.id.empty_image);
            empty_image.setImageResource(R.drawable.ic_collect_nodata);
            adapter.setEmptyView(emptyView);

            recyclerView.setAdapter(adapter);

            adapter.setColumns(Columns);
        } else {
            // A refresh replaces everything with page 1, and a load-more appends the next page.
            if (is_refresh) {
                adapter.setNewData(listBeans);
            } else {
                adapter.addData(listBeans);
            }
        }
        // When no rows are left, edit mode is switched off and the bottom bar hidden, so the
        // screen does not stay in selection mode over an empty list.
        if (adapter.getData().size() <= 0) {
            setText(R.id.text_toolbor_right, "编辑");
            ll_bottom.setVisibility(View.GONE);
            show_del = false;
            adapter.setShowCheck(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (show_del) {
            // Flips the tapped row's checked flag and redraws only that row, then syncs the
            // select-all box and the selected count.
            boolean item_check = this.adapter.getData().get(position).isChecked();
            this.adapter.getData().get(position).setChecked(!item_check);
            this.adapter.notifyItemChanged(position);
            checkBox.setChecked(this.adapter.getAllCheck());
            setText(R.id.text_check_number, ("已选择" + this.adapter.getCheckAllMode().size() + "个宝贝"));
        } else {
            Bundle bundle = new Bundle();
            // goodsId is passed as a string, built by concatenating it with an empty string.
            bundle.putString("goodsId", "" + this.adapter.getData().get(position).getGoodsId());
            startActivity(MallDetailActivity.class, bundle);
        }
    }

    private void load_list(boolean is_refresh) {
        // A refresh restarts from the first page; a load-more keeps the page number advanced by
        // the last response.
        if (is_refresh) {
            page = 1;
        }
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/qbbUserCollectionCtr/findQbbUserCollection", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("companyid", PreferencesUtils.getString(this, "qbb_companyid", ""));
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<MyCollectEntity>(this, true, MyCollectEntity.class) {
            @Override
            public void doWork(MyCollectEntity response, String info) {
                int total = response.getData().getPageinfo().getTotal();
                List<MyCollectEntity.DataBean.PageinfoBean.RowsBean> rows = response.getData().getPageinfo().getRows();
                String Columns = response.getData().getColumns();

                // With rows at 10, a full 10-row first page moves page from 1 to 2; an empty page
                // leaves page unchanged, so the same page is requested again next time.
                if (rows.size() > 0 && rows.size() <= MyCollectActivity.this.rows) {
                    page++;
                }

                load_adapter(rows, is_refresh, Columns);

                // Load-more stops once the loaded rows reach the server total. With total 25 and
                // 10 rows a page, the third page brings the count to 25 and ends it.
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();
                } else {
                    // Below the total, an info of "0" marks the page as loaded and allows another
                    // load-more; any other info marks it as failed.
                    if (TextUtils.equals("0", info)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String info, boolean online) {
                super.onFinally(jsonObject, info, online);
                // online is whether the answer succeeded: a failed load-more page says so.
                if (!online && !is_refresh) {
                    adapter.loadMoreFail();
                }
                // Stops the pull-down animation whatever the outcome.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }

    public void OnClick(View view) {
        if (adapter == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.text_toolbor_right://编辑
                if (show_del) {
                    setText(R.id.text_toolbor_right, "编辑");
                    ll_bottom.setVisibility(View.GONE);
                } else {
                    setText(R.id.text_toolbor_right, "完成");
                    ll_bottom.setVisibility(View.VISIBLE);
                }
                show_del = !show_del;
                adapter.setShowCheck(show_del);
                break;

            case R.id.check_all://全选/全不选
                // By the time OnClick runs, the checkbox has already toggled, so its new state is
                // copied onto every loaded row.
                for (MyCollectEntity.DataBean.PageinfoBean.RowsBean item : adapter.getData()) {
                    item.setChecked(checkBox.isChecked());
                }
                // Redraws the whole list because any row's checkbox may have changed.
                adapter.notifyDataSetChanged();
                setText(R.id.text_check_number, ("已选择" + adapter.getCheckAllMode().size() + "个宝贝"));
                break;

            case R.id.text_collect_delete://删除
                // With nothing checked, it shows a warning and returns without opening the dialog.
                if (adapter.getCheckAllMode().size() <= 0) {
                    showToast("请选择要删除的信息");
                    break;
                }

                final MaterialDialog dialog = new MaterialDialog(this);
                dialog.content("确定要删除吗？")
                        .btnText("取消", "确定")
                        .show();

                // The first listener belongs to the cancel button, and the second belongs to the
                // confirm button that runs the delete.
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        delete_collect();
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    private void delete_collect() {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/qbbUserCollectionCtr/deleteQbbUserCollection", HttpIp.POST);
        // Gson serializes the checked IDs from the adapter, and the resulting JSON becomes the
        // whole request body.
        String mCheckAllID = new Gson().toJson(adapter.getCheckAllID());
        Log.e("删除", "" + mCheckAllID);
        mRequest.setDefineRequestBodyForJson(mCheckAllID);
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity response, String info) {
                showToast(response.getMsg());
                // Reloads from page 1, so deleted rows disappear and paging restarts.
                load_list(true);
            }
        }, true);
    }
}
