/*
 * Wires QbbActivity's views. The webview_h5 view is stored in webView, and taps on button_set call
 * Clicked_goSearch through a debouncing listener that ignores rapid repeat clicks; unbind clears
 * webView.
 */
package com.mall.ai.Small;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;

public class QbbActivity$$ViewBinder<T extends QbbActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails with the given description if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.webview_h5, "field 'webView'");
        target.webView = finder.castView(view, R.id.webview_h5, "field 'webView'");
        view = finder.findRequiredView(source, R.id.button_set, "method 'Clicked_goSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.Clicked_goSearch(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
    }
}
