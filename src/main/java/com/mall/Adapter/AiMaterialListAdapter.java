/*
 * Displays material images in two modes switched by ShowCheck: selection mode shows a check box on
 * each image, and the other mode shows an edit icon. Selection lives in each item's checked flag.
 * getAllCheck and getCheckAllID read that flag across all data, not only the visible rows. Taps on
 * the edit icon are passed to the UpdateClickListener along with the row position and item.
 */
package com.mall.Adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.AiMaterialListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材列表
 */
public class AiMaterialListAdapter extends BaseQuickAdapter<AiMaterialListEntity.DataBean.ListBean, BaseMyViewHolder> {

    private boolean ShowCheck = false;
    private UpdateClickListener listener;


    public AiMaterialListAdapter(List data) {
        super(R.layout.item_ai_material_list, data);
    }


    @Override
    protected void convert(BaseMyViewHolder helper, AiMaterialListEntity.DataBean.ListBean data) {

        // The check box and the edit icon are bound to opposite values of ShowCheck, so each row
        // shows one of the two.
        helper.setImageURI(R.id.image_url, data.getImg_url())
                .setChecked(R.id.check_item, data.isChecked())
                .setVisible(R.id.check_item, ShowCheck)
                .setVisible(R.id.image_update, !ShowCheck);

        helper.setOnClickListener(R.id.image_update, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, not at bind time, so it stays
                // correct after items shift.
                listener.UpdateClickListener(helper.getAdapterPosition(), data);
            }
        });
    }

    //设置是否显示选择框
    public void setShowCheck(boolean isShowCheck) {
        ShowCheck = isShowCheck;
        // Every row is bound again so that all visible items switch mode together.
        notifyDataSetChanged();
    }

    //是否全部选中
    public boolean getAllCheck() {
        List<AiMaterialListEntity.DataBean.ListBean> data = getData();
        for (AiMaterialListEntity.DataBean.ListBean entity : data) {
            // One unchecked item is enough to return false. An empty list returns true because the
            // loop never runs.
            if (!entity.isChecked()) {
                return false;
            }
        }

        return true;
    }

    /**
     * 获取选择的图片的id
     */
    public ArrayList<Integer> getCheckAllID() {

        ArrayList list = new ArrayList();
        List<AiMaterialListEntity.DataBean.ListBean> data = getData();

        for (AiMaterialListEntity.DataBean.ListBean entity : data) {
            if (entity.isChecked()) {
                // The ids keep list order. For example, if items 1 and 3 are checked, their two
                // ids come back in that order.
                list.add(Integer.valueOf(entity.getImg_id()));
            }
        }
        return list;
    }


    //编辑按钮点击事件
    public void setOnUpdateClickListener(UpdateClickListener listener) {
        this.listener = listener;
    }

    //item内部控件点击事件
    public interface UpdateClickListener {

        /**
         * Receives the adapter position and the item whose edit icon was tapped.
         */
        void UpdateClickListener(int i, AiMaterialListEntity.DataBean.ListBean data);
    }


}
