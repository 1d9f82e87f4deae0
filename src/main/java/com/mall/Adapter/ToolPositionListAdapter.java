/*
 * Lists installation positions with their title and chosen model, colouring the model text by
 * whether it can be changed. A delete icon appears only on some rows. Taps on the model text or
 * the icon go to a ModeClickListener set through setOnItemModeClickListener, with the current
 * adapter position and the position id.
 */
package com.mall.Adapter;

import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ToolStyleListEntity;

import java.util.List;

/**
 * 位置
 */

public class ToolPositionListAdapter extends BaseQuickAdapter<ToolStyleListEntity.DataBean.PositionListBean, BaseMyViewHolder> {
    private ModeClickListener listener;

    public ToolPositionListAdapter(List datas) {
        super(R.layout.item_tool_position, datas);
    }

    @Override
    protected void convert(final BaseMyViewHolder holder, final ToolStyleListEntity.DataBean.PositionListBean data) {
        // The icon is hidden when the model title is null or empty, when the position is titled 主布
        // or 窗纱, or when show_del is false. For example, a 窗纱 row with a model and show_del true
        // still gets no icon.
        boolean gone = StringUtils.isEmpty(data.getModel_title())
                || StringUtils.equals(data.getPosition_title(), "主布")
                || StringUtils.equals(data.getPosition_title(), "窗纱")
                || !data.isShow_del();

        // Rows with flag_update use qbb_nav2 for the model text and all others use c98.
        holder.setText(R.id.text_position_title, data.getPosition_title())
                .setText(R.id.text_position_mode, data.getModel_title())
                .setTextColor(R.id.text_position_mode, mContext.getResources().getColor(data.isFlag_update() ? R.color.qbb_nav2 : R.color.c98))
                .setVisible(R.id.image_play, !gone);

        holder.setOnClickListener(R.id.text_position_mode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A model tap does nothing unless flag_update is set, matching the colour choice
                // made at bind time.
                if (data.isFlag_update()) {
                    // getAdapterPosition is read at tap time, so it reflects moves since binding.
                    // It is -1 (NO_POSITION) while the row is being removed.
                    listener.ModeClickListener(holder.getAdapterPosition(), data.getPosition_id());
                }
            }
        });

        holder.setOnClickListener(R.id.image_play, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ModeDelClickListener(holder.getAdapterPosition(), data.getPosition_id());
            }
        });
    }

    public void setOnItemModeClickListener(ModeClickListener listener) {
        this.listener = listener;
    }

    public interface ModeClickListener {
        void ModeClickListener(int position, int id);

        void ModeDelClickListener(int position, int id);
    }
}
