/*
 * Shows material categories in a draggable list. Each row has a one-based number and a title. The
 * edit and delete icons are shown only when the category id is nonzero. Both icon clicks go to the
 * one OnClickDelListener given to setOnItemCheckListener, so it has to be registered before rows
 * can be tapped.
 */
package com.mall.Adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.mall.ai.R;
import com.mall.model.AiMaterialCategoryListEntity;

import java.util.List;

/**
 * AI素材库分类列表
 */
public class AiMaterialCategoryListAdapter extends BaseItemDraggableAdapter<AiMaterialCategoryListEntity.DataBean, BaseMyViewHolder> {

    private OnClickDelListener delListener;


    public AiMaterialCategoryListAdapter(List data) {
        super(R.layout.item_ai_material_category_list, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, AiMaterialCategoryListEntity.DataBean data) {

        // The number is the adapter position plus one, so the row at position 0 reads "1".
        helper.setText(R.id.text_position, String.valueOf(helper.getAdapterPosition() + 1))
                .setText(R.id.text_title, data.getCategory_title())
                .setVisible(R.id.image_update, data.getCategory_id() != 0)
                .setVisible(R.id.image_del, data.getCategory_id() != 0);

        helper.setOnClickListener(R.id.image_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the id captured when the row was bound.
                delListener.onDelListener(data.getCategory_id());
            }
        });


        helper.setOnClickListener(R.id.image_update, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current title goes along with the id, so an edit dialog can start from the
                // existing name.
                delListener.onUpdateListener(data.getCategory_id(), data.getCategory_title());
            }
        });
    }

    public void setOnItemCheckListener(OnClickDelListener delListener) {
        this.delListener = delListener;
    }

    public interface OnClickDelListener {

        /**
         * Called with the id of the category the user wants removed.
         */
        void onDelListener(Integer category_id);

        void onUpdateListener(Integer category_id, String Title);
    }
}
