/*
 * Binds the address list's RecyclerView and refresh layout to the activity and sends add-button
 * clicks to its Click method. unbind clears the two view fields.
 */
package com.mall.ai.Address;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class AddressListActivity$$ViewBinder<T extends com.mall.ai.Address.AddressListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycle_address, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycle_address, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        // The add button has no field. Its click just starts the add-address screen through Click.
        view = finder.findRequiredView(source, R.id.button_add_address, "method 'Click'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(
                  android.view.View p0
              ) {
                target.Click(p0);
              }
            });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields assigned in bind are cleared.
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
