/*
 * Binds Cloth01Fragment's four view fields to views in the fragment's layout and releases them
 * again. ButterKnife.bind calls bind once the layout is inflated, and unbind sets each field back
 * to null so the fragment no longer holds the views.
 */
package com.mall.ai.ClothCalculator;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class Cloth01Fragment$$ViewBinder<T extends com.mall.ai.ClothCalculator.Cloth01Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // inflated layout, so every id used here must exist in item_cloth_01.
    view = finder.findRequiredView(source, R.id.edit_width, "field 'ev_width'");
    target.ev_width = finder.castView(view, R.id.edit_width, "field 'ev_width'");
    view = finder.findRequiredView(source, R.id.edit_shunhao, "field 'ev_shunhao'");
    target.ev_shunhao = finder.castView(view, R.id.edit_shunhao, "field 'ev_shunhao'");
    view = finder.findRequiredView(source, R.id.edit_beishu, "field 'ev_beishu'");
    target.ev_beishu = finder.castView(view, R.id.edit_beishu, "field 'ev_beishu'");
    view = finder.findRequiredView(source, R.id.rg_open_mode, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_open_mode, "field 'radioGroup'");
  }

  @Override
  public void unbind(T target) {
    target.ev_width = null;
    target.ev_shunhao = null;
    target.ev_beishu = null;
    target.radioGroup = null;
  }
}
