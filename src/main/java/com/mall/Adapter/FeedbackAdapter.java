/*
 * Shows feedback image URLs as square thumbnails at a width supplied by the caller, each with a
 * delete icon. Tapping the icon passes the view and the current adapter position to the listener
 * from setOnItemClearnClickListener; removing the item from the data is left to that listener.
 */
package com.mall.Adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<String, BaseMyViewHolder> {
    private int width;
    private ImageClearnClickListener listener;

    public FeedbackAdapter(int width,List data) {
        super(R.layout.item_image_yjfk,data);
        this.width = width;
    }

    @Override
    protected void convert(final BaseMyViewHolder viewHolder, String bean) {

        viewHolder.setWidth_height(R.id.image_item,width,width)
                .setImageURI(R.id.image_item,bean,6)
                .setVisibility(R.id.image_clearn,true)
        ;
        // The position is read at click time, so it stays correct after earlier items have been
        // removed.
        viewHolder.setOnClickListener(R.id.image_clearn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ImageClearnClickListener(v,viewHolder.getAdapterPosition());
            }
        });

    }


    public interface ImageClearnClickListener {
        void ImageClearnClickListener(View view, int position);
    }

    public void setOnItemClearnClickListener(ImageClearnClickListener listener) {
        this.listener = listener;
    }
}
