/*
 * Shows a tabbed set of dressing pages, one for each date the server returns. onCreate binds the
 * views, turns off swipe-back and calls load_tab, which posts to the dress head endpoint. On
 * success, each entry yields a DressFragment built from its date_time and index, plus a tab title,
 * added in the same order to the two lists. The adapter pairs those lists, and the tab strip is
 * tied to the pager.
 */
package com.mall.ai.Dress;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.DressHeadEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

public class DressActivity extends BaseActivity {
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> arrayList_str = new ArrayList<>();
    TabLayout tab_layout;
    ViewPager vp_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dress);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        ShowTit("五行穿衣");
        load_tab();
    }
    private void load_tab(){
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/dress/head", HttpIp.POST);
        getRequest(new CustomHttpListener<DressHeadEntity>(this, true, DressHeadEntity.class) {
            @Override
            public void doWork(DressHeadEntity data, String message) {
                ArrayList<DressHeadEntity.DataBean> dataBeanList = (ArrayList<DressHeadEntity.DataBean>) data.getData();

                for (int i=0;i<dataBeanList.size();i++){
                    DressFragment dressFragment=new DressFragment(dataBeanList.get(i).getDate_time(),i);
                    fragmentList.add(dressFragment);
                    arrayList_str.add(dataBeanList.get(i).getDate_time_title());
                }

                // Keeps every page alive, so swiping back does not destroy a page and make it
                // fetch again.
                vp_layout.setOffscreenPageLimit(dataBeanList.size());
                // With fewer than 6 dates the tabs share the width (for example 5 dates, fixed);
                // with 6 or more the strip scrolls.
                tab_layout.setTabMode(dataBeanList.size()<6?TabLayout.MODE_FIXED:TabLayout.MODE_SCROLLABLE);
                FragmentAdapter adapter= new FragmentAdapter(getSupportFragmentManager(), fragmentList,arrayList_str);
                vp_layout.setAdapter(adapter);
                //将Tab层与Fragment绑定到一起
                tab_layout.setupWithViewPager(vp_layout);

            }
        },true);

    }
}
