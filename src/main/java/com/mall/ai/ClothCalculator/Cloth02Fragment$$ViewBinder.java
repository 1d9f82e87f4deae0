/*
 * Binds Cloth02Fragment's five input fields to views in its layout and nulls them again in unbind.
 * Each lookup uses findRequiredView, so a missing id fails at bind time with the quoted field
 * name, not later as a null field.
 */
package com.mall.ai.ClothCalculator;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class Cloth02Fragment$$ViewBinder<T extends com.mall.ai.ClothCalculator.Cloth02Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // edit_width, edit_shunhao and edit_beishu are the same ids the first page binds, but each
    // page looks them up in its own inflated view.
    view = finder.findRequiredView(source, R.id.edit_width, "field 'ev_width'");
    target.ev_width = finder.castView(view, R.id.edit_width, "field 'ev_width'");
    view = finder.findRequiredView(source, R.id.edit_height, "field 'ev_height'");
    target.ev_height = finder.castView(view, R.id.edit_height, "field 'ev_height'");
    view = finder.findRequiredView(source, R.id.edit_shunhao, "field 'ev_shunhao'");
    target.ev_shunhao = finder.castView(view, R.id.edit_shunhao, "field 'ev_shunhao'");
    view = finder.findRequiredView(source, R.id.edit_beishu, "field 'ev_beishu'");
    target.ev_beishu = finder.castView(view, R.id.edit_beishu, "field 'ev_beishu'");
    view = finder.findRequiredView(source, R.id.edit_kuanfu, "field 'ev_kuanfu'");
    target.ev_kuanfu = finder.castView(view, R.id.edit_kuanfu, "field 'ev_kuanfu'");
  }

  @Override
  public void unbind(T target) {
    target.ev_width = null;
    target.ev_height = null;
    target.ev_shunhao = null;
    target.ev_beishu = null;
    target.ev_kuanfu = null;
  }
}
