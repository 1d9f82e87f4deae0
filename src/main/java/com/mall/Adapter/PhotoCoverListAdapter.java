/*
 * Shows cover image URLs in cells half the adjusted screen width wide and a third of it high, and
 * hides the title view.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.utils.ScreenUtil;

import java.util.List;

public class PhotoCoverListAdapter extends BaseQuickAdapter<String, BaseMyViewHolder> {

    private int ScreenWidth;

    public PhotoCoverListAdapter(List<String> list) {
        super(R.layout.item_vr_list, list);
        ScreenWidth = App.ScreenWidth - ScreenUtil.dip2px(App.mInstance, 20);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, String item) {
        // With an adjusted width of 1020, the image is 510 wide and 340 high.
        helper.setWidth_height(R.id.image_url, ScreenWidth / 2, ScreenWidth / 3)
                .setImageURI(R.id.image_url, item)
                .setGone(R.id.image_title, false);
    }


}
