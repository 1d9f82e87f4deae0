/*
 * Binds the activity's eight view fields from its layout and routes four buttons to the activity's
 * single OnClick method. bind has to run after the activity's content view is set so that every id
 * resolves, and unbind clears only the fields it assigned.
 */
package com.mall.ai.Camera;

import android.view.View;

import com.mall.ai.R;

/**
 * The binder is typed on the activity subclass T so that it can assign the activity's
 * package-private fields directly, which is why it sits in the same package.
 */
public class Image3DVerticalActivity$$ViewBinder<T extends com.mall.ai.Camera.Image3DVerticalActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent and puts the quoted description in the
        // message, so a layout that lacks any of these ids fails at bind time instead of leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.slidingdrawer, "field 'sliding'");
        // castView casts the found view to the field's declared type, so the view with id
        // slidingdrawer must be a SlidingDrawer.
        target.sliding = finder.castView(view, R.id.slidingdrawer, "field 'sliding'");
        view = finder.findRequiredView(source, R.id.handle, "field 'iv_hand'");
        target.iv_hand = finder.castView(view, R.id.handle, "field 'iv_hand'");
        view = finder.findRequiredView(source, R.id.webview_content, "field 'webView'");
        target.webView = finder.castView(view, R.id.webview_content, "field 'webView'");
        view = finder.findRequiredView(source, R.id.recycle_3dplay, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycle_3dplay, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.fragment_head, "field 'fm_head'");
        target.fm_head = finder.castView(view, R.id.fragment_head, "field 'fm_head'");
        view = finder.findRequiredView(source, R.id.view_drag, "field 'v_drag'");
        target.v_drag = finder.castView(view, R.id.view_drag, "field 'v_drag'");
        view = finder.findRequiredView(source, R.id.camera_view, "field 'surfaceView'");
        target.surfaceView = finder.castView(view, R.id.camera_view, "field 'surfaceView'");
        view = finder.findRequiredView(source, R.id.point_view, "field 'pointView'");
        target.pointView = finder.castView(view, R.id.point_view, "field 'pointView'");
        // All four click bindings share one handler, and the activity tells them apart by view id.
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // dispatched, so rapid taps do not open two screens.
        view = finder.findRequiredView(source, R.id.image_back, "method 'OnClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_changjing, "method 'OnClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_01, "method 'OnClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_02, "method 'OnClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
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
        // Only the fields are nulled here, and the click listeners set in bind stay attached to
        // the views.
        target.sliding = null;
        target.iv_hand = null;
        target.webView = null;
        target.recyclerView = null;
        target.fm_head = null;
        target.v_drag = null;
        target.surfaceView = null;
        target.pointView = null;
    }
}
