/*
 * Binds HeightFragment's tv_sp_num to R.id.text_sp_geshu inside source and fails if that view is
 * missing; unbind clears the field, and bind must run before the fragment uses it.
 */
package com.mall.ai.Count;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class HeightFragment$$ViewBinder<T extends HeightFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_sp_num = finder.castView((View) finder.findRequiredView(source, R.id.text_sp_geshu, "field 'tv_sp_num'"), R.id.text_sp_geshu, "field 'tv_sp_num'");
  }

  @Override public void unbind(T target) {
    target.tv_sp_num = null;
  }
}
