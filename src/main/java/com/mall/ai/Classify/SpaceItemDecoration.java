/*
 * Gives every item the same offsets on all four sides, so two neighbouring items add up to space.
 */
package com.mall.ai.Classify;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距：每个条目四周各留 space/2 像素，
 * 相邻条目之间就是 space，列表边缘是 space/2。横向、纵向列表和网格都适用。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        // Right and bottom take space minus half so an odd value loses nothing. Space 7 gives 3
        // and 4, and two neighbours still add up to 7.
        outRect.set(half, half, space - half, space - half);
    }
}
