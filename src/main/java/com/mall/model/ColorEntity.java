/*
 * Wraps the full color list in one field, which getEntityList returns as the stored list.
 */
package com.mall.model;

import java.util.List;

/**
 * 全部颜色列表（读自 list_color.json）。
 */
public class ColorEntity {

    private List<ColorItemEntity> entityList;

    public List<ColorItemEntity> getEntityList() {
        return entityList;
    }
}
