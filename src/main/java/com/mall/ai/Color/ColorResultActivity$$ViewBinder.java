/*
 * Binds the views and click handlers of ColorResultActivity for ButterKnife's older reflective
 * binder scheme. bind looks up ten views in the given source and stores them in the activity's
 * package-visible fields. It then routes clicks on six controls to the activity's single OnClick
 * method. unbind clears those same ten fields so the activity no longer holds the views. bind must
 * run after the activity's layout is set, because every lookup needs the view to exist.
 */
package com.mall.ai.Color;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.mall.utils.MyGridView;

/**
 * The type parameter is bounded by ColorResultActivity, so the same binder also fills the fields
 * of any subclass that ButterKnife.bind is called with.
 */
public class ColorResultActivity$$ViewBinder<T extends ColorResultActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * The finder abstracts where views are searched, such as an activity or a view; source is that
     * container. The description strings are used only in the error raised when a lookup or cast
     * fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the "field '…'" description when the id is absent from the
        // layout, and castView fails if the view is not a MyGridView. The activity's fields are
        // package-private so that this class in the same package can assign them.
        target.gridView_like = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridview_like, "field 'gridView_like'"), R.id.gridview_like, "field 'gridView_like'");
        target.gridView_no_like = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridview_no_like, "field 'gridView_no_like'"), R.id.gridview_no_like, "field 'gridView_no_like'");
        target.gridView_keyword = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridview_keyword, "field 'gridView_keyword'"), R.id.gridview_keyword, "field 'gridView_keyword'");
        target.recyclerView_02 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_img_02, "field 'recyclerView_02'"), R.id.recycle_img_02, "field 'recyclerView_02'");
        target.recyclerView_03 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_img_03, "field 'recyclerView_03'"), R.id.recycle_img_03, "field 'recyclerView_03'");
        target.recyclerView_04 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_img_04, "field 'recyclerView_04'"), R.id.recycle_img_04, "field 'recyclerView_04'");
        target.tv_result = ((TextView) finder.castView(finder.findRequiredView(source, R.id.text_result, "field 'tv_result'"), R.id.text_result, "field 'tv_result'"));
        target.scrollView = ((NestedScrollView) finder.castView(finder.findRequiredView(source, R.id.scrollow_view, "field 'scrollView'"), R.id.scrollow_view, "field 'scrollView'"));
        target.frameLayout = ((FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fragemnt_color_view, "field 'frameLayout'"), R.id.fragemnt_color_view, "field 'frameLayout'"));
        target.iv_color_show = ((ImageView) finder.castView(finder.findRequiredView(source, R.id.image_show_color, "field 'iv_color_show'"), R.id.image_show_color, "field 'iv_color_show'"));

        ((View) finder.findRequiredView(source, R.id.text_save_line, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        ((View) finder.findRequiredView(source, R.id.text_save, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        ((View) finder.findRequiredView(source, R.id.text_toolbor_right, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        ((View) finder.findRequiredView(source, R.id.text_img02_more, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        ((View) finder.findRequiredView(source, R.id.text_img03_more, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        ((View) finder.findRequiredView(source, R.id.text_img04_more, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });


    }

    /**
     * Only the ten view fields are reset to null here; the click listeners set in bind are left on
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.gridView_like = null;
        target.gridView_no_like = null;
        target.gridView_keyword = null;
        target.recyclerView_02 = null;
        target.recyclerView_03 = null;
        target.recyclerView_04 = null;
        target.tv_result = null;
        target.scrollView = null;
        target.frameLayout = null;
        target.iv_color_show = null;
    }
}
