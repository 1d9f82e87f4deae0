/*
 * Carries one boolean, del_layer, set in the constructor and read or replaced through its getter
 * and setter.
 */
package com.mall.model;

public class ClickMatrixLayerEntity {

    private boolean del_layer;
    public ClickMatrixLayerEntity(boolean isDel_layer){
        this.del_layer = isDel_layer;
    }

    public boolean isDel_layer() {
        return del_layer;
    }

    public void setDel_layer(boolean del_layer) {
        this.del_layer = del_layer;
    }

}
