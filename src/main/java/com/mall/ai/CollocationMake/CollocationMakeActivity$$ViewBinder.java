/*
 * Connects CollocationMakeActivity to its layout. bind looks up each view by resource id in the
 * given source and casts it into the matching field of the target. For clickable ids it also
 * attaches a listener that passes the tapped view to the target's single OnClick method, and some
 * ids get only that listener and no field. unbind sets every field that bind filled back to null
 * but leaves the listeners on the views. bind has to run after the target's content view is set,
 * because every lookup is a required one.
 */
package com.mall.ai.CollocationMake;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

/**
 * The type parameter lets the same binder fill any subclass of the activity, since it only writes
 * the fields and calls the OnClick method declared there.
 */
public class CollocationMakeActivity$$ViewBinder<T extends CollocationMakeActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The string passed with each id names the field or
    // method being bound and appears in the error ButterKnife raises when that id is missing from
    // the source, so bind fails at once instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.recycle_address, "field 'rv_address'");
      target.rv_address = finder.castView(view, R.id.recycle_address, "field 'rv_address'");
    view = finder.findRequiredView(source, R.id.recycle_hw_classify, "field 'rv_hw_classify'");
      target.rv_hw_classify = finder.castView(view, R.id.recycle_hw_classify, "field 'rv_hw_classify'");
    view = finder.findRequiredView(source, R.id.recycle_hw_list, "field 'rv_hw_list'");
      target.rv_hw_list = finder.castView(view, R.id.recycle_hw_list, "field 'rv_hw_list'");
    // This id both fills tv_changjing and routes its clicks to OnClick; the field is kept so the
    // activity can later make the view unclickable and recolor its text.
    view = finder.findRequiredView(source, R.id.toolbor_changjing, "field 'tv_changjing' and method 'OnClick'");
      target.tv_changjing = finder.castView(view, R.id.toolbor_changjing, "field 'tv_changjing'");
      // A DebouncingOnClickListener ignores a second click that arrives before the first one has
      // been handled, so a fast double tap calls OnClick once. Every listener here passes the
      // clicked view, and OnClick tells them apart by its id.
      view .setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbor_dapei, "field 'tv_dapei' and method 'OnClick'");
      target.tv_dapei = finder.castView(view, R.id.toolbor_dapei, "field 'tv_dapei'");
      view .setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_show, "field 'iv_background'");
      target.iv_background = finder.castView(view, R.id.image_show, "field 'iv_background'");
    view = finder.findRequiredView(source, R.id.fragment_view, "field 'fm_view'");
      target.fm_view = finder.castView(view, R.id.fragment_view, "field 'fm_view'");
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'slidingDrawer_right'");
      target.slidingDrawer_right = finder.castView(view, R.id.drawer_right, "field 'slidingDrawer_right'");
    view = finder.findRequiredView(source, R.id.recycle_layer, "field 'rv_layer'");
      target.rv_layer = finder.castView(view, R.id.recycle_layer, "field 'rv_layer'");
    // fragment_img is bound to the field rv_fragmet, which the activity draws into a bitmap for
    // preview and for both save paths.
    view = finder.findRequiredView(source, R.id.fragment_img, "field 'rv_fragmet'");
      target.rv_fragmet = finder.castView(view, R.id.fragment_img, "field 'rv_fragmet'");
    view = finder.findRequiredView(source, R.id.bar_image2d_light, "field 'seekBar_light'");
      target.seekBar_light = finder.castView(view, R.id.bar_image2d_light, "field 'seekBar_light'");
    view = finder.findRequiredView(source, R.id.bar_image2d_size, "field 'seekBar_size'");
      target.seekBar_size = finder.castView(view, R.id.bar_image2d_size, "field 'seekBar_size'");
    view = finder.findRequiredView(source, R.id.bar_image2d_width, "field 'seekBar_width'");
      target.seekBar_width = finder.castView(view, R.id.bar_image2d_width, "field 'seekBar_width'");
    view = finder.findRequiredView(source, R.id.bar_image2d_height, "field 'seekBar_height'");
      target.seekBar_height = finder.castView(view, R.id.bar_image2d_height, "field 'seekBar_height'");
    // The light and size labels are kept as fields because the activity swaps their top icon and
    // text color whenever the matching seek bar is shown or hidden.
    view = finder.findRequiredView(source, R.id.text_2dplay_01, "field 'tv_light' and method 'OnClick'");
      target.tv_light = finder.castView(view, R.id.text_2dplay_01, "field 'tv_light'");
      view .setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_2dplay_02, "field 'tv_size' and method 'OnClick'");
      target.tv_size = finder.castView(view, R.id.text_2dplay_02, "field 'tv_size'");
      view .setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_search, "field 'ev_search'");
      target.ev_search = finder.castView(view, R.id.edit_search, "field 'ev_search'");
    view = finder.findRequiredView(source, R.id.linear_view_bottom, "field 'll_bottom'");
      target.ll_bottom = finder.castView(view, R.id.linear_view_bottom, "field 'll_bottom'");
    // From here on, ids are bound for clicks only: the model button, the preview, save and save-as
    // labels, and the search, cancel and clear controls, all dispatched inside OnClick.
    view = finder.findRequiredView(source, R.id.toolbor_moxing, "method 'OnClick'");
    view .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_2dplay_03, "method 'OnClick'");
    view .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_2dplay_04, "method 'OnClick'");
    view .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_2dplay_05, "method 'OnClick'");
    view .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_search, "method 'OnClick'");
    view .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_cancel, "method 'OnClick'");
    view .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_clearn, "method 'OnClick'");
    view .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the eighteen fields are cleared. The click listeners set in bind stay on their views and
   * still hold the target, so a click on a view that outlives this call would still reach OnClick.
   */
  @Override 
  public void unbind(T target) {
    target.rv_address = null;
    target.rv_hw_classify = null;
    target.rv_hw_list = null;
    target.tv_changjing = null;
    target.tv_dapei = null;
    target.iv_background = null;
    target.fm_view = null;
    target.slidingDrawer_right = null;
    target.rv_layer = null;
    target.rv_fragmet = null;
    target.seekBar_light = null;
    target.seekBar_size = null;
    target.seekBar_width = null;
    target.seekBar_height = null;
    target.tv_light = null;
    target.tv_size = null;
    target.ev_search = null;
    target.ll_bottom = null;
  }
}
