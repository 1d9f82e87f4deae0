/*
 * Binds VR link cards, each with a full-width image at half that height, a title, and one styled
 * tag per comma-separated category name.
 */
package com.mall.Adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.VRHrefListEntity;
import com.mall.utils.ScreenUtil;

import java.util.Arrays;
import java.util.List;

public class VRHrefListAdapter extends BaseQuickAdapter<VRHrefListEntity.DataBean.ListBean, BaseMyViewHolder> {

    private int ScreenWidth = App.ScreenWidth;

    public VRHrefListAdapter(List<VRHrefListEntity.DataBean.ListBean> dataList) {
        super(R.layout.item_vr_href_list, dataList);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, VRHrefListEntity.DataBean.ListBean item) {
        LinearLayout linear_tag = (LinearLayout) helper.getView(R.id.linear_tag);
        // The height is half the stored screen width, so a 1080 px wide screen gives a 1080 by 540
        // image.
        helper.setWidth_height(R.id.image_url, ScreenWidth, ScreenWidth / 2)
                .setImageURI(R.id.image_url, item.getVr_img())
                .setText(R.id.image_title, item.getVr_title());
        String categoryMate = item.getCategory_name();
        // 15dp converted to pixels drives all tag spacing; at 45 px, vertical padding is 9 px and
        // side margins are 15 px.
        int Margin = ScreenUtil.dip2px(mContext, 15);
        // split drops trailing empty parts, so "a,b," yields two tags, while an empty name still
        // yields one empty tag.
        List<String> datas = Arrays.asList(categoryMate.split(","));
        // Cleared because a recycled holder still holds the previous card's tags.
        linear_tag.removeAllViews();
        for (final String data : datas) {
            final TextView text = new TextView(mContext);
            text.setText(data);
            text.setTextSize(13);
            text.setPadding(Margin, Margin / 5, Margin, Margin / 5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(Margin / 3, 0, Margin / 3, 0);
            text.setLayoutParams(params);
            text.setGravity(Gravity.CENTER);
            text.setBackgroundResource(R.drawable.shape_devise_layer_t);
            text.setTextColor(mContext.getResources().getColor(R.color.qbb_nav2));
            linear_tag.addView(text);
        }
    }

}
