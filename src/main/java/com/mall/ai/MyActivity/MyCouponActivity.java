/*
 * Shows the user's coupons as three swipeable tabs, one CouponFragment per coupon status.
 * load_View builds a fragment and a tab title for each index of the parallel status, title and
 * empty-message arrays. It then hands both lists to the pager adapter and links the tabs to the
 * pager.
 */
package com.mall.ai.MyActivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.mall.Adapter.ContentPagerAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;

import java.util.ArrayList;

public class MyCouponActivity extends BaseActivity {
    TabLayout tab_layout;
    ViewPager vp_layout;//切换

    /**
     * These three arrays are read by the same index, so they must keep the same length and order;
     * the loop runs over the title array's length.
     */
    private String[] Coupon_status = new String[]{"0", "1", "2"};
    private String[] CouponTitleS = new String[]{"未使用", "已使用", "已过期"};
    private String[] CouponMessage = new String[]{"您暂时没有可用的优惠券~", "您暂时没有使用过的优惠券~", "您暂时没有过期的优惠券~"};
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> arrayList_str = new ArrayList<>();

    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);

        ShowTit("我的优惠券");
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        // A zero indicator height hides the underline beneath the selected tab.
        tab_layout.setSelectedTabIndicatorHeight(0);

        load_View();
    }

    private void load_View() {
        for (int i = 0; i < CouponTitleS.length; i++) {
            fragmentList.add(new CouponFragment(Coupon_status[i], CouponMessage[i]));
            arrayList_str.add(CouponTitleS[i]);
        }
        // A limit equal to the page count keeps all three coupon pages alive while switching tabs.
        vp_layout.setOffscreenPageLimit(Coupon_status.length);

        ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager(), fragmentList, arrayList_str);
        vp_layout.setAdapter(adapter);
        tab_layout.setupWithViewPager(vp_layout);
        // With index at 0, the screen opens on the first tab.
        vp_layout.setCurrentItem(index);
    }
}
