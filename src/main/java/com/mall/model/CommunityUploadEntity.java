/*
 * Wraps the upload response's data as a list of Strings, null if absent.
 */
package com.mall.model;

import java.util.List;

/**
 * 社区图片上传应答：上传后的图片地址列表。
 */
public class CommunityUploadEntity {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
