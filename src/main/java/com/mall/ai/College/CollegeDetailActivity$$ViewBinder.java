/*
 * Connects CollegeDetailActivity's views to their layout ids and routes the pay button's clicks.
 * bind looks up each required view in the source, casts it, and stores it in the matching target
 * field, using the description string in the error if the view is missing. unbind clears the same
 * four fields.
 */
package com.mall.ai.College;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class CollegeDetailActivity$$ViewBinder<T extends CollegeDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_video, "field 'myJzvdStd'");
    target.myJzvdStd = finder.castView(view, R.id.detail_video, "field 'myJzvdStd'");
    view = finder.findRequiredView(source, R.id.text_detail_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.text_detail_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.detail_image, "field 'iv_detail'");
    target.iv_detail = finder.castView(view, R.id.detail_image, "field 'iv_detail'");
    // The pay button is both stored in a field and given a click handler, so its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.button_college_pay, "field 'but_pay' and method 'Click_pay'");
    target.but_pay = finder.castView(view, R.id.button_college_pay, "field 'but_pay'");
    // DebouncingOnClickListener drops rapid repeat clicks, so Click_pay runs once per burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click_pay(p0);
      }
    });
  }

  /**
   * Nulling the fields releases the activity's hold on the views; bind must run again before they
   * are used.
   */
  @Override public void unbind(T target) {
    target.myJzvdStd = null;
    target.tv_content = null;
    target.iv_detail = null;
    target.but_pay = null;
  }
}
