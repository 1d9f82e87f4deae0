/*
 * Finds the order RecyclerView and the SmartRefreshLayout by id in the fragment's view and stores
 * them in its fields, and unbind sets both back to null. initView uses both fields, so they must
 * be bound before it runs.
 */
package com.mall.ai.Calculation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ToolOrderFragment$$ViewBinder<T extends ToolOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_goods, "field 'recyclerView'"),
                R.id.recycle_goods, "field 'recyclerView'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"),
                R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
