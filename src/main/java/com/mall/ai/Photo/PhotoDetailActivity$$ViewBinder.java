/*
 * Binds the album detail screen. bind stores the web view and progress bar into the activity and
 * attaches debouncing click listeners to the update and orientation toolbar texts. Both listeners
 * forward to the activity's OnClick, which branches on view id. unbind clears only the two stored
 * views, since the toolbar texts are not kept in fields.
 */
package com.mall.ai.Photo;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;

public class PhotoDetailActivity$$ViewBinder<T extends PhotoDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with its quoted description if the layout lacks the id, so both views
        // must exist in activity_photo_detail.
        target.webView = (X5WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'"), R.id.progressbar, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.text_toolbor_update, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.text_toolbor_change, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.progressBar = null;

    }
}
