/*
 * Binds PhotoPageActivity's grid and toolbar text into its fields and sends clicks on the toolbar
 * text and the three choose-image buttons to its OnClick, which switches on the view id. Each
 * listener is a debouncing wrapper around target.OnClick, so rapid repeat taps are collapsed.
 * unbind clears only recyclerView and tv_right, because the three buttons are never stored in
 * fields.
 */
package com.mall.ai.Photo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class PhotoPageActivity$$ViewBinder<T extends PhotoPageActivity> implements ButterKnife.ViewBinder<T> {
      /**
       * findRequiredView fails with the quoted description for any missing id, so all four ids
       * must be present in the activity's layout.
       */
      @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_page, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_page, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.text_toolbor_right, "field 'tv_right' and method 'OnClick'");
    target.tv_right = finder.castView(view, R.id.text_toolbor_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_choose_img_01, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_choose_img_02, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_choose_img_03, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tv_right = null;
  }
}
