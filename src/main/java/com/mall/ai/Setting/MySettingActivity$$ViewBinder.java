/*
 * Binds MySettingActivity's views with ButterKnife. The price switch goes into aSwitch, and twelve
 * rows and buttons each get a debouncing click listener that forwards the tapped view to OnClick,
 * which tells them apart by id. unbind clears only the switch field.
 */
package com.mall.ai.Setting;

import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class MySettingActivity$$ViewBinder<T extends MySettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming this description, when the id is missing, so every id
        // below must exist in the layout the activity sets.
        view = finder.findRequiredView(source, R.id.switch_price, "field 'aSwitch'");
        target.aSwitch = finder.castView(view, R.id.switch_price, "field 'aSwitch'");
        view = finder.findRequiredView(source, R.id.text_setting_01, "method 'OnClick'");
        // DebouncingOnClickListener ignores a tap that arrives before the previous one is
        // released, so a fast double tap opens one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Every listener forwards the same view object it received, which is how OnClick's switch
        // on getId picks the action.
        view = finder.findRequiredView(source, R.id.text_setting_02, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_setting_03, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_setting_04, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The account deletion row shares OnClick with the numbered rows; its case only shows a
        // confirmation dialog, and the server call waits for the second button.
        view = finder.findRequiredView(source, R.id.text_setting_del, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_setting_05, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_setting_06, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_setting_07, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The update check and cache clearing rows also pass through OnClick, which starts a
        // network request or a confirmation dialog for them.
        view = finder.findRequiredView(source, R.id.fragment_setting_update, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_setting_clearn, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Both NFC entries reach OnClick, which checks that the device has NFC hardware before
        // going any further.
        view = finder.findRequiredView(source, R.id.text_nfc, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_nfc_ytj, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Click listeners stay attached after unbind; only the switch reference is dropped.
     */
    @Override
    public void unbind(T target) {
        target.aSwitch = null;
    }
}
