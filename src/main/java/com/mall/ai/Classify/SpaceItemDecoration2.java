/*
 * Chooses the gaps by layout manager type. A grid splits space across its columns and adds it
 * above every row after the first. A linear list adds it before every item after the first, along
 * its scroll axis. An item with no adapter position gets no offsets.
 */
package com.mall.ai.Classify;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距，只加在相邻条目之间，列表外边缘不留白（单位像素）。
 * 网格：列与列、行与行之间各 space，每列宽度相同；线性列表：按方向在前后两个条目之间留 space。
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration2(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed can report NO_POSITION, and it keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // The grid case must be tested first, because GridLayoutManager extends
        // LinearLayoutManager.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            int column = lookup.getSpanIndex(position, spanCount);
            int row = lookup.getSpanGroupIndex(position, spanCount);
            // 每列分到的左右留白之和相同，所以各列一样宽
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            // The row is a span group index, so the first row has no top gap.
            outRect.top = row > 0 ? space : 0;
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            // In a horizontal list, each item after the first gets the gap on its left.
            outRect.left = position > 0 ? space : 0;
        } else {
            // Vertical linear lists and any other layout manager fall through to a top gap.
            outRect.top = position > 0 ? space : 0;
        }
    }
}
