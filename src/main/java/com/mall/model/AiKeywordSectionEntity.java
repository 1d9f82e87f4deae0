/*
 * Row model for a sectioned list of keyword items: the two-argument constructor builds a header
 * row with a title, and the other wraps one keyword list bean as a content row.
 */
package com.mall.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class AiKeywordSectionEntity extends SectionEntity<AiKeywordListEntity.DataBean.ListBean> {
    public AiKeywordSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }
    public AiKeywordSectionEntity(AiKeywordListEntity.DataBean.ListBean listBean) {
        super(listBean);
    }
}
