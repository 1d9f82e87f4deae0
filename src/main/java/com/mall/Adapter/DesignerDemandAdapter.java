/*
 * Lists design requests with title, creation time and a status text. It forwards two kinds of tap
 * to the listener from setOnDemendListener: the look button passes the whole row, and the status
 * text passes the row's reply image URL.
 */
package com.mall.Adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.DesignerDemandEntity;

import java.util.List;

public class DesignerDemandAdapter extends BaseQuickAdapter<DesignerDemandEntity.DataBean.ListBean, BaseMyViewHolder> {

    private OnDemendClickListener listener;

    public DesignerDemandAdapter( List data) {
        super(R.layout.item_designer_demand,data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, final DesignerDemandEntity.DataBean.ListBean rowsBean) {
        helper.setText(R.id.text_name,rowsBean.getTitle())
                .setText(R.id.text_time,rowsBean.getCreated_time()+"");
        // Status 0 shows the finished text; every other status value shows the in-progress text.
        helper.setText(R.id.text_result,rowsBean.getStatus()==0?"设计完成":"设 计 中");

        helper.setOnClickListener(R.id.text_look, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLookListener(rowsBean);
            }
        });
        helper.setOnClickListener(R.id.text_result, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply image URL is forwarded whatever the status, so any check for a
                // finished design is up to the listener.
                listener.OnResultListener(rowsBean.getReply_img());
            }
        });


    }

    public interface OnDemendClickListener {
        void OnLookListener(DesignerDemandEntity.DataBean.ListBean  dataBean);
        void OnResultListener(String url);
    }

    public void setOnDemendListener(OnDemendClickListener listener) {
        this.listener = listener;
    }
}
