/*
 * Lists system 3D schemes in a two-column grid, paged from the selectPicture_3D endpoint ten rows
 * per request. onCreateView binds the views and starts the first load. Pull-to-refresh and the
 * adapter's load-more both call load_list, whose response goes to load_adapter. The adapter is
 * created only with the first response, which also wires its click, title and load-more listeners,
 * so adapter stays null until then. Tapping an item opens Scene3DDetailActivity, and tapping its
 * title opens a rename dialog that posts the new name and updates the row in place.
 */
package com.mall.ai.MyActivity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.Sceme3DAdapter;
import com.mall.ai.Camera.SchemeDialog;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseFragment;
import com.mall.model.RequestEntity;
import com.mall.model.Sceme3DEntity;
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
 * 系统方案-3D
 **/
public class SystemSceme3DFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Null until the first response arrives; load_adapter creates it, so any code that can run
     * before then must check for null.
     */
    private Sceme3DAdapter adapter = null;
    private int page = 1;//
    /**
     * Page size, sent as rows; it is also the upper bound in the check that advances page.
     */
    private int rows = 10; // 10个

    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        ButterKnife.bind(this, view);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false); //修复 change闪动的 bug
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(15));

        // The first page is requested straight away, and the adapter and its empty view appear
        // only once that request answers.
        load_list(true);

        return view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //预览3d
        Bundle d3b = new Bundle();
        // Passes the row's d3url, its pictureid as text and its picturename to the detail screen.
        d3b.putString("d3url",((Sceme3DEntity.DataBean.RowsBean)this.adapter.getData().get(position)).getD3url());
        d3b.putString("pictureid",((Sceme3DEntity.DataBean.RowsBean)this.adapter.getData().get(position)).getPictureid()+"");
        d3b.putString("picturename",((Sceme3DEntity.DataBean.RowsBean)this.adapter.getData().get(position)).getPicturename());
        startActivity(Scene3DDetailActivity.class, d3b);
    }

    @Override
    public void onLoadMoreRequested() {
        load_list(false);

    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list(true);
    }

    private void load_list(boolean isRefresh){
        // A refresh restarts from page 1, while a load-more reuses page as the last response
        // advanced it.
        if (isRefresh)
            page = 1;
        mRequest = NoHttp.createStringRequest("https://mall-ai.example/app_ai/qbb_3D/selectPicture_3D", HttpIp.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(params));
        getRequest(new CustomHttpListener<Sceme3DEntity>(getActivity(), true, Sceme3DEntity.class) {
            @Override
            public void doWork(Sceme3DEntity Json, String msg) {
                int total = Json.getData().getTotal();
                List<Sceme3DEntity.DataBean.RowsBean> list = Json.getData().getRows();
                // For example, 10 rows on page 1 set page to 2 for the next load-more, and an
                // empty reply leaves page unchanged.
                if (list.size() > 0 && list.size() <= rows){
                    page++;//本页有数据 -> 下次加载下一页
                }
                load_adapter(list, isRefresh);

                // total counts rows, so the adapter size is compared with it directly. Reaching
                // total ends paging; otherwise a msg of "0" completes this load and any other msg
                // marks it failed.
                if (adapter.getData().size() >= total)
                    adapter.loadMoreEnd();
                else {
                    if (TextUtils.equals("0", msg)) {
                        adapter.loadMoreComplete();
                    } else
                        adapter.loadMoreFail();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String msg, boolean isSuccess) {
                super.onFinally(jsonObject, msg, isSuccess);
                // The null check covers a first request that fails before any adapter exists; a
                // failed load-more resets the footer so it can retry.
                if (adapter != null && !isSuccess && !isRefresh) {
                    adapter.loadMoreFail();
                }
                refreshLayout.finishRefresh(true); //刷新结束
            }
        }, false);
    }

    private void load_adapter(List data, boolean isRefresh) {
        // The first call builds the adapter from data whatever isRefresh is, and registers the
        // listeners and empty view once. Later calls replace the data on refresh or append it on
        // load-more.
        if (adapter == null) {
            adapter = new Sceme3DAdapter(data, "系统方案");
            recyclerView.setAdapter(adapter);

            adapter.setOnSchemeTitleListener(SystemSceme3DFragment.this::onTitleClickListener);
            adapter.setOnItemClickListener(this);
            adapter.setOnLoadMoreListener(this, recyclerView);
            View em = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
            ((TextView) em.findViewById(R.id.empty_title)).setText("没有找到3D方案");
            adapter.setEmptyView(em);
        } else {
            if (isRefresh)
                adapter.setNewData(data);
            else
                adapter.addData(data);
        }
    }
    /**
     * position and pictureid are those of the tapped row; after a successful rename, only that
     * row's picturename is changed and redrawn.
     */
    public void onTitleClickListener(int position,String pictureid,String title){
        SchemeDialog dialog = new SchemeDialog(getActivity(),title);
        dialog.show(getActivity().getFragmentManager(),"schemeDialog_3d_update");
        dialog.OnSchemeClickListener(new SchemeDialog.OnSchemeClickListener() {
            @Override
            public void OnMaterialClickListener(String SchemeTitle) {
                // Sends pictureid and the typed title, as picturename, to updatePicture_3DName.
                mRequest = NoHttp.createStringRequest("https://mall-ai.example/app_ai/qbb_3D/updatePicture_3DName", HttpIp.POST);
                Map<String,Object> params = new HashMap<>();
                params.put("pictureid",pictureid);
                params.put("picturename",SchemeTitle);
                mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(params));
                getRequest(new CustomHttpListener<RequestEntity>(getActivity(), true, RequestEntity.class) {
                    @Override
                    public void doWork(RequestEntity Json, String msg) {
                        // The toast shows the server's message, and the local row then takes the
                        // new title without reloading the list.
                        showToast(Json.getMsg());
                        ((Sceme3DEntity.DataBean.RowsBean)adapter.getData().get(position)).setPicturename(SchemeTitle);
                        adapter.notifyItemChanged(position);
                    }
                }, false);
            }
        });

    }
}
