/*
 * Row model for a sectioned list whose content items are plain strings. Header rows built with the
 * four-argument constructor also carry a request title and a creation time, and the mutable isMore
 * flag starts false.
 */
package com.mall.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class AiRecordListSectionEntity extends SectionEntity<String> {

    private boolean isMore;
    private String request_title;
    private String created_time;
    /**
     * Builds a header row and stores the request title and created time beside it; the
     * one-argument constructor leaves both null.
     */
    public AiRecordListSectionEntity(boolean isHeader, String header, String request_title, String created_time) {
        super(isHeader, header);
        this.request_title = request_title;
        this.created_time = created_time;
    }
    /**
     * The string goes to the one-argument superclass constructor, which takes the row's content
     * item, so request_title and created_time stay null here.
     */
    public AiRecordListSectionEntity(String header) {
        super(header);
    }
    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
    public String getRequest_title() {
        return request_title;
    }

    public void setRequest_title(String request_title) {
        this.request_title = request_title;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

}
