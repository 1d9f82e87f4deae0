/*
 * Reuses the scene RowsBean type, so results have the same fields as listed scene rows.
 */
package com.mall.model;

/**
 * 3D 整体渲染应答：渲染后的方案（六个面的图片）。
 */
public class Image3DAllRenderResultEntity {

    private Image3DHZSceneEntity.DataBean.RowsBean data;

    public Image3DHZSceneEntity.DataBean.RowsBean getData() {
        return data;
    }
}
