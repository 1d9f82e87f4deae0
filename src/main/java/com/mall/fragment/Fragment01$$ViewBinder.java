/*
 * Connects a Fragment01 instance to its inflated layout. bind looks up six required views by
 * resource id, casts each to the type of the matching field on the target, and stores it. It then
 * attaches a debouncing click listener to twenty-three more views, and every one of them forwards
 * to the target's single OnClick method, which tells them apart by view id. unbind clears only
 * those six fields. ButterKnife.bind in Fragment01.onCreateView drives bind, so that call must run
 * before any code there reads the fields.
 */
package com.mall.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.mall.ai.R;
import com.mall.utils.ObservableScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

public class Fragment01$$ViewBinder<T extends Fragment01> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind, and finder resolves each id against it.
   * findRequiredView throws if the id is absent from that layout, using the quoted text to name
   * the field or method in the message. castView throws if the view is not of the field's type. A
   * layout edit that drops or retypes one of these views therefore fails here at bind time instead
   * of surfacing later as a null or a bad cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // All six fields are assigned before any listener is attached, so by the time a click can
    // reach OnClick, every field it reads, such as scrollView, is already set.
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.ll_top = finder.castView((View) finder.findRequiredView(source, R.id.linear_top, "field 'll_top'"), R.id.linear_top, "field 'll_top'");
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scrollow_main, "field 'scrollView'"), R.id.scrollow_main, "field 'scrollView'");
    target.fm_head = finder.castView((View) finder.findRequiredView(source, R.id.fragment_head, "field 'fm_head'"), R.id.fragment_head, "field 'fm_head'");
    target.bgaBanner = finder.castView((View) finder.findRequiredView(source, R.id.banner_shouye, "field 'bgaBanner'"), R.id.banner_shouye, "field 'bgaBanner'");
    target.ultraViewPager = finder.castView((View) finder.findRequiredView(source, R.id.ultra_viewpager, "field 'ultraViewPager'"), R.id.ultra_viewpager, "field 'ultraViewPager'");
    // A scratch local reused for every click target; none of these views is stored on the
    // fragment, they are only reached through their listeners.
    View view;
    view = finder.findRequiredView(source, R.id.search_click, "method 'OnClick'");
    // DebouncingOnClickListener keeps one static enabled flag shared by every instance and
    // re-enables it by posting to the main thread. A second tap on any of these views before that
    // post runs is therefore dropped. doClick receives the clicked view, whose id OnClick switches
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_camera, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_title_logo and tv_title share one case in OnClick, which scrolls the page back to the
    // top.
    view = finder.findRequiredView(source, R.id.tv_title_logo, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The five textview_shouye views each open a different screen in OnClick.
    view = finder.findRequiredView(source, R.id.textview_shouye_01, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textview_shouye_02, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textview_shouye_03, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textview_shouye_04, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textview_shouye_05, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These thirteen image_click views are the same ids whose pictures setMainImageURI loads in
    // onCreateView; each has its own case in OnClick.
    view = finder.findRequiredView(source, R.id.image_click_scfx, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_click_kjsb, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_click_sysq, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_click_clgj, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_click_sxy, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_click_video, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_click_alzx, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_click_ksxd, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_click_znyzt, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_click_vr, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_click_sjszx, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_click_zhibo, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_click_wxcy, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This is the last bound click target; a bound id with no matching case in OnClick would do
    // nothing when tapped.
    view = finder.findRequiredView(source, R.id.floating_chat, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Sets back to null only the six fields written in bind; the click listeners stay attached to
   * their views. Code that reads these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.ll_top = null;
    target.scrollView = null;
    target.fm_head = null;
    target.bgaBanner = null;
    target.ultraViewPager = null;
  }
}
