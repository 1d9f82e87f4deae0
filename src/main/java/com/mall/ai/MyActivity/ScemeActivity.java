/*
 * Shows five tabbed scheme pages in a ViewPager and shares one edit mode, a select-all box and a
 * delete action across them over EventBus. onCreate binds the views, registers this activity on
 * the bus and builds one SceneFragment per label. OnClick and onPageSelected post
 * EventBusSceme00Entity messages tagged with the current page index. onEvent accepts
 * EventBusSceme01Entity updates only from the page on screen and stores their checked list for
 * delete_sceme. The show_del flag and arrayList_check are state shared by the click handler, the
 * page listener and the delete request.
 */
package com.mall.ai.MyActivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.EventBusSceme00Entity;
import com.mall.model.EventBusSceme01Entity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScemeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    TabLayout tab_layout;

    ViewPager vp_layout;

    TextView tv_play;

    LinearLayout ll_bottom;

    CheckBox checkBox;

    //操作是否显示删除框
    private boolean show_del = false;
    //fragment集合
    private ArrayList<Fragment> fragments = new ArrayList<>();
    //标签集合
    private ArrayList<String> arrayList_str = new ArrayList<>();

    /**
     * Holds the last selection reported by the visible page through onEvent. It is sent as the
     * JSON body of a delete, and when it is empty the delete is refused.
     */
    private ArrayList<Integer> arrayList_check = new ArrayList<>();

    /**
     * Runs on the main thread, so it can update views. Every page posts to the same bus, so an
     * event whose item_pos is not the current page index is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusSceme01Entity item) {
        if(item.getItem_pos()==vp_layout.getCurrentItem()){
            checkBox.setChecked(item.isAllcheck());
            setText(R.id.text_check_number, "已选择" + item.getList().size() + "个方案");
            arrayList_check = item.getList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sceme);
        ButterKnife.bind(this);
        // Registers only after binding, so onEvent never sees null view fields.
        EventBus.getDefault().register(this);

        ShowTit("方案中心");
        setVisibility(R.id.text_toolbor_right, true);
        setText(tv_play, "编辑");

        //添加标签
        arrayList_str.add("毛坯场景");
        arrayList_str.add("精装方案");
        arrayList_str.add("方案场景");
        arrayList_str.add("自由场景");
        arrayList_str.add("搭配制作");

        // The labels must already be added here, because init_viewpager creates one fragment per
        // label.
        init_viewpager();
    }

    private void init_viewpager() {
        for (int i = 0; i < arrayList_str.size(); i++) {
            fragments.add(new SceneFragment(i));
        }
        // An offscreen limit of size minus one, 4 for five tabs, keeps every page alive, so no
        // page is destroyed while the user swipes.
        vp_layout.setOffscreenPageLimit(fragments.size() - 1);
        ScemePagerAdapter adapter = new ScemePagerAdapter(getSupportFragmentManager(), fragments, arrayList_str);
        vp_layout.setAdapter(adapter);
        vp_layout.addOnPageChangeListener(this);
        // setupWithViewPager takes the tab titles from the adapter's getPageTitle.
        tab_layout.setupWithViewPager(vp_layout);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.check_all: //点击全选
                LogUtils.e("点击全选按钮=" + checkBox.isChecked());
                // Posts the page index, the edit flag and the checkbox state as it is after the
                // tap.
                EventBus.getDefault().post(new EventBusSceme00Entity(vp_layout.getCurrentItem(), show_del, checkBox.isChecked()));
                break;
            case R.id.text_collect_delete: //删除
                // With nothing selected, shows a warning and never opens the dialog.
                if (arrayList_check.size() <= 0) {
                    showToast("请选择要删除的方案");
                    return;
                }

                final MaterialDialog dialog = new MaterialDialog(this);
                dialog.title("删除")
                        .content("确定要删除吗？")
                        .btnText("取消", "确定")
                        .show();
                // The first listener matches the left button text given to btnText and the second
                // matches the right one; only the second calls delete_sceme.
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                delete_sceme();
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.text_toolbor_right: //切换编辑状态
                // The branch runs before show_del is flipped, so it acts on the old state. For
                // example, with false it shows 完成 and the bottom bar, and then show_del becomes
                // true.
                if (show_del) {
                    setText(R.id.text_toolbor_right, "编辑");
                    ll_bottom.setVisibility(View.GONE);
                } else {
                    setText(R.id.text_toolbor_right, "完成");
                    ll_bottom.setVisibility(View.VISIBLE);
                }
                show_del = !show_del;
                // This two-argument event carries the new edit state to the current page.
                EventBus.getDefault().post(new EventBusSceme00Entity(vp_layout.getCurrentItem(), show_del));
                break;
        }
    }

    /**
     * 删除方案
     */
    private void delete_sceme() {
        LogUtils.e("已选择" + GsonUtils.toJson(arrayList_check));
        final int page_pos = vp_layout.getCurrentItem();
        // The request body is the whole arrayList_check serialized with GsonUtils.
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/ai/scheme_del", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(GsonUtils.toJson(arrayList_check));
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity requestEntity, String Result) {
                // Shows the server message, then posts a four-argument event for page_pos with the
                // current edit flag and select-all state. Its extra true flag sets it apart from
                // the select-all event.
                showToast(requestEntity.getMsg());
                // Runs only once the request reaches doWork. The page index is the one read
                // when delete was confirmed.
                EventBus.getDefault().post(new EventBusSceme00Entity(page_pos, show_del, checkBox.isChecked(), true));
            }
        }, true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Leaving a page while editing fakes a tap on the toggle. That tap hides the bottom bar,
     * clears show_del and posts the new state, using whatever index getCurrentItem returns at that
     * moment.
     */
    @Override
    public void onPageSelected(int position) {
        //切换页面时退出编辑状态
        if (show_del) {
            tv_play.performClick();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
