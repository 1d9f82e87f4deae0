/*
 * Shows two message tabs, system and logistics, each a fragment in a ViewPager linked to a
 * TabLayout; it has no edit mode or events of its own.
 */
package com.mall.ai.MyActivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.BaseActivity;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity {

    TabLayout tab_layout;
    ViewPager vp_layout;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> arrayList_str = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        ShowTit("我的消息");

        // Titles are index-matched to the fragments added in init_viewpager, so both lists must
        // keep the same order.
        arrayList_str.add("系统消息");
        arrayList_str.add("物流消息");

        init_viewpager();
    }

    private void init_viewpager() {
        fragments.add(new MessageSystemFragment());
        fragments.add(new MessageLogisticsFragment());
        // An off-screen limit of 1 keeps both tabs' fragments alive once created.
        vp_layout.setOffscreenPageLimit(fragments.size()-1);
        ScemePagerAdapter pagerAdapter = new ScemePagerAdapter(getSupportFragmentManager(),fragments,arrayList_str);
        vp_layout.setAdapter(pagerAdapter);
        tab_layout.setupWithViewPager(vp_layout);
    }
}
