/*
 * Binds MyCouponActivity's tab strip and pager fields to the views with IDs tl_tab and vp_content.
 * unbind sets both back to null, so the activity holds no view references after unbinding.
 */
package com.mall.ai.MyActivity;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class MyCouponActivity$$ViewBinder<T extends MyCouponActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tab_layout = finder.castView(finder.findRequiredView(source, R.id.tl_tab, "field 'tab_layout'"), R.id.tl_tab, "field 'tab_layout'");
        target.vp_layout = finder.castView(finder.findRequiredView(source, R.id.vp_content, "field 'vp_layout'"), R.id.vp_content, "field 'vp_layout'");
    }

    @Override
    public void unbind(T target) {
        target.tab_layout = null;
        target.vp_layout = null;
    }

}
