/*
 * Picks photos across five tabbed pages and returns the chosen URLs to the caller. One fragment is
 * built per tab index, and choices arrive as EventBusPhotoChooseEntity events on the default bus,
 * which keep arrayList_url up to date. In single mode the first event ends the screen with that
 * choice. In multi mode the confirm button returns the list, and the toolbar text posts a
 * select-all event for the current tab. The activity registers on the bus in onCreate, before any
 * choice can reach it.
 */
package com.mall.ai.Photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.mall.ai.MyActivity.ScemePagerAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.EventBusPhotoAllChooseEntity;
import com.mall.model.EventBusPhotoChooseEntity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoChoosePageActivity extends BaseActivity {
    TabLayout tab_layout;
    ViewPager vp_layout;
    TextView tv_play;
    Button but_clone;

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> arrayList_tab = new ArrayList<>();
    /**
     * The chosen URLs in the order they were added, kept free of duplicates by removeDuplicate
     * after each change.
     */
    private ArrayList<String> arrayList_url = new ArrayList<>();

    private boolean is_single = false;
    /**
     * Taken from the launch extras and sent back unchanged in single mode, so the caller knows
     * which slot the picked image belongs to.
     */
    private String img_position = null;

    /**
     * Runs on the main thread because it updates the button text and may finish the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusPhotoChooseEntity t) {
        if (t.isChecked()) {
            arrayList_url.add(t.getPage_url());
        } else {
            // remove drops only the first matching URL, and the removeDuplicate call after it
            // ensures that is the only copy.
            arrayList_url.remove(t.getPage_url());
        }
        removeDuplicate(arrayList_url);
        // The confirm label shows the current count, e.g. two URLs give "确 定(2)".
        but_clone.setText("确 定(" + arrayList_url.size() + ")");
        // In single mode there is no confirm step, so the first event returns RESULT_OK with the
        // list at once.
        if (is_single) {
            Intent intent = new Intent();
            intent.putExtra("img_position", img_position);
            intent.putStringArrayListExtra("arrayList_url", arrayList_url);
            setResult(-1, intent);
            onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo_choose_page);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ShowTit("选择图片");
        Bundle data = this.getIntent().getExtras(); //获得传输过来的Bundle()
        // The "style" extra picks the mode: "single_choose" means single, and any other value,
        // including none, means multi.
        String style = data.getString("style");
        img_position = data.getString("img_position");
        is_single = StringUtils.equals(style, "single_choose");
        if (is_single) {
            // The confirm button is hidden in single mode, because events return the result
            // directly.
            but_clone.setVisibility(View.GONE);
        } else {
            setVisibility(R.id.text_toolbor_right, true);
            tv_play.setTextSize(20f);
            setText(tv_play, "全选");
        }
        init_viewpager();
    }


    private void init_viewpager() {
        arrayList_tab.add("毛坯场景");
        arrayList_tab.add("精装方案");
        arrayList_tab.add("方案场景");
        arrayList_tab.add("自由场景");
        arrayList_tab.add("搭配制作");
        for (int I = 0; I < arrayList_tab.size(); I++) {
            // Each fragment gets its tab index (0 to 4), which matches the index carried by the
            // select-all event.
            fragments.add(new PhotoChoosePageMy2DFragment(I));
        }
        // The limit equals the page count, so the pager keeps every tab's fragment alive instead
        // of recreating it.
        vp_layout.setOffscreenPageLimit(fragments.size());
        ScemePagerAdapter adapter = new ScemePagerAdapter(getSupportFragmentManager(), fragments, arrayList_tab);
        vp_layout.setAdapter(adapter);
        tab_layout.setupWithViewPager(vp_layout);
    }


    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.button_clone:
                Intent mIntent = new Intent();
                mIntent.putStringArrayListExtra("arrayList_url", arrayList_url);
                setResult(-1, mIntent);
                onBackPressed();
                break;
            case R.id.text_toolbor_right:
                // Posts the index of the visible tab with true, so only that page's photos are
                // meant to be selected.
                EventBus.getDefault().post(new EventBusPhotoAllChooseEntity(vp_layout.getCurrentItem(), true));
                break;
        }
    }

    //去除ArrayList中的重复元素
    public static ArrayList removeDuplicate(ArrayList list) {
        // A LinkedHashSet keeps the first copy of each element in order, e.g. [a, b, a] becomes
        // [a, b]. The same list object is emptied, refilled and returned.
        LinkedHashSet hashSet = new LinkedHashSet(list);
        list.clear();
        list.addAll(hashSet);
        return list;
    }


}
