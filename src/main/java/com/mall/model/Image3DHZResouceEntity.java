/*
 * A read-only slot record. With only an int and two Strings it serializes without extra work, and
 * any new field must also be serializable.
 */
package com.mall.model;

import java.io.Serializable;

/**
 * 3D 场景某个方位可替换的素材位置：id、名称和素材图地址。可序列化，随 Bundle 传给编辑页。
 */
public class Image3DHZResouceEntity implements Serializable {

    private int id;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
