/*
 * Fills OrderFragment's recyclerView and refreshLayout fields from the view that BaseOrderFragment
 * inflates, and clears them on unbind. The fields have package access, so this class in the same
 * package assigns them directly.
 */
package com.mall.ai.Order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the list and the refresh layout of fragment_base_order. findRequiredView fails if either id
 * is missing.
 */
public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_goods, "field 'recyclerView'"),
                R.id.recycle_goods, "field 'recyclerView'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"),
                R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Dropping both references lets the old view be released.
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
