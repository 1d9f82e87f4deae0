/*
 * Binds the activity's recyclerView field to the required view with id recycle_img, cast to
 * RecyclerView, and sets that field back to null on unbind.
 */
package com.mall.ai.Color;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class ColorResultShowImgActivity$$ViewBinder<T extends ColorResultShowImgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycle_img, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycle_img, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference here means the activity no longer holds the bound view.
        target.recyclerView = null;
    }
}
