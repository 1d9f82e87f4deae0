/*
 * Puts the views of a ScemeActivity into its fields and sends their clicks to its OnClick method,
 * using ButterKnife's Finder. bind looks up each view by id, and a missing view makes the lookup
 * throw. It casts each view into its matching field. It gives the edit toggle, the select-all
 * checkbox and the delete button a debouncing listener. unbind clears the fields again.
 */
package com.mall.ai.MyActivity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class ScemeActivity$$ViewBinder<T extends ScemeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_tab, "field 'tab_layout'");
    target.tab_layout = finder.castView(view, R.id.tl_tab, "field 'tab_layout'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vp_layout'");
    target.vp_layout = finder.castView(view, R.id.vp_content, "field 'vp_layout'");
    view = finder.findRequiredView(source, R.id.text_toolbor_right, "field 'tv_play' and method 'OnClick'");
    target.tv_play = finder.castView(view, R.id.text_toolbor_right, "field 'tv_play'");
    // DebouncingOnClickListener drops a tap that comes right after another one, so a quick double
    // tap calls OnClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.linear_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkBox' and method 'OnClick'");
    target.checkBox = finder.castView(view, R.id.check_all, "field 'checkBox'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    // The delete button gets a listener but no field, so OnClick can only tell it apart by its id.
    view = finder.findRequiredView(source, R.id.text_collect_delete, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the five fields are set to null here; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tab_layout = null;
    target.vp_layout = null;
    target.tv_play = null;
    target.ll_bottom = null;
    target.checkBox = null;
  }
}
