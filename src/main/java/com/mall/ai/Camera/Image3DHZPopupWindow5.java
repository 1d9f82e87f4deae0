/*
 * Shows a full-width popup at the top of the activity where the user narrows a five-level category
 * tree (province, city, district, building, style) with one shared wheel, and picks a scene from a
 * horizontal list loaded from the server. Tapping one of the five labels sets pos_now and loads
 * that level's list into the wheel. Turning the wheel fills the label, rebuilds every lower level
 * through the load_0x chain and, for every level but the fourth, requests scenes for the picked
 * category. Each non-empty level list starts with a placeholder entry that carries the level name
 * and its parent's id. Scene responses are checked against a sequence counter so only the newest
 * fills the list, and picked scenes reach the caller through OnMaterialClickListener.
 */
package com.mall.ai.Camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.Br3DLeftLevel03Adapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.ai.WheelView.OnWheelChangedListener;
import com.mall.ai.WheelView.Wheel3DView;
import com.mall.ai.WheelView.WheelView;
import com.mall.model.Image3DHZSceneEntity;
import com.mall.model.Image3DPopEntity;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor builds the whole view, starts the first scene request and runs the level
 * cascade, so show() can be called right after construction.
 */
public class Image3DHZPopupWindow5 extends PopupWindow implements View.OnClickListener
{
    private Activity context;
    private View mMenuView;
    private List<Image3DPopEntity.DataBean> beanList;

    /**
     * beanList is the top-level list, and load_01 may insert its placeholder into this same list.
     */
    public Image3DHZPopupWindow5(Activity context, List<Image3DPopEntity.DataBean> beanList)
    {
        this.context = context;
        this.beanList = beanList;
        initView(context);
    }

