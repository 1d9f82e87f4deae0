/*
 * Shows college courses as an image and a title. Glide loads the image into the row's ImageView
 * using the adapter's context.
 */
package com.mall.Adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.CollegeCourseListEntity;

import java.util.List;

public class CollegeCourseListAdapter extends BaseQuickAdapter<CollegeCourseListEntity.DataBean.ListBean, BaseMyViewHolder> {

    public CollegeCourseListAdapter(List data) {
        super(R.layout.item_college_course_list, data);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, CollegeCourseListEntity.DataBean.ListBean item) {
        ImageView imageView = holder.getView(R.id.image_url);
        Glide.with(mContext)
                .load(item.getCourse_img())
                .into(imageView);

        holder.setText(R.id.course_title, item.getCourse_title());

    }
}
