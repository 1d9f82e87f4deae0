/*
 * Fills MessageSystemFragment's list and pull-to-refresh fields from an inflated layout. bind
 * finds each required view by ID and casts it into its field, and unbind sets both fields back to
 * null.
 */
package com.mall.ai.MyActivity;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class MessageSystemFragment$$ViewBinder<T extends MessageSystemFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycle_goods, "field 'recyclerView'"), R.id.recycle_goods, "field 'recyclerView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
    }

}
