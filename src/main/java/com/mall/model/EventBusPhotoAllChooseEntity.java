/*
 * Event payload that pairs a page position with a flag saying whether everything on that page is
 * checked. Both values are given at construction and can be changed later.
 */
package com.mall.model;

public class EventBusPhotoAllChooseEntity {

    private boolean all_checked;
    private int page_pos;

    public EventBusPhotoAllChooseEntity(int page_pos, boolean all_checked){
        this.page_pos = page_pos;
        this.all_checked = all_checked;
    }

    public int getPage_pos() {
        return page_pos;
    }

    public void setPage_pos(int page_pos) {
        this.page_pos = page_pos;
    }

    public boolean isAll_checked() {
        return all_checked;
    }

    public void setAll_checked(boolean all_checked) {
        this.all_checked = all_checked;
    }

}
