/*
 * Binds MessageActivity's tab strip and pager to its fields and clears both fields on unbind.
 */
package com.mall.ai.MyActivity;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Both lookups are required, so the activity's layout must define these ids or binding fails.
    target.tab_layout = finder.castView(finder.findRequiredView(source, R.id.tl_tab, "field 'tab_layout'"), R.id.tl_tab, "field 'tab_layout'");
    target.vp_layout = finder.castView(finder.findRequiredView(source, R.id.vp_content, "field 'vp_layout'"), R.id.vp_content, "field 'vp_layout'");
  }

  @Override public void unbind(T target) {
    target.tab_layout = null;
    target.vp_layout = null;
  }
}
