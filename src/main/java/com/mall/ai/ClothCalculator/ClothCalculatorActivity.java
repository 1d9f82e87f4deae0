/*
 * A screen that hosts the three calculator pages in a ViewPager linked to a TabLayout. onCreate
 * sets the layout, binds the two views and then calls load_tab. load_tab fills two parallel lists,
 * titles and fragments, passes both to FragmentAdapter and links the tabs to the pager.
 */
package com.mall.ai.ClothCalculator;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.mall.ai.Dress.FragmentAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;

import java.util.ArrayList;

public class ClothCalculatorActivity extends BaseActivity {

    TabLayout tab_layout;

    ViewPager vp_layout;

    /**
     * fragmentList and arrayList_str are matched by index: entry i of each list belongs to the
     * same page.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    private ArrayList<String> arrayList_str = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloth_calculator);
        // This must come before load_tab, which dereferences vp_layout and tab_layout.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        ShowTit("布料计算器");
        setWidth(R.id.linear_content_view, ScreenUtils.getScreenWidth()/2);
        load_tab();
    }

    private void load_tab(){
        // 添加tab选项卡
        arrayList_str.add("窗帘定高");
        arrayList_str.add("窗帘定宽");
        arrayList_str.add("墙布");
        fragmentList.add(new Cloth01Fragment());
        fragmentList.add(new Cloth02Fragment());
        fragmentList.add(new Cloth03Fragment());
        // 设置适配器
        vp_layout.setOffscreenPageLimit(arrayList_str.size());
        FragmentAdapter mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),
                fragmentList,arrayList_str);
        vp_layout.setAdapter(mFragmentAdapter);

        // 设置关联
        tab_layout.setupWithViewPager(vp_layout);

    }

}
