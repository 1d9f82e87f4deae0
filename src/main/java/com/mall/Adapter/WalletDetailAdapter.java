/*
 * Shows wallet history grouped by pay time, where each outer row holds a MyListview whose nested
 * CommonAdapter lists that group's orders. A group's isShow flag controls both the list's
 * visibility and the arrow icon. The inner adapter is rebuilt on every bind from the group's order
 * list.
 */
package com.mall.Adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.walletDetailEntity;
import com.mall.utils.DateUtils;
import com.mall.utils.MyListview;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class WalletDetailAdapter extends BaseQuickAdapter<walletDetailEntity.DataBean, BaseMyViewHolder> {

    private Context context;

    public WalletDetailAdapter(Context context, List<walletDetailEntity.DataBean> dataList) {
        super(R.layout.item_wall_detail_head, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseMyViewHolder helper, walletDetailEntity.DataBean item) {
        MyListview listview_wall_content = (MyListview) helper.getView(R.id.listview_wall_content);
        helper.setText(R.id.text_time, item.getPaytime())
                .setGone(R.id.listview_wall_content, item.isShow())
                .setImageResource(R.id.image_play, item.isShow() ? R.drawable.ic_classify_bottom : R.drawable.ic_classify_top);
        // A new inner adapter on each bind keeps a recycled row from showing another group's
        // orders.
        listview_wall_content.setAdapter(new WallContentAdapter(context, R.layout.item_wall_detail_list, item.getQbbMallOrderWras()));
    }

    public class WallContentAdapter extends CommonAdapter<walletDetailEntity.DataBean.QbbMallOrderWrasBean> {

        private Context context;

        public WallContentAdapter(Context context, int layoutId, List<walletDetailEntity.DataBean.QbbMallOrderWrasBean> datas) {
            super(context, layoutId, datas);
            this.context = context;
        }

        @Override
        protected void convert(ViewHolder holder, walletDetailEntity.DataBean.QbbMallOrderWrasBean item, int position) {
            // An order counts as incoming when its content contains 充值. It then shows +￥ in
            // zhutise with the first icon; otherwise it shows -￥ in qbb_nav with the second icon.
            boolean isType = item.getOrdercontent().contains("充值");
            // The pay time is parsed and then reformatted through DateUtils rather than shown as
            // received.
            holder.setText(R.id.text_title, item.getOrdercontent())
                    .setText(R.id.text_price, isType ? "+￥" + item.getOrderammount() : "-￥" + item.getOrderammount())
                    .setTextColor(R.id.text_price, context.getResources().getColor(isType ? R.color.zhutise : R.color.qbb_nav))
                    .setText(R.id.text_time, DateUtils.dateToStrLong(DateUtils.strToDateLong(item.getPaytime())))
                    .setImageResource(R.id.image_pay_type, isType ? R.drawable.ic_wallet_detail_list : R.drawable.ic_wallet_detail_list2);
        }
    }
}
