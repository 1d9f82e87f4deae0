/*
 * Reuses Image2DVerticalPopupWindow unchanged and only adapts its click callback.
 * setOnMaterialClickListener wraps the caller's three-argument listener, and on each scene click
 * it unpacks the row bean into its picture URL, picture id and picture name.
 */
package com.mall.ai.Camera;

import android.app.Activity;

import com.mall.model.Image2DPopEntity;
import com.mall.model.Image2DSceneEntity;

import java.util.List;

/**
 * 2D换装的场景选择弹窗：与竖屏的 Image2DVerticalPopupWindow 相同（分类一级/二级 + 场景列表 + 关键字搜索），
 * 选中场景时回调场景图地址、场景 id 和场景名称。
 */
public class Image2DPopupWindow extends Image2DVerticalPopupWindow {

    public Image2DPopupWindow(Activity context, List<Image2DPopEntity.DataBean> beanList) {
        super(context, beanList);
    }

    /**
     * 场景点击回调
     */
    public interface OnMaterialClickListener {
        void OnMaterialClickListener(String url, int id, String show_scene_name);
    }

    /**
     * 设置场景点击监听
     */
    public void setOnMaterialClickListener(final OnMaterialClickListener listener) {
        super.setOnMaterialClickListener(new Image2DVerticalPopupWindow.OnMaterialClickListener() {
            @Override
            public void OnMaterialClickListener(Image2DSceneEntity.DataBean.PageinfoBean.RowsBean bean) {
                // The arguments follow the bean getters in this order: URL, id, name.
                listener.OnMaterialClickListener(bean.getPictureUrl(), bean.getPictureid(), bean.getPicturename());
            }
        });
    }
}
