/*
 * Shows one tab of scheme records as a five-column grid in which each scene title is a header
 * followed by its images, paged from the scheme_list endpoint with module_type set to item_pos +
 * 1. Pull-to-refresh and the adapter's load-more both go through load_list, which keeps page in
 * step with what has been appended. EventBusSceme00Entity events switch selection mode and
 * select-all for the matching tab. Every selection change on this tab is posted back as an
 * EventBusSceme01Entity carrying this tab's item_pos. Registration with EventBus happens in
 * initView and ends in onDestroy.
 */
package com.mall.ai.MyActivity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liji.imagezoom.util.ImageZoom;
import com.mall.Adapter.AiSceneListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.Order.BaseOrderFragment;
import com.mall.ai.R;
import com.mall.model.AiSceneListEntity;
import com.mall.model.AiSceneListSectionEntity;
import com.mall.model.EventBusSceme00Entity;
import com.mall.model.EventBusSceme01Entity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/*
 * 方案列表，module_type 为 item_pos + 1
 **/
public class SceneFragment extends BaseOrderFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    public SceneFragment() {
        super();
    }

    /**
     * True while items show check boxes; it decides whether a click toggles selection or previews
     * the image.
     */
    private boolean show_del = false;//是否显示选择框
    /**
     * Zero-based tab index; it is compared with the item_pos of incoming events and sent to the
     * server as module_type = item_pos + 1.
     */
    private int item_pos = 0;
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a non-empty response.
     */
    private int page=1;//
    private int limit=5;// 一页多少个
    /**
     * Keeps pos in the arguments bundle under "item_pos", the key that onCreate reads back.
     */
    public SceneFragment(int pos) {
        super();
        this.item_pos = pos;
        Bundle bundle = new Bundle();
        bundle.putInt("item_pos", pos);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system re-creates gets its values back from the arguments.
        item_pos = getArguments().getInt("item_pos");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusSceme00Entity user) {
        // An event aimed at another tab turns selection mode off here and leaves this tab's check
        // states untouched.
        if (user.getItem_pos() != item_pos){
            show_del = false;
            adapter.setShowCheck(false);
            adapter.notifyDataSetChanged();
            return;
        }
        show_del = user.isShow_del();
        adapter.setShowCheck(show_del);
        //点全选
        for (AiSceneListSectionEntity item : adapter.getData()) {
            // Headers carry a title rather than an image entry, so only image entries take the
            // select-all value.
            if (!item.isHeader){
                item.t.setChecked(user.isCheck_all());
            }
        }
        adapter.notifyDataSetChanged();
        // A refresh request reloads page 1, while the summary below is posted at once and so
        // reflects the items as they are now.
        if (user.isRefresh())
            load_list(true);
        // Posts this tab's item_pos with the results of adapter.getAllCheck() and getCheckAllID(),
        // so subscribers see the selection after the change.
        EventBus.getDefault().post(
                new EventBusSceme01Entity(item_pos,adapter.getAllCheck(),adapter.getCheckAllID())
        );
    }
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
    private AiSceneListAdapter adapter = new AiSceneListAdapter(null);
    @Override
    public void initView() {
        // The guard skips a second register call, which EventBus rejects with an exception, when
        // initView runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));

        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setAdapter(adapter);
        // Paging is driven by the adapter's load-more footer instead of the refresh layout, whose
        // own load-more is turned off above.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);

        View em = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(em,R.id.empty_title,"暂无方案记录~");
        adapter.setEmptyView(em);
    }

    @Override
    public void loadData() {
        load_list(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the flattened list, so it can land on either a header or an image
        // entry.
        AiSceneListSectionEntity entity = this.adapter.getData().get(position);
        if (entity.isHeader) //头部点击不管
            return;
        if (show_del) {
            boolean checked = entity.t.isChecked();

            entity.t.setChecked(!checked);//更改状态
            this.adapter.notifyItemChanged(position);
            // Each toggle posts the updated selection summary, just as the select-all path in
            // onEvent does.
            EventBus.getDefault()
                    .post(new EventBusSceme01Entity(item_pos,this.adapter.getAllCheck(),this.adapter.getCheckAllID()));
        } else {
            //预览大图
            ImageZoom.show(getActivity(),entity.t.getImg_url());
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

    private void load_list(boolean isRefresh){
        if (isRefresh)
            page = 1;
        // Builds a JSON POST for the current page; module_type maps tab 0 to 1, tab 1 to 2, and so
        // on.
        mRequest = NoHttp.createStringRequest("https://mall-ai.example/app_ai/ai/scheme_list", HttpIp.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("module_type", item_pos + 1);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(params));
        getRequest(new CustomHttpListener<AiSceneListEntity>(getActivity(), true, AiSceneListEntity.class) {
            @Override
            public void doWork(AiSceneListEntity Json, String msg) {
                int total = Json.getData().getTotal();
                List<AiSceneListEntity.DataBean.ListBean> list = Json.getData().getList();
                // Page advances only when rows came back, so an empty page keeps page and the next
                // load-more asks for the same page again. For example, a refresh sends page 1, 5
                // scenes come back, and the next load-more then sends page 2.
                if (list.size() > 0 && list.size() <= limit){
                    page++;
                }
                List<AiSceneListSectionEntity> result = new ArrayList<>();
                // Flattens the scenes into one header per scene followed by its images: two scenes
                // with 3 and 2 images give 7 entries, 2 of them headers.
                for (int i = 0; i < list.size(); i++) {
                    AiSceneListEntity.DataBean.ListBean temp1 = list.get(i);
                    result.add(new AiSceneListSectionEntity(true, temp1.getScene_title()));
                    AiSceneListEntity.DataBean.ListBean.ImgListBean temp;
                    for (int j = 0; j < temp1.getImg_list().size(); j++) {
                        temp = temp1.getImg_list().get(j);
                        result.add(new AiSceneListSectionEntity(temp));
                    }
                }
                // A refresh replaces the list, and a load-more appends to it.
                if (isRefresh)
                    adapter.setNewData(result);
                else
                    adapter.addData(result);

                // total counts scenes, so only the header entries are compared with it.
                if (adapter.getSceneCount() >= total)
                    adapter.loadMoreEnd();
                else {
                    // If more scenes remain, a msg of "0" marks this load complete, and any other
                    // msg marks it failed so the footer offers a retry.
                    if (TextUtils.equals("0", msg)) {
                        adapter.loadMoreComplete();
                    } else
                        adapter.loadMoreFail();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String msg, boolean isSuccess) {
                super.onFinally(jsonObject, msg, isSuccess);
                // A failed load-more needs its footer reset here because doWork did not run; a
                // failed refresh only has to stop the spinner.
                if (!isSuccess && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // Called for every outcome, so the pull-to-refresh indicator closes whatever the
                // result.
                refreshLayout.finishRefresh(true); //刷新结束
            }
        }, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);

    }
}
