/*
 * Connects the views of the product detail layout to MallDetailActivity's fields and click
 * handling, for the ButterKnife runtime. bind looks up each id in the given source, casts it to
 * the field's type and assigns it. It then routes clicks on nine views (back, floating button, two
 * title tabs, pay and four bottom entries) to the target's single OnClick, which switches on the
 * view id. unbind nulls the same sixteen fields that bind assigned, so it belongs after bind; it
 * leaves the click listeners attached to the views.
 */
package com.mall.ai.Small;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.mall.ai.College.Video.MyJzvdStd;
import com.mall.ai.R;
import com.mall.utils.ObservableScrollView;

/**
 * Generic over subclasses of MallDetailActivity so any subclass reuses these bindings; it reaches
 * the package-private fields directly, so it must stay in the same package as the activity.
 */
public class MallDetailActivity$$ViewBinder <T extends MallDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming this description when the id is absent from
        // the inflated layout, so every id below must exist in the layout passed to setContentView
        // before bind runs.
        view = (View) finder.findRequiredView(source, R.id.text_back,"field \'tv_back\' and method \'OnClick\'");
        target.tv_back= (TextView) finder.castView(view, R.id.text_back, "field \'tv_back\'");
        // text_back is the only view bound both as a field and as a click source; the same view
        // reference serves both, so the lookup happens once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops further clicks until its re-enable step runs, so a
            // quick double tap cannot call OnClick twice, for example to start the same calculator
            // or camera screen twice.
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.toolbar,"field \'toolbar\'");
        target.toolbar= (FrameLayout) finder.castView(view, R.id.toolbar, "field \'toolbar\'");

        view = (View) finder.findRequiredView(source, R.id.scrollView,"field \'scrollView\'");
        target.scrollView= (ObservableScrollView) finder.castView(view, R.id.scrollView, "field \'scrollView\'");

        view = (View) finder.findRequiredView(source, R.id.text_shopping_cart,"field \'tv_cart\'");
        target.tv_cart= (TextView) finder.castView(view, R.id.text_shopping_cart, "field \'tv_cart\'");

        view = (View) finder.findRequiredView(source, R.id.text_collect,"field \'collect\'");
        target.collect= (TextView) finder.castView(view, R.id.text_collect, "field \'collect\'");

        view = (View) finder.findRequiredView(source, R.id.content,"field \'content\'");
        target.content= (LinearLayout) finder.castView(view, R.id.content, "field \'content\'");

        // spiteLine and v_empty are declared as plain View in the activity, so the found view is
        // assigned without a castView check.
        view= (View) finder.findRequiredView(source, R.id.spite_line,"field \'spiteLine\'");
        target.spiteLine=view;

        view = (View) finder.findRequiredView(source, R.id.view_empty,"field \'v_empty\'");
        target.v_empty=view;

        view = (View) finder.findRequiredView(source, R.id.lv_header,"field \'lvHeader\'");
        target.lvHeader= (LinearLayout) finder.castView(view, R.id.lv_header, "field \'lvHeader\'");

        view = (View) finder.findRequiredView(source, R.id.linear_content,"field \'ll_content\'");
        target.ll_content= (LinearLayout) finder.castView(view, R.id.linear_content, "field \'ll_content\'");

        view = (View) finder.findRequiredView(source, R.id.linear_status,"field \'ll_status\'");
        target.ll_status= (LinearLayout) finder.castView(view, R.id.linear_status, "field \'ll_status\'");

        // castView throws with this description if the layout element is not a BGABanner, which
        // catches a mismatch between the layout and the field type at bind time rather than on
        // first use.
        view = (View) finder.findRequiredView(source, R.id.banner_content,"field \'bgaBanner\'");
        target.bgaBanner=(BGABanner) finder.castView(view, R.id.banner_content,"field 'bgaBanner'");

        view = (View) finder.findRequiredView(source, R.id.linear_goods_detail,"field \'ll_detail\'");
        target.ll_detail= (LinearLayout) finder.castView(view, R.id.linear_goods_detail, "field \'ll_detail\'");

        view = (View) finder.findRequiredView(source, R.id.group_top_title,"field \'radioGroup_title\'");
        target.radioGroup_title= (RadioGroup) finder.castView(view, R.id.group_top_title, "field \'radioGroup_title\'");

        view = (View) finder.findRequiredView(source, R.id.image_goodsDetailPictureUrl,"field \'iv_show\'");
        target.iv_show= (ImageView) finder.castView(view, R.id.image_goodsDetailPictureUrl, "field \'iv_show\'");

        // The player must be the MyJzvdStd subclass in the layout, because the activity calls
        // setMediaInterface and setUp on this field.
        view = (View) finder.findRequiredView(source, R.id.detail_video,"field \'jzvdStd\'");
        target.jzvdStd= (MyJzvdStd) finder.castView(view, R.id.detail_video, "field \'jzvdStd\'");

        // From here on the ids are bound for clicks only: the found view is not stored, and every
        // listener forwards to the same target.OnClick, which tells the sources apart by getId.
        view = (View) finder.findRequiredView(source, R.id.floating,"method \'OnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.radio_goods_01,"method \'OnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.radio_goods_02,"method \'OnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_pay,"method \'OnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        // The four bottom entries map to three camera screens (01 to 03) and the resale popup (04)
        // in OnClick.
        view = (View) finder.findRequiredView(source, R.id.linear_bottom_click_01,"method \'OnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.linear_bottom_click_02,"method \'OnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.linear_bottom_click_03,"method \'OnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.linear_bottom_click_04,"method \'OnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the views keep their listeners, which still hold the target
        // until the views themselves are dropped.
        target.tv_back=null;
        target.toolbar=null;
        target.scrollView=null;
        target.tv_cart=null;
        target.collect=null;
        target.content=null;
        target.spiteLine=null;
        target.v_empty=null;
        target.lvHeader=null;
        target.ll_content=null;
        target.ll_status=null;
        target.bgaBanner=null;
        target.ll_detail=null;
        target.radioGroup_title=null;
        target.iv_show=null;
        target.jzvdStd=null;
    }
}
