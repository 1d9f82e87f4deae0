/*
 * Lists AI drawing records with title, time and a strip of image slots. The strip is rebuilt
 * inside float_layout on every bind. A record with one to four images is padded in place with
 * empty strings up to five, so the strip has five slots. Tapping a slot strips the blanks and
 * opens a zoom viewer at that slot's index.
 */
package com.mall.Adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liji.imagezoom.util.ImageZoom;
import com.mall.ai.AI.RecordLayout;
import com.mall.ai.R;
import com.mall.model.AiRecordListEntity;

import java.util.Iterator;
import java.util.List;

/**
 * AI绘图 记录列表
 */
public class AiRecordGenerateListAdapter extends BaseQuickAdapter<AiRecordListEntity.DataBean.ListBean, BaseMyViewHolder> {


    public AiRecordGenerateListAdapter(List data) {
        super(R.layout.item_ai_generate_record_list_head, data);
    }


    @Override
    protected void convert(BaseMyViewHolder helper, AiRecordListEntity.DataBean.ListBean listBean) {

        helper.setText(R.id.text_record_title, listBean.getRequest_title())
                .setText(R.id.text_record_time, listBean.getCreated_time());

        List list_img = listBean.getImg_list();

        LinearLayout view = helper.getView(R.id.float_layout);

        // Row views are reused, so old slots are removed first. Without this, each bind would add
        // more slots to the strip.
        view.removeAllViews();

        view.setGravity(Gravity.LEFT);

        // 不足5张时用空串补齐
        if (list_img.size() == 1) {

            list_img.add("");
            list_img.add("");
            list_img.add("");
            list_img.add("");

        } else if (list_img.size() == 2) {

            list_img.add("");
            list_img.add("");
            list_img.add("");

        } else if (list_img.size() == 3) {

            list_img.add("");
            list_img.add("");

        } else if (list_img.size() == 4) {

            list_img.add("");
        }


        for (int i = 0; i < list_img.size(); ++i) {

            // A blank string still becomes a slot, which fills the strip to its fixed width.
            RecordLayout recordLayout = new RecordLayout(mContext, (String) list_img.get(i));

            // The loop index is copied into a final local so the click listener can capture it.
            final int index = i;

            recordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The blanks are removed from the same list every slot in this row shares, so
                    // the viewer only receives real images.
                    Iterator it = list_img.iterator();
                    while (it.hasNext()) {
                        if (TextUtils.isEmpty((String) it.next())) {
                            it.remove();
                        }
                    }

                    // Example: with images [a, b] padded to five, tapping slot 3 finds only two
                    // entries left after removal, so nothing opens. Tapping slot 1 opens b.
                    if (index >= list_img.size()) {
                        return;
                    }

                    // The viewer starts at the tapped index within the list that now holds only
                    // the non-empty images.
                    ImageZoom.show(mContext, index, list_img);
                }
            });

            view.addView(recordLayout);
        }
    }
}
