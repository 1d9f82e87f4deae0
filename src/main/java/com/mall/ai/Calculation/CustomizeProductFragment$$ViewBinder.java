/*
 * Looks up the product grid and the pull-to-refresh layout in the source by id and stores them in
 * the fragment's fields; unbind sets both back to null. No listener is attached here.
 */
package com.mall.ai.Calculation;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class CustomizeProductFragment$$ViewBinder<T extends CustomizeProductFragment> implements ButterKnife.ViewBinder<T> {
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
