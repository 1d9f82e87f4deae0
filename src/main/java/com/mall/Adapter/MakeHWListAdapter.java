/*
 * Lists ImageYjhzPictureLeftEntity.DataBean items as a bordered image with a title, and colors
 * both the border and the title zhutise for the selected position. Selection is tracked as a
 * current and a previous index, so a change redraws only the two rows involved rather than the
 * whole list.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class MakeHWListAdapter extends BaseQuickAdapter<ImageYjhzPictureLeftEntity.DataBean,BaseMyViewHolder> {

    /**
     * -1 means no row is selected, because it never equals an adapter position.
     */
    private Integer curSeleIndex=-1;
    private Integer lastSeleIndex=-1;

    public MakeHWListAdapter(List data) {
        super(R.layout.item_make_hw, data);
    }

    @Override
    protected void convert(BaseMyViewHolder baseViewHolder, ImageYjhzPictureLeftEntity.DataBean o) {
        SelectableRoundedImageView img = baseViewHolder.getView(R.id.make_img);
        img.setBorderWidthDP(1);
        img.setCornerRadiiDP(5,5,5,5);
        int adapterPosition = baseViewHolder.getAdapterPosition();
        baseViewHolder.setImageURI(R.id.make_img,o.getPictureurl(),0.5f)
                .setText(R.id.make_title,o.getPicturename())
                .setTextColor(R.id.make_title,mContext.getResources().getColor(curSeleIndex==adapterPosition?R.color.zhutise:R.color.qbb_nav));
        img.setBorderColor(img.getResources().getColor(adapterPosition == curSeleIndex ? R.color.zhutise : R.color.white));

    }

    public void setClickPostion(int poantion){
        // Keeps the old index before overwriting it so that row can be redrawn without its
        // highlight. For example, moving from 2 to 5 refreshes rows 2 and 5 only, and a first
        // selection skips the -1 side.
        lastSeleIndex=new Integer(curSeleIndex);
        curSeleIndex=poantion;
        if (lastSeleIndex!=-1){
            notifyItemChanged(lastSeleIndex);
        }
        if (curSeleIndex!=-1)
            notifyItemChanged(curSeleIndex);
    }

    public int getClickPostion(){
        return curSeleIndex;
    }
}
