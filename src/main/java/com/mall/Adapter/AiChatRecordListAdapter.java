/*
 * Lists AI chat records, each showing template, time, question and answer. One row at a time is
 * highlighted, and that row is the adapter position held in pos. pos starts at 0, so the first row
 * is highlighted until setClickPostion moves it.
 */
package com.mall.Adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.AiChatRecordListEntity;

import java.util.List;

/**
 * AI对话 记录列表
 */
public class AiChatRecordListAdapter extends BaseQuickAdapter<AiChatRecordListEntity.DataBean.ListBean, BaseMyViewHolder> {


    private int pos = 0;

    public AiChatRecordListAdapter(List data) {
        super(R.layout.item_ai_chat_record, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, AiChatRecordListEntity.DataBean.ListBean listBean) {

        LinearLayout view = helper.getView(R.id.linear_record);

        helper.setText(R.id.text_template, listBean.getTemplate())
                .setText(R.id.text_record_time, listBean.getCreated_time())
                .setText(R.id.text_question, listBean.getQuestion())
                .setText(R.id.text_answer, listBean.getAnswer());


        // Both branches set a background, so a reused row view drops a stale highlight.
        if (pos == helper.getAdapterPosition()) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.shape_fraction_goods_spec_y));
        } else {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.shape_fraction_goods_spec_n));
        }
    }

    //设置选中的布局位置
    public void setClickPostion(int clickPostion) {
        this.pos = clickPostion;
        // Every row is bound again so that the old row loses its highlight and the new one gains
        // it. For example, a move from 0 to 3 repaints both rows.
        notifyDataSetChanged();
    }

    public int getClickPostion() {
        return pos;
    }
}
