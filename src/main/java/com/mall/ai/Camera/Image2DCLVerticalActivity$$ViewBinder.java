/*
 * Binds Image2DCLVerticalActivity's layout to its package-private fields and sends every bound
 * click to its one OnClick method. bind looks up each required view by id, casts it to the field's
 * type and assigns it. Some views get a click listener that forwards to target.OnClick, so one
 * switch on view id in the activity handles all of its buttons. bind must run after the activity
 * has set its content view, because every lookup is required and Butterknife's findRequiredView
 * throws when the id is missing. unbind only nulls the fields.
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
 * T is bounded to the activity so that the generated code can write its package-private view
 * fields and call OnClick directly.
 */
public class Image2DCLVerticalActivity$$ViewBinder<T extends Image2DCLVerticalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Holds the view between the lookup and listener setup when an id is bound to both a field and
    // the click method.
    View view;
    // The description string only feeds the exception message that Butterknife throws if the id is
    // not in the inflated layout.
    view = finder.findRequiredView(source, R.id.image_show, "field 'iv_show' and method 'OnClick'");
    target.iv_show = finder.castView(view, R.id.image_show, "field 'iv_show'");
    // The debouncing listener ignores a second click that arrives before the main thread has
    // handled the first, so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The three RecyclerViews are bound as fields only; their item clicks are wired by the
    // activity through adapter listeners, not here.
    target.rv_hw_01 = finder.castView(finder.findRequiredView(source, R.id.recycle_address, "field 'rv_hw_01'"), R.id.recycle_address, "field 'rv_hw_01'");
    target.rv_hw_02 = finder.castView(finder.findRequiredView(source, R.id.recycle_classify, "field 'rv_hw_02'"), R.id.recycle_classify, "field 'rv_hw_02'");
    target.rv_hw_03 = finder.castView(finder.findRequiredView(source, R.id.recycle_huawei, "field 'rv_hw_03'"), R.id.recycle_huawei, "field 'rv_hw_03'");
    view = finder.findRequiredView(source, R.id.text_style, "field 'tv_style' and method 'OnClick'");
    target.tv_style = finder.castView(view, R.id.text_style, "field 'tv_style'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_zhedang, "field 'tv_zhedang' and method 'OnClick'");
    target.tv_zhedang = finder.castView(view, R.id.text_click_zhedang, "field 'tv_zhedang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The id poly is cast to SetPolyToPoly_ZD, so the layout must declare that custom view under
    // this id or castView fails.
    target.setPolyToPoly = finder.castView(finder.findRequiredView(source, R.id.poly, "field 'setPolyToPoly'"), R.id.poly, "field 'setPolyToPoly'");
    target.ev_content = finder.castView(finder.findRequiredView(source, R.id.edit_search, "field 'ev_content'"), R.id.edit_search, "field 'ev_content'");
    view = finder.findRequiredView(source, R.id.text_2dplay_01, "field 'tv_light' and method 'OnClick'");
    target.tv_light = finder.castView(view, R.id.text_2dplay_01, "field 'tv_light'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_2dplay_02, "field 'tv_size' and method 'OnClick'");
    target.tv_size = finder.castView(view, R.id.text_2dplay_02, "field 'tv_size'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_light = finder.castView(finder.findRequiredView(source, R.id.linear_light, "field 'll_light'"), R.id.linear_light, "field 'll_light'");
    target.ll_size = finder.castView(finder.findRequiredView(source, R.id.linear_size, "field 'll_size'"), R.id.linear_size, "field 'll_size'");
    target.seekBar_light = finder.castView(finder.findRequiredView(source, R.id.bar_image2d_light, "field 'seekBar_light'"), R.id.bar_image2d_light, "field 'seekBar_light'");
    target.seekBar_size = finder.castView(finder.findRequiredView(source, R.id.bar_image2d_size, "field 'seekBar_size'"), R.id.bar_image2d_size, "field 'seekBar_size'");
    // The ids from here to the end of bind have no field, so OnClick's switch is the only place
    // that reacts to them.
    view = finder.findRequiredView(source, R.id.text_2d_matrix, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_2d_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_search, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_clearn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_cancel, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_2dplay_03, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_2dplay_04, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay attached to their views; only the field references are dropped.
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
