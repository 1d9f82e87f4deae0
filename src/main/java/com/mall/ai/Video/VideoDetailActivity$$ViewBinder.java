/*
 * Binds the video detail screen: the player view and the like counter become fields, and both the
 * like and share views forward taps to the activity's OnClick, which branches on the view id.
 * DebouncingOnClickListener ignores taps that come in quick succession.
 */
package com.mall.ai.Video;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.College.Video.MyJzvdStd;
import com.mall.ai.R;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.myJzvdStd = finder.castView((View) finder.findRequiredView(source, R.id.detail_video, "field 'myJzvdStd'"), R.id.detail_video, "field 'myJzvdStd'");
    View view;
    view = finder.findRequiredView(source, R.id.text_video_zan, "field 'tv_zan' and method 'OnClick'");
    target.tv_zan = finder.castView(view, R.id.text_video_zan, "field 'tv_zan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The share view is looked up only to attach its click, so it gets no field and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.text_video_share, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.myJzvdStd = null;
    target.tv_zan = null;
  }
}