    /**
     * Anchoring to the decor view with top gravity and zero offsets, together with the
     * MATCH_PARENT width, makes the popup span the top edge of the activity window.
     */
    public void show()
    {
        showAtLocation(context.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    private void initView(Activity activity)
    {
        // This must run before setContentView, because it inflates the mMenuView that
        // setContentView receives.
        initViewSetting(activity);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setClippingEnabled(false);
        setAnimationStyle(R.style.pop_animation_image2d);
        setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        setOutsideTouchable(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Stays true until the first scene response with rows auto-selects row 0. Empty responses
     * leave it set, so a later non-empty one still auto-selects.
     */
    boolean isfirst = true;
    Wheel3DView wheel3DView;

    TextView tv_choose_01, tv_choose_02, tv_choose_03, tv_choose_04, tv_choose_05;

    /**
     * Each list is the current entry list of one level. load_0x replaces it with the passed list
     * rather than a copy, and when non-empty its index 0 is the placeholder.
     */
    List<Image3DPopEntity.DataBean>
            list_01 = new ArrayList<>(),
            list_02 = new ArrayList<>(),
            list_03 = new ArrayList<>(),
            list_04 = new ArrayList<>(),
            list_05 = new ArrayList<>();

    /**
     * This is the level (1 to 5) that the wheel currently shows. The wheel listener uses it to
     * choose which list newValue indexes, so it must change together with setEntries, as onClick
     * does.
     */
    int pos_now = 1;

    /**
     * The adapter starts without data, so the empty view set below shows until scene rows arrive.
     */
    Br3DLeftLevel03Adapter adapter_03 = new Br3DLeftLevel03Adapter(null);
    LinearLayoutManager linearLayoutManager03 = null;
    RecyclerView recyclerView;

    private void initViewSetting(Activity activity)
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_image2d_5, null);

        RelativeLayout relativeSearch = (RelativeLayout) mMenuView.findViewById(R.id.relative_search);
        tv_choose_01 = (TextView) mMenuView.findViewById(R.id.text_choose_01);
        tv_choose_02 = (TextView) mMenuView.findViewById(R.id.text_choose_02);
        tv_choose_03 = (TextView) mMenuView.findViewById(R.id.text_choose_03);
        tv_choose_04 = (TextView) mMenuView.findViewById(R.id.text_choose_04);
        tv_choose_05 = (TextView) mMenuView.findViewById(R.id.text_choose_05);
        recyclerView = (RecyclerView) mMenuView.findViewById(R.id.recycle_03);
        wheel3DView = (Wheel3DView) mMenuView.findViewById(R.id.wheel3d);

        // Clipping is disabled and the window sits at the top of the decor view, so the search bar
        // is pushed down by the status bar height to keep it clear of the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(relativeSearch);

        mMenuView.findViewById(R.id.text_choose_01).setOnClickListener(this);
        mMenuView.findViewById(R.id.text_choose_02).setOnClickListener(this);
        mMenuView.findViewById(R.id.text_choose_03).setOnClickListener(this);
        mMenuView.findViewById(R.id.text_choose_04).setOnClickListener(this);
        mMenuView.findViewById(R.id.text_choose_05).setOnClickListener(this);

        tv_choose_01.setPadding(1, 1, 1, 1);
        tv_choose_02.setPadding(1, 1, 1, 1);
        tv_choose_03.setPadding(1, 1, 1, 1);
        tv_choose_04.setPadding(1, 1, 1, 1);
        tv_choose_05.setPadding(1, 1, 1, 1);

        // 居中显示
        tv_choose_01.setGravity(Gravity.CENTER);
        tv_choose_02.setGravity(Gravity.CENTER);
        tv_choose_03.setGravity(Gravity.CENTER);
        tv_choose_04.setGravity(Gravity.CENTER);
        tv_choose_05.setGravity(Gravity.CENTER);

        // 初始化父布局Text
        tv_choose_01.setHint("省份");
        tv_choose_02.setHint("城市");
        tv_choose_03.setHint("区县");
        tv_choose_04.setHint("楼盘");
        tv_choose_05.setHint("风格");

        linearLayoutManager03 = new LinearLayoutManager(context);
        linearLayoutManager03.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager03);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter_03);

        adapter_03.setOnItemClickListener((adapter, view, position) -> onItemClick03(adapter, view, position));
        View emptyView = context.getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView emptyx = (TextView) emptyView.findViewById(R.id.empty_title);
        emptyx.setText("暂无场景");
        adapter_03.setEmptyView(emptyView);

        wheel3DView.setCyclic(false);
        wheel3DView.setOnWheelChangedListener(new OnWheelChangedListener()
        {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue)
            {
                LogUtils.e("监听=" + newValue);

                // Example: with pos_now 2 and newValue 3, list_02.get(3) is shown in the city
                // label. Levels 3 to 5 are rebuilt from its children, and scenes are requested for
                // its id.
                if (pos_now == 1)
                {
                    Image3DPopEntity.DataBean bean = list_01.get(newValue);
                    tv_choose_01.setText(bean.getCategoryName());

                    load_02(bean.getQbbCategoryQrs(), bean.getCategoryId());
                    init_Scene(bean.getCategoryId());
                }
                else if (pos_now == 2)
                {
                    Image3DPopEntity.DataBean bean = list_02.get(newValue);
                    tv_choose_02.setText(bean.getCategoryName());

                    load_03(bean.getQbbCategoryQrs(), bean.getCategoryId());
                    init_Scene(bean.getCategoryId());
                }
                else if (pos_now == 3)
                {
                    Image3DPopEntity.DataBean bean = list_03.get(newValue);
                    tv_choose_03.setText(bean.getCategoryName());

                    load_04(bean.getQbbCategoryQrs(), bean.getCategoryId());
                    init_Scene(bean.getCategoryId());
                }
                else if (pos_now == 4)
                {
                    // Picking a building only rebuilds the style list. The scene list keeps the
                    // result of the last request.
                    Image3DPopEntity.DataBean bean = list_04.get(newValue);
                    tv_choose_04.setText(bean.getCategoryName());

                    load_05(bean.getQbbCategoryQrs(), bean.getCategoryId());
                }
                else if (pos_now == 5)
                {
                    Image3DPopEntity.DataBean bean = list_05.get(newValue);
                    tv_choose_05.setText(bean.getCategoryName());

                    init_Scene(bean.getCategoryId());
                }
            }

        });

