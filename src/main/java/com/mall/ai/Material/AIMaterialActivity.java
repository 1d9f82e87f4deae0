/*
 * Shows the user's material library as one tab per category, each tab an AIMaterialFragment
 * created with its page index and category id. The activity and its pages talk only through
 * EventBus. The activity posts edit-mode, select-all and reload messages tagged with the current
 * page index. The pages reply with their selection, which the activity accepts only from the page
 * on screen. Reloading the categories leaves edit mode first and then rebuilds every page with a
 * new adapter, and switching pages also leaves edit mode.
 */
package com.mall.ai.Material;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.mall.ai.MyActivity.ScemePagerAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.AiMaterialCategoryListEntity;
import com.mall.model.EventBusMaterialActivityEntity;
import com.mall.model.EventBusMaterialFragmentEntity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的素材：按素材分类分页，每个分类一个 AIMaterialFragment。
 * 标题栏"编辑"切换编辑状态（底部出现全选/删除），各页通过 EventBus 回报选中情况；
 * "分类管理"打开 MaterialCategoryDialog，分类有改动时重新加载分类和页面。
 */
public class AIMaterialActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TabLayout tab_layout;
    private ViewPager vp_layout;
    private TextView tv_edit;
    private LinearLayout ll_bottom;
    /**
     * The select-all box in the bottom bar. Page messages set its checked state, and a click sends
     * that state back to the current page.
     */
    private CheckBox checkBox;

    /** 是否处于编辑（可勾选删除）状态 */
    private boolean show_del = false;
    /** 素材分类，顺序与页面一致 */
    private List<AiMaterialCategoryListEntity.DataBean> list_category = new ArrayList<>();
    /** 当前页选中的素材 ID */
    private ArrayList<Integer> arrayList_check = new ArrayList<>();

    /**
     * 各页回报的选中情况，只处理当前显示的页面。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMaterialActivityEntity item) {
        // Each message carries the sending page's index. A message from a page that is kept alive
        // but off screen is dropped, so it cannot overwrite the counter, the select-all box or the
        // delete list.
        if (item.getItem_pos() == vp_layout.getCurrentItem()) {
            checkBox.setChecked(item.isAllcheck());
            // The count is the list size; three checked items, for example, show 已选择3个素材.
            // arrayList_check then takes the page's own list object, not a copy.
            setText(R.id.text_check_number, "已选择" + item.getList().size() + "个素材");
            arrayList_check = item.getList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_material);
        tab_layout = (TabLayout) findViewById(R.id.tl_tab);
        vp_layout = (ViewPager) findViewById(R.id.vp_content);
        tv_edit = (TextView) findViewById(R.id.text_toolbor_right);
        ll_bottom = (LinearLayout) findViewById(R.id.linear_bottom);
        checkBox = (CheckBox) findViewById(R.id.check_all);

        // One listener sends all four clickable views to OnClick, which dispatches by view id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClick(v);
            }
        };
        tv_edit.setOnClickListener(clickListener);
        checkBox.setOnClickListener(clickListener);
        findViewById(R.id.text_collect_delete).setOnClickListener(clickListener);
        findViewById(R.id.text_category).setOnClickListener(clickListener);

        // Registered before any page exists, so replies from the first pages are received.
        EventBus.getDefault().register(this);
        ShowTit("我的素材");
        setText(tv_edit, "编辑");
        vp_layout.addOnPageChangeListener(this);
        tab_layout.setupWithViewPager(vp_layout);

        load_category();
    }

    /**
     * 加载素材分类，每个分类建一页。重新加载时换一个新的适配器，旧页面随之销毁。
     */
    private void load_category() {
        mRequest = NoHttp.createStringRequest(HttpIp.ai_material_category_list, HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        // Page 1 with a limit of 1000 requests every category at once, so no further pages are
        // fetched.
        map.put("page", 1);
        map.put("limit", 1000);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<AiMaterialCategoryListEntity>(this, true, AiMaterialCategoryListEntity.class) {
            @Override
            public void doWork(AiMaterialCategoryListEntity bean, String json) {
                // The response list sets the page order; an empty list produces no pages.
                list_category = bean.getData();
                init_viewpager();
            }
        }, true);
    }

    private void init_viewpager() {
        // 换分类后先退出编辑状态
        if (show_del) {
            // performClick runs the same toggle as a tap: it turns show_del off, hides the bottom
            // bar and posts the exit message before the pages are replaced.
            tv_edit.performClick();
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < list_category.size(); i++) {
            AiMaterialCategoryListEntity.DataBean category = list_category.get(i);
            // 页面序号即 item_pos，EventBus 消息靠它区分页面
            fragments.add(new AIMaterialFragment(this, i, category.getCategory_id()));
            titles.add(category.getCategory_title());
        }
        // 所有页面常驻，保持各自的列表和勾选状态
        vp_layout.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));
        vp_layout.setAdapter(new ScemePagerAdapter(getSupportFragmentManager(), fragments, titles));
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.check_all: //全选
                // Sent after the click has already toggled the box, so isChecked is the new state
                // the page should apply to all its items.
                EventBus.getDefault().post(new EventBusMaterialFragmentEntity(vp_layout.getCurrentItem(), show_del, checkBox.isChecked()));
                break;
            case R.id.text_collect_delete: //删除
                // Without a selection no request is made, and the toast explains why.
                if (arrayList_check.size() <= 0) {
                    showToast("请选择要删除的素材");
                    return;
                }
                final MaterialDialog dialog = new MaterialDialog(this);
                dialog.title("删除")
                        .content("确定要删除吗？")
                        .btnText("取消", "确定")
                        .show();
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
                                // Deletion starts only from the confirm button; the cancel button
                                // just closes the dialog.
                                delete_material();
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.text_toolbor_right: //切换编辑状态
                // The label and the bottom bar follow the old state before it is flipped, so the
                // message below carries the new state.
                if (show_del) {
                    setText(tv_edit, "编辑");
                    ll_bottom.setVisibility(View.GONE);
                } else {
                    setText(tv_edit, "完成");
                    ll_bottom.setVisibility(View.VISIBLE);
                }
                show_del = !show_del;
                // Tagged with the current page index, the same index onEvent checks on replies.
                EventBus.getDefault().post(new EventBusMaterialFragmentEntity(vp_layout.getCurrentItem(), show_del));
                break;
            case R.id.text_category: //分类管理
                MaterialCategoryDialog categoryDialog = new MaterialCategoryDialog(this);
                categoryDialog.setListData(list_category);
                categoryDialog.OnDissClickListener(new MaterialCategoryDialog.OnDissClickListener() {
                    @Override
                    public void OnDissClickListener(boolean is_refresh_activity) {
                        // Only a dialog closed with changes triggers a full reload. Otherwise the
                        // pages and the edit state stay as they are.
                        if (is_refresh_activity) {
                            load_category();
                        }
                    }
                });
                categoryDialog.show(getFragmentManager(), "MaterialCategoryDialog");
                break;
        }
    }

    /**
     * 删除当前页选中的素材，成功后让当前页重新加载。
     */
    private void delete_material() {
        mRequest = NoHttp.createStringRequest(HttpIp.ai_material_del, HttpIp.POST);
        // The body is the bare id array, for example [12,15], with no other fields.
        mRequest.setDefineRequestBodyForJson(GsonUtils.toJson(arrayList_check));
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity requestEntity, String json) {
                // The server message is shown, and arrayList_check is not cleared here; it changes
                // only when the page sends a new selection.
                showToast(requestEntity.getMsg());
                EventBus.getDefault().post(new EventBusMaterialFragmentEntity(vp_layout.getCurrentItem(), show_del, checkBox.isChecked(), true));
            }
        }, true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        //切换页面时退出编辑状态
        if (show_del) {
            // Reuses the edit toggle, so switching pages hides the bar and notifies the pages
            // exactly as a tap on 完成 would.
            tv_edit.performClick();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
