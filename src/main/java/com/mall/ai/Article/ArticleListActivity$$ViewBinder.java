/*
 * Wires the views of an ArticleListActivity layout into its fields and attaches the search click
 * handler. It uses ButterKnife's finder, so a missing view id fails with a message naming the
 * field or method. bind must run before the activity touches tab_layout, vp_layout or ev_keyword.
 * unbind clears those three fields but leaves the click listener on the search view.
 */
package com.mall.ai.Article;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class ArticleListActivity$$ViewBinder<T extends ArticleListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tl_tab, "field 'tab_layout'");
        target.tab_layout = finder.castView(view, R.id.tl_tab, "field 'tab_layout'");
        view = finder.findRequiredView(source, R.id.vp_content, "field 'vp_layout'");
        target.vp_layout = finder.castView(view,  R.id.vp_content, "field 'vp_layout'");
        view = finder.findRequiredView(source, R.id.edit_keyword, "field 'ev_keyword'");
        target.ev_keyword = finder.castView(view, R.id.edit_keyword, "field 'ev_keyword'");
        view = finder.findRequiredView(source, R.id.text_search, "method 'Click_search'");
        // The debouncing listener ignores a tap that comes too soon after the previous one, so a
        // double tap calls Click_search once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.Click_search(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tab_layout = null;
        target.vp_layout = null;
        target.ev_keyword = null;
    }
}
