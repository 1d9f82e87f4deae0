/*
 * Builds the video list screen: on creation it requests banner images and the list of video
 * categories in turn. Each category becomes a VideoFragment page with a matching tab title, held
 * in the two parallel lists that back the pager adapter. Tapping search posts the typed keyword as
 * an event that every live category page receives and reloads on.
 */
package com.mall.ai.Video;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.mall.Adapter.BGABannerAdapter;
import com.mall.Adapter.ContentPagerAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.ArticleClassifyEntity;
import com.mall.model.ClickVideoSearchEntity;
import com.mall.model.VideoBannerListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoListActivity extends BaseActivity  {
    /**
     * Parallel lists: the fragment and the tab title at the same index belong to the same
     * category.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> arrayList_str = new ArrayList<>();
    TabLayout tab_layout;
    ViewPager vp_layout;
    EditText ev_keyword;
    BGABanner bgaBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        ShowTit("视频案例");
        setVisibility(R.id.list_head,false);
        tab_layout.setSelectedTabIndicatorHeight(0);
        //banner轮播图
        load_banner();
        load_classify();
    }

    private void load_banner() {
        mRequest= NoHttp.createStringRequest("https://api.example/app_ai/applet/banner_list",HttpIp.POST);
        Map<String,Object> map=new HashMap<>();
        map.put("type",1);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<VideoBannerListEntity>(this,true,VideoBannerListEntity.class) {
            @Override
            public void doWork(VideoBannerListEntity entity, String code) {
                List<String> images=new ArrayList<>();
                for(VideoBannerListEntity.DataBean dataBean:entity.getData()){
                    images.add(dataBean.getImg());
                }
                // With no images the banner container stays hidden, so the screen shows only tabs
                // and pages.
                if(images.size()>0){
                    setVisibility(R.id.view_banne,true);
                    // Auto-play is turned on only when there are at least two images, since a
                    // single slide has nothing to rotate to.
                    bgaBanner.setAutoPlayAble(images.size() > 1);
                    //banner宽高比例
                    bgaBanner.setAspectRatio(2);
                    BGABannerAdapter bgaBannerAdapter=new BGABannerAdapter();
                    bgaBanner.setAdapter(bgaBannerAdapter);
                    bgaBanner.setData(images,null);
                    bgaBanner.setDelegate(new BGABanner.Delegate() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {

                        }
                    });
                }else {
                    setVisibility(R.id.view_banne,false);
                }
            }
        },false);
    }

    private void load_classify() {
        mRequest= NoHttp.createStringRequest("https://api.example/app_ai/video/category_list",HttpIp.POST);
        getRequest(new CustomHttpListener<ArticleClassifyEntity>(this,true,ArticleClassifyEntity.class) {
            @Override
            public void doWork(ArticleClassifyEntity entity, String code) {
                List<ArticleClassifyEntity.DataBean> classifyList=entity.getData();
                for (int i = 0; i < classifyList.size(); i++) {
                    // Each category's ID goes into a new page, which reads it back from its
                    // arguments, and its name becomes the tab title at the same index.
                    fragmentList.add(new VideoFragment(classifyList.get(i).getCategory_id()));
                    arrayList_str.add(classifyList.get(i).getCategory_name());
                }
                // An offscreen limit equal to the category count keeps every page's view alive, so
                // pages off screen are not torn down when the user switches tabs.
                vp_layout.setOffscreenPageLimit(classifyList.size());
                ContentPagerAdapter adapter_pager = new ContentPagerAdapter(getSupportFragmentManager(), fragmentList, arrayList_str);
                vp_layout.setAdapter(adapter_pager);
                tab_layout.setupWithViewPager(vp_layout);
                vp_layout.setCurrentItem(0);
                // More than five tabs scroll horizontally; five or fewer share the full width. For
                // example, 6 categories scroll while 4 fill the bar.
                if(classifyList.size()>5){
                    tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }else{
                    tab_layout.setTabMode(TabLayout.MODE_FIXED);
                    tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);
                }
            }
        },false);
    }

    //搜索
    public void Click_search(View view) {
        // The text is posted as is, so an empty field sends an empty keyword to every subscribed
        // page.
        String query = ev_keyword.getText().toString();
        EventBus.getDefault().post(new ClickVideoSearchEntity(query));
    }


}
