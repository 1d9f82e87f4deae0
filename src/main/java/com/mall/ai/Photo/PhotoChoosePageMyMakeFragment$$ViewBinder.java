/*
 * Connects a PhotoChoosePageMyMakeFragment to its inflated layout. bind looks up the grid and the
 * pull-to-refresh view by id and stores them in the fragment's fields, and unbind sets both fields
 * back to null.
 */
package com.mall.ai.Photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PhotoChoosePageMyMakeFragment$$ViewBinder<T extends PhotoChoosePageMyMakeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with this field description if the layout has no view with this
        // id.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_goods, "field 'recyclerView'"), R.id.recycle_goods, "field 'recyclerView'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
