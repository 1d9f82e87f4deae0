/*
 * Shows customized products as tabbed pages. onCreate inflates the layout, binds the tab strip and
 * pager, then loadHead posts a category request. When the response arrives, doWork builds one
 * CustomizeProductFragment and one tab title per category, in the response's order. It hands both
 * lists to a ContentPagerAdapter and links the tab strip to the pager. Until that response arrives
 * the pager has no adapter and shows no pages.
 */
package com.mall.ai.Calculation;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.mall.Adapter.ContentPagerAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.ClassifyHeadEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

/*
*定制产品
* */
public class CustomizeProductListActivity extends BaseActivity {
    TabLayout tab_layout;
    ViewPager vp_layout;
    /**
     * fragmentList and arrayList_str are parallel lists: index i of each holds the page and the
     * tab title for the same category, so they are always added to together.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> arrayList_str = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_product_list);
        // Binding has to come before loadHead, since doWork writes to tab_layout and vp_layout.
        ButterKnife.bind(this);

        setSwipeBackEnable(false);
        ShowTit("定制产品");
        loadHead();
    }

    /*
     * 产品分类标题
     * */
    private void loadHead() {
        // The request is posted with no body parameters, and the category list comes back as a
        // ClassifyHeadEntity.
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/customize_product/category_list", HttpIp.POST);
        getRequest(new CustomHttpListener<ClassifyHeadEntity>(this, true, ClassifyHeadEntity.class) {
            @Override
            public void doWork(final ClassifyHeadEntity model, String code) {
                List<ClassifyHeadEntity.DataBean> dataBeans = model.getData();
                for (int i = 0; i < dataBeans.size(); i++) {
                    // Each fragment is built with its category's id, and each title with that
                    // category's name.
                    fragmentList.add(new CustomizeProductFragment(dataBeans.get(i).getCategory_id()));
                    arrayList_str.add(dataBeans.get(i).getCategory_name());
                }
                // Keeping as many offscreen pages as there are categories retains every created
                // page instead of letting the pager destroy distant ones; with 4 categories, all 4
                // fragments stay alive while swiping.
                vp_layout.setOffscreenPageLimit(dataBeans.size());
                ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager(), fragmentList, arrayList_str);
                vp_layout.setAdapter(adapter);
                //关联ViewPager
                tab_layout.setupWithViewPager(vp_layout);
                // setupWithViewPager builds the tabs from the adapter's page titles, and then the
                // first category is selected.
                vp_layout.setCurrentItem(0);
                // More than five tabs scroll horizontally, while five or fewer are fixed and
                // stretched to fill the strip's width; for example, 6 categories scroll and 5
                // share the width equally.
                if (dataBeans.size() > 5){
                    tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }else {
                    tab_layout.setTabMode(TabLayout.MODE_FIXED);
                    tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);
                }
            }
        }, false);
    }


}
