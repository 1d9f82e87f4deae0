/*
 * Lists drawing layers in a draggable list, titled by position starting at 1. One position is the
 * selected layer: it gets a theme-colored border and title, and it is the only row showing a
 * delete icon. setClickPostion changes the selection and redraws every row. A tap on the delete
 * icon reports that row's current adapter position to the DelClickListener.
 */
package com.mall.Adapter;

import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.mall.ai.R;
import com.mall.model.CollocationMakeLayerEntity;
import com.mall.utils.SquareImageView3;

import java.util.List;

public class CollocationLayerAdapter extends BaseItemDraggableAdapter<CollocationMakeLayerEntity, BaseMyViewHolder> {


    /**
     * Index of the selected layer; it starts at 0, so the first layer is selected until
     * setClickPostion is called.
     */
    private int pos = 0;

    /**
     * One twelfth of the screen height, used as the layer image width.
     */
    private int height = ScreenUtils.getScreenHeight() / 12;

    public CollocationLayerAdapter(List data) {
        super(R.layout.item_image_make_layer, data);
    }

    @Override
    protected void convert(final BaseMyViewHolder holder, CollocationMakeLayerEntity item) {

        final SquareImageView3 imageView = ((SquareImageView3) holder.getView(R.id.image_layer));
        imageView.setBorderWidthDP(1);
        imageView.setCornerRadiiDP(5, 5, 5, 5);


        // Titles come from the adapter position, so after dragging they renumber to match the new
        // order.
        holder.setWidth(R.id.image_layer, height).setImageURI(R.id.image_layer, item.getCheck_img(), 6)
                .setText(R.id.title_layer, "图层" + (holder.getAdapterPosition() + 1))
                .setVisible(R.id.image_del, pos == holder.getAdapterPosition());

        if (pos == holder.getAdapterPosition()) {
            imageView.setBorderColor(imageView.getResources().getColor(R.color.zhutise));
            holder.setTextColor(R.id.title_layer, holder.getConvertView().getResources().getColor(R.color.zhutise));
        } else {
            imageView.setBorderColor(imageView.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.title_layer, holder.getConvertView().getResources().getColor(R.color.qbb_nav));
        }

        holder.setOnClickListener(R.id.image_del, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the listener without a null check, so setOnDelClickListener must be called
                // before the icon can be tapped.
                listener.DelClickListener(holder.getAdapterPosition());
            }
        });
    }

    public void setClickPostion(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    public int getClickPostion() {
        return pos;
    }


    private DelClickListener listener;

    public interface DelClickListener {
        void DelClickListener(int pos);
    }

    public void setOnDelClickListener(DelClickListener listener) {
        this.listener = listener;
    }
}
