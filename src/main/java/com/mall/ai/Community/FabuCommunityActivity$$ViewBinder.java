/*
 * Binds FabuCommunityActivity's views for ButterKnife. bind looks up four required views by id and
 * casts them into the target's fields, and it sends clicks on the commit button and on the
 * choose-goods text to the target's OnClick. unbind sets those four fields back to null.
 */
package com.mall.ai.Community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class FabuCommunityActivity$$ViewBinder<T extends com.mall.ai.Community.FabuCommunityActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not found, so every id
        // here must exist in the layout the activity inflates.
        view = finder.findRequiredView(source, R.id.recycle, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycle, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.edit_title, "field 'ev_title'");
        target.ev_title = finder.castView(view, R.id.edit_title, "field 'ev_title'");
        view = finder.findRequiredView(source, R.id.edit_message, "field 'ev_message'");
        target.ev_message = finder.castView(view, R.id.edit_message, "field 'ev_message'");
        view = finder.findRequiredView(source, R.id.flowlayout_goods, "field 'mFlowLayout'");
        target.mFlowLayout = finder.castView(view, R.id.flowlayout_goods, "field 'mFlowLayout'");
        view = finder.findRequiredView(source, R.id.button_commit, "method 'OnClick'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap on commit does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Both listeners call the same OnClick, which tells the two views apart by their id.
        view = finder.findRequiredView(source, R.id.text_choose_goods, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners stay on the views.
        target.recyclerView = null;
        target.ev_title = null;
        target.ev_message = null;
        target.mFlowLayout = null;
    }
}
