/*
 * Binds MyCommunityActivity's views for ButterKnife. bind looks up the refresh layout, the list
 * and the toolbar's right-hand text as required views and stores them in the target's fields.
 * Clicks on that text and on the floating button both go to the target's OnClick, and unbind
 * clears the three fields.
 */
package com.mall.ai.Community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class MyCommunityActivity$$ViewBinder<T extends com.mall.ai.Community.MyCommunityActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recycle_shequ, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycle_shequ, "field 'recyclerView'");
        // This view is both a field and a click source, so its missing-view description names
        // both.
        view = finder.findRequiredView(source, R.id.text_toolbor_right, "field 'tv_right' and method 'OnClick'");
        target.tv_right = finder.castView(view, R.id.text_toolbor_right, "field 'tv_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The floating button is bound only for clicks; the activity changes its visibility
        // through its id.
        view = finder.findRequiredView(source, R.id.floating, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.recyclerView = null;
        target.tv_right = null;
    }
}
