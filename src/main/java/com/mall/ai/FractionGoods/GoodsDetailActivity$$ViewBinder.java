/*
 * Connects views in the GoodsDetailActivity layout to the activity's fields by resource id, and
 * sends clicks on four of those views to the activity's single OnClick method. bind looks up and
 * casts each view. unbind clears the stored view fields afterwards, but the click listeners stay
 * attached to the views.
 */
package com.mall.ai.FractionGoods;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class GoodsDetailActivity$$ViewBinder<T extends com.mall.ai.FractionGoods.GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout has no view with this
        // id, so a missing id is caught as soon as binding runs.
        view = finder.findRequiredView(source, R.id.fragment_top, "field 'fm_head'");
        // castView casts the found view to the declared type of the target field, which here is
        // FrameLayout.
        target.fm_head = finder.castView(view, R.id.fragment_top, "field 'fm_head'");
        view = finder.findRequiredView(source, R.id.fragemnt_tabbar, "field 'frameLayout_bar'");
        target.frameLayout_bar = finder.castView(view, R.id.fragemnt_tabbar, "field 'frameLayout_bar'");
        view = finder.findRequiredView(source, R.id.goods_scrollow, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.goods_scrollow, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.text_back, "field 'tv_back' and method 'OnClick'");
        target.tv_back = finder.castView(view, R.id.text_back, "field 'tv_back'");
        // The debouncing listener drops a repeated click that arrives before the earlier one has
        // been dispatched. This keeps a fast double tap from calling OnClick twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        // Fields without a click method only get a lookup and a cast; they get no listener.
        view = finder.findRequiredView(source, R.id.text_goods_page_title, "field 'tv_page_title'");
        target.tv_page_title = finder.castView(view, R.id.text_goods_page_title, "field 'tv_page_title'");
        view = finder.findRequiredView(source, R.id.goods_banner, "field 'bgaBanner'");
        target.bgaBanner = finder.castView(view, R.id.goods_banner, "field 'bgaBanner'");
        view = finder.findRequiredView(source, R.id.flowlayout, "field 'mFlowLayout'");
        target.mFlowLayout = finder.castView(view, R.id.flowlayout, "field 'mFlowLayout'");
        view = finder.findRequiredView(source, R.id.goods_detail_img, "field 'iv_detail_img'");
        target.iv_detail_img = finder.castView(view, R.id.goods_detail_img, "field 'iv_detail_img'");
        view = finder.findRequiredView(source, R.id.button_pay, "field 'but_pay' and method 'OnClick'");
        target.but_pay = finder.castView(view, R.id.button_pay, "field 'but_pay'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        // The two address rows have no field in the activity and only get a listener. OnClick
        // tells them apart by view id.
        view = finder.findRequiredView(source, R.id.linear_yes_address, "method 'OnClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_no_address, "method 'OnClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the listeners set in bind stay on the views.
        target.fm_head = null;
        target.frameLayout_bar = null;
        target.scrollView = null;
        target.tv_back = null;
        target.tv_page_title = null;
        target.bgaBanner = null;
        target.mFlowLayout = null;
        target.iv_detail_img = null;
        target.but_pay = null;
    }
}
