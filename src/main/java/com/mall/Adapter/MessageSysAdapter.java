/*
 * Binds system message rows with title, time, content and an unread marker, and picks the row's
 * icon from its message kind. Kinds 3, 8, 9 and 11 use ic_message_3, kinds 6, 10 and 12 use
 * ic_message_6, and kind 5 uses ic_message_5. Any other kind leaves the image view untouched. The
 * kind constants are boxed Integers, and comparing one with an int by == unboxes it, so the match
 * is by value rather than by identity.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.MessageEntity;

import java.util.List;

public class MessageSysAdapter extends BaseQuickAdapter<MessageEntity.DataBean.RowsBean, BaseMyViewHolder> {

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

    public MessageSysAdapter(List data) {
        super(R.layout.item_message_sys, data);
    }

    @Override
    protected void convert(BaseMyViewHolder baseViewHolder, MessageEntity.DataBean.RowsBean o) {
        // The marker's visibility is set on every bind, because a reused row may still show it
        // from an earlier unread message.
        baseViewHolder.setText(R.id.text_title, o.getMessagetitle())
                .setText(R.id.text_time, o.getCreatetime())
                .setText(R.id.text_content, o.getMessagecontent())
                .setVisible(R.id.view_readstatus,o.getReadstatus()==0);
        // The kind is read once into an int so that every branch compares against the same value.
        // For example, kind 9 passes the checks for 3, 5, 6 and 8 and matches the PAY branch.
        int messagekind = o.getMessagekind();
        if (MESSAGE_STATUS_COMPANY_SENDER==messagekind){
            baseViewHolder.setImageResource(R.id.image_message, R.drawable.ic_message_3);
        }
        else if (MESSAGE_STATUS_REFUND==messagekind){
            baseViewHolder.setImageResource(R.id.image_message, R.drawable.ic_message_5);
        }
        else if (MESSAGE_STATUS_DISCOUNT==messagekind){
            baseViewHolder.setImageResource(R.id.image_message, R.drawable.ic_message_6);
        }
        else if (MESSAGE_STATUS_EXAMINE==messagekind){
            baseViewHolder.setImageResource(R.id.image_message, R.drawable.ic_message_3);
        }
        else if (MESSAGE_STATUS_PAY==messagekind){
            baseViewHolder.setImageResource(R.id.image_message, R.drawable.ic_message_3);
        }
        else if (MESSAGE_STATUS_DISCOUNT_OVER==messagekind){
            baseViewHolder.setImageResource(R.id.image_message, R.drawable.ic_message_6);
        }
        else if (MESSAGE_STATUS_ALL_COMPANY_SENDER==messagekind){
            baseViewHolder.setImageResource(R.id.image_message, R.drawable.ic_message_3);
        }
        else if (MESSAGE_STATUS_ALL_DISCOUNT==messagekind){
            baseViewHolder.setImageResource(R.id.image_message, R.drawable.ic_message_6);
        }
    }
}
