/*
 * Looks up the tab strip and the pager by id in the given source and stores them in the activity's
 * package-visible fields, and unbind sets both back to null. ToolOrderActivity binds right after
 * setContentView, so both views already exist.
 */
package com.mall.ai.Calculation;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class ToolOrderActivity$$ViewBinder<T extends ToolOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when an id is missing from the layout, so activity_tool_order
        // must contain both tl_tab and vp_content.
        target.tab_layout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_tab, "field 'tab_layout'"), R.id.tl_tab, "field 'tab_layout'");
        target.vp_layout = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_content, "field 'vp_layout'"), R.id.vp_content, "field 'vp_layout'");
    }

    @Override
    public void unbind(T target) {
        target.tab_layout = null;
        target.vp_layout = null;
    }
}
