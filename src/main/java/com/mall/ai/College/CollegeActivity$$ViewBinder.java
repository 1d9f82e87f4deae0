/*
 * Connects CollegeActivity to its layout views. bind looks up each view by resource id and casts
 * it into the matching activity field. For nine of the ids it also attaches a click listener that
 * forwards to the activity's OnClick, which branches on the clicked view's id. unbind undoes only
 * the field assignments. bind must run after the activity's content view is set, because every
 * lookup goes through the inflated layout in source.
 */
package com.mall.ai.College;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;

public class CollegeActivity$$ViewBinder<T extends com.mall.ai.College.CollegeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, and each step overwrites it just before use,
    // so a listener is always attached to the view found directly above it.
    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not of the field's type; the quoted text names the field or method in that error.
    view = finder.findRequiredView(source, R.id.college_refresh, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.college_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.banner_college, "field 'bgaBanner'");
    target.bgaBanner = (BGABanner) finder.castView(view, R.id.banner_college, "field 'bgaBanner'");
    view = finder.findRequiredView(source, R.id.image_advertisement, "field 'iv_advertisement'");
    target.iv_advertisement = (ImageView) finder.castView(view, R.id.image_advertisement, "field 'iv_advertisement'");
    // From here on, each image is both stored in a field and made clickable. Every listener calls
    // the same OnClick, so the view passed in is what tells the activity which image was tapped.
    view = finder.findRequiredView(source, R.id.image_teacher_01, "field 'roundImageView_teacher_01' and method 'OnClick'");
    target.roundImageView_teacher_01 = (RoundImageView) finder.castView(view, R.id.image_teacher_01, "field 'roundImageView_teacher_01'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it has
    // just handled, so a fast double tap starts one screen rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_teacher_02, "field 'roundImageView_teacher_02' and method 'OnClick'");
    target.roundImageView_teacher_02 = (RoundImageView) finder.castView(view, R.id.image_teacher_02, "field 'roundImageView_teacher_02'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_selective, "field 'roundImageView_selective' and method 'OnClick'");
    target.roundImageView_selective = (RoundImageView) finder.castView(view, R.id.image_selective, "field 'roundImageView_selective'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_senior, "field 'roundImageView_senior' and method 'OnClick'");
    target.roundImageView_senior = (RoundImageView) finder.castView(view, R.id.image_senior, "field 'roundImageView_senior'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_practice, "field 'roundImageView_practice' and method 'OnClick'");
    target.roundImageView_practice = (RoundImageView) finder.castView(view, R.id.image_practice, "field 'roundImageView_practice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    // The four linear_college views get no field, only a listener; OnClick maps each of them to a
    // list screen or to the web page.
    view = finder.findRequiredView(source, R.id.linear_college_01, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_college_02, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_college_03, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_college_04, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the eight fields are cleared; the click listeners set in bind stay on the views and
    // still hold the target.
    target.refreshLayout = null;
    target.bgaBanner = null;
    target.iv_advertisement = null;
    target.roundImageView_teacher_01 = null;
    target.roundImageView_teacher_02 = null;
    target.roundImageView_selective = null;
    target.roundImageView_senior = null;
    target.roundImageView_practice = null;
  }
}
