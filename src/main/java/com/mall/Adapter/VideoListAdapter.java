/*
 * Lists videos, each with a cover image, a title and a share button whose taps go to the
 * registered ShareClickListener.
 */
package com.mall.Adapter;

import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.VideoListEntity;
import com.mall.utils.ScreenUtil;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoListEntity.DataBean.ListBean, BaseMyViewHolder> {

    private ShareClickListener listener;
    /**
     * Holds the app screen width minus 20dp; at 1020 px, the cover view below is 510 by 340.
     */
    private int screen_height = ScreenUtils.getAppScreenWidth() - ScreenUtil.dip2px(App.mInstance, 20);

    public VideoListAdapter(List<VideoListEntity.DataBean.ListBean> dataList) {
        super(R.layout.item_video_list, dataList);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, VideoListEntity.DataBean.ListBean item) {
        // The image is requested at screen_height in both dimensions, independent of the view size
        // set in the same chain.
        helper.setWidth_height(R.id.image_url, screen_height / 2, screen_height / 3)
                .setImageURI(R.id.image_url, item.getVideo_img(), screen_height, screen_height)
                .setText(R.id.video_title, item.getVideo_title());
        helper.setOnClickListener(R.id.image_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at tap time, so it reflects the row's current place
                // even after earlier rows change.
                listener.ShareClickListener(helper.getLayoutPosition());
            }
        });
    }

    public void setOnShareClickListener(ShareClickListener listener) {
        this.listener = listener;
    }

    public interface ShareClickListener {

        void ShareClickListener(int position);

    }

}
