/*
 * Binds the activity's TabLayout and ViewPager fields for ButterKnife and nulls them in unbind.
 * Both ids must be present in the content view, or findRequiredView fails with the quoted field
 * name.
 */
package com.mall.ai.ClothCalculator;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class ClothCalculatorActivity$$ViewBinder<T extends com.mall.ai.ClothCalculator.ClothCalculatorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_tab, "field 'tab_layout'");
    target.tab_layout = finder.castView(view, R.id.tl_tab, "field 'tab_layout'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vp_layout'");
    target.vp_layout = finder.castView(view, R.id.vp_content, "field 'vp_layout'");
  }

  @Override
  public void unbind(T target) {
    target.tab_layout = null;
    target.vp_layout = null;
  }
}
