/*
 * Event payload with an all-checked flag, a list of integers and an item position. Its fields and
 * constructors match EventBusMaterialActivityEntity, as a separate type.
 */
package com.mall.model;

import java.util.ArrayList;

public class EventBusSceme01Entity {
    private boolean allcheck;
    private ArrayList<Integer> list;
    /**
     * Stays -1 when the two-argument constructor is used, so -1 means no position was given.
     */
    private int item_pos = -1;

    public EventBusSceme01Entity (int item_pos, boolean allcheck, ArrayList<Integer> list){
        this.item_pos = item_pos;
        this.allcheck = allcheck;
        // Keeps the caller's list reference, not a copy.
        this.list = list;
    }

    public EventBusSceme01Entity (boolean allcheck, ArrayList<Integer> list){
        this.allcheck = allcheck;
        this.list = list;
    }

    public boolean isAllcheck() {
        return allcheck;
    }

    public int getItem_pos() {
        return item_pos;
    }

    public void setItem_pos(int item_pos) {
        this.item_pos = item_pos;
    }

    public void setAllcheck(boolean allcheck) {
        this.allcheck = allcheck;
    }

    public ArrayList<Integer> getList() {
        return list;
    }

    public void setList(ArrayList<Integer> list) {
        this.list = list;
    }
}
