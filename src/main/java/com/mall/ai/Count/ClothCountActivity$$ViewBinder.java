/*
 * Connects ClothCountActivity's view fields to its layout. bind finds each required view under
 * source and casts it into the matching field. It gives each of the three check boxes a debounced
 * click listener that forwards to target.OnClick, so all mode switching goes through that one
 * method. unbind only nulls the six fields that bind filled, and the activity must not use them
 * afterwards.
 */
package com.mall.ai.Count;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class ClothCountActivity$$ViewBinder<T extends ClothCountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, and goes into the error that
    // findRequiredView raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.check_01, "field 'check01' and method 'OnClick'");
    target.check01 = finder.castView(view, R.id.check_01, "field 'check01'");
    // Debounced, so rapid repeat taps on a box are filtered out before OnClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.check_02, "field 'check02' and method 'OnClick'");
    target.check02 = finder.castView(view, R.id.check_02, "field 'check02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.check_03, "field 'check03' and method 'OnClick'");
    target.check03 = finder.castView(view, R.id.check_03, "field 'check03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The radio group and the two edit texts get no listener here; ClothCountActivity.onCreate
    // attaches its own text and check-change listeners after binding.
    target.radioGroup = finder.castView((View) finder.findRequiredView(source, R.id.rg_main_check, "field 'radioGroup'"), R.id.rg_main_check, "field 'radioGroup'");
    target.ev_width = finder.castView((View) finder.findRequiredView(source, R.id.head_edit_width, "field 'ev_width'"), R.id.head_edit_width, "field 'ev_width'");
    target.ev_height = finder.castView((View) finder.findRequiredView(source, R.id.head_edit_height, "field 'ev_height'"), R.id.head_edit_height, "field 'ev_height'");
  }

  @Override public void unbind(T target) {
    target.check01 = null;
    target.check02 = null;
    target.check03 = null;
    target.radioGroup = null;
    target.ev_width = null;
    target.ev_height = null;
  }
}
