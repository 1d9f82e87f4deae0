/*
 * Binds widthByHeightFragment's two result TextViews and two input EditTexts by id within source;
 * each lookup fails with the quoted field name if its view is absent. No listeners are attached
 * here, because the fragment adds its own text watchers after binding. unbind nulls all four
 * fields, and the fragment must not use them after that.
 */
package com.mall.ai.Count;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class widthByHeightFragment$$ViewBinder<T extends widthByHeightFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_height = finder.castView((View) finder.findRequiredView(source, R.id.text_height, "field 'tv_height'"), R.id.text_height, "field 'tv_height'");
    target.tv_price = finder.castView((View) finder.findRequiredView(source, R.id.text_all_price, "field 'tv_price'"), R.id.text_all_price, "field 'tv_price'");
    target.ev_zhouchang = finder.castView((View) finder.findRequiredView(source, R.id.edit_zhouchang, "field 'ev_zhouchang'"), R.id.edit_zhouchang, "field 'ev_zhouchang'");
    target.ev_price = finder.castView((View) finder.findRequiredView(source, R.id.edit_price, "field 'ev_price'"), R.id.edit_price, "field 'ev_price'");
  }

  @Override public void unbind(T target) {
    target.tv_height = null;
    target.tv_price = null;
    target.ev_zhouchang = null;
    target.ev_price = null;
  }
}
