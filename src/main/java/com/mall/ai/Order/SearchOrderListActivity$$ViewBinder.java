/*
 * Shows a paged, searchable list of orders and hands the search text back to the caller when the
 * screen closes. ButterKnife calls bind when the activity binds itself; bind looks up and assigns
 * the search text, the order list and the pull-to-refresh layout. It also sends taps on the search
 * text and on the back image to the activity's Clicked_Cancel. unbind clears the same three
 * fields.
 */
package com.mall.ai.Order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchOrderListActivity$$ViewBinder<T extends com.mall.ai.Order.SearchOrderListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    public SearchOrderListActivity$$ViewBinder() {
    }

    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup here is required, so a layout without text_search, recycle_order,
        // refreshLayout or image_back fails while binding instead of leaving a null field.
        View view = finder.findRequiredView(source, R.id.text_search, "field \'ev_content\' and method \'Clicked_Cancel\'");
        target.ev_content = finder.castView(view, R.id.text_search, "field \'ev_content\'");
        // Debouncing drops a rapid second tap, so Clicked_Cancel cannot run twice and finish the
        // activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.Clicked_Cancel(clickedView);
            }
        });
        target.rv_order = finder.castView(finder.findRequiredView(source, R.id.recycle_order, "field \'rv_order\'"), R.id.recycle_order, "field \'rv_order\'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field \'refreshLayout\'"), R.id.refreshLayout, "field \'refreshLayout\'");
        // The back image is bound only for its click and is not stored in a field, so unbind has
        // nothing to clear for it.
        View backView = finder.findRequiredView(source, R.id.image_back, "method \'Clicked_Cancel\'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.Clicked_Cancel(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are nulled; the click listeners stay attached to the views.
        target.ev_content = null;
        target.rv_order = null;
        target.refreshLayout = null;
    }
}
