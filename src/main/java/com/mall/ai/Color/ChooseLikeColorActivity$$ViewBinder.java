/*
 * Connects ChooseLikeColorActivity to its layout for ButterKnife. bind looks up the color
 * RecyclerView and the MyGridView by id, stores them in the activity's fields, and sends taps on
 * the next button and on the toolbar's right text to Click_next and Click_result. unbind clears
 * only the two view fields and leaves the click listeners on their views.
 */
package com.mall.ai.Color;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.mall.utils.MyGridView;

public class ChooseLikeColorActivity$$ViewBinder<T extends ChooseLikeColorActivity> implements ButterKnife.ViewBinder<T> {
    public ChooseLikeColorActivity$$ViewBinder() {
    }

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the inflated layout, and castView
        // throws when the view has another type, so layout mismatches fail at bind time.
        target.recyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycle_color, "field 'recyclerView'"), R.id.recycle_color, "field 'recyclerView'");
        target.gridView = (MyGridView)finder.castView((View)finder.findRequiredView(source, R.id.gridview_choose, "field 'gridView'"), R.id.gridview_choose, "field 'gridView'");
        View clickView;
        clickView = (View)finder.findRequiredView(source, R.id.button_next, "method 'Click_next'");
        // DebouncingOnClickListener drops further clicks until its posted reset runs, so a quick
        // double tap reaches Click_next once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.Click_next(view);
            }
        });
        clickView = (View)finder.findRequiredView(source, R.id.text_toolbor_right, "method 'Click_result'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.Click_result(view);
            }
        });
    }

    public void unbind(T target) {
        target.recyclerView = null;
        target.gridView = null;
    }
}
