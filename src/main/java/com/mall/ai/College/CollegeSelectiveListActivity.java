/*
 * Builds the selective-course screen: a banner of images above tabs, with one SelectiveFragment
 * page per course category. onCreate binds views, hides the tab indicator and calls load_classify.
 * load_classify posts a request with no body parameters. On success it fills the banner, sizes it
 * from the first image's ratio, then builds the fragment and title lists that ContentPagerAdapter
 * shows in the ViewPager, which is linked to the TabLayout.
 */
package com.mall.ai.College;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mall.Adapter.BGABannerAdapter;
import com.mall.Adapter.ContentPagerAdapter;
import com.mall.base.BaseActivity;
import com.mall.model.CollegeSelectiveClassifyEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

public class CollegeSelectiveListActivity extends BaseActivity {

    BGABanner bgaBanner;
    TabLayout tab_layout;
    ViewPager vp_layout;
    /**
     * The two lists are appended together in the same loop, so index i of fragmentList and of
     * arrayList_str describe the same tab.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();//碎片页
    private ArrayList<String> arrayList_str = new ArrayList<>();//标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.mall.ai.R.layout.activity_college_selective_list);
        ButterKnife.bind(this);

        setSwipeBackEnable(false);
        ShowTit("严选课程");

        //去除tab_layout的下边线
        tab_layout.setSelectedTabIndicatorHeight(0);

        load_classify();
    }

    private void load_classify() {

        // No parameters are set, so the request asks for every banner image and category in one
        // response.
        mRequest = NoHttp.createStringRequest("https://college.example/app_ai/college/selective_classify_detail", HttpIp.POST);

        getRequest(new CustomHttpListener<CollegeSelectiveClassifyEntity>(this, true, CollegeSelectiveClassifyEntity.class) {
            @Override
            public void doWork(CollegeSelectiveClassifyEntity objectResponse, String msg) {
                List<String> selective_banner_list = objectResponse.getData().getSelective_banner_list();
                //广告展示
                if (selective_banner_list.size() > 0) {
                    // The banner is shown only when at least one image address comes back; an
                    // empty list hides it.
                    bgaBanner.setVisibility(View.VISIBLE);
                    // Auto-play is turned on only with two or more images.
                    bgaBanner.setAutoPlayAble(selective_banner_list.size() > 1);
                    BGABannerAdapter adapter = new BGABannerAdapter();

                    //防止图片变形，获取首张图片宽高，得到图片比率并设置给banner
                    String s = selective_banner_list.get(0);
                    // The aspect ratio is set later, when Glide has loaded the first image, so the
                    // banner may first lay out with its default ratio. A 750x300 image gives a
                    // ratio of 2.5.
                    if (!TextUtils.isEmpty(s)) {
                        Glide.with(CollegeSelectiveListActivity.this)
                                .asBitmap()
                                .load(s)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        int width = resource.getWidth();
                                        int height = resource.getHeight();
                                        bgaBanner.setAspectRatio((float) width / (float) height);//通过Bitmap来获取图片的宽高
                                    }
                                });
                    }

                    bgaBanner.setAdapter(adapter);
                    bgaBanner.setData(selective_banner_list, null);
                } else
                    bgaBanner.setVisibility(View.GONE);

                //加载课程分类
                List<CollegeSelectiveClassifyEntity.DataBean.SelectiveClassifyListBean> selective_classify_list = objectResponse.getData().getSelective_classify_list();
                // Each category creates a new fragment that holds its selective id, and the
                // category title becomes the tab label.
                for (int i = 0; i < selective_classify_list.size(); i++) {
                    SelectiveFragment selectiveFragment = new SelectiveFragment(selective_classify_list.get(i).getSelective_id());
                    fragmentList.add(selectiveFragment);
                    arrayList_str.add(selective_classify_list.get(i).getSelective_title());
                }
                // 1. viewpager中设置一次性要加载多少页面，参数:加载页面的个数
                vp_layout.setOffscreenPageLimit(selective_classify_list.size());
                // 2. 设置viewpager的适配器
                ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager(), fragmentList, arrayList_str);
                // The offscreen limit was set to the category count, so every page is kept alive
                // instead of being rebuilt on swipe. The adapter reads the two lists filled above.
                vp_layout.setAdapter(adapter);
                // 3. 绑定过程
                tab_layout.setupWithViewPager(vp_layout);
                // 4. 设置默认选中的页面，参数: 页面下标，第几页
                vp_layout.setCurrentItem(0);

                //当tab页数过多，可让tab支持左右滑动，防止tab宽度过窄
                if (selective_classify_list.size() > 5)
                    tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);//设置可滑动
                else {
                    // Up to five categories fit as fixed tabs that fill the bar; six or more
                    // switch to a scrollable tab bar.
                    tab_layout.setTabMode(TabLayout.MODE_FIXED);//设置不可滑动
                    tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);//充满整条栏目
                }
            }
        }, false);
    }
}
