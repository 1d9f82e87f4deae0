/*
 * Binds the address form's fields and three click targets to the activity. The
 * province/city/district text view is both a field and clickable. The toolbar's right text view is
 * stored as tv_delete and also clickable. The save button only gets a listener. Every click is
 * forwarded to the activity's single OnClick, which tells them apart by view id.
 */
package com.mall.ai.Address;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class AddaddressActivity$$ViewBinder<T extends com.mall.ai.Address.AddaddressActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Name and phone are plain fields with no listener. OnClick later reads their text and
        // hints for validation.
        view = finder.findRequiredView(source, R.id.edit_name, "field 'ev_name'");
        target.ev_name = finder.castView(view, R.id.edit_name, "field 'ev_name'");
        view = finder.findRequiredView(source, R.id.edit_phone, "field 'ev_phone'");
        target.ev_phone = finder.castView(view, R.id.edit_phone, "field 'ev_phone'");
        // The address view is a clickable TextView rather than an editable field. OnClick uses its
        // id to open the region picker.
        view = finder.findRequiredView(source, R.id.edit_address, "field 'ev_address' and method 'OnClick'");
        target.ev_address = finder.castView(view, R.id.edit_address, "field 'ev_address'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.edit_addressdetail, "field 'ev_addressdetail'");
        target.ev_addressdetail = finder.castView(view, R.id.edit_addressdetail, "field 'ev_addressdetail'");
        // aSwitch holds the default-address flag that commitAddress sends as mark.
        view = finder.findRequiredView(source, R.id.switch_address, "field 'aSwitch'");
        target.aSwitch = finder.castView(view, R.id.switch_address, "field 'aSwitch'");
        // text_toolbor_right is stored as tv_delete. Its click opens the delete confirmation
        // dialog in OnClick.
        view = finder.findRequiredView(source, R.id.text_toolbor_right, "field 'tv_delete' and method 'OnClick'");
        target.tv_delete = finder.castView(view, R.id.text_toolbor_right, "field 'tv_delete'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
        // The save button has only a listener. OnClick validates the form before anything is sent.
        view = finder.findRequiredView(source, R.id.button_save_address, "method 'OnClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Each of the six fields set in bind is nulled here. The listeners stay on the views.
        target.ev_name = null;
        target.ev_phone = null;
        target.ev_address = null;
        target.ev_addressdetail = null;
        target.aSwitch = null;
        target.tv_delete = null;
    }
}
