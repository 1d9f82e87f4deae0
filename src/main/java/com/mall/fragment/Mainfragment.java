/*
 * Hosts five fragment pages in a ViewPager and keeps them in step with a RadioGroup of tab
 * buttons. Swiping checks the matching button. Checking a button, whether by a tap or by a
 * ClickEntity event from EventBus, jumps the pager to that page without animation. The index into
 * TAB_IDS is the only link between a button and its page.
 */
package com.mall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.mall.ai.R;
import com.mall.model.ClickEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城主页：承载五个标签页（首页、分类、发现、报价单、我的），底部按钮与 ClickEntity(1~5) 事件切换标签。
 * 标签页由 ViewPager 承载，当前页之外的页面收到 setMenuVisibility(false) 后隐藏自己的内容。
 */
public class Mainfragment extends AppCompatActivity {

    /**
     * The order must match the cases in getItem; the array length sets the page count and the
     * off-screen limit.
     */
    private static final int[] TAB_IDS = {R.id.radio_main_01, R.id.radio_main_02, R.id.radio_main_03,
            R.id.radio_main_04, R.id.radio_main_05};

    private ViewPager viewPager;
    private RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainfragment);
        viewPager = (ViewPager) findViewById(R.id.vp_main);
        radioGroup = (RadioGroup) findViewById(R.id.radio_main_tab);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 4 and any position past it fall to the default page; only the fourth
                // page receives this activity.
                switch (position) {
                    case 0:
                        return Fragment01.instantiation();
                    case 1:
                        return Fragment02.instantiation();
                    case 2:
                        return Fragment03.instantiation();
                    case 3:
                        return Fragment04.instantiation(Mainfragment.this);
                    default:
                        return Fragment05.instantiation();
                }
            }

            @Override
            public int getCount() {
                return TAB_IDS.length;
            }
        });
        // 五个标签页都常驻（碎片在 onCreateView 里注册 EventBus，视图不能被销毁重建）
        viewPager.setOffscreenPageLimit(TAB_IDS.length - 1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking a button also runs onCheckedChanged, which asks for the page already
                // shown.
                radioGroup.check(TAB_IDS[position]);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        // An id not in TAB_IDS leaves the pager where it is.
                        viewPager.setCurrentItem(i, false);
                    }
                }
            }
        });
        // Registered after both listeners are set, so an event can switch tabs at once;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    /** ClickEntity 的序号从 1（首页）到 5（我的） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTab(ClickEntity clickEntity) {
        // Goes through the same check listener, so the page follows; a position outside 1..5
        // throws ArrayIndexOutOfBoundsException.
        radioGroup.check(TAB_IDS[clickEntity.getPosition() - 1]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
