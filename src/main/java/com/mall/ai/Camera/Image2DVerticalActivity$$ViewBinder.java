/*
 * Connects the views of the vertical 2D layout to an Image2DVerticalActivity. bind looks up each
 * id as a required view, casts 14 of them into the activity's fields, and gives 12 of them a
 * debouncing click listener that forwards to the activity's single OnClick handler. unbind sets
 * those 14 fields back to null. Every lookup is required, so bind can only run after the layout is
 * set; the activity's onCreate calls ButterKnife.bind right after setContentView.
 */
package com.mall.ai.Camera;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.mall.utils.SetPolyToPoly_ZD;

/**
 * The type bound lets bind and unbind write the target's fields directly, so those fields must
 * stay non-private and in this package. Renaming or retyping one of them in the activity means
 * changing the matching lines here.
 */
public class Image2DVerticalActivity$$ViewBinder<T extends Image2DVerticalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the local view. findRequiredView fails with the given description when the id
   * is absent from the inflated layout, and castView fails when the found view is not of the
   * field's type. A layout change that drops or retypes one of these ids therefore stops binding
   * at that step.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The image view is both stored in a field and made clickable. OnClick tells the click sources
    // apart by view id, so every listener here passes the clicked view through unchanged.
    view = (View) finder.findRequiredView(source, R.id.image_show, "field 'iv_show' and method 'OnClick'");
    target.iv_show = (ImageView) finder.castView(view, R.id.image_show, "field 'iv_show'");
    // DebouncingOnClickListener ignores further clicks on any debounced view for the rest of the
    // frame in which a click was handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.recycle_address, "field 'rv_hw_01'");
    target.rv_hw_01 = (RecyclerView) finder.castView(view, R.id.recycle_address, "field 'rv_hw_01'");
    view = (View) finder.findRequiredView(source, R.id.recycle_classify, "field 'rv_hw_02'");
    target.rv_hw_02 = (RecyclerView) finder.castView(view, R.id.recycle_classify, "field 'rv_hw_02'");
    view = (View) finder.findRequiredView(source, R.id.recycle_huawei, "field 'rv_hw_03'");
    target.rv_hw_03 = (RecyclerView) finder.castView(view, R.id.recycle_huawei, "field 'rv_hw_03'");
    view = (View) finder.findRequiredView(source, R.id.text_style, "field 'tv_style' and method 'OnClick'");
    target.tv_style = (TextView) finder.castView(view, R.id.text_style, "field 'tv_style'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_click_zhedang, "field 'tv_zhedang' and method 'OnClick'");
    target.tv_zhedang = (TextView) finder.castView(view, R.id.text_click_zhedang, "field 'tv_zhedang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.poly, "field 'setPolyToPoly'");
    target.setPolyToPoly = (SetPolyToPoly_ZD) finder.castView(view, R.id.poly, "field 'setPolyToPoly'");
    view = (View) finder.findRequiredView(source, R.id.edit_search, "field 'ev_content'");
    target.ev_content = (EditText) finder.castView(view, R.id.edit_search, "field 'ev_content'");
    view = (View) finder.findRequiredView(source, R.id.text_2dplay_01, "field 'tv_light' and method 'OnClick'");
    target.tv_light = (TextView) finder.castView(view, R.id.text_2dplay_01, "field 'tv_light'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_2dplay_02, "field 'tv_size' and method 'OnClick'");
    target.tv_size = (TextView) finder.castView(view, R.id.text_2dplay_02, "field 'tv_size'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.linear_light, "field 'll_light'");
    target.ll_light = (LinearLayout) finder.castView(view, R.id.linear_light, "field 'll_light'");
    view = (View) finder.findRequiredView(source, R.id.linear_size, "field 'll_size'");
    target.ll_size = (LinearLayout) finder.castView(view, R.id.linear_size, "field 'll_size'");
    view = (View) finder.findRequiredView(source, R.id.bar_image2d_light, "field 'seekBar_light'");
    target.seekBar_light = (SeekBar) finder.castView(view, R.id.bar_image2d_light, "field 'seekBar_light'");
    view = (View) finder.findRequiredView(source, R.id.bar_image2d_size, "field 'seekBar_size'");
    target.seekBar_size = (SeekBar) finder.castView(view, R.id.bar_image2d_size, "field 'seekBar_size'");
    // From here on, views are wired only for clicks and get no field, so unbind has nothing to
    // clear for them. Each one must still exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.text_2d_matrix, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_2d_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.image_search, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.image_clearn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_click_cancel, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_2dplay_03, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_2dplay_04, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * Clears the 14 fields set in bind so the activity stops referring to those views. The click
   * listeners set in bind stay on the views, and the target has no view access until it is bound
   * again.
   */
  @Override
  public void unbind(T target) {
    target.iv_show = null;
    target.rv_hw_01 = null;
    target.rv_hw_02 = null;
    target.rv_hw_03 = null;
    target.tv_style = null;
    target.tv_zhedang = null;
    target.setPolyToPoly = null;
    target.ev_content = null;
    target.tv_light = null;
    target.tv_size = null;
    target.ll_light = null;
    target.ll_size = null;
    target.seekBar_light = null;
    target.seekBar_size = null;
  }
}
