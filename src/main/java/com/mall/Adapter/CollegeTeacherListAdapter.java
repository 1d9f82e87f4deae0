/*
 * Shows teachers' courses with a fixed-size image, the course title, the teacher name and a
 * description.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.CollegeTeacherListEntity;

import java.util.List;

public class CollegeTeacherListAdapter extends BaseQuickAdapter<CollegeTeacherListEntity.DataBean.ListBean, BaseMyViewHolder> {

    private int width = 0;
    private int height = 0;

    public CollegeTeacherListAdapter(List data) {
        super(R.layout.item_college_teacher_list, data);
        // Width is a quarter of the screen width. Height keeps a 532:800 ratio; for a width of 270
        // it is 270*800/532 = 406 after integer division. Multiplying before dividing keeps the
        // result precise.
        width = ScreenUtils.getScreenWidth() / 4;
        height = width * 800 / 532;
    }

    @Override
    protected void convert(BaseMyViewHolder holder, CollegeTeacherListEntity.DataBean.ListBean item) {
        // turn literal "\n" sequences from the server into line breaks
        holder.setWidth_height(R.id.image_url, width, height)
                .setImageURI(R.id.image_url, item.getCourse_img())
                .setText(R.id.course_title, item.getCourse_title())
                .setText(R.id.teacher_name, item.getTeacher_name())
                .setText(R.id.teacher_msg, item.getTeacher_describle().replaceAll("\\\\n", "\n"));

    }
}
