// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (com.chad.library.adapter.base.entity):
// a row that tells BaseMultiItemQuickAdapter which of its layouts to use.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
