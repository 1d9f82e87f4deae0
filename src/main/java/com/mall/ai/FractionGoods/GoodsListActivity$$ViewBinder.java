/*
 * Binds GoodsListActivity's keyword box, tab layout and pager to their views. It also routes
 * clicks on the exchange-record, points-record and search views into the activity's single OnClick
 * method, which tells them apart by view id. findRequiredView fails when any of these ids is
 * missing from the layout, so bind must succeed before the fields are used.
 */
package com.mall.ai.FractionGoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class GoodsListActivity$$ViewBinder<T extends com.mall.ai.FractionGoods.GoodsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_keyword, "field 'ev_keyword'");
        target.ev_keyword = finder.castView(view, R.id.edit_keyword, "field 'ev_keyword'");
        view = finder.findRequiredView(source, R.id.tl_tab, "field 'tab_layout'");
        target.tab_layout = finder.castView(view, R.id.tl_tab, "field 'tab_layout'");
        view = finder.findRequiredView(source, R.id.vp_content, "field 'vp_layout'");
        target.vp_layout = finder.castView(view, R.id.vp_content, "field 'vp_layout'");
        // DebouncingOnClickListener drops clicks that follow a previous one too quickly, so a
        // double tap does not open a record screen twice.
        view = finder.findRequiredView(source, R.id.text_click_exchange_record, "method 'OnClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.OnClick(clicked);
                    }
                });
        // The same OnClick target serves this view; the clicked view's id decides the action.
        view = finder.findRequiredView(source, R.id.text_click_fraction_record, "method 'OnClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.OnClick(clicked);
                    }
                });
        // A click here makes the activity post the typed keyword to the goods pages.
        view = finder.findRequiredView(source, R.id.text_search, "method 'OnClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.OnClick(clicked);
                    }
                });
    }

    /**
     * Only the three fields are cleared; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.ev_keyword = null;
        target.tab_layout = null;
        target.vp_layout = null;
    }
}
