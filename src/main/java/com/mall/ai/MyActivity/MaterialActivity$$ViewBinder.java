/*
 * Connects MaterialActivity's views to its fields and routes taps on the toolbar-right text, the
 * select-all check box and the delete text to the activity's single OnClick handler. bind must run
 * after the activity's layout is set, because every lookup is required, and unbind clears the view
 * fields again.
 */
package com.mall.ai.MyActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class MaterialActivity$$ViewBinder<T extends MaterialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is absent from the inflated layout, ButterKnife fails
    // with the quoted field description instead of leaving the field null.
    target.tab_layout = finder.castView(finder.findRequiredView(source, R.id.tl_tab, "field 'tab_layout'"), R.id.tl_tab, "field 'tab_layout'");
    target.vp_layout = finder.castView(finder.findRequiredView(source, R.id.vp_content, "field 'vp_layout'"), R.id.vp_content, "field 'vp_layout'");
    view = finder.findRequiredView(source, R.id.text_toolbor_right, "field 'tv_play' and method 'OnClick'");
    target.tv_play = finder.castView(view, R.id.text_toolbor_right, "field 'tv_play'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_bottom = finder.castView(finder.findRequiredView(source, R.id.linear_bottom, "field 'll_bottom'"), R.id.linear_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkBox' and method 'OnClick'");
    target.checkBox = finder.castView(view, R.id.check_all, "field 'checkBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The delete text only gets a click listener and is never stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.text_collect_delete, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tab_layout = null;
    target.vp_layout = null;
    target.tv_play = null;
    target.ll_bottom = null;
    target.checkBox = null;
  }
}
