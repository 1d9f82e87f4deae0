/*
 * Shows the user's orders as five tabbed pages, one OrderFragment per status code, opening on the
 * tab index passed in the launch extras. Leaving through either the back image or the system back
 * key posts a ClickEntity event before the activity closes. The search text opens
 * SearchOrderActivity with a fade transition.
 */
package com.mall.ai.Order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.Adapter.ContentPagerAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.ClickEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * information:我的订单页面
 */
public class MyorderActivity extends BaseActivity {


    TabLayout tab_layout;
    ViewPager vp_layout;

    /**
     * Paired by index with OrderTitleS: the fragment built at position i gets order_status[i] and
     * the tab title OrderTitleS[i], so both arrays must keep the same length and order.
     */
    private String[] order_status={"999","8","7","3","0"};
    private String[] OrderTitleS={"全部","待付款","待发货","待收货","已完成"};

    private ArrayList<Fragment> fragmentList=new ArrayList<>();
    private ArrayList<String> arrayList_str=new ArrayList<>();

    /**
     * Tab to show first; stays 0 when no extras are passed, and Bundle.getInt also yields 0 when
     * the "index" key is missing.
     */
    private int index=0;
    public void Click_back(View view){
        onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        // Must run after setContentView so the views exist for binding, and before load_View,
        // which uses vp_layout and tab_layout.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            index=bundle.getInt("index");
        }
        load_View();
    }

    //ViewPager+fragment+tablayout
    private void load_View() {
        for (int i=0;i<OrderTitleS.length;i++){
            fragmentList.add(new OrderFragment(MyorderActivity.this,order_status[i]));
            arrayList_str.add(OrderTitleS[i]);
        }
        // With five fragments the limit is 4, so every page stays alive instead of being rebuilt
        // when the user swipes away from it.
        vp_layout.setOffscreenPageLimit(fragmentList.size()-1);
        ContentPagerAdapter pagerAdapter=new ContentPagerAdapter(getSupportFragmentManager(),fragmentList,arrayList_str);
        vp_layout.setAdapter(pagerAdapter);
        tab_layout.setupWithViewPager(vp_layout);
        // Called after setupWithViewPager so the selected tab follows the pager to the requested
        // page.
        vp_layout.setCurrentItem(index);
    }

    public void OnClick(View view){
        if(view.getId()==R.id.text_search){
            startActivity(SearchOrderActivity.class);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onBackPressed() {
        // Posted on every exit through back, including Click_back, which delegates here.
        EventBus.getDefault().post(new ClickEntity(5));
        super.onBackPressed();
    }
}
