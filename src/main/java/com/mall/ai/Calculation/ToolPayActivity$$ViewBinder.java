/*
 * Binds the two payment-method check boxes into ToolPayActivity's fields. Clicks on click_01,
 * click_02, button_pay and click_coupon all go to the activity's single OnClick method, which
 * switches on the view id. Each listener is a DebouncingOnClickListener, so quick repeat taps are
 * ignored until the current click has been handled. unbind clears only the check box fields; the
 * click listeners stay on their views.
 */
package com.mall.ai.Calculation;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class ToolPayActivity$$ViewBinder<T extends ToolPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails on a missing view, so every id used here must exist in
        // activity_tool_pay.
        target.checkBox01 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.check_pay_01, "field 'checkBox01'"), R.id.check_pay_01, "field 'checkBox01'");
        target.checkBox02 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.check_pay_02, "field 'checkBox02'"), R.id.check_pay_02, "field 'checkBox02'");
        // target is final so that the anonymous listeners can call back into it.
        View view;
        view = finder.findRequiredView(source, R.id.click_01, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.click_02, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.button_pay, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.click_coupon, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.checkBox01 = null;
        target.checkBox02 = null;
    }
}