        // Scenes are requested first with a null id, which passes the zero check in init_Scene and
        // is sent as the category_id value. Then the cascade fills all five levels from beanList.
        init_Scene(null);
        load_01(beanList);
    }

    //******************************************************* 二级加载

    private void load_01(List<Image3DPopEntity.DataBean> list)
    {
        // 缺少第一个就补一个上去
        if (list.size() > 0 && !list.get(0).getCategoryName().equals("省份"))
        {
            // The placeholder gets id 0, so choosing it on the wheel makes init_Scene return
            // early. It is inserted into the caller's own list, and the name check above stops a
            // second insert when the same list is loaded again.
            Image3DPopEntity.DataBean bean = new Image3DPopEntity.DataBean();
            bean.setCategoryId(0);
            bean.setCategoryName("省份");
            bean.setQbbCategoryQrs(new ArrayList<>());
            list.add(0, bean);
        }

        LogUtils.e("第1个=" + GsonUtils.toJson(list));
        list_01 = list;
        tv_choose_01.setText("");
        tv_choose_01.setHint(list_01.size() > 0 ? list_01.get(0).getCategoryName() : "省份");

        // 刷新加载
        Integer id = list_01.size() > 0 ? list_01.get(0).getCategoryId() : 0;
        // When the list is non-empty, index 0 is normally the placeholder, whose child list is
        // empty. Levels 2 to 5 therefore start empty, with only their hints showing, until a real
        // province is picked.
        load_02(list.size() > 0 ? list.get(0).getQbbCategoryQrs() : new ArrayList<>(), id);
    }

    private void load_02(List<Image3DPopEntity.DataBean> list, Integer id)
    {
        // 缺少第一个就补一个上去
        if (list.size() > 0 && !list.get(0).getCategoryName().equals("城市"))
        {
            Image3DPopEntity.DataBean bean = new Image3DPopEntity.DataBean();
            // This placeholder takes the parent's id. Example: after province 12 is picked,
            // list_02 becomes [城市(12), …], and choosing 城市 requests the scenes of province 12.
            bean.setCategoryId(id);
            bean.setCategoryName("城市");
            bean.setQbbCategoryQrs(new ArrayList<>());
            list.add(0, bean);
        }

        LogUtils.e("第二个=" + GsonUtils.toJson(list));
        list_02 = list;
        tv_choose_02.setText("");
        tv_choose_02.setHint(list_02.size() > 0 ? list_02.get(0).getCategoryName() : "城市");

        // 刷新加载
        Integer new_id = list_02.size() > 0 ? list_02.get(0).getCategoryId() : 0;
        // The cascade passes the first entry's children and id downward. With an empty list it
        // passes an empty list and 0, so every lower level is cleared.
        load_03(list_02.size() > 0 ? list_02.get(0).getQbbCategoryQrs() : new ArrayList<>(), new_id);
    }

    private void load_03(List<Image3DPopEntity.DataBean> list, Integer id)
    {
        // 缺少第一个就补一个上去
        if (list.size() > 0 && !list.get(0).getCategoryName().equals("区县"))
        {
            Image3DPopEntity.DataBean bean = new Image3DPopEntity.DataBean();
            bean.setCategoryId(id);
            bean.setCategoryName("区县");
            bean.setQbbCategoryQrs(new ArrayList<>());
            list.add(0, bean);
        }

        LogUtils.e("第三个=" + GsonUtils.toJson(list));
        list_03 = list;
        tv_choose_03.setText("");
        tv_choose_03.setHint(list_03.size() > 0 ? list_03.get(0).getCategoryName() : "区县");

        // 刷新加载
        Integer new_id = list_03.size() > 0 ? list_03.get(0).getCategoryId() : 0;
        // As in load_02, the first entry of this level decides what the next level starts with.
        load_04(list_03.size() > 0 ? list_03.get(0).getQbbCategoryQrs() : new ArrayList<>(), new_id);
    }

    private void load_04(List<Image3DPopEntity.DataBean> list, Integer id)
    {
        // 缺少第一个就补一个上去
        if (list.size() > 0 && !list.get(0).getCategoryName().equals("楼盘"))
        {
            Image3DPopEntity.DataBean bean = new Image3DPopEntity.DataBean();
            bean.setCategoryId(id);
            bean.setCategoryName("楼盘");
            bean.setQbbCategoryQrs(new ArrayList<>());
            list.add(0, bean);
        }

        LogUtils.e("第四个=" + GsonUtils.toJson(list));
        list_04 = list;
        tv_choose_04.setText("");
        tv_choose_04.setHint(list_04.size() > 0 ? list_04.get(0).getCategoryName() : "楼盘");

        // 刷新加载
        Integer new_id = list_04.size() > 0 ? list_04.get(0).getCategoryId() : 0;
        // load_05 ends the chain, because the style level has no lower level to rebuild.
        load_05(list_04.size() > 0 ? list_04.get(0).getQbbCategoryQrs() : new ArrayList<>(), new_id);
    }

    private void load_05(List<Image3DPopEntity.DataBean> list, Integer id)
    {
        // 缺少第一个就补一个上去
        if (list.size() > 0 && !list.get(0).getCategoryName().equals("风格"))
        {
            Image3DPopEntity.DataBean bean = new Image3DPopEntity.DataBean();
            bean.setCategoryId(id);
            bean.setCategoryName("风格");
            bean.setQbbCategoryQrs(new ArrayList<>());
            list.add(0, bean);
        }

        LogUtils.e("第五个=" + GsonUtils.toJson(list));
        list_05 = list;
        tv_choose_05.setText("");
        tv_choose_05.setHint(list_05.size() > 0 ? list_05.get(0).getCategoryName() : "风格");
    }

    private void onItemClick03(BaseQuickAdapter adapter, View view, int position)
    {
        // The tapped row is highlighted and then forwarded. The listener is called without a null
        // check, so setOnMaterialClickListener must run before rows can be tapped or loaded.
        adapter_03.setClickPostion(position);
        listener.OnMaterialClickListener((Image3DHZSceneEntity.DataBean.RowsBean) adapter.getData().get(position));
    }

    /**
     * This is static and so shared across instances. init_Scene assigns it just before getRequest
     * reads it, and that order must be kept.
     */
    private static Request<String> mRequest;

    @Override
    public void onClick(View v)
    {
        // Each case switches the shared wheel to one level's list and records that level in
        // pos_now for the change listener.
        switch (v.getId())
        {
            case R.id.text_choose_01:
                pos_now = 1;
                wheel3DView.setEntries(list_01);
                break;
            case R.id.text_choose_02:
                pos_now = 2;
                wheel3DView.setEntries(list_02);
                break;
            case R.id.text_choose_03:
                pos_now = 3;
                wheel3DView.setEntries(list_03);
                break;
            case R.id.text_choose_04:
                pos_now = 4;
                wheel3DView.setEntries(list_04);
                break;
            case R.id.text_choose_05:
                pos_now = 5;
                wheel3DView.setEntries(list_05);
                break;
        }
    }

    /**
     * This counts scene requests so that a response can tell whether a newer request has been
     * started since it was sent.
     */
    private int sceneSeq = 0;

    // 场景数据加载
    private void init_Scene(Integer categoryId)
    {
        // An id of 0 comes from the province placeholder or from an empty-level cascade. Returning
        // here, before the counter is incremented, keeps the current scenes, and any request
        // already in flight still applies.
        if (categoryId != null && categoryId == 0)
        {
            return;
        }

        final int seq = ++sceneSeq;
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/model_3D/get_scene", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("category_id", categoryId);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<Image3DHZSceneEntity>(context, true, Image3DHZSceneEntity.class)
        {
            @Override
            public void doWork(Image3DHZSceneEntity entity, String msg)
            {
                // A stale response is dropped. Example: if requests 4 and 5 are in flight and 4
                // returns last, 4 != 5, so the list keeps request 5's rows.
                if (seq != sceneSeq)
                {
                    return;
                }
                adapter_03.setNewData(entity.getData().getRows());
                // Only the first non-empty response auto-highlights row 0 and reports it to the
                // listener. Later loads replace the rows without a selection callback.
                if (adapter_03.getData().size() > 0 && isfirst)
                {
                    isfirst = false;
                    adapter_03.setClickPostion(0);
                    listener.OnMaterialClickListener(entity.getData().getRows().get(0));
                }
            }
        }, false);
    }

    /**************************************************************************************************************************/
    public <T> void getRequest(CustomHttpListener<T> customHttpListener, boolean isShowDialog)
    {
        // This sends whatever mRequest currently holds through the shared CallServer queue.
        // init_Scene passes false, so no dialog is shown while scenes load.
        CallServer.getRequestInstance().add(context, mRequest, customHttpListener, isShowDialog);
    }

    protected void startActivity(Class<?> clz, Bundle bundle)
    {
        // This builds an explicit intent for clz with FLAG_ACTIVITY_SINGLE_TOP and adds the
        // bundle's extras only when a bundle is given.
        Intent intent = new Intent();
        intent.setClass(context, clz);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The caller receives the scene row that was picked, either by a tap or by the one-time
     * auto-selection after the first non-empty load.
     */
    public interface OnMaterialClickListener
    {
        void OnMaterialClickListener(Image3DHZSceneEntity.DataBean.RowsBean primeBeanList);
    }

    private OnMaterialClickListener listener;

    /**
     * The listener is stored without a check and replaces any earlier one.
     */
    public void setOnMaterialClickListener(OnMaterialClickListener listener)
    {
        this.listener = listener;
    }
}
