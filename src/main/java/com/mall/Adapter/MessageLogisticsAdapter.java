/*
 * Binds message rows into a logistics list that shows the title, creation time and content. An
 * unread marker is visible only when the read status is 0. It also declares twelve message-kind
 * constants, numbered 1 to 12, with the same values as those in MessageSysAdapter. This adapter's
 * binding does not branch on them.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.MessageEntity;

import java.util.List;

public class MessageLogisticsAdapter extends BaseQuickAdapter<MessageEntity.DataBean.RowsBean, BaseMyViewHolder> {

    //消息状态：用户发件
    public static final Integer MESSAGE_STATUS_USER_SENDER = 1;
    //消息状态：服务商发件
    public static final Integer MESSAGE_STATUS_DISINFO_SENDER = 2;
    //消息状态：公司发件
    public static final Integer MESSAGE_STATUS_COMPANY_SENDER = 3;
    //消息状态：经销商配货中
    public static final Integer MESSAGE_STATUS_SHIPPING = 4;
    //消息状态：退款
    public static final Integer MESSAGE_STATUS_REFUND = 5;
    //消息状态：优惠卡领取提示
    public static final Integer MESSAGE_STATUS_DISCOUNT = 6;
    //消息状态：优惠卡到期提醒
    public static final Integer MESSAGE_STATUS_REMINDER = 7;
    //消息状态：审核
    public static final Integer MESSAGE_STATUS_EXAMINE = 8;
    //消息状态：支付
    public static final Integer MESSAGE_STATUS_PAY = 9;
    //消息状态：优惠卡过期
    public static final Integer MESSAGE_STATUS_DISCOUNT_OVER = 10;
    //消息状态：分公司发货
    public static final Integer MESSAGE_STATUS_ALL_COMPANY_SENDER = 11;
    //消息状态：售后优惠卡
    public static final Integer MESSAGE_STATUS_ALL_DISCOUNT = 12;

    public MessageLogisticsAdapter(List data) {
        super(R.layout.item_message_logistics, data);
    }

    @Override
    protected void convert(BaseMyViewHolder baseViewHolder, MessageEntity.DataBean.RowsBean o) {
        // Row views are reused, so the marker's visibility is set on every bind. It is not only
        // switched on for unread rows, which keeps a recycled row from showing a stale marker. Any
        // read status other than 0 hides it.
        baseViewHolder.setText(R.id.text_title, o.getMessagetitle())
                .setText(R.id.text_time, o.getCreatetime())
                .setText(R.id.text_goods_content, o.getMessagecontent())
                .setVisible(R.id.view_readstatus,o.getReadstatus()==0);
    }
}
