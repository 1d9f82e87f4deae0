/*
 * Binds a user's color test results in a BaseQuickAdapter list. convert picks a hex tint from
 * keywords found in the result text, applies the icon font and that tint to the result icon, and
 * fills in the result, title and creation time.
 */
package com.mall.Adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ColorMyResultEntity;

import java.util.List;

public class ColorMyResultListAdapter extends BaseQuickAdapter<ColorMyResultEntity.DataBean.ListBean, BaseMyViewHolder> {


    public ColorMyResultListAdapter(List data) {
        super(R.layout.item_color_my_result, data);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, ColorMyResultEntity.DataBean.ListBean bean) {
        // The keyword checks run in order and the first keyword found in result wins, so a result
        // containing both the first and second keyword gets the first tint. When nothing matches,
        // the tint falls back to the same default the variable starts with. result must be
        // non-null because contains is called on it.
        String color_text = "#540c10";
        String result = bean.getResult();
        if (result.contains("朴实")) {
            color_text = "#a9ce2a";
        } else if (result.contains("浪漫")) {
            color_text = "#efefe4";
        } else if (result.contains("绚烂")) {
            color_text = "#128f47";
        } else if (result.contains("纯净")) {
            color_text = "#9cd2bd";
        } else if (result.contains("典雅")) {
            color_text = "#a1a295";
        } else if (result.contains("温情")) {
            color_text = "#b3bac6";
        } else if (result.contains("个性")) {
            color_text = "#11876d";
        } else if (result.contains("奢华")) {
            color_text = "#861e51";
        } else {
            color_text = "#540c10";
        }
        holder.setIconText(mContext, R.id.result_color)
                .setTextColor(R.id.result_color, Color.parseColor(color_text))
                .setText(R.id.result_title, bean.getResult())
                .setText(R.id.color_title, bean.getTitle())
                .setText(R.id.color_time, bean.getCreated_time());

    }
}
