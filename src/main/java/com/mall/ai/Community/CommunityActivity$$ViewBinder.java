/*
 * Binds CommunityActivity's views and clicks: bind finds the refresh layout, the post list and the
 * toolbar text by id, casts them into the activity's fields, and sends taps on the toolbar text
 * and the floating button to the activity's OnClick. unbind clears the three stored fields so the
 * activity no longer holds those views.
 */
package com.mall.ai.Community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommunityActivity$$ViewBinder<T extends CommunityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the inflated
    // layout, so a layout missing any of these views stops binding at once.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycle_shequ, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_shequ, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.text_toolbor_right, "field 'tv_right' and method 'OnClick'");
    target.tv_right = finder.castView(view, R.id.text_toolbor_right, "field 'tv_right'");
    // ButterKnife's debouncing listener drops a tap that arrives before the previous one has been
    // handled, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // The floating button is only given a listener and is never stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.floating, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_right = null;
  }
}
