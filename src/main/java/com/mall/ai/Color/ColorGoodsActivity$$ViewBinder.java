/*
 * ButterKnife binder for ColorGoodsActivity. It fills the SmartRefreshLayout and goods
 * RecyclerView fields by id; findRequiredView throws if either id is missing. unbind nulls both
 * fields, and no click handlers are bound.
 */
package com.mall.ai.Color;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ColorGoodsActivity$$ViewBinder<T extends ColorGoodsActivity> implements ButterKnife.ViewBinder<T> {
    public ColorGoodsActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.refreshLayout = (SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.recyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycle_goods, "field 'recyclerView'"), R.id.recycle_goods, "field 'recyclerView'");
    }

    public void unbind(T target) {
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
