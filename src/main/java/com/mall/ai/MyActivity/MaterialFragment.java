/*
 * Shows the user's material pictures in a two-column grid with pull-to-refresh and paging driven
 * by the adapter, loaded from a POST list endpoint. load_list builds each request from page, rows
 * and the stored user id. Its callback advances page, feeds load_adapter and sets the adapter's
 * load-more state against the server total. Tapping a title opens a rename dialog whose result is
 * posted and then written into the matching row. The fragment is registered on EventBus while its
 * view exists.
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
import com.mall.Adapter.Sceme2DAdapter;
import com.mall.ai.Camera.SchemeDialog;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseFragment;
import com.mall.model.EventBusSceme00Entity;
import com.mall.model.RequestEntity;
import com.mall.model.Sceme2DEntity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MaterialFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private boolean show_del = false;
    private Sceme2DAdapter adapter = null;
    /**
     * Next page to request, starting at 1; a refresh resets it, and it advances only after a
     * non-empty reply.
     */
    private int page = 1;
    /**
     * Page size sent to the server, and the upper bound checked before page advances.
     */
    private int rows = 10;
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify,container,false);
        ButterKnife.bind(this,view);
        // Pairs with the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The refresh layout's own load-more is off; paging comes from the adapter's load-more
        // listener set in load_adapter.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(15));
        recyclerView.setLayoutManager(gridLayoutManager);
        load_list(true);
        return view;
    }


    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list(true);
    }

    private void load_list(final boolean isRefresh) {
        if (isRefresh) page = 1;
        mRequest = NoHttp.createStringRequest("https://api.mall.example/app_ai/qbb_2D/selectPicture_2DToML", HttpIp.POST);
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("rows",rows);
        // Falls back to "0" when no user id is stored.
        map.put("id",PreferencesUtils.getString(getActivity(),"qbb_userid","0"));
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Sceme2DEntity>(getActivity(),true,Sceme2DEntity.class) {
            @Override
            public void doWork(Sceme2DEntity sceme2DEntity, String flag) {
                int total = sceme2DEntity.getData().getTotal();
                List<Sceme2DEntity.DataBean.RowsBean> list = sceme2DEntity.getData().getRows();
                // With rows 10 and total 23, replies of 10, 10 and 3 items move page from 1 to 2
                // to 3 to 4; an empty reply leaves page unchanged.
                if (list.size() >0 && list.size()<=rows) page++;
                load_adapter(list,isRefresh);
                // In that example the adapter holds 10, then 20, then 23 rows, and it stops asking
                // for more only at 23. Below the total, flag "0" completes the load-more and any
                // other flag marks it failed.
                if (adapter.getData().size() >= total){
                    adapter.loadMoreEnd();
                }else {
                    if (TextUtils.equals("0",flag)){
                        adapter.loadMoreComplete();
                    }else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String flag, boolean isFromCache) {
                super.onFinally(jsonObject, flag, isFromCache);
                // isFromCache is whether the answer succeeded: a failed load-more page says so.
                if (!isFromCache && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // The refresh indicator is finished on every outcome, including load-more calls
                // where no refresh was showing.
                refreshLayout.finishRefresh(true);
            }
        },false);
    }

    private void load_adapter(List<Sceme2DEntity.DataBean.RowsBean> list,boolean isRefresh) {
        // The first reply creates the adapter with its rows and wires the listeners and the empty
        // view, whatever isRefresh says. Later replies replace the data on refresh or append it on
        // load-more.
        if (adapter == null){
            adapter = new Sceme2DAdapter(getActivity().getParent(),list,"素材中心");
            recyclerView.setAdapter(adapter);
            adapter.setOnSchemeTitleListener(this::onTitleClickListener);
            adapter.setOnItemClickListener(this);
            adapter.setOnLoadMoreListener(this,recyclerView);
            View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview,null);
            TextView textView = emptyView.findViewById(R.id.empty_title);
            textView.setText("没有找到素材库");
            adapter.setEmptyView(emptyView);
        }else {
            if (isRefresh){
                adapter.setNewData(list);
            }else {
                adapter.addData(list);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusSceme00Entity event) {
    }


    /**
     * position and pictureid come from the tapped row. After the server answers the rename, the
     * row at that position gets the new name and only that item is redrawn.
     */
    public void onTitleClickListener(final int position, final String pictureid, final String title) {
        SchemeDialog schemeDialog = new SchemeDialog(getActivity(), title);
        schemeDialog.show(getActivity().getFragmentManager(),"schemeDialog");
        schemeDialog.OnSchemeClickListener(new SchemeDialog.OnSchemeClickListener() {
            @Override
            public void OnMaterialClickListener(String SchemeTitle) {
                mRequest = NoHttp.createStringRequest("https://api.mall.example/app_ai/qbb_2D/insertPicture_2D", HttpIp.POST);
                Map<String,Object> map = new HashMap<>();
                map.put("pictureid",pictureid);
                map.put("picturename",SchemeTitle);
                mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
                getRequest(new CustomHttpListener<RequestEntity>(getActivity(),true,RequestEntity.class) {
                    @Override
                    public void doWork(RequestEntity requestEntity, String flag) {
                        showToast(requestEntity.getMsg());
                        adapter.getData().get(position).setPicturename(SchemeTitle);
                        adapter.notifyItemChanged(position);
                    }
                },false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, matching the register in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


}
