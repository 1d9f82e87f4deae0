/*
 * Binds OrderActivity's recyclerView field to the recycle_order view and routes debounced clicks
 * on button_commit to the activity's OnClick; unbind clears only the list field.
 */
package com.mall.ai.Order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.recyclerView = finder.castView((RecyclerView) finder.findRequiredView(source, R.id.recycle_order, "field 'recyclerView'"), R.id.recycle_order, "field 'recyclerView'");
    // The button itself is not kept in a field; only its listener is attached, and that listener
    // remains after unbind.
    view = finder.findRequiredView(source, R.id.button_commit, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
