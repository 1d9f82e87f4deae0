/*
 * Binds a ChatActivity's views by resource id. It stores the RecyclerView and the message EditText
 * into the target's fields, and routes clicks on the send, audio and photo views to the target's
 * single Click method. findRequiredView throws if an id is missing from the layout, and unbind
 * clears the two fields.
 */
package com.mall.ai.Chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class ChatActivity$$ViewBinder<T extends com.mall.ai.Chat.ChatActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.et_input, "field 'ev_msg'");
        target.ev_msg = finder.castView(view, R.id.et_input, "field 'ev_msg'");
        view = finder.findRequiredView(source, R.id.bt_send, "method 'Click'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap on send calls Click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.Click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.image_audio, "method 'Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.Click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.image_photo, "method 'Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.Click(v);
            }
        });
    }

    /**
     * Only the field references are dropped here; the click listeners set in bind stay attached to
     * the views.
     */
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.ev_msg = null;
    }
}
