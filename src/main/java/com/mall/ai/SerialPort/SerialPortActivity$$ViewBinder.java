/*
 * Binds the device_title view onto the activity's tv_device_title field and clears that field on
 * unbind; findRequiredView fails the binding if the layout lacks the view.
 */
package com.mall.ai.SerialPort;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class SerialPortActivity$$ViewBinder<T extends SerialPortActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.device_title, "field 'tv_device_title'");
    target.tv_device_title = finder.castView(view, R.id.device_title, "field 'tv_device_title'");
  }

  @Override
  public void unbind(T target) {
    target.tv_device_title = null;
  }
}
