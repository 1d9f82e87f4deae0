/*
 * Plain model of one picture entry holding a type, a picture id, a picture URL and a picture name,
 * all read and written through getters and setters.
 */
package com.mall.model;

public class MakeMoxingListEntity {

    private String type;
    /**
     * Boxed Integer, so it is null until set, and unboxing it unchecked would throw.
     */
    private Integer pictureid;
    private String pictureUrl;
    private String picturename;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getPictureid() {
        return pictureid;
    }

    public void setPictureid(Integer pictureid) {
        this.pictureid = pictureid;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPicturename() {
        return picturename;
    }

    public void setPicturename(String picturename) {
        this.picturename = picturename;
    }

}
