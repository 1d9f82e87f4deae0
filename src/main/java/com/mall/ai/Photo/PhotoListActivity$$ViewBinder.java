/*
 * Binds the photo list screen's views into PhotoListActivity fields and routes their clicks to its
 * single OnClick method. bind looks up each required view by id and casts it into the matching
 * field. For the toolbar text, the select-all box, the floating button and the delete text, it
 * attaches a debouncing listener that hands the clicked view to target.OnClick, which then
 * switches on the view id. unbind clears the five stored fields so the activity stops holding view
 * references.
 */
package com.mall.ai.Photo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class PhotoListActivity$$ViewBinder<T extends PhotoListActivity> implements ButterKnife.ViewBinder<T> {
      /**
       * findRequiredView fails with the quoted description when an id is absent, so every id here
       * must exist in the layout set before bind runs.
       */
      @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycle_photo, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_photo, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.text_toolbor_right, "field 'tv_right' and method 'OnClick'");
    target.tv_right = finder.castView(view, R.id.text_toolbor_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.linear_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkBox' and method 'OnClick'");
    target.checkBox = finder.castView(view, R.id.check_all, "field 'checkBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    // The floating button and the delete text only get click handlers, not fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.floating, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_collect_delete, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_right = null;
    target.ll_bottom = null;
    target.checkBox = null;
  }
}
