/*
 * Binds eight views of the fragment's inflated layout to its fields: the tv_day, tv_year_month,
 * tv_calendar and tv_animals TextViews, the three tv_wuxing TextViews, and the ll_color
 * LinearLayout. Each lookup is required, so a layout that lacks any of these ids fails when it is
 * bound instead of leaving a field null. unbind nulls all eight fields, and the fragment must not
 * use them after that.
 */
package com.mall.ai.Dress;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class DressFragment$$ViewBinder<T extends DressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tv_day = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_day, "field 'tv_day'"), R.id.text_day, "field 'tv_day'");
    target.tv_year_month = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_year_month, "field 'tv_year_month'"), R.id.text_year_month, "field 'tv_year_month'");
    target.tv_calendar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_calendar, "field 'tv_calendar'"), R.id.text_calendar, "field 'tv_calendar'");
    target.tv_animals = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_animals, "field 'tv_animals'"), R.id.text_animals, "field 'tv_animals'");
    target.tv_wuxing_01 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_wuxing_more01, "field 'tv_wuxing_01'"), R.id.text_wuxing_more01, "field 'tv_wuxing_01'");
    target.tv_wuxing_02 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_wuxing_more02, "field 'tv_wuxing_02'"), R.id.text_wuxing_more02, "field 'tv_wuxing_02'");
    target.tv_wuxing_03 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_wuxing_more03, "field 'tv_wuxing_03'"), R.id.text_wuxing_more03, "field 'tv_wuxing_03'");
    target.ll_color = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.list_color, "field 'll_color'"), R.id.list_color, "field 'll_color'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same eight fields that bind set, which drops the references into the old view
    // tree.
    target.tv_day = null;
    target.tv_year_month = null;
    target.tv_calendar = null;
    target.tv_animals = null;
    target.tv_wuxing_01 = null;
    target.tv_wuxing_02 = null;
    target.tv_wuxing_03 = null;
    target.ll_color = null;
  }
}
