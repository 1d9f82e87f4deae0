/*
 * Has setters but no getters, so its fields can be read only by code inside the class or through
 * reflection.
 */
package com.mall.entity;

/**
 * 报价位置提交项：只带位置 id 和所选型号 id，序列化后随算价/下单请求发送。
 */
public class ToolCommitPositionEntity {

    private int model_id;
    private int position_id;

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public void setPosition_id(int position_id) {
        this.position_id = position_id;
    }
}
