/*
 * Connects the search screen's views to SearchActivity fields and click handlers. bind looks up
 * each view by id in the given source, casts it into the matching field of the target, and for
 * clickable views installs a listener that forwards to a target method. unbind clears the same
 * fields. Every lookup is required, so bind has to run after the layout is set.
 */
package com.mall.ai.Search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.edit_search, "field 'ev_content'");
    target.ev_content = finder.castView(view, R.id.edit_search, "field 'ev_content'");
    view = finder.findRequiredView(source, R.id.image_clearn, "field 'iv_clearn' and method 'Clicked_delete'");
    target.iv_clearn = finder.castView(view, R.id.image_clearn, "field 'iv_clearn'");
    // The debouncing listener ignores a second click that arrives in quick succession, so a double
    // tap runs Clicked_delete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_delete(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_search_delete, "field 'iv_delete' and method 'Clicked_Clearn'");
    target.iv_delete = finder.castView(view, R.id.image_search_delete, "field 'iv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_Clearn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flowlayout_history, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowlayout_history, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.flowlayout_keyword, "field 'flowLayout_keyword'");
    target.flowLayout_keyword = finder.castView(view, R.id.flowlayout_keyword, "field 'flowLayout_keyword'");
    view = finder.findRequiredView(source, R.id.Linear_history, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.Linear_history, "field 'll_layout'");
    view = finder.findRequiredView(source, R.id.image_show_all, "field 'img_show_all' and method 'Clicked_ShowAll'");
    target.img_show_all = finder.castView(view, R.id.image_show_all, "field 'img_show_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_ShowAll(p0);
      }
    });
    // The cancel text gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.text_click_cancel, "method 'Clicked_Cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_Cancel(p0);
      }
    });
  }

  /**
   * Nulls only the fields set in bind; the click listeners already set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.ev_content = null;
    target.iv_clearn = null;
    target.iv_delete = null;
    target.mFlowLayout = null;
    target.flowLayout_keyword = null;
    target.ll_layout = null;
    target.img_show_all = null;
  }
}
