/*
 * Feeds a ViewPager from a fixed list of fragments and a parallel list of titles. getItem and
 * getCount read the fragment list, and getPageTitle reads the title at the same index. The title
 * list therefore needs at least as many entries as the fragment list, in the same order, or
 * getPageTitle throws.
 */
package com.mall.ai.MyActivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ScemePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> mFragments;
    private ArrayList<String> arrayList;

    public ScemePagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, ArrayList<String> arrayList) {
        super(fm);
        this.mFragments = mFragments;
        this.arrayList = arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so a page that was destroyed and comes back reuses the same
        // fragment object.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Passes straight to the parent, which saves the state of a page that goes past the
        // offscreen limit and removes its fragment.
        super.destroyItem(container, position, object);
    }

    /**
     * 页面切换抬头标签赋值
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return arrayList.get(position);
    }
}
