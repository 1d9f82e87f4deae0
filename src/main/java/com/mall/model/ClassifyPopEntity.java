/*
 * Row model for a sectioned category pop-up list whose content rows wrap child category beans.
 * Header rows can also carry a category id and two flags, isShow and isMore, which stay readable
 * and writable after construction.
 */
package com.mall.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ClassifyPopEntity extends SectionEntity<ClassifyEntity.DataBean.ChildsBean> {

    /**
     * Both flags start true, and only the five-argument constructor or the setters change them, so
     * content rows and plain headers keep true.
     */
    private boolean isShow = true;
    private boolean isMore = true;
    /**
     * Stays 0 unless the five-argument constructor or setCategoryId supplies a value.
     */
    private int categoryId;

    public ClassifyPopEntity(ClassifyEntity.DataBean.ChildsBean childsBean) {
        super(childsBean);
    }

    public ClassifyPopEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ClassifyPopEntity(boolean isHeader, String header, int categoryId, boolean isShow, boolean isMore) {
        super(isHeader, header);
        this.isShow = isShow;
        this.isMore = isMore;
        this.categoryId = categoryId;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        this.isMore = more;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        this.isShow = show;
    }

}
