/*
 * Shows one category's videos in a two-column grid, fetched page by page from a list endpoint. The
 * first load, pull-to-refresh, the adapter's load-more and a search event all go through
 * load_course. That method shares page, limit, category_id and keyword as request state and either
 * replaces or appends the adapter data. Item taps open a detail screen only for videos the user
 * may watch, and each item's share button opens a share panel for that video's page. The fragment
 * subscribes to search events in initView and unsubscribes in onDestroyView.
 */
package com.mall.ai.Video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.VideoListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.Order.BaseOrderFragment;
import com.mall.ai.R;
import com.mall.model.ClickVideoSearchEntity;
import com.mall.model.VideoListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class VideoFragment extends BaseOrderFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, VideoListAdapter.ShareClickListener {
    private int category_id;
    /**
     * page is the next page to request and is reset to 1 on each refresh; limit is the page size
     * sent to the server.
     */
    private int page = 1, limit = 10;
    RecyclerView recyclerView;
    private VideoListAdapter adapter = new VideoListAdapter(null);
    private GridLayoutManager gridLayoutManager= new GridLayoutManager(getActivity(), 2);
    SmartRefreshLayout refreshLayout;
    /**
     * Stays null until the first search; Gson leaves null values out of the JSON body by default,
     * so no keyword is sent before then.
     */
    private String keyword = null;

    public VideoFragment() {
    }

    /**
     * Stores the category both in the field and in the arguments, from which onCreate reads it
     * back.
     */
    public VideoFragment(int category_id){
        this.category_id=category_id;
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", category_id);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system re-creates gets its values back from the arguments.
        category_id = getArguments().getInt("category_id");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickVideoSearchEntity entity) {
        keyword=entity.getKeyword();
        load_course(true);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // The refresh layout only refreshes; paging is driven by the adapter's own load-more
        // listener set below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);//无法闪烁
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(6));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this,recyclerView);
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView tv_title=emptyView.findViewById(R.id.empty_title);
        tv_title.setText("暂无视频~");
        adapter.setEmptyView(emptyView);
        adapter.setOnShareClickListener(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Videos without view permission show an error snackbar and do not open the detail screen.
        if(!this.adapter.getData().get(position).isFlag_look()){
            SnackbarUtils.with(recyclerView).setMessage("暂无权限！").showError(true);
            return;
        }
        Bundle bundle=new Bundle();
        bundle.putInt("video_id",this.adapter.getData().get(position).getVideo_id());
        startActivity(VideoDetailActivity.class,bundle);
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享取消");
        }
    };

    @Override
    public void ShareClickListener(int position) {
        // The item's title serves as share text, web title and description, and its image as a
        // scaled thumbnail.
        String title=adapter.getData().get(position).getVideo_title();
        String video_img = adapter.getData().get(position).getVideo_img();
        String video_page=adapter.getData().get(position).getVideo_page();
        UMImage thumb = new UMImage(getActivity(), video_img);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        UMWeb web = new UMWeb(video_page);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(title);//描述
        // Only the two WEIXIN targets appear in the panel, and the outcome is reported through
        // shareListener's toasts.
        new ShareAction(getActivity())
                .withText(title)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    @Override
    public void onLoadMoreRequested() {
        load_course(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_course(true);
    }

    @Override
    public void loadData() {
        load_course(true);
    }

    private void load_course(final boolean isRefresh) {
        // A refresh restarts at page 1; a load-more reuses the page already advanced by the
        // previous response.
        if (isRefresh) page = 1;
        mRequest= NoHttp.createStringRequest("https://api.example/app_ai/video/list",HttpIp.POST);
        Map<String,Object> map=new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);
        map.put("category_id",category_id);
        map.put("keyword",keyword);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<VideoListEntity>(getActivity(),true,VideoListEntity.class) {
            @Override
            public void doWork(VideoListEntity entity, String code) {
                int total=entity.getData().getTotal();
                List<VideoListEntity.DataBean.ListBean> listBeans=entity.getData().getList();
                // Advances page when the response has between 1 and limit items, so the next
                // load-more asks for the following page; an empty response leaves page unchanged.
                // For example, a refresh that returns 10 items leaves page at 2.
                if(listBeans.size()>0){
                    if(listBeans.size()<=limit){
                        //可能还有下一页
                        page++;
                    }
                }
                if(isRefresh){
                    adapter.setNewData(listBeans);
                }else {
                    adapter.addData(listBeans);
                }
                // Marks the list fully loaded once the adapter holds as many items as the server's
                // total; for example, a total of 23 is reached after pages of 10, 10 and 3.
                if(adapter.getData().size()>=total){
                    //数据全部加载完毕
                    adapter.loadMoreEnd();
                }else {
                    // Otherwise a code of "0" finishes this load-more normally and any other code
                    // marks it failed.
                    if (TextUtils.equals("0", code)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean flag) {
                super.onFinally(jsonObject, code, flag);
                // When flag is false on a load-more, the load-more is marked failed; the refresh
                // indicator is stopped in every case.
                if(!flag&&!isRefresh){
                    adapter.loadMoreFail();
                }
                refreshLayout.finishRefresh(true);
            }
        },false);
    }


    @Override
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        // SINGLE_TOP reuses the target activity if it is already on top instead of stacking
        // another copy; the bundle is attached only when given.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

}
