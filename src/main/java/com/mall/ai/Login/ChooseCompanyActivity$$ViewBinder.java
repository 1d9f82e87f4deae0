/*
 * Wires a ChooseCompanyActivity: recycle_list is found and cast into recyclerView, and image_close
 * calls Clicked_close through a DebouncingOnClickListener, which drops rapid repeat taps;
 * findRequiredView fails when an id is missing.
 */
package com.mall.ai.Login;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class ChooseCompanyActivity$$ViewBinder<T extends ChooseCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.image_close, "method 'Clicked_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_close(p0);
      }
    });
  }

  /**
   * Only the field is cleared; the close listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
