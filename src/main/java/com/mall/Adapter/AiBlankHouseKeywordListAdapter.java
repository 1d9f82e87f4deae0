/*
 * Drives a sectioned keyword picker. Header rows show a group title. Body rows show one keyword,
 * with text color and background chosen by that keyword's check flag. getCheckKeyword reads the
 * same flags back over the whole data list and returns the checked titles as one string.
 */
package com.mall.Adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.mall.ai.R;
import com.mall.model.AiKeywordListEntity;
import com.mall.model.AiKeywordSectionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组关键字 选择
 */
public class AiBlankHouseKeywordListAdapter extends BaseSectionQuickAdapter<AiKeywordSectionEntity, BaseMyViewHolder> {

    public AiBlankHouseKeywordListAdapter(List<AiKeywordSectionEntity> data) {
        super(R.layout.item_ai_blank_house_list_body, R.layout.item_ai_blank_house_list_head, data);
    }

    @Override
    protected void convertHead(BaseMyViewHolder helper, AiKeywordSectionEntity item) {
        helper.setText(R.id.text_blank_house_title, item.header);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, AiKeywordSectionEntity item) {

        AiKeywordListEntity.DataBean.ListBean listBean = item.t;
        // The highlight follows isCheck only when the row is bound again, so a change to a flag
        // shows up only after the adapter refreshes that row.
        helper.setText(R.id.text_blank_house_body, listBean.getTitle())
                .setTextColor(R.id.text_blank_house_body, mContext.getResources().getColor(listBean.isCheck() ? R.color.zhutise : R.color.text))
                .setBackgroundRes(R.id.text_blank_house_body, listBean.isCheck() ? R.drawable.shape_ai_play_drawing_bac_check : R.drawable.shape_ai_play_drawing_bac_no_check);
    }

    public String getCheckKeyword() {

        List words = new ArrayList();

        List<AiKeywordSectionEntity> data = getData();
        for (AiKeywordSectionEntity entity : data) {
            // Header entries are skipped before entity.t is read, because only body entries carry
            // a keyword.
            if (!entity.isHeader) {
                if (entity.t.isCheck()) {
                    words.add(entity.t.getTitle());
                }
            }
        }

        // The checked titles keep their list order. For example, checked "A" and "B" give "A, B",
        // and nothing checked gives an empty string.
        return TextUtils.join(", ", words);
    }
}
