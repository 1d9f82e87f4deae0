/*
 * Shows selectable page thumbnails in square cells, each a third of the adjusted screen width.
 * Each cell's checkbox mirrors the entry's checked state, and the title view is always hidden.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.PhotoChoosePageEntity;
import com.mall.utils.ScreenUtil;

import java.util.List;

public class PhotoChoosePageAdapter extends BaseQuickAdapter<PhotoChoosePageEntity, BaseMyViewHolder> {

    private int ScreenWidth;

    public PhotoChoosePageAdapter(List<PhotoChoosePageEntity> list) {
        super(R.layout.item_photo_choose_page_list, list);
        // Computed once per adapter as the screen width less ScreenUtil.dip2px(App.mInstance, 20).
        // If that is 1080 − 60 = 1020, each cell is 340 by 340.
        ScreenWidth = App.ScreenWidth - ScreenUtil.dip2px(App.mInstance, 20);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, PhotoChoosePageEntity item) {
        helper.setWidth_height(R.id.image_url, ScreenWidth / 3, ScreenWidth / 3)
                .setImageURI(R.id.image_url, item.getPage_url())
                .setText(R.id.image_title, item.getPage_title())
                .setChecked(R.id.check_item, item.isChecked())
                .setGone(R.id.image_title, false);
    }

}
