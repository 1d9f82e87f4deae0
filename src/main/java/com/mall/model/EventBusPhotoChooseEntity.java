/*
 * Event payload that pairs a page URL with its checked state. Both values are set at construction
 * and can be replaced through the setters.
 */
package com.mall.model;

public class EventBusPhotoChooseEntity {

    private boolean checked;
    private String page_url;

    public EventBusPhotoChooseEntity(String page_url, boolean checked){
        this.page_url = page_url;
        this.checked = checked;
    }

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
