/*
 * Connects the activity's image, layout and text-field references to their views in the inflated
 * layout, and sends clicks on the three image slots and the submit button to the activity's single
 * OnClick handler. The activity must call bind after setting its content view; unbind then drops
 * the view references.
 */
package com.mall.ai.AI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class Img2ImgMaskActivity$$ViewBinder<T extends Img2ImgMaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field and method description when the id is absent,
    // so a layout without this view stops binding here.
    view = finder.findRequiredView(source, R.id.image_base, "field 'iv_base' and method 'OnClick'");
    target.iv_base = finder.castView(view, R.id.image_base, "field 'iv_base'");
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so the picker is not opened twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_masK, "field 'iv_mask' and method 'OnClick'");
    target.iv_mask = finder.castView(view, R.id.image_masK, "field 'iv_mask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_control_net, "field 'iv_control_net' and method 'OnClick'");
    target.iv_control_net = finder.castView(view, R.id.image_control_net, "field 'iv_control_net'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.ll_content = finder.castView(finder.findRequiredView(source, R.id.linear_content, "field 'll_content'"), R.id.linear_content, "field 'll_content'");
    target.ev_text = finder.castView(finder.findRequiredView(source, R.id.edit_content, "field 'ev_text'"), R.id.edit_content, "field 'ev_text'");
    // The submit button gets only a listener and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.button_click, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.iv_base = null;
    target.iv_mask = null;
    target.iv_control_net = null;
    target.ll_content = null;
    target.ev_text = null;
  }
}
