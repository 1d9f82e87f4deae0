/*
 * Binds the two image views image_show and image_show2 of ChangeCilorActivity to its fields
 * through ButterKnife and nulls both on unbind; a missing id makes bind throw.
 */
package com.mall.ai.Camera;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class ChangeCilorActivity$$ViewBinder<T extends ChangeCilorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.iv_iamge = finder.castView((View) finder.findRequiredView(source, R.id.image_show, "field 'iv_iamge'"), R.id.image_show, "field 'iv_iamge'");
    target.iv_iamge2 = finder.castView((View) finder.findRequiredView(source, R.id.image_show2, "field 'iv_iamge2'"), R.id.image_show2, "field 'iv_iamge2'");
  }

  @Override public void unbind(T target) {
    target.iv_iamge = null;
    target.iv_iamge2 = null;
  }
}
