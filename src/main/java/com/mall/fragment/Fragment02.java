/*
 * Shows a category screen fed by two POST requests made one after the other. onCreateView binds
 * the views, registers on EventBus, pushes the header below the status bar and starts loadHead.
 * loadHead's response becomes the ViewPager pages and TabLayout tabs through
 * ClassifyViewPagerAdapter. Only after that does loadContent fetch the category tree and flatten
 * it into entityList for the popup. Selections made in the popup reach the adapter through
 * onPopWindowClickListener, and any ClickClassifyEntity event resets them.
 */
package com.mall.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mall.ai.Classify.ClassifyPopupWindow;
import com.mall.ai.Classify.ClassifyViewPagerAdapter;
import com.mall.ai.R;
import com.mall.base.BaseFragment;
import com.mall.model.ClassifyEntity;
import com.mall.model.ClassifyHeadEntity;
import com.mall.model.ClassifyPopEntity;
import com.mall.model.ClickClassifyEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.ScreenUtil;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类Fragment
 */
public class Fragment02 extends BaseFragment implements ClassifyPopupWindow.OnPopWindowClickListener {

    /**
     * These four are package-private so Fragment02$$ViewBinder can assign them during
     * ButterKnife.bind in onCreateView.
     */
    TabLayout tab_layout;
    ViewPager vp_layout;
    TextView tv_shaixuan;
    LinearLayout fm_head;

    /**
     * The popup is created on the first click and reused after that, so its selections persist
     * between showings. It is given this fragment, which implements OnPopWindowClickListener, and
     * entityList.
     */
    public void Clicked_goPop(View v) {
        if (classifyPopupWindow == null) {
            classifyPopupWindow = new ClassifyPopupWindow(this, this, entityList);
        }
        classifyPopupWindow.show();
    }

    private ClassifyPopupWindow classifyPopupWindow = null;// 分类筛选学科类PopupWindow
    /**
     * This list stays empty until loadContent's response refills it in place.
     */
    private List<ClassifyPopEntity> entityList = new ArrayList<>();//筛选数据的集合
    /**
     * loadHead replaces this list with the one from its response, and click_pos does nothing while
     * it is empty.
     */
    private ArrayList<ClassifyHeadEntity.DataBean> arrayList_head = new ArrayList<>();//头部数据的集合
    /**
     * The adapter is null until loadHead's response arrives, which is why onPopWindowClickListener
     * checks it.
     */
    private ClassifyViewPagerAdapter adapter = null;

    public static Fragment02 instantiation() {
        return new Fragment02();
    }

    public Fragment02() {
    }

    /**
     * The root view is set to GONE while the fragment is not menu-visible and shown otherwise;
     * before onCreateView there is no view, so only the flag changes.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null)
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * This runs on the main thread because it touches views. The event's contents are never read,
     * and it only acts once the header data is loaded and the popup has been opened at least once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void click_pos(ClickClassifyEntity click_position) {
        if (arrayList_head.size() > 0) {
            if (classifyPopupWindow != null) {
                classifyPopupWindow.ResertButton();//重置筛选
                tv_shaixuan.setTextColor(getResources().getColor(R.color.qbb_nav2));
                // A null is passed here, where onPopWindowClickListener passes the selected list.
                adapter.setClassifyRequest(null);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment2, container, false);
        // Binding must come before the use of tv_shaixuan and fm_head below.
        ButterKnife.bind(this, view);
        // EventBus rejects a second registration of the same object, so this call is paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        setIconText(tv_shaixuan);//设置筛选textview上面的字体和图片
        int statusHeight = ScreenUtil.getStatusHeight(getContext());
        // The header gets a top margin equal to the status bar height, for example 24 px, so its
        // content starts below the bar. The cast assumes fm_head's parent supplies margin layout
        // params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fm_head.getLayoutParams();
        params.setMargins(0, statusHeight, 0, 0);
        fm_head.requestLayout();
        loadHead();//加载头部
        return view;
    }

    /**
     * 加载头
     */
    private void loadHead() {
        // mRequest is an inherited field, and loadContent reuses it. The two requests cannot
        // overlap, because loadContent starts only inside this response handler.
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/product/category_top_list", HttpIp.POST);
        getRequest(new CustomHttpListener<ClassifyHeadEntity>(getActivity(), true, ClassifyHeadEntity.class) {
            @Override
            public void doWork(ClassifyHeadEntity t, String url) {
                // The cast assumes getData returns an ArrayList.
                arrayList_head = (ArrayList<ClassifyHeadEntity.DataBean>) t.getData();
                //ViewPage设置缓存多少页
                vp_layout.setOffscreenPageLimit(arrayList_head.size() - 1);
                //TabLayout模式
                tab_layout.setTabMode(arrayList_head.size() >= 5 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
                adapter = new ClassifyViewPagerAdapter(getActivity().getSupportFragmentManager(), arrayList_head);
                vp_layout.setAdapter(adapter);
                // setupWithViewPager builds the tabs from the adapter's pages and keeps the tab
                // selection and the page in sync.
                tab_layout.setupWithViewPager(vp_layout);
                loadContent();
            }
        }, true);
    }

    /**
     * 加载学科数据
     */
    private void loadContent() {
        Map<String, Object> map = new HashMap<>();
        // The request body is the JSON {"type":0}.
        map.put("type", 0);
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/product/category_list", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<ClassifyEntity>(getActivity(), true, ClassifyEntity.class) {
            @Override
            public void doWork(ClassifyEntity entity, String url) {
                List<ClassifyEntity.DataBean> datalist = entity.getData();
                // The tree is flattened into entityList, with each parent followed by its
                // children, which start hidden. A parent with 2 children adds 3 entries. The list
                // is cleared first, so a reload replaces the old entries.
                entityList.clear();
                for (int i = 0; i < datalist.size(); i++) {
                    int id = datalist.get(i).getCategory_id();
                    String name = datalist.get(i).getCategory_name();
                    ClassifyPopEntity classifyPopEntity;
                    // The last argument is true only when the category has at least one child.
                    classifyPopEntity = new ClassifyPopEntity(true, name, id, true, datalist.get(i).getChilds().size() > 0);
                    entityList.add(classifyPopEntity);
                    int j = datalist.get(i).getChilds().size();
                    if (j > 0) {
                        for (int k = 0; k < j; k++) {
                            ClassifyPopEntity classifyPopEntity1 = new ClassifyPopEntity(datalist.get(i).getChilds().get(k));
                            classifyPopEntity1.t.setHide(true);
                            entityList.add(classifyPopEntity1);
                        }
                    }
                }
            }
        }, true);
    }

    @Override
    public void onPopWindowClickListener(View view, ArrayList<Integer> requestlist) {
        // For example, a selection of [3, 7] colours the text zhutise and sends [3, 7] to the
        // adapter. An empty list restores qbb_nav2 and still reaches the adapter.
        tv_shaixuan.setTextColor(getResources().getColor(requestlist.size() > 0 ? R.color.zhutise : R.color.qbb_nav2));
        // Before loadHead finishes, a selection only recolours the text.
        if (adapter != null) {
            adapter.setClassifyRequest(requestlist);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
