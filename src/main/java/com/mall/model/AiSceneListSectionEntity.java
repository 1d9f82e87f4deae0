/*
 * Row model for a sectioned list of scene images: one constructor makes a header row with a title,
 * the other wraps a single image bean as content.
 */
package com.mall.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class AiSceneListSectionEntity extends SectionEntity<AiSceneListEntity.DataBean.ListBean.ImgListBean> {
    public AiSceneListSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }
    public AiSceneListSectionEntity(AiSceneListEntity.DataBean.ListBean.ImgListBean imgListBean) {
        super(imgListBean);
    }
}
