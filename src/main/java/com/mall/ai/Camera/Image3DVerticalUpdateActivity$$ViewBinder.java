/*
 * Binds the activity's layout views to its fields and sends clicks from five views to the
 * activity's single OnClick method. bind looks up each view by id with findRequiredView, casts it
 * to the field's type and assigns it to the target. unbind nulls the same seven fields. The
 * activity calls ButterKnife.bind right after setContentView, so every field below is set before
 * onCreate uses it.
 */
package com.mall.ai.Camera;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class Image3DVerticalUpdateActivity$$ViewBinder<T extends Image3DVerticalUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // image_show is both a field and a click source, so it is looked up once and the same view
    // gets the listener. The description string only appears in the error raised when the id is
    // not in the layout.
    view = finder.findRequiredView(source, R.id.image_show, "field 'iv_show' and method 'OnClick'");
    target.iv_show = finder.castView(view, R.id.image_show, "field 'iv_show'");
    // DebouncingOnClickListener forwards a click to doClick and drops further clicks on any bound
    // view until the next main-thread frame, so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rv_hw_01 = finder.castView(finder.findRequiredView(source, R.id.recycle_address, "field 'rv_hw_01'"), R.id.recycle_address, "field 'rv_hw_01'");
    target.rv_hw_02 = finder.castView(finder.findRequiredView(source, R.id.recycle_classify, "field 'rv_hw_02'"), R.id.recycle_classify, "field 'rv_hw_02'");
    target.rv_hw_03 = finder.castView(finder.findRequiredView(source, R.id.recycle_huawei, "field 'rv_hw_03'"), R.id.recycle_huawei, "field 'rv_hw_03'");
    target.ev_content = finder.castView(finder.findRequiredView(source, R.id.edit_search, "field 'ev_content'"), R.id.edit_search, "field 'ev_content'");
    target.seekBar_light = finder.castView(finder.findRequiredView(source, R.id.bar_image2d_light, "field 'seekBar_light'"), R.id.bar_image2d_light, "field 'seekBar_light'");
    target.seekBar_size = finder.castView(finder.findRequiredView(source, R.id.bar_image2d_size, "field 'seekBar_size'"), R.id.bar_image2d_size, "field 'seekBar_size'");
    // The remaining four views are only click sources and are not stored on the target. They all
    // share OnClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.text_toolbor_right, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_search, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_clearn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_cancel, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the click listeners set in bind stay on the views.
    target.iv_show = null;
    target.rv_hw_01 = null;
    target.rv_hw_02 = null;
    target.rv_hw_03 = null;
    target.ev_content = null;
    target.seekBar_light = null;
    target.seekBar_size = null;
  }
}
