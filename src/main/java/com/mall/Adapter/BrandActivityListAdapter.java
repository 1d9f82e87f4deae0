/*
 * Binds brand activity entries to full-width banners, each with a title, a status label and either
 * a live countdown or a deadline text. The countdown is restarted on every bind from the entry's
 * remaining time minus the time elapsed since the entry was received. The status code picks one of
 * two label backgrounds. A share listener can be stored through setOnShareClickListener.
 */
package com.mall.Adapter;

import android.os.SystemClock;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.BrandActivityListEntity;

import java.util.List;

public class BrandActivityListAdapter extends BaseQuickAdapter<BrandActivityListEntity.DataBean.ListBean, BaseMyViewHolder> {

    private int width;

    public BrandActivityListAdapter(List data) {
        super(R.layout.item_brand_activity_list, data);
        // Screen width in pixels. Each banner uses it as its width and half of it as its height.
        width = ScreenUtils.getScreenWidth();
    }

    @Override
    protected void convert(BaseMyViewHolder holder, BrandActivityListEntity.DataBean.ListBean listBean) {
        // received_at must be on the SystemClock.elapsedRealtime clock. For example, 60000 ms
        // remaining, received at 10000 and bound at 25000 starts the countdown at 45000 ms.
        CountdownView mCountdownView = holder.getView(R.id.activity_countdownView_time);
        // This runs on every bind, so the time since the list arrived is taken off surplus_time.
        mCountdownView.start(listBean.getSurplus_time() - (SystemClock.elapsedRealtime() - listBean.getReceived_at())); // 开始倒计时
        // The countdown and the deadline text get opposite flags based on the sign of
        // surplus_time, so only one of them is shown. A value of 0 falls in the countdown group.
        holder
                .setWidth_height(R.id.image_url, width, width / 2)
                .setImageURI(R.id.image_url, listBean.getActivity_img(), width, width / 2)
                .setGone(R.id.activity_countdownView_time, listBean.getSurplus_time() >= 0)
                .setGone(R.id.activity_time, listBean.getSurplus_time() < 0)
                .setText(R.id.activity_title, listBean.getActivity_title())
                .setText(R.id.activity_time, listBean.getDeadline_time())
                .setText(R.id.text_show_status, listBean.getStatus_name());
        // Codes 0 to 3 and 4 to 5 select different label shapes. Any other code sets no background
        // here.
        Integer status = listBean.getStatus();
        //状态 0-3 与 4-5 使用不同的背景
        switch (status) {
            case 0:
            case 1:
            case 2:
            case 3:
                holder.setBackgroundRes(R.id.text_show_status, R.drawable.shape_circle_brand_activity_y);
                break;
            case 4:
            case 5:
                holder.setBackgroundRes(R.id.text_show_status, R.drawable.shape_circle_brand_activity_n);
                break;

        }
    }

    /**
     * Callback that receives a row position for sharing. It is null until setOnShareClickListener
     * is called.
     */
    private ShareClickListener listener;

    public void setOnShareClickListener(ShareClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callers implement this to be told which row's position is being shared.
     */
    public interface ShareClickListener {
        public void ShareClickListener(int pos);

    }

}
