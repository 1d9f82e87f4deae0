/*
 * Shows a tabbed article list. On creation it binds views, hides the list header and requests the
 * article categories, then builds one ArticleFragment page per returned category, with the
 * category names as tab titles. The tab strip and view pager are linked only after the category
 * response arrives, so until then the pager has no adapter. No search runs here: Click_search
 * posts the typed keyword on the default EventBus as a ClickArticleSearchEntity for any
 * subscribers.
 */
package com.mall.ai.Article;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.mall.Adapter.ContentPagerAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.ArticleClassifyEntity;
import com.mall.model.ClickArticleSearchEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticleListActivity extends BaseActivity {

    /**
     * Pages and their tab titles are kept index-aligned: entry i of each list belongs to the same
     * category, and the adapter relies on that pairing.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> arrayList_str = new ArrayList<>();
    TabLayout tab_layout;
    ViewPager vp_layout;
    EditText ev_keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);

        ShowTit("文章中心");
        setVisibility(R.id.list_head, false);
        // A zero indicator height hides the underline beneath the selected tab.
        tab_layout.setSelectedTabIndicatorHeight(0);
        load_classify();
    }

    /**
     * 文章分类
     */
    private void load_classify() {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/article/category_list", HttpIp.POST);
        getRequest(new CustomHttpListener<ArticleClassifyEntity>(this, true, ArticleClassifyEntity.class) {
            @Override
            public void doWork(ArticleClassifyEntity articleClassifyEntity, String Json) {
                List<ArticleClassifyEntity.DataBean> list = articleClassifyEntity.getData();
                for (int i = 0; i < list.size(); i++) {
                    // Each fragment receives its category id, and the name is appended at the same
                    // index to become the tab title.
                    fragmentList.add(new ArticleFragment(list.get(i).getCategory_id()));
                    arrayList_str.add(list.get(i).getCategory_name());
                }
                // Keeps every page alive instead of recreating fragments when tabs change. With 8
                // categories, all 8 stay loaded.
                vp_layout.setOffscreenPageLimit(list.size());
                ContentPagerAdapter cp_adapter = new ContentPagerAdapter(getSupportFragmentManager(), fragmentList, arrayList_str);
                vp_layout.setAdapter(cp_adapter);
                // setupWithViewPager takes its tab titles from the adapter, so it must come after
                // setAdapter.
                tab_layout.setupWithViewPager(vp_layout);
                vp_layout.setCurrentItem(0);
                //tab数量超过5个时可滚动，否则固定铺满
                if (list.size() > 5) {
                    tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    tab_layout.setTabMode(TabLayout.MODE_FIXED);//fixed不滑动
                    tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);
                }
            }
        }, false);
    }

    public void Click_search(View view) {
        // The text is posted as typed. An empty field posts an empty keyword.
        String keyword = ev_keyword.getText().toString();
        EventBus.getDefault().post(new ClickArticleSearchEntity(keyword));//搜索通知
    }
}
