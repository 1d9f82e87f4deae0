/*
 * Connects CollegeSelectiveListActivity's banner, tab bar and page container to their layout ids.
 * bind finds each required view, casts it, and assigns it to the target field; unbind sets those
 * three fields back to null.
 */
package com.mall.ai.College;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class CollegeSelectiveListActivity$$ViewBinder<T extends CollegeSelectiveListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_college, "field 'bgaBanner'");
    target.bgaBanner = finder.castView(view, R.id.banner_college, "field 'bgaBanner'");
    view = finder.findRequiredView(source, R.id.tl_tab, "field 'tab_layout'");
    target.tab_layout = finder.castView(view, R.id.tl_tab, "field 'tab_layout'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vp_layout'");
    target.vp_layout = finder.castView(view, R.id.vp_content, "field 'vp_layout'");
  }

  /**
   * After this call the activity's view fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.bgaBanner = null;
    target.tab_layout = null;
    target.vp_layout = null;
  }
}
