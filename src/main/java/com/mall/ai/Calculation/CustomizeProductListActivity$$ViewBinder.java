/*
 * Copies two views from the inflated layout into the activity's tab_layout and vp_layout fields
 * when ButterKnife.bind runs, and sets them back to null on unbind. findRequiredView fails the
 * bind if either id is missing, and castView casts each view to its field's type.
 */
package com.mall.ai.Calculation;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class CustomizeProductListActivity$$ViewBinder<T extends com.mall.ai.Calculation.CustomizeProductListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_tab, "field 'tab_layout'");
    target.tab_layout = finder.castView(view, R.id.tl_tab, "field 'tab_layout'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vp_layout'");
    target.vp_layout = finder.castView(view, R.id.vp_content, "field 'vp_layout'");
  }

  @Override public void unbind(T target) {
    target.tab_layout = null;
    target.vp_layout = null;
  }
}
