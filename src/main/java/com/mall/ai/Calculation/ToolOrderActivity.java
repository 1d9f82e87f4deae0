/*
 * Shows the user's tool orders as six tabs, one ToolOrderFragment per order type, in a ViewPager
 * that drives a TabLayout. onCreate binds the views and reads an optional "index" extra for the
 * starting tab. load_View then builds the pages, attaches the adapter, links the tabs and selects
 * that tab.
 */
package com.mall.ai.Calculation;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.mall.Adapter.ContentPagerAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;

import java.util.ArrayList;

/**
 * 工具箱-我的订单
 */
public class ToolOrderActivity extends BaseActivity {

    TabLayout tab_layout;
    ViewPager vp_layout;

    /**
     * order_typeS and Order_titleS are read in pairs by position, so both arrays must keep the
     * same length; the loop runs over the title array's length.
     */
    private Integer[] order_typeS = new Integer[]{0, 1, 2, 3, 4, 5};
    private String[] Order_titleS = new String[]{"全部", "待付款", "待发货", "已发货", "已完成", "退款"};
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> arrayList_str = new ArrayList<>();
    /**
     * Taken from the "index" extra; getInt returns 0 when the key is absent, which selects the
     * first tab.
     */
    private int index = 0; // 初始选中的标签页
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_order);
        // Must come after setContentView so the binder finds both views, and before load_View,
        // which uses both fields.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);         //设置左滑不返回
        ShowTit("我的订单");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null ) {
            index = bundle.getInt("index");
        }
        load_View();
    }

    private void load_View() {

        for (int i = 0; i < Order_titleS.length; i++) {
            fragmentList.add(new ToolOrderFragment(this, order_typeS[i]));
            arrayList_str.add(Order_titleS[i]);
        }
        // With six fragments the limit is 5, so every other page stays alive and keeps its loaded
        // list when the user switches tabs.
        vp_layout.setOffscreenPageLimit(fragmentList.size()-1);
        ContentPagerAdapter mAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fragmentList, arrayList_str);
        vp_layout.setAdapter(mAdapter);
        // setupWithViewPager takes the tab titles from the adapter, so it must follow setAdapter;
        // setCurrentItem then selects the starting tab.
        tab_layout.setupWithViewPager(vp_layout);
        vp_layout.setCurrentItem(index);
        vp_layout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.e("当前滑动监听 = " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
