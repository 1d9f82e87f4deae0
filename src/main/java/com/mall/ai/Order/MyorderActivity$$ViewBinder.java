/*
 * Binds MyorderActivity's tab strip and pager fields to views in its layout. It routes clicks on
 * the back image and the search text to the activity's handlers, and unbind clears only the two
 * view fields.
 */
package com.mall.ai.Order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class MyorderActivity$$ViewBinder<T extends MyorderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain tl_tab and
    // vp_content; the quoted string names the field in that failure message.
    target.tab_layout = finder.castView((TabLayout) finder.findRequiredView(source, R.id.tl_tab, "field 'tab_layout'"), R.id.tl_tab, "field 'tab_layout'");
    target.vp_layout = finder.castView((ViewPager) finder.findRequiredView(source, R.id.vp_content, "field 'vp_layout'"), R.id.vp_content, "field 'vp_layout'");
    view = finder.findRequiredView(source, R.id.image_back, "method 'Click_back'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls Click_back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click_back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_search, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Click listeners set in bind stay attached to the views; only the field references are
    // dropped.
    target.tab_layout = null;
    target.vp_layout = null;
  }
}
