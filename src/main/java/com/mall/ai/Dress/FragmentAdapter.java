/*
 * Passes the fragment manager, pages and titles unchanged to ContentPagerAdapter and adds no
 * behaviour, so titles needs an entry for every page.
 */
package com.mall.ai.Dress;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.mall.Adapter.ContentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面适配器：一页一个 Fragment，titles 同下标的文字作为 TabLayout 的标题（同 ContentPagerAdapter）
 */
public class FragmentAdapter extends ContentPagerAdapter {

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm, fragmentList, titles);
    }
}
