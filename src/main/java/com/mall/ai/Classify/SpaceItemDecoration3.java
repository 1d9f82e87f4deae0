/*
 * Computes per-item offsets for a grid so the outer edges and the inner gaps all equal space. It
 * needs a GridLayoutManager, because the manager is cast without a check.
 */
package com.mall.ai.Classify;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格 RecyclerView 条目间距，连同列表外边缘一起留白（单位像素）：
 * 列与列、行与行之间各 space，最左、最右、第一行上方和每行下方也是 space，每列宽度相同。
 */
public class SpaceItemDecoration3 extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration3(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = gridLayoutManager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
        int column = lookup.getSpanIndex(position, spanCount);
        int spanSize = lookup.getSpanSize(position);
        int row = lookup.getSpanGroupIndex(position, spanCount);
        // 每列左右留白之和都是 space + space/spanCount，所以各列一样宽；占满整行的条目（如加载更多）两边都是 space
        outRect.left = space - column * space / spanCount;
        // Using spanSize gives a full-width item, at column 0 with spanSize 3, an offset of 30 on
        // the right as well.
        outRect.right = (column + spanSize) * space / spanCount;
        outRect.top = row == 0 ? space : 0;
        outRect.bottom = space;
    }
}
