/*
 * Binds the video list screen's tab bar, pager, keyword field and banner from its layout into the
 * target's fields. It also wires the search text view's click to the target's Click_search. Each
 * view is looked up as required, so a missing ID throws with the quoted member name in the
 * message.
 */
package com.mall.ai.Video;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.mall.ai.R;

public class VideoListActivity$$ViewBinder<T extends VideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tl_tab, "field 'tab_layout'");
    target.tab_layout = (TabLayout) finder.castView(view, R.id.tl_tab, "field 'tab_layout'");
    view = (View) finder.findRequiredView(source, R.id.vp_content, "field 'vp_layout'");
    target.vp_layout = (ViewPager) finder.castView(view, R.id.vp_content, "field 'vp_layout'");
    view = (View) finder.findRequiredView(source, R.id.edit_keyword, "field 'ev_keyword'");
    target.ev_keyword = (EditText) finder.castView(view, R.id.edit_keyword, "field 'ev_keyword'");
    view = (View) finder.findRequiredView(source, R.id.banner, "field 'bgaBanner'");
    target.bgaBanner = (BGABanner) finder.castView(view, R.id.banner, "field 'bgaBanner'");
    view = (View) finder.findRequiredView(source, R.id.text_search, "method 'Click_search'");
    // DebouncingOnClickListener drops clicks that follow too closely on one another, so a quick
    // double tap posts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click_search(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the view.
    target.tab_layout = null;
    target.vp_layout = null;
    target.ev_keyword = null;
    target.bgaBanner = null;
  }
}
