/*
 * Backs a FragmentPagerAdapter with two caller-supplied lists, so page i shows fragmentList.get(i)
 * under the tab title titleList.get(i).
 */
package com.mall.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager + TabLayout 通用适配器：第 i 页是 fragmentList[i]，标签标题是 titleList[i]（两个列表一一对应）。
 */
public class ContentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Both lists are stored by reference, not copied. The page count comes from this list alone,
     * so titleList needs at least as many entries.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public ContentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titleList shorter than fragmentList throws IndexOutOfBoundsException here, because
        // getCount never looks at its size.
        return titleList.get(position);
    }
}
