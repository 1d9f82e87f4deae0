// Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemSwipeListener (com.chad.library.adapter.base.listener):
// told when a row of a BaseItemDraggableAdapter is swiped (positions are data indexes).
package com.chad.library.adapter.base.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface OnItemSwipeListener {

    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /** The swipe gesture ended, whether or not the row was swiped away. */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    /** The row was swiped away; the adapter drops it from its data unless the listener already did. */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
