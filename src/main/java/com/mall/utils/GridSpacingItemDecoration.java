/*
 * Sets item offsets for a grid so that every column gets the same total horizontal inset, which
 * keeps column widths equal, and neighbouring items end up exactly spacing apart. The column is
 * the adapter position modulo spanCount.
 */
package com.mall.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格 RecyclerView 的条目间距（像素）：列与列、行与行之间都是 spacing，各列宽度相同；
 * includeEdge 为 true 时列表四周也留出 spacing。
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // 每列左右留白之和都是 spacing + spacing/spanCount，两边缘各 spacing
            outRect.left = spacing - column * spacing / spanCount;
            // Example with spanCount 3 and spacing 30: left/right are 30/10, 20/20 and 10/30, so
            // neighbours meet at 10+20=30.
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            // Bottom spacing on every row forms both the gaps between rows and the bottom edge;
            // only the first row adds a top edge.
            outRect.bottom = spacing;
        } else {
            // 每列左右留白之和都是 spacing - spacing/spanCount，两边缘为 0
            outRect.left = column * spacing / spanCount;
            // Same example: 0/20, 10/10 and 20/0, giving every column 20 of insets and 30-pixel
            // gaps.
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
