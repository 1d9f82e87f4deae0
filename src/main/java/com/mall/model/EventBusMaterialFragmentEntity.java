/*
 * Event payload with an item position and three flags: show_del, check_all and refresh. Its three
 * constructors take one extra flag each, in that order, so a flag a shorter overload leaves out
 * keeps its default of false.
 */
package com.mall.model;

public class EventBusMaterialFragmentEntity {
    /**
     * The initializer 0 is always replaced, because every constructor assigns item_pos.
     */
    private int item_pos = 0;
    private boolean check_all = false;
    private boolean refresh = false;
    /**
     * Has no initializer, but every constructor sets it from its second argument.
     */
    private boolean show_del;

    public EventBusMaterialFragmentEntity (int item_pos, boolean show_del){
        this.item_pos = item_pos;
        this.show_del = show_del;
    }

    /**
     * Leaves refresh false.
     */
    public EventBusMaterialFragmentEntity (int item_pos, boolean show_del, boolean check_all){
        this.item_pos = item_pos;
        this.show_del = show_del;
        this.check_all = check_all;
    }

    /**
     * The only constructor that sets refresh; the others leave it false.
     */
    public EventBusMaterialFragmentEntity (int item_pos, boolean show_del, boolean check_all, boolean refresh){
        this.item_pos = item_pos;
        this.show_del = show_del;
        this.check_all = check_all;
        this.refresh = refresh;
    }

    public int getItem_pos() {
        return item_pos;
    }

    public void setItem_pos(int item_pos) {
        this.item_pos = item_pos;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isShow_del() {
        return show_del;
    }

    public void setShow_del(boolean show_del) {
        this.show_del = show_del;
    }

    public boolean isCheck_all() {
        return check_all;
    }

    public void setCheck_all(boolean check_all) {
        this.check_all = check_all;
    }
}
