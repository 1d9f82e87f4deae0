package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.CaseListEntity;
import com.mall.utils.ScreenUtil;

import java.util.List;

/**
 * Shows case entries as image tiles with a title.
 */
public class CaseListAdapter extends BaseQuickAdapter<CaseListEntity.DataBean.ListBean, BaseMyViewHolder> {

    /**
     * Screen width minus the pixel value of ScreenUtil.dip2px for 20, computed once in the
     * constructor.
     */
    private int ScreenWidth = 0;

    public CaseListAdapter(List data) {
        super(R.layout.item_vr_list, data);
        ScreenWidth = App.ScreenWidth - ScreenUtil.dip2px(App.mInstance, 20);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, CaseListEntity.DataBean.ListBean item) {

        // Each image is half that width wide and a third of it tall; for 1040 the size is 520 by
        // 346, with integer division.
        holder.setWidth_height(R.id.image_url, ScreenWidth / 2, ScreenWidth / 3)
                .setImageURI(R.id.image_url, item.getCase_img())
                .setText(R.id.image_title, item.getCase_title());
    }
}
