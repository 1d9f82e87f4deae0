/*
 * Renders a sectioned category list. Header entries show a title and an arrow, while ordinary
 * entries wrap a child category bean in the t field. The arrow's visibility follows isMore, and
 * its image follows isShow. Each child is drawn as checked or unchecked according to its own flag.
 */
package com.mall.Adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ClassifyEntity;
import com.mall.model.ClassifyPopEntity;

import java.util.List;

public class ClassifyPopAdapter extends BaseSectionQuickAdapter<ClassifyPopEntity, BaseMyViewHolder> {

    private Context context;

    public ClassifyPopAdapter(Context mcontext, List<ClassifyPopEntity> data) {
        // The first layout is used for child entries and the second for section headers.
        super(R.layout.item_classify_pop_item, R.layout.item_classify_head, data);
        context = mcontext;
    }

    @Override
    protected void convertHead(BaseMyViewHolder holder, ClassifyPopEntity item) {
        holder.setText(R.id.text_classify_title, item.header)
                .setGone(R.id.image_t_and_b, item.isMore());

        // An open section shows the top arrow and a closed one shows the bottom arrow.
        if (item.isShow()) {
            holder.setImageResource(R.id.image_t_and_b, R.drawable.ic_classify_top);
        } else {
            holder.setImageResource(R.id.image_t_and_b, R.drawable.ic_classify_bottom);
        }
    }

    @Override
    protected void convert(BaseMyViewHolder holder, ClassifyPopEntity item) {
        ClassifyEntity.DataBean.ChildsBean childsBean = item.t;

        // A checked child gets the theme background and theme text color, and an unchecked one
        // gets the gray style.
        if (childsBean.isCheck()) {
            holder.setBackgroundRes(R.id.text_classify_pop_name, R.drawable.shape_circle_zhuti_touming_5)
                    .setTextColor(R.id.text_classify_pop_name, context.getResources().getColor(R.color.zhutise));
        } else {
            holder.setBackgroundRes(R.id.text_classify_pop_name, R.drawable.shape_circle_hui_5)
                    .setTextColor(R.id.text_classify_pop_name, context.getResources().getColor(R.color.qbb_nav));
        }

        // The name's visibility is set straight from isHide as returned by the bean.
        holder.setVisibility(R.id.text_classify_pop_name, childsBean.isHide())
                .setText(R.id.text_classify_pop_name, childsBean.getCategory_name());
    }
}
