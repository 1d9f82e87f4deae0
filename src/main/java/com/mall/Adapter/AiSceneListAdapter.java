/*
 * Binds a sectioned image list: header rows show a scene title, and item rows show an image plus a
 * checkbox whose visibility comes from one flag shared by every row. Callers turn check mode on or
 * off with setShowCheck, then query the loaded data: whether every image row is checked, the image
 * ids of the checked rows, and how many header rows exist. Each query walks getData() afresh,
 * sorting rows by isHeader, so the answer always reflects the adapter's current list.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.mall.ai.R;
import com.mall.model.AiSceneListEntity;
import com.mall.model.AiSceneListSectionEntity;

import java.util.ArrayList;
import java.util.List;

public class AiSceneListAdapter extends BaseSectionQuickAdapter<AiSceneListSectionEntity, BaseMyViewHolder> {

    /**
     * Shared by all item rows and read only in convert, so a change shows only after a rebind,
     * which setShowCheck forces.
     */
    private boolean ShowCheck = false;

    public AiSceneListAdapter(List data) {
        super(R.layout.item_ai_scene_list, R.layout.item_ai_scene_list_head, data);
    }

    @Override
    protected void convertHead(BaseMyViewHolder helper, AiSceneListSectionEntity item) {
        helper.setText(R.id.text_scene_title, item.header);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, AiSceneListSectionEntity item) {
        // Item rows carry their image bean in t, while header rows use the header string instead.
        AiSceneListEntity.DataBean.ListBean.ImgListBean recordsBean = item.t;
        helper.setImageURI(R.id.image_url, recordsBean.getImg_url())
                .setChecked(R.id.check_item, recordsBean.isChecked())
                .setVisible(R.id.check_item, ShowCheck);
    }

    //设置是否显示Check
    public void setShowCheck(boolean checked) {
        ShowCheck = checked;
        //通知适配器刷新数据
        notifyDataSetChanged();
    }

    //获取全选是否选中
    public boolean getAllCheck() {
        // Image rows are collected first, so a list holding only headers leaves nothing to reject
        // and returns true; for example, two headers with no images gives true.
        ArrayList<AiSceneListEntity.DataBean.ListBean.ImgListBean> allbeans = new ArrayList<>();
        for (AiSceneListSectionEntity listBean : getData()) {
            if (!listBean.isHeader) {
                allbeans.add(listBean.t);
            }
        }

        for (AiSceneListEntity.DataBean.ListBean.ImgListBean listBean : allbeans) {
            if (!listBean.isChecked()) {
                return false;
            }
        }
        // Reached only when no image row is unchecked.
        LogUtils.e("适配器选中触发" + GsonUtils.toJson(allbeans));
        return true;
    }

    //获取选中的项目的ID
    public ArrayList<Integer> getCheckAllID() {
        // Ids follow list order, and duplicate ids are kept as they appear.
        ArrayList<Integer> CheckedIds = new ArrayList<>();
        for (AiSceneListSectionEntity listBean : getData()) {
            if (!listBean.isHeader) {
                if (listBean.t.isChecked()){
                    CheckedIds.add(listBean.t.getImg_id());
                }
            }
        }
        return CheckedIds;
    }

    //获取已加载的场景数（每个场景一个标题行）
    public int getSceneCount() {
        int scenes = 0;
        for (AiSceneListSectionEntity listBean : getData()) {
            if (listBean.isHeader) scenes++;
        }
        return scenes;
    }
}
