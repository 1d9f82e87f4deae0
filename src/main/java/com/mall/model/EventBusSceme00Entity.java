/*
 * An immutable event value built through one of three constructors, which fill item_pos and
 * show_del and then, optionally, check_all and refresh; any field not passed keeps false.
 */
package com.mall.model;

/**
 * 方案/素材页发给各个 tab 的事件：目标 tab、是否显示删除选择框、是否全选、是否重新加载。
 */
public class EventBusSceme00Entity {

    private int item_pos;
    private boolean show_del;
    /**
     * Set to false so the two shorter constructors leave check_all and refresh off; for example,
     * new EventBusSceme00Entity(2, true) gives false for both.
     */
    private boolean check_all = false;
    private boolean refresh = false;

    public EventBusSceme00Entity(int item_pos, boolean show_del) {
        this.item_pos = item_pos;
        this.show_del = show_del;
    }

    public EventBusSceme00Entity(int item_pos, boolean show_del, boolean check_all) {
        this.item_pos = item_pos;
        this.show_del = show_del;
        this.check_all = check_all;
    }

    public EventBusSceme00Entity(int item_pos, boolean show_del, boolean check_all, boolean refresh) {
        this.item_pos = item_pos;
        this.show_del = show_del;
        this.check_all = check_all;
        this.refresh = refresh;
    }

    public int getItem_pos() {
        return item_pos;
    }

    public boolean isShow_del() {
        return show_del;
    }

    public boolean isCheck_all() {
        return check_all;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
