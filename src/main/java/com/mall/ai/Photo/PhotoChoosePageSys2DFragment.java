/*
 * Shows 2D pictures from the qbb_2D selectPicture_2D endpoint as a three-column grid, fetched 10
 * at a time. Pull-to-refresh and the adapter's load-more both call load_list, and that method
 * shares the page counter with the response callback that advances it. Tapping a picture toggles
 * its check mark and posts an EventBusPhotoChooseEntity with its URL. A select-all event for page
 * position 1 checks and posts every picture.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.PhotoChoosePageAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseFragment;
import com.mall.model.EventBusPhotoAllChooseEntity;
import com.mall.model.EventBusPhotoChooseEntity;
import com.mall.model.PhotoChoosePageEntity;
import com.mall.model.Sceme2DEntity;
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

public class PhotoChoosePageSys2DFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private PhotoChoosePageAdapter adapter = new PhotoChoosePageAdapter(null);
    /**
     * Next page to request, starting at 1. A refresh resets it, and doWork raises it after a
     * non-empty response.
     */
    private int page = 1;
    /**
     * Page size, sent in the request under the key rows.
     */
    private int rows = 10;

    /**
     * Three pictures per grid row.
     */
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);

    /**
     * Responds only to select-all events for page position 1, and runs on the main thread because
     * it changes adapter data. Every picture is posted as chosen whatever its earlier state, and
     * then the grid redraws once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusPhotoAllChooseEntity event) {
        if (event.getPage_pos() == 1) {
            for (PhotoChoosePageEntity recommendListBean : adapter.getData()) {
                EventBus.getDefault().post(new EventBusPhotoChooseEntity(recommendListBean.getPage_url(), true));
                recommendListBean.setChecked(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        ButterKnife.bind(this, view);
        // Registers for the select-all event handled in onEvent. EventBus throws if the same
        // subscriber registers while it is still registered.
        EventBus.getDefault().register(this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The refresh layout handles only pull-to-refresh. Paging comes from the adapter's
        // load-more listener set above.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        View inflate = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView textView = inflate.findViewById(R.id.empty_title);
        textView.setText("没有找到2D方案");
        adapter.setEmptyView(inflate);
        load_list(true);
        return view;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter data directly, because this list has no header rows.
        String page_url = this.adapter.getData().get(position).getPage_url();
        boolean checked = this.adapter.getData().get(position).isChecked();
        this.adapter.getData().get(position).setChecked(!checked);
        // The flag is flipped before the post, so the event carries the new state.
        this.adapter.notifyItemChanged(position);
        EventBus.getDefault().post(new EventBusPhotoChooseEntity(page_url, this.adapter.getData().get(position).isChecked()));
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
     * false, it requests the current page and appends. The body holds page and rows, and doWork
     * and onFinally handle the reply.
     */
    private void load_list(boolean is_refresh) {
        if (is_refresh) {
            page = 1;
        }
        mRequest = NoHttp.createStringRequest("https://app.example/app_ai/qbb_2D/selectPicture_2D", HttpIp.POST);
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("page", page);
        jsonParams.put("rows", rows);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(jsonParams));
        CustomHttpListener<Sceme2DEntity> customHttpListener = new CustomHttpListener<Sceme2DEntity>(getActivity(), true, Sceme2DEntity.class) {


            @Override
            public void doWork(Sceme2DEntity data, String transcode) {
                int total = data.getData().getTotal();
                List<Sceme2DEntity.DataBean.RowsBean> list_temp = data.getData().getRows();
                // page advances only when a reply holds 1 to 10 rows, so a full page 1 makes page
                // 2. An empty reply leaves page unchanged.
                if (list_temp.size() > 0 && list_temp.size() <= rows) {
                    PhotoChoosePageSys2DFragment.this.page++;
                }
                List<PhotoChoosePageEntity> lists = new ArrayList<>();
                // Each row becomes one picture entry built from its URL and name and starting
                // unchecked. A refresh therefore replaces checked entries with unchecked ones.
                for (Sceme2DEntity.DataBean.RowsBean drawableGoodsTagBean : list_temp) {
                    PhotoChoosePageEntity entity = new PhotoChoosePageEntity(drawableGoodsTagBean.getPictureurl(), drawableGoodsTagBean.getPicturename(), false);
                    lists.add(entity);
                }
                if (is_refresh) {
                    adapter.setNewData(lists);
                } else {
                    adapter.addData(lists);
                }
                // Here total counts pictures and is compared with the row count. With a total of
                // 23, the rows go 10, 20, then 23, and only the third load ends paging.
                if (adapter.getData().size() >= total) {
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
