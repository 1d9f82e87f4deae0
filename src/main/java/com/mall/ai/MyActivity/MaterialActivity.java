/*
 * Hosts a two-tab "my material / system material" pager with an edit mode toggled from the
 * toolbar. Edit state lives in show_del. Changes to it, select-all and finished deletions are
 * posted over EventBus as EventBusSceme00Entity with the current page index, so the pages hear
 * about them without direct references. A delete is confirmed in a MaterialDialog, then sent as a
 * POST whose endpoint depends on the visible tab.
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

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.EventBusSceme00Entity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MaterialActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    TabLayout tab_layout;
    ViewPager vp_layout;
    TextView tv_play;
    LinearLayout ll_bottom;
    CheckBox checkBox;

    /**
     * True while edit mode is on; the toolbar label, the bottom bar's visibility and every posted
     * event follow it.
     */
    private boolean show_del = false;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles, index-matched to fragments; both lists must be filled before init_viewpager
     * hands them to the adapter.
     */
    private ArrayList<String> arrayList_str = new ArrayList<>();
    /**
     * Serialised as-is into the delete request body; while it is empty, a delete tap shows a toast
     * and no dialog opens.
     */
    private ArrayList<Map<String,Object>> arrayList_check = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sceme);
        ButterKnife.bind(this);
        ShowTit("素材中心");

        tv_play.setTextSize(14.0f);
        setVisibility(R.id.text_toolbor_right,true);
        setText(tv_play,"编辑");
        arrayList_str.add("我的素材");
        arrayList_str.add("系统素材");

        init_viewpager();
    }

    private void init_viewpager() {
        fragments.add(new MaterialFragment());
        fragments.add(new YjmlFragment());
        // With two pages the limit is 1, so the hidden tab's fragment stays alive and keeps its
        // list while the other tab shows.
        vp_layout.setOffscreenPageLimit(fragments.size()-1);
        ScemePagerAdapter pagerAdapter = new ScemePagerAdapter(getSupportFragmentManager(),fragments,arrayList_str);
        vp_layout.setAdapter(pagerAdapter);
        vp_layout.addOnPageChangeListener(this);
        tab_layout.setupWithViewPager(vp_layout);
    }

    public void OnClick(View view){
        switch (view.getId()){
            // The label shows what the next tap will do ("完成" while editing), and the bottom bar
            // is visible only while editing. show_del flips after the UI update, so the posted
            // event carries the new state.
            case R.id.text_toolbor_right:
                if (show_del){
                    setText(R.id.text_toolbor_right,"编辑");
                    ll_bottom.setVisibility(View.GONE);
                }else {
                    setText(R.id.text_toolbor_right,"完成");
                    ll_bottom.setVisibility(View.VISIBLE);
                }
                show_del = !show_del;
                EventBus.getDefault().post(new EventBusSceme00Entity(vp_layout.getCurrentItem(),show_del));
                break;
            case R.id.text_collect_delete:
                if (arrayList_check.size() <= 0){
                    showToast("请选择要删除的方案");
                    return;
                }
                final MaterialDialog dialog = new MaterialDialog(this);
                dialog.title("删除").content("确定要删除吗？").btnText("取消","确定").show();
                // The first listener belongs to "取消" and the second to "确定"; only the second
                // deletes.
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        delete_sceme();
                        dialog.dismiss();
                    }
                });
                break;

                case R.id.check_all:
                    // Posts the check box state as it stands after this tap, together with the
                    // page and the edit flag.
                    EventBus.getDefault().post(new EventBusSceme00Entity(vp_layout.getCurrentItem(),show_del,checkBox.isChecked()));
                    break;
        }
    }

    private void delete_sceme() {
        // Page 0 deletes through the 2D endpoint; any other page uses the 3D one.
        if (vp_layout.getCurrentItem() == 0){
            mRequest = NoHttp.createStringRequest("https://api.mall.example/app_ai/qbb_2D/deletePicture_2D", HttpIp.POST);
        }else {
            mRequest = NoHttp.createStringRequest("https://api.mall.example/app_ai/qbb_3D/deletePicture_3D", HttpIp.POST);
        }
        Gson gson = new Gson();
        String json = gson.toJson(arrayList_check);
        mRequest.setDefineRequestBodyForJson(json);
        getRequest(new CustomHttpListener<RequestEntity>(this,true,RequestEntity.class) {
            @Override
            public void doWork(RequestEntity requestEntity, String flag) {
                showToast(requestEntity.getMsg());
                // The fourth argument, true, marks this event as following a delete, unlike the
                // toolbar and select-all events.
                EventBus.getDefault().post(new EventBusSceme00Entity(vp_layout.getCurrentItem(),show_del,checkBox.isChecked(),true));
            }
        },true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setVisibility(tv_play,position>0?false:true);
        // If edit mode was on, a synthetic click runs OnClick and leaves edit mode; the event then
        // carries the newly selected page, so swiping from 0 to 1 posts page 1 with show_del
        // false.
        if (show_del){
            tv_play.performClick();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
