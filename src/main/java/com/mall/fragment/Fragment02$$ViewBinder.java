/*
 * Connects Fragment02's fields to views found under a given root. bind looks up four required
 * views by id, casts each into the matching field, and gives the text_click_shaixuan view a click
 * listener that calls Clicked_goPop. unbind nulls the same four fields, so the fragment no longer
 * holds those views once unbound.
 */
package com.mall.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class Fragment02$$ViewBinder<T extends Fragment02> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tl_tab, "field 'tab_layout'");
    target.tab_layout = finder.castView(view, R.id.tl_tab, "field 'tab_layout'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vp_layout'");
    target.vp_layout = finder.castView(view, R.id.vp_content, "field 'vp_layout'");
    view = finder.findRequiredView(source, R.id.text_click_shaixuan, "field 'tv_shaixuan' and method 'Clicked_goPop'");
    target.tv_shaixuan = finder.castView(view, R.id.text_click_shaixuan, "field 'tv_shaixuan'");
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, so a
    // fast double tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.Clicked_goPop(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_head, "field 'fm_head'");
    target.fm_head = finder.castView(view, R.id.fragment_head, "field 'fm_head'");
  }

  /**
   * Only the fields are cleared; the click listener stays on the view, which is dropped with the
   * rest of the layout.
   */
  @Override public void unbind(T target) {
    target.tab_layout = null;
    target.vp_layout = null;
    target.tv_shaixuan = null;
    target.fm_head = null;
  }
}
