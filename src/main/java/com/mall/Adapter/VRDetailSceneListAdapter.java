/*
 * Lists VR scenes with a rounded image and name, and outlines the position set through
 * setClickPostion. pos starts at -1, so no row is highlighted until a position is set.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.VRDetailEntity;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class VRDetailSceneListAdapter extends BaseQuickAdapter<VRDetailEntity.DataBean.SceneListBean, BaseMyViewHolder> {

    private int ScreenWidth = App.ScreenWidth / 6;
    private int pos = -1;

    public VRDetailSceneListAdapter(List<VRDetailEntity.DataBean.SceneListBean> dataList) {
        super(R.layout.item_vr_detail_scene, dataList);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, VRDetailEntity.DataBean.SceneListBean item) {
        SelectableRoundedImageView image_url = helper.getView(R.id.image_url);
        image_url.setCornerRadiiDP(3, 3, 3, 3);
        image_url.setBorderWidthDP(1);
        // A row whose adapter position equals pos gets zhutise, and every other row gets
        // touming_black_44.
        image_url.setBorderColor(mContext.getResources().getColor(helper.getAdapterPosition() == pos ? R.color.zhutise : R.color.touming_black_44));
        helper.setImageURI(R.id.image_url, item.getScene_img())
                .setText(R.id.image_title, item.getScene_name());
    }

    public void setClickPostion(int pos) {
        this.pos = pos;
        // A full rebind clears the previous highlight as well as drawing the new one.
        notifyDataSetChanged();
    }

    public int getClickPostion() {
        return pos;
    }

}
