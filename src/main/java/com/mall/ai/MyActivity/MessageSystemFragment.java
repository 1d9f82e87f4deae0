/*
 * Shows the system message list in a fragment. onCreateView binds the views, sets up a vertical
 * list with an empty-state placeholder and starts the first load, and each pull-down refresh
 * repeats that same request. load_list posts one request for up to 200 messages of kind 0 from
 * page 1, replaces the whole adapter contents with the returned rows, then ends the refresh
 * animation. Load-more is switched off, so the list is never paged beyond that first request.
 */
package com.mall.ai.MyActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.MessageSysAdapter;
import com.mall.ai.R;
import com.mall.base.BaseFragment;
import com.mall.model.MessageEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MessageSystemFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Starts with no rows; load_list is the only code that fills it, and it replaces the whole
     * list each time.
     */
    private MessageSysAdapter adapter = new MessageSysAdapter(null);
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        ButterKnife.bind(this, view);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Placeholder the adapter shows while it holds no rows; its title says there are no system
        // messages yet.
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView empty_title = (TextView) emptyView.findViewById(R.id.empty_title);
        empty_title.setText("暂无系统消息");
        adapter.setEmptyView(emptyView);

        load_list();

        return view;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private void load_list() {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/qbbMessageCtr/findQbbmessageService", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("kind", 0);
        map.put("page", 1);
        // Page 1 with 200 rows is the only request ever made, so messages beyond the first 200 are
        // not shown.
        map.put("rows", 200);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<MessageEntity>(getActivity(), true, MessageEntity.class) {
            @Override
            public void doWork(MessageEntity response, String info) {
                // setNewData replaces rather than appends, so repeated refreshes never duplicate
                // rows.
                adapter.setNewData(response.getData().getRows());
            }

            @Override
            public void onFinally(JSONObject jsonObject, String info, boolean online) {
                super.onFinally(jsonObject, info, online);
                // Placed in onFinally so the pull-down spinner stops whether the request succeeded
                // or failed.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }
}
