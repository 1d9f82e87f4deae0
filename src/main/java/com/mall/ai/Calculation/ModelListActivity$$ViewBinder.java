/*
 * Binds ModelListActivity's recyclerView, refreshLayout and ev_search fields to the recycle,
 * refreshLayout and edit_search views. It routes clicks on text_search, image_clearn and
 * text_click_cancel to the activity's single OnClick method, which tells them apart by view id.
 * DebouncingOnClickListener stops a rapid double tap from calling OnClick twice. unbind clears
 * only the three fields.
 */
package com.mall.ai.Calculation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class ModelListActivity$$ViewBinder<T extends ModelListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if an id is absent, so every id used here must exist in the
    // activity's layout.
    view = finder.findRequiredView(source, R.id.recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'ev_search'");
    target.ev_search = finder.castView(view, R.id.edit_search, "field 'ev_search'");
    view = finder.findRequiredView(source, R.id.text_search, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.image_clearn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_cancel, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ev_search = null;
  }
}
