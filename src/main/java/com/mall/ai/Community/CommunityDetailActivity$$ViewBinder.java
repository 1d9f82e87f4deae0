/*
 * Wires CommunityDetailActivity's view fields and click handling to its inflated layout. bind
 * looks up each required view by id in the source, casts it to the field's declared type and
 * stores it on the target. Five views (po_image1, image_head, text_toolbor_del, text_toolbor_edit,
 * button_share) get a DebouncingOnClickListener that forwards to target.OnClick. unbind clears the
 * ten view fields and does not touch the listeners.
 */
package com.mall.ai.Community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class CommunityDetailActivity$$ViewBinder <T extends CommunityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the source, so
    // each string names the field or method that needed the view; castView then casts the found
    // view to the field's type.
    view = finder.findRequiredView(source, R.id.round_head, "field \'rectLayout\'");
    target.rectLayout = finder.castView(view, R.id.round_head, "field \'rectLayout\'");
    view = finder.findRequiredView(source, R.id.viewpager, "field \'mViewpager\'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field \'mViewpager\'");
    view = finder.findRequiredView(source, R.id.indicator_line, "field \'mViewPagerIndicator\'");
    target.mViewPagerIndicator = finder.castView(view, R.id.indicator_line, "field \'mViewPagerIndicator\'");
    view = finder.findRequiredView(source, R.id.po_image1, "field \'shineButton\' and method \'OnClick\'");
    target.shineButton = finder.castView(view, R.id.po_image1, "field \'shineButton\'");
    // po_image1 is both the shineButton field and a click source; the activity's onCreate later
    // sets a new listener on the same view, which replaces this debouncing one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_zan_num, "field \'tv_zan\'");
    target.tv_zan = finder.castView(view, R.id.text_zan_num, "field \'tv_zan\'");
    view = finder.findRequiredView(source, R.id.detail_text_title, "field \'tv_title\'");
    target.tv_title = finder.castView(view, R.id.detail_text_title, "field \'tv_title\'");
    view = finder.findRequiredView(source, R.id.detail_text_content, "field \'tv_content\'");
    target.tv_content = finder.castView(view, R.id.detail_text_content, "field \'tv_content\'");
    view = finder.findRequiredView(source, R.id.detail_text_time, "field \'tv_time\'");
    target.tv_time = finder.castView(view, R.id.detail_text_time, "field \'tv_time\'");
    view = finder.findRequiredView(source, R.id.flowlayout_goods, "field \'mFlowLayout\'");
    target.mFlowLayout = finder.castView(view, R.id.flowlayout_goods, "field \'mFlowLayout\'");
    view = finder.findRequiredView(source, R.id.recycle_comment, "field \'recyclerView\'");
    target.recyclerView = finder.castView(view, R.id.recycle_comment, "field \'recyclerView\'");
    // The remaining four views are bound only for clicks and keep no field, so OnClick must tell
    // them apart by their id.
    view = finder.findRequiredView(source, R.id.image_head, "method \'OnClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_toolbor_del, "method \'OnClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_toolbor_edit, "method \'OnClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_share, "method \'OnClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields that bind assigned; after this the activity must not use those views
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.rectLayout = null;
    target.mViewpager = null;
    target.mViewPagerIndicator = null;
    target.shineButton = null;
    target.tv_zan = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_time = null;
    target.mFlowLayout = null;
    target.recyclerView = null;
  }
}
