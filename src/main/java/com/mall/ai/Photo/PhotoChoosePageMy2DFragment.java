/*
 * Shows one tab of AI scene pictures as a grid of scene headers, each followed by its images,
 * loaded a page at a time from the scheme_list endpoint with module_type taken from the tab index.
 * Pull-to-refresh and the adapter's load-more both call load_list, and that method shares the page
 * counter with the response callback that advances it. Tapping an image toggles its check mark and
 * posts an EventBusPhotoChooseEntity. A select-all event aimed at this tab's index checks and
 * posts every image. The EventBus registration made in onCreateView is undone in onDestroyView.
 */
package com.mall.ai.Photo;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.AiSceneListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseFragment;
import com.mall.model.AiSceneListEntity;
import com.mall.model.AiSceneListSectionEntity;
import com.mall.model.EventBusPhotoAllChooseEntity;
import com.mall.model.EventBusPhotoChooseEntity;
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

public class PhotoChoosePageMy2DFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Index of the tab this page fills. It picks which select-all events apply and sets
     * module_type to item_pos + 1, so tab 0 asks for module 1.
     */
    private int item_pos = 0;
    /**
     * Next page to request, starting at 1. A refresh resets it, and doWork raises it after a
     * non-empty response.
     */
    private int page = 1;
    /**
     * Number of scenes per page, also used as the grid's span count.
     */
    private int limit = 5;

    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), limit);

    /**
     * Starts empty. Rows arrive through setNewData or addData in load_list.
     */
    private AiSceneListAdapter adapter = new AiSceneListAdapter(null);

    /**
     * onCreate reads item_pos from the arguments, so a page built with this constructor needs
     * arguments set first; without them getArguments() returns null and that read fails.
     */
    public PhotoChoosePageMy2DFragment() {

    }

    /**
     * Stores the index in the field and in the arguments, because onCreate reads it back from the
     * arguments.
     */
    public PhotoChoosePageMy2DFragment(int item_pos) {
        this.item_pos = item_pos;
        Bundle bundle = new Bundle();
        bundle.putInt("item_pos", item_pos);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system re-creates gets its values back from the arguments.
        item_pos = getArguments().getInt("item_pos");
    }

    /**
     * Runs on the main thread because it changes adapter data and redraws the grid. Header rows
     * are skipped because they carry no image. Each image row is posted as chosen whatever its
     * earlier state, so an image that is already checked is posted again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusPhotoAllChooseEntity event) {
        if (event.getPage_pos() == item_pos) {
            for (AiSceneListSectionEntity recommendListBean : adapter.getData()) {
                if (!recommendListBean.isHeader) {
                    EventBus.getDefault().post(new EventBusPhotoChooseEntity(recommendListBean.t.getImg_url(), true));
                    recommendListBean.t.setChecked(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers while it is still registered, so a new view must follow the destruction of the
        // old one.
        EventBus.getDefault().register(this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        // The refresh layout handles only pull-to-refresh. Paging comes from the adapter's
        // load-more listener set below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        View inflate = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(inflate, R.id.empty_title, "暂无记录~");
        adapter.setEmptyView(inflate);
        adapter.setShowCheck(true);
        // The first load requests page 1 and replaces any rows.
        load_list(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter data directly, header rows included, so a tap on a header
        // returns here without a post.
        AiSceneListSectionEntity listBean = this.adapter.getData().get(position);
        if (listBean.isHeader) {
            return;
        }
        String page_url = listBean.t.getImg_url();
        boolean checked = listBean.t.isChecked();
        listBean.t.setChecked(!checked);
        // The flag is flipped before the post, so the event carries the new state: tapping an
        // unchecked image posts true.
        this.adapter.notifyItemChanged(position);
        EventBus.getDefault().post(new EventBusPhotoChooseEntity(page_url, listBean.t.isChecked()));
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
     * When is_refresh is true, the load restarts at page 1 and replaces the rows; when it is
     * false, it requests the current page and appends. The body holds page, limit and module_type,
     * and doWork and onFinally handle the reply.
     */
    private void load_list(boolean is_refresh) {
        if (is_refresh) {
            page = 1;
        }
        mRequest = NoHttp.createStringRequest("https://app.example/app_ai/ai/scheme_list", HttpIp.POST);
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("page", page);
        jsonParams.put("limit", limit);
        jsonParams.put("module_type", item_pos + 1);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(jsonParams));
        CustomHttpListener<AiSceneListEntity> customHttpListener = new CustomHttpListener<AiSceneListEntity>(getActivity(), true, AiSceneListEntity.class) {


            @Override
            public void doWork(AiSceneListEntity data, String transcode) {
                int total = data.getData().getTotal();
                List<AiSceneListEntity.DataBean.ListBean> list_temp = data.getData().getList();
                // page advances only when a reply holds 1 to limit scenes. If page 1 returns 5
                // scenes, page becomes 2; an empty reply leaves page unchanged, so the same page
                // is asked for next time.
                if (list_temp.size() > 0 && list_temp.size() <= limit) {
                    PhotoChoosePageMy2DFragment.this.page++;
                }
                List<AiSceneListSectionEntity> lists = new ArrayList<>();
                // Flattens the scenes into section rows: one header with the scene title, then one
                // row per image. Two scenes with 3 and 2 images give 1 + 3 + 1 + 2 = 7 rows.
                for (int i = 0; i < list_temp.size(); i++) {
                    AiSceneListEntity.DataBean.ListBean bean = list_temp.get(i);
                    AiSceneListSectionEntity listSectionEntity = new AiSceneListSectionEntity(true, bean.getScene_title());
                    lists.add(listSectionEntity);
                    for (int y = 0; y < bean.getImg_list().size(); y++) {
                        AiSceneListSectionEntity listSectionEntity1 = new AiSceneListSectionEntity(bean.getImg_list().get(y));
                        lists.add(listSectionEntity1);
                    }

                }
                if (is_refresh) {
                    adapter.setNewData(lists);
                } else {
                    adapter.addData(lists);
                }
                // total counts scenes, so only the header rows are compared with it.
                if (adapter.getSceneCount() >= total) {
                    // With a total of 12 and 5 scenes a page, the scene count goes 5, 10, then 12,
                    // and only the third load ends paging.
                    adapter.loadMoreEnd();
                } else {
                    // Below the total, a transcode of "0" lets the adapter ask for the next page.
                    // Any other code marks the load as failed.
                    if (TextUtils.equals("0", transcode)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject baseJson, String transcode, boolean success) {
                super.onFinally(baseJson, transcode, success);
                if (!success && !is_refresh) {
                    adapter.loadMoreFail();
                }
                refreshLayout.finishRefresh(true);
            }
        };
        // Sends the mRequest built above with this listener attached.
        getRequest(customHttpListener, false);
    }

}
