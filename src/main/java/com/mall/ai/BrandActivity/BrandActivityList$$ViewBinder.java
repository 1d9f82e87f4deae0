/*
 * Fills the screen's tab strip from tl_tab and its pager from vp_content after the layout is set,
 * requiring both to be present and casting each to its field type; unbind sets both fields to
 * null.
 */
package com.mall.ai.BrandActivity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class BrandActivityList$$ViewBinder<T extends BrandActivityList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
