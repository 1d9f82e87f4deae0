/*
 * Binds BlankHouseActivity's four view fields by layout id and sends clicks from six views to its
 * single OnClick handler. Each click listener is a DebouncingOnClickListener, so taps that come
 * too quickly after a click already being handled are dropped. bind has to run before the activity
 * reads any bound field. unbind clears only the four fields and leaves the click listeners on the
 * views.
 */
package com.mall.ai.AI;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class BlankHouseActivity$$ViewBinder<T extends BlankHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is found once and used twice: it is cast into the field and also gets a click
    // listener. If the id is missing, findRequiredView fails and uses the description string in
    // its error.
    view = finder.findRequiredView(source, R.id.image_reference, "field 'iv_reference' and method 'OnClick'");
    target.iv_reference = finder.castView(view, R.id.image_reference, "field 'iv_reference'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These three views are only stored, with no listener, and each lookup fails if its id is not
    // in the layout.
    target.rv_keyword = finder.castView(finder.findRequiredView(source, R.id.recycle_keyword, "field 'rv_keyword'"), R.id.recycle_keyword, "field 'rv_keyword'");
    target.rv_record = finder.castView(finder.findRequiredView(source, R.id.recycle_img_list, "field 'rv_record'"), R.id.recycle_img_list, "field 'rv_record'");
    target.seekBar_img_number = finder.castView(finder.findRequiredView(source, R.id.seekbar_img_number, "field 'seekBar_img_number'"), R.id.seekbar_img_number, "field 'seekBar_img_number'");
    // From here on, views are looked up only to attach a click listener and are not kept in any
    // field.
    view = finder.findRequiredView(source, R.id.image_make, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_crop, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_look, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_del, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The generate button shares the same OnClick method, which tells the views apart by id.
    view = finder.findRequiredView(source, R.id.button_generate, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the stored fields are nulled here, so the activity must not touch them after unbind.
   */
  @Override
  public void unbind(T target) {
    target.iv_reference = null;
    target.rv_keyword = null;
    target.rv_record = null;
    target.seekBar_img_number = null;
  }
}
