/*
 * Shows albums in a paged four-column grid with pull-to-refresh, adapter-driven load-more, and an
 * edit mode for multi-select deletion. load_photo posts page and limit as JSON. Its listener
 * either replaces or appends the returned items, advances page, and tells the adapter whether more
 * pages remain. show_del is the shared mode flag. While it is set, onItemClick toggles an item's
 * checked state; otherwise onItemClick opens PhotoDetailActivity. OnClick flips the flag from the
 * toolbar button. Deleting sends the checked ids and then reloads from page one.
 */
package com.mall.ai.Photo;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.mall.Adapter.PhotoListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.PhotoListEntity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PhotoListActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    TextView tv_right;
    LinearLayout ll_bottom;

    CheckBox checkBox;

    /**
     * True while the list is in edit mode; the check boxes and bottom bar follow it, and onFinally
     * forces it back to false when the list ends up empty.
     */
    private boolean show_del = false;
    /**
     * Next page to request, starting at 1; reset to 1 on refresh and advanced only after a
     * non-empty page arrives.
     */
    private int page = 1;
    /**
     * Page size sent to the server, and the upper bound used when deciding whether to advance
     * page.
     */
    private int limit = 12;

    private GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
    private PhotoListAdapter adapter = new PhotoListAdapter(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_list);
        ButterKnife.bind(this);

        ShowTit("家装方案");
        tv_right.setTextSize(20);
        setVisibility(R.id.text_toolbor_right, true);
        setText(R.id.text_toolbor_right, "编辑");

        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));

        adapter.setOnItemClickListener(this);
        // The adapter calls onLoadMoreRequested when the grid is scrolled to its end, so paging
        // goes only through this listener and not through the refresh layout.
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setEnableLoadMore(false); //开始不支持上拉加载
        refreshLayout.setOnRefreshListener(this);

        // The adapter shows this view in place of the grid whenever its data list is empty.
        View empty_view = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(empty_view, R.id.empty_title, "暂无方案~");
        adapter.setEmptyView(empty_view);

        // The first load is a refresh, so page starts at 1 and the list starts empty.
        load_photo(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * In edit mode a tap flips that item's checked flag, redraws only that cell, and syncs the
     * select-all box and selected-count label from the adapter. Outside edit mode the tapped item
     * is passed to the detail screen with type 2.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (show_del) {
            boolean checked = ((PhotoListEntity.DataBean.ListBean) this.adapter.getData().get(position)).isChecked();
            ((PhotoListEntity.DataBean.ListBean) this.adapter.getData().get(position)).setChecked(!checked);
            this.adapter.notifyItemChanged(position);

            checkBox.setChecked(this.adapter.getAllCheck()); //是否全选
            setText(R.id.text_check_number, "已选择" + this.adapter.getCheckAllID().size() + "个方案");

        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("album", (Serializable) this.adapter.getData().get(position));
            bundle.putInt("type", 2);
            startActivity(PhotoDetailActivity.class, bundle);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        load_photo(false);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_photo(true);
    }

    /**
     * With isRefresh true, page returns to 1 and the current items are cleared before the request
     * goes out, so the grid stays empty until the response arrives.
     */
    private void load_photo(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            adapter.getData().clear();
        }

        mRequest = NoHttp.createStringRequest("https://photoalbum.example/app_ai/photo/list", HttpIp.POST);
        Map<String, Object> map_value = new HashMap<>();
        map_value.put("page", page);
        map_value.put("limit", limit);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map_value));

        getRequest(new CustomHttpListener<PhotoListEntity>(this, true, PhotoListEntity.class) {
            @Override
            public void doWork(PhotoListEntity dataEntity, String result) {

                int count = dataEntity.getData().getTotal();
                List<PhotoListEntity.DataBean.ListBean> beanList = dataEntity.getData().getList();
                // page advances only when between 1 and limit items came back, so an empty page
                // makes the next load-more ask for the same page again. For example, with limit
                // 12, receiving 12 items on page 1 moves page to 2.
                if (beanList.size() > 0 && beanList.size() <= limit) {
                    page++;
                }

                if (isRefresh) {
                    adapter.setNewData(beanList);
                } else {
                    adapter.addData(beanList);
                }
                // Compares the items held with the total the server reports. For example, with a
                // total of 30, two pages of 12 give 24 < 30, so loading continues; after the third
                // page 30 >= 30 ends load-more.
                int size = adapter.getData().size();
                if (size >= count) {
                    adapter.loadMoreEnd();
                } else {
                    // When more items remain, a result string equal to "0" completes this load
                    // normally, and any other value marks it as failed.
                    if (TextUtils.equals("0", result)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }

            }

            // Runs after each response, success or not. A failed load-more is marked failed, the
            // refresh spinner is stopped either way, and an empty list forces the screen out of
            // edit mode.
            @Override
            public void onFinally(JSONObject baseResponse, String necessarykey, boolean iSsuccess) {
                super.onFinally(baseResponse, necessarykey, iSsuccess);
                if (!iSsuccess && !isRefresh) {
                    adapter.loadMoreFail();
                }
                refreshLayout.finishRefresh(true);

                if (adapter.getData().size() <= 0) {
                    setText(R.id.text_toolbor_right, "编辑");
                    ll_bottom.setVisibility(View.GONE);
                    show_del = false; //当列表为空的时候 自动取消选择状态
                    adapter.setShowCheck(false);
                }

                // Still in edit mode, the whole grid is redrawn so new cells show check boxes, and
                // the count label is recomputed from the adapter's checked ids.
                if (show_del) {
                    adapter.notifyDataSetChanged();
                    setText(R.id.text_check_number, "已选择" + adapter.getCheckAllID().size() + "个方案");
                }
            }
        }, false);
    }


    /**
     * Single click handler for the views wired in the ViewBinder, dispatched by view id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.floating: //新增方案
                startActivity(PhotoCoverActivity.class);
                break;
            case R.id.check_all: //全选事件
                // Copies the select-all box's new state to every item currently loaded; pages not
                // yet fetched are not affected.
                for (PhotoListEntity.DataBean.ListBean bean : adapter.getData()) {
                    bean.setChecked(checkBox.isChecked());
                }
                adapter.notifyDataSetChanged();

                setText(R.id.text_check_number, "已选择" + adapter.getCheckAllID().size() + "个方案");
                break;
            case R.id.text_toolbor_right: //管理列表，编辑状态
                // The label and bottom bar are set from the old value of show_del before it flips,
                // so entering edit mode shows the done label and the bottom bar.
                setText(R.id.text_toolbor_right, show_del ? "编辑" : "完成");
                setVisibility(ll_bottom, !show_del);
                show_del = !show_del;
                adapter.setShowCheck(show_del);
                break;
            case R.id.text_collect_delete: //删除方案

                if (adapter.getCheckAllID().size() <= 0) {
                    showToast("请选择要删除的方案");
                    return;
                }

                final MaterialDialog dialog = new MaterialDialog(this);
                dialog.content("确定要删除吗？").btnText("取消", "确定").show();
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Deletion runs only from the confirm button; the cancel button just
                        // closes the dialog.
                        delete_photo();

                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Posts the checked ids under the key list. On success it shows the server's message and
     * reloads from page one, which clears the grid and fetches it again.
     */
    private void delete_photo() {
        mRequest = NoHttp.createStringRequest("https://photoalbum.example/app_ai/photo/del", HttpIp.POST);

        Map<String, Object> map_value = new HashMap<>();
        map_value.put("list", adapter.getCheckAllID());
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map_value));

        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity model, String necessarykey) {
                showToast(model.getMsg());
                load_photo(true);
            }
        }, true);
    }

}
