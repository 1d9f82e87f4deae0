/*
 * Hosts two brand-activity lists as swipeable tabs. onCreate sets the layout and binds the tab
 * strip and pager. load_tab then builds parallel lists of titles and fragments, putting type 0
 * under the first title and type 1 under the second. It hands both lists to a pager adapter that
 * the tab strip follows.
 */
package com.mall.ai.BrandActivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.mall.Adapter.ContentPagerAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;

import java.util.ArrayList;

public class BrandActivityList extends BaseActivity {
    TabLayout tab_layout;
    ViewPager vp_layout;
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    private ArrayList<String> arrayList_str = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        // Must run before load_tab, which uses tab_layout and vp_layout.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        ShowTit("品牌活动");
        tab_layout.setSelectedTabIndicatorHeight(0);
        load_tab();
    }

    private void load_tab() {
        arrayList_str.add("已报名");
        arrayList_str.add("未报名");


        fragmentList.add(new BrandActivityFragment(0));
        fragmentList.add(new BrandActivityFragment(1));


        // The limit equals the tab count of 2, so both fragments stay alive and keep their loaded
        // lists while the user swipes between tabs.
        vp_layout.setOffscreenPageLimit(arrayList_str.size());
        ContentPagerAdapter mAdpter = new ContentPagerAdapter(getSupportFragmentManager(), fragmentList, arrayList_str);
        vp_layout.setAdapter(mAdpter);
        tab_layout.setupWithViewPager(vp_layout);
        vp_layout.setCurrentItem(0);

        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);
    }
}
