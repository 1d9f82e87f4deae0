/*
 * Wires the album cover screen's views to its fields and click handler. bind looks up the cover
 * image, back-cover image, title field and submit button by id, and stores the first three into
 * the activity. The two images and the button each get a debouncing listener that forwards the
 * click to the activity's OnClick, which tells them apart by view id. unbind clears the three view
 * fields; the button was never stored, so there is nothing to clear for it.
 */
package com.mall.ai.Photo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class PhotoCoverActivity$$ViewBinder<T extends PhotoCoverActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, so
        // renaming an id in activity_photo_cover breaks binding when the screen starts.
        view = (View) finder.findRequiredView(source, R.id.image_cover, "field 'iv_cover' and method 'OnClick'");
        target.iv_cover = (ImageView) finder.castView(view, R.id.image_cover, "field 'iv_cover'");
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // handled, so a quick double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_back_cover, "field 'iv_back_cover' and method 'OnClick'");
        target.iv_back_cover = (ImageView) finder.castView(view, R.id.image_back_cover, "field 'iv_back_cover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        target.ev_title = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_photo_title, "field 'ev_title'"), R.id.edit_photo_title, "field 'ev_title'");

        view = (View) finder.findRequiredView(source, R.id.button_clone, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.iv_cover = null;
        target.iv_back_cover = null;
        target.ev_title = null;
    }
}
