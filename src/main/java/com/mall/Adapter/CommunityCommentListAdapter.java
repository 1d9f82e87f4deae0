/*
 * Binds the comments under a community post: a rounded avatar, the commenter's name, the comment
 * text and its time.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.CommunityDetailEntity;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class CommunityCommentListAdapter extends BaseQuickAdapter<CommunityDetailEntity.DataBean.CommentListBean, BaseMyViewHolder> {


    public CommunityCommentListAdapter(List data) {
        super(R.layout.item_community_comment, data);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, CommunityDetailEntity.DataBean.CommentListBean bean) {
        SelectableRoundedImageView view = (SelectableRoundedImageView) holder.getView(R.id.image_head);

        // The same 18dp radius is applied to all four corners, which SelectableRoundedImageView
        // takes in DP.
        float circleRadius = 18;
        view.setCornerRadiiDP(circleRadius, circleRadius, circleRadius, circleRadius);
        // A null or empty head URL shows the local placeholder drawable instead of starting a
        // Glide load. Both branches set an image, so a recycled row never keeps the previous
        // commenter's avatar.
        if (StringUtils.isEmpty(bean.getUser_head())) {
            view.setImageResource(R.drawable.ic_zhanwei_loading03);
        } else {
            Glide.with(view.getContext()).load(bean.getUser_head()).into(view);
        }
        holder.setText(R.id.text_name, bean.getUser_name())

                .setText(R.id.text_content, bean.getComment_content())

                .setText(R.id.text_time, bean.getCreated_time())


        ;
    }


}
