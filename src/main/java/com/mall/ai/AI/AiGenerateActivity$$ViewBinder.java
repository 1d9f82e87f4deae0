/*
 * Connects the activity's layout to its fields and its click handler through ButterKnife. bind
 * looks up each required view by id and casts it into the matching field of the target. Clicks on
 * the three image views and the generate button all go to the target's single OnClick method,
 * which tells them apart by view id. unbind clears the view fields again.
 */
package com.mall.ai.AI;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class AiGenerateActivity$$ViewBinder<T extends AiGenerateActivity> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout; the description string
        // names the field and method in that error message.
        view = finder.findRequiredView(source, R.id.image_base, "field 'iv_base' and method 'OnClick'");
        target.iv_base = finder.castView(view, R.id.image_base, "field 'iv_base'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
        view = finder.findRequiredView(source, R.id.image_masK, "field 'iv_mask' and method 'OnClick'");
        target.iv_mask = finder.castView(view, R.id.image_masK, "field 'iv_mask'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
        view = finder.findRequiredView(source, R.id.image_control_net, "field 'iv_control_net' and method 'OnClick'");
        target.iv_control_net = finder.castView(view, R.id.image_control_net, "field 'iv_control_net'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
        target.ll_content = finder.castView((View) finder.findRequiredView(source, R.id.linear_content, "field 'll_content'"), R.id.linear_content, "field 'll_content'");
        target.ev_text = finder.castView((View) finder.findRequiredView(source, R.id.edit_content, "field 'ev_text'"), R.id.edit_content, "field 'ev_text'");
        // The generate button gets a click binding but no field, so the view reference serves only
        // to attach the listener.
        view = finder.findRequiredView(source, R.id.button_click, "method 'OnClick'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    }

    /**
     * Only the five view fields are cleared; the click listeners stay attached to the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.iv_base = null;
        target.iv_mask = null;
        target.iv_control_net = null;
        target.ll_content = null;
        target.ev_text = null;
    }
}
