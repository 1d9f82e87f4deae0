/*
 * Binds Cloth03Fragment's three input fields to views in its layout for ButterKnife and clears
 * them in unbind. Each required lookup fails at bind time with the quoted field name if its id is
 * absent.
 */
package com.mall.ai.ClothCalculator;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class Cloth03Fragment$$ViewBinder<T extends com.mall.ai.ClothCalculator.Cloth03Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_perimeter, "field 'ev_perimeter'");
    target.ev_perimeter = finder.castView(view, R.id.edit_perimeter, "field 'ev_perimeter'");
    view = finder.findRequiredView(source, R.id.edit_height, "field 'ev_height'");
    target.ev_height = finder.castView(view, R.id.edit_height, "field 'ev_height'");
    view = finder.findRequiredView(source, R.id.edit_unit_price, "field 'ev_unit_price'");
    target.ev_unit_price = finder.castView(view, R.id.edit_unit_price, "field 'ev_unit_price'");
  }

  @Override
  public void unbind(T target) {
    target.ev_perimeter = null;
    target.ev_height = null;
    target.ev_unit_price = null;
  }
}
