/*
 * Binds the activity's tab strip and view pager fields to the required views tl_tab and
 * vp_content, and sets both fields back to null on unbind.
 */
package com.mall.ai.Dress;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class DressActivity$$ViewBinder<T extends DressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tab_layout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_tab, "field 'tab_layout'"), R.id.tl_tab, "field 'tab_layout'");
    target.vp_layout = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_content, "field 'vp_layout'"), R.id.vp_content, "field 'vp_layout'");
  }

  @Override
  public void unbind(T target) {
    target.tab_layout = null;
    target.vp_layout = null;
  }
}
