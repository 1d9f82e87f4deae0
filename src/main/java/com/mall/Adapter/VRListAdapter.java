/*
 * Shows VR scenes as square images with their names.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.VRListEntity;
import com.mall.utils.ScreenUtil;

import java.util.List;

public class VRListAdapter extends BaseQuickAdapter<VRListEntity.DataBean.ListBean, BaseMyViewHolder> {

    /**
     * Screen width minus 20dp; on a 1080 px screen at density 3 this is 1020 px, which gives 510
     * px squares below.
     */
    private int ScreenWidth = App.ScreenWidth - ScreenUtil.dip2px(App.mInstance, 20);

    public VRListAdapter(List<VRListEntity.DataBean.ListBean> dataList) {
        super(R.layout.item_vr_list, dataList);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, VRListEntity.DataBean.ListBean item) {
        helper.setWidth_height(R.id.image_url, ScreenWidth / 2, ScreenWidth / 2)
                .setImageURI(R.id.image_url, item.getScene_img())
                .setText(R.id.image_title, item.getScene_name());
    }

}
