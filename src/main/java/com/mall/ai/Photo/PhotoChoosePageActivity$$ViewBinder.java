/*
 * Binds the photo-picker activity's tab strip, pager, toolbar-right text and confirm button when
 * ButterKnife binds the activity. Both clickable views send their taps to the activity's OnClick,
 * which tells them apart by view id. unbind clears all four fields.
 */
package com.mall.ai.Photo;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class PhotoChoosePageActivity$$ViewBinder<T extends com.mall.ai.Photo.PhotoChoosePageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    public PhotoChoosePageActivity$$ViewBinder() {
    }

    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails while binding if the id is missing, so every field is set once
        // bind returns.
        target.tab_layout = finder.castView(finder.findRequiredView(source, R.id.tl_tab, "field \'tab_layout\'"), R.id.tl_tab, "field \'tab_layout\'");
        target.vp_layout = finder.castView(finder.findRequiredView(source, R.id.vp_content, "field \'vp_layout\'"), R.id.vp_content, "field \'vp_layout\'");
        View rightView = finder.findRequiredView(source, R.id.text_toolbor_right, "field \'tv_play\' and method 'OnClick'");
        target.tv_play = finder.castView(rightView, R.id.text_toolbor_right, "field \'tv_play\'");
        // The toolbar text and the confirm button share one handler; OnClick tells them apart by
        // view id.
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        View cloneView = finder.findRequiredView(source, R.id.button_clone, "field \'but_clone\' and method 'OnClick'");
        target.but_clone = finder.castView(cloneView, R.id.button_clone, "field \'but_clone\'");
        // The debouncing listener ignores a quick second tap, so the result cannot be set and the
        // screen left twice.
        cloneView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners stay on the views.
        target.tab_layout = null;
        target.vp_layout = null;
        target.tv_play = null;
        target.but_clone = null;
    }
}
