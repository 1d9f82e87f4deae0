/*
 * Points-mall screen showing the user's points and one tab per goods category, each tab a
 * GoodsFragment for that category id. Every onResume posts the category request, and each response
 * refreshes the points text. Only the first response builds the fragments, tab titles and pager,
 * guarded by the first flag. The search button posts the typed keyword on EventBus so the category
 * pages reload with it.
 */
package com.mall.ai.FractionGoods;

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
import com.mall.model.ClickFractionGoodsSearchEntity;
import com.mall.model.FractionGoodsHeadEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsListActivity extends BaseActivity {
    TabLayout tab_layout;
    ViewPager vp_layout;
    EditText ev_keyword;
    /**
     * Holds the pages and titles in the same order, one entry per category, and is filled only
     * once.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> arrayList_str = new ArrayList<>();
    private boolean first = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        ShowTit("积分商城");
        tab_layout.setSelectedTabIndicatorHeight(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the points total is refreshed after visiting the
        // record screens.
        load_classify();
    }
    /**
     * 加载分类
     * */
    private void load_classify(){
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/fraction_goods/category_list", HttpIp.POST);
        getRequest(new CustomHttpListener<FractionGoodsHeadEntity>(GoodsListActivity.this,true, FractionGoodsHeadEntity.class) {
            @Override
            public void doWork(FractionGoodsHeadEntity fractionGoodsHeadEntity, String Message) {
                setText(R.id.text_my_fraction,String.valueOf(fractionGoodsHeadEntity.getData().getMy_fraction()));
                // Without this guard each resume would append another copy of every category to
                // fragmentList and arrayList_str.
                if(first) {
                    first = false;
                    List<FractionGoodsHeadEntity.DataBean.ListCategoryBean> list_category = fractionGoodsHeadEntity.getData().getList_category();
                    for (int i = 0; i < list_category.size(); i++) {
                        fragmentList.add(new GoodsFragment(list_category.get(i).getCategory_id()));
                        arrayList_str.add(list_category.get(i).getCategory_name());
                    }
                    // A limit equal to the category count keeps every category page loaded rather
                    // than rebuilding pages on swipe.
                    vp_layout.setOffscreenPageLimit(list_category.size());
                    final ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager(), fragmentList, arrayList_str);
                    vp_layout.setAdapter(adapter);
                    tab_layout.setupWithViewPager(vp_layout);
                    vp_layout.setCurrentItem(0);
                    // More than five categories use scrollable tabs; five or fewer fill the width
                    // equally. For example, 6 categories scroll, while 4 share the bar.
                    if(list_category.size() > 5) {
                        tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    } else {
                        tab_layout.setTabMode(TabLayout.MODE_FIXED);
                        tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);
                    }
                }
            }
        },false);
    }
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.text_click_exchange_record: //兑换记录
                startActivity(ExchangeRecordActivity.class);
                break;
            case R.id.text_click_fraction_record: //积分记录
                startActivity(FractionRecordActivity.class);
                break;
            case R.id.text_search: //搜索
                // The text is posted even when empty, so clearing the box and searching reloads
                // the pages with an empty keyword.
                String keyword = ev_keyword.getText().toString();
                EventBus.getDefault().post(new ClickFractionGoodsSearchEntity(keyword));
                break;
        }
    }
}
