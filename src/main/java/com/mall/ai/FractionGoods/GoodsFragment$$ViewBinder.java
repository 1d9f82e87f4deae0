/*
 * Attaches GoodsFragment's grid list and refresh layout to the views found in the given source,
 * failing when either id is missing. unbind nulls both fields so the fragment stops holding the
 * views.
 */
package com.mall.ai.FractionGoods;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class GoodsFragment$$ViewBinder<T extends com.mall.ai.FractionGoods.GoodsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name only labels the error raised when the view is missing or has the
        // wrong type.
        view = finder.findRequiredView(source, R.id.recycle_goods, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycle_goods, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
