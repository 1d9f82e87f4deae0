/*
 * Lists logistics messages in a vertical list with pull-to-refresh only. Each load asks for one
 * fixed page of up to 200 messages of kind 4 and replaces the adapter's whole data set, so the
 * fragment keeps no paging state. The adapter and its empty view exist before the first reply, so
 * the empty text shows until rows arrive.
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
import com.mall.Adapter.MessageLogisticsAdapter;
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

public class MessageLogisticsFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Created with no data and attached in onCreateView; every later load replaces its rows
     * through setNewData.
     */
    private MessageLogisticsAdapter adapter = new MessageLogisticsAdapter(null);
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify,container,false);
        ButterKnife.bind(this,view);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Load-more stays off because each request already asks for one 200-row page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The empty view is set on the adapter, so it shows whenever the row list is empty,
        // including after a refresh that returns no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview,null);
        TextView textView = emptyView.findViewById(R.id.empty_title);
        textView.setText("暂无物流消息");
        adapter.setEmptyView(emptyView);
        load_list();
        return view;
    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list();
    }

    private void load_list() {
        mRequest = NoHttp.createStringRequest("https://api.mall.example/app_ai/qbbMessageCtr/findQbbmessageService", HttpIp.POST);
        Map<String,Object> map = new HashMap<>();
        // Always page 1 with 200 rows: a refresh fetches the same window again, and messages
        // beyond the first 200 are never loaded.
        map.put("kind",4);
        map.put("page",1);
        map.put("rows",200);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<MessageEntity>(getActivity(),true,MessageEntity.class) {
            @Override
            public void doWork(MessageEntity messageEntity, String flag) {
                // Replaces rather than appends, so repeated refreshes do not duplicate rows.
                adapter.setNewData(messageEntity.getData().getRows());
            }

            @Override
            public void onFinally(JSONObject jsonObject, String flag, boolean isFromCache) {
                super.onFinally(jsonObject, flag, isFromCache);
                // Stops the pull-to-refresh indicator once the request has finished.
                refreshLayout.finishRefresh(true);
            }
        },false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
