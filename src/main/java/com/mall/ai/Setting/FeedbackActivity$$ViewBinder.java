/*
 * Binds FeedbackActivity's views with ButterKnife. It finds the image grid and the message box by
 * id and stores them in the activity's fields, then routes taps on the commit button to the
 * activity's OnClick.
 */
package com.mall.ai.Setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, quoting this description, if the layout lacks the id, so the
        // layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.recycle_yjfk, "field 'rv_yjfk'");
        target.rv_yjfk = finder.castView(view, R.id.recycle_yjfk, "field 'rv_yjfk'");
        view = finder.findRequiredView(source, R.id.edit_message, "field 'ev_message'");
        target.ev_message = finder.castView(view, R.id.edit_message, "field 'ev_message'");
        view = finder.findRequiredView(source, R.id.button_commit, "method 'OnClick'");
        // The debouncing listener drops a second tap that arrives before the first is released, so
        // a fast double tap commits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two field references are dropped; the commit button keeps its listener.
        target.rv_yjfk = null;
        target.ev_message = null;
    }
}
