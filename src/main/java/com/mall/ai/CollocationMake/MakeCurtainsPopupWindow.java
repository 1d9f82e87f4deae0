/*
 * Shows a full-width popup at the top of the activity for picking curtain pictures through four
 * horizontal lists: top-level categories, second-level categories, an item list and a detail list.
 * Choosing a category builds a JSON filter and posts it to one of two endpoints, chosen by whether
 * the selected top-level name equals the model category literal. The results become
 * MakeMoxingListEntity items with type "0" or "1" and fill the item list. Clicking an item either
 * passes it to OnCurtainsClickListener or, in the non-model branch, loads its detail pictures into
 * the fourth list. Every load stores its request in the static mRequest and then has getRequest
 * queue it, while show and dismiss both run toggleBright to animate the activity window's alpha.
 */
package com.mall.ai.CollocationMake;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.Br2DLeftLevel01Adapter;
import com.mall.Adapter.Br2DLeftLevel02Adapter;
import com.mall.Adapter.MakeCurtains03Adapter;
import com.mall.ai.Classify.AnimUtil;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.Classify.SpaceItemDecoration2;
import com.mall.ai.R;
import com.mall.model.Image2DPopEntity;
import com.mall.model.Image2DSceneEntity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.model.MakeMoxingListEntity;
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
 * Description :窗帘弹框
 */
public class MakeCurtainsPopupWindow extends PopupWindow {

    private Activity context;
    /**
     * Static, so every instance shares it; each load method overwrites it just before getRequest
     * queues it, and getRequest sends whatever it holds at that moment.
     */
    private static Request<String> mRequest;
    private View mMenuView;
    /**
     * Alpha last written to the activity window by backgroundAlpha; 1 means fully opaque.
     */
    private float bgAlpha = 1f;
    /**
     * Starts false, so the first toggleBright (from show) dims the window; it flips only when an
     * animation ends, so the dismiss call then brightens it.
     */
    private boolean bright = false;//是否点亮屏幕
    /**
     * Top-level categories given by the caller; they fill rv_01, and the children of entry 0 seed
     * rv_02.
     */
    private List<Image2DPopEntity.DataBean> beanList;
    /**
     * Lets only the first non-empty result from load_moxing_data or load_chengpin_data auto-select
     * index 0 and notify the listener; later loads only replace the list.
     */
    private boolean isfirst = true;
    private AnimUtil animUtil;
    /**
     * Receives the chosen picture; item clicks and the first-load callbacks call it directly, so
     * set it before the first response arrives.
     */
    private OnCurtainsClickListener listener;

    private RecyclerView rv_01;
    private RecyclerView rv_02;
    private RecyclerView rv_03;
    private RecyclerView rv_04;
    /**
     * Vertical title beside the item list; outside the model category it switches between the item
     * list (rv_03) and the detail list (rv_04).
     */
    private TextView tv_classify;

    private Br2DLeftLevel01Adapter adapter_left01 = new Br2DLeftLevel01Adapter(null);//左侧一级选项列表适配器
    private Br2DLeftLevel02Adapter adapter_left02 = new Br2DLeftLevel02Adapter(null);//左侧二级选项列表适配器
    private MakeCurtains03Adapter adapter_left03 = new MakeCurtains03Adapter(null);//型号列表适配器
    private MakeCurtains03Adapter adapter_left04 = new MakeCurtains03Adapter(null);//成品列表适配器
    private LinearLayoutManager linearLayoutManager_left01 = null;//左侧一级选项列表布局
    private LinearLayoutManager linearLayoutManager_left02 = null;//左侧二级选项列表布局
    private LinearLayoutManager linearLayoutManager_left03 = null;//型号列表布局
    private LinearLayoutManager linearLayoutManager_left04 = null;//成品列表布局

    /**
     * beanList has to be assigned before initView, because initView seeds the lists from it and
     * may start the first network load at once.
     */
    public MakeCurtainsPopupWindow(Activity context, List<Image2DPopEntity.DataBean> beanList) {
        this.context = context;
        this.beanList = beanList;
        animUtil = new AnimUtil();
        initView(context);
    }

    /**
     * 显示
     */
    public void show() {
        // Anchored to the decor view with Gravity.TOP and zero offsets, so the popup sits flush at
        // the top of the activity.
        showAtLocation(context.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        // Dims the activity behind the popup; the dismiss listener runs the matching brighten
        // step.
        toggleBright();
    }

    private void initView(Activity context) {
        /**加载布局*/
        initViewSetting(context);
        /**设置弹窗的宽度*/
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with the non-null transparent background set below,
        // lets a touch outside or the back key dismiss the popup.
        this.setFocusable(true);
        this.setClippingEnabled(false);
        this.setAnimationStyle(R.style.pop_animation_image2d);
        this.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        this.setOutsideTouchable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //异常等可能出现的弹窗消失
        this.setOnDismissListener(new OnDismissListener() {// 监听弹窗关闭事件
            @Override
            public void onDismiss() {
                // Runs for every way of closing (the close icon, an outside touch, back), so the
                // window alpha returns toward 1 however the popup goes away.
                toggleBright();
            }
        });
    }

    public interface OnCurtainsClickListener {
        void OnCurtainsClickListener(MakeMoxingListEntity bean);
    }

    public void setOnCurtainsClickListener(OnCurtainsClickListener listener){
        this.listener = listener;
    }

    /**
     * Inflates the layout and gives all four lists horizontal LinearLayoutManagers; only rv_01
     * gets its data here, and the lower lists are filled by clicks or network results.
     */
    private void initViewSetting(Activity context) {
        /**这一步是关联布局文件*/
        mMenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_collocation_make_curtains, null);

        rv_01 = mMenuView.findViewById(R.id.rv_classify_level_01);
        rv_02 = mMenuView.findViewById(R.id.rv_classify_level_02);
        rv_03 = mMenuView.findViewById(R.id.rv_classify_level_03);
        rv_04 = mMenuView.findViewById(R.id.rv_classify_level_04);
        ImageView image_close = mMenuView.findViewById(R.id.image_close);
        tv_classify = mMenuView.findViewById(R.id.text_classify_title);

        linearLayoutManager_left01 = new LinearLayoutManager(context);
        linearLayoutManager_left02 = new LinearLayoutManager(context);
        linearLayoutManager_left03 = new LinearLayoutManager(context);
        linearLayoutManager_left04 = new LinearLayoutManager(context);

        linearLayoutManager_left01.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_left02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_left03.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_left04.setOrientation(LinearLayoutManager.HORIZONTAL);

        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rv_01.setLayoutManager(linearLayoutManager_left01);
        rv_01.addItemDecoration(new SpaceItemDecoration2(20));
        rv_01.setAdapter(adapter_left01);
        adapter_left01.setNewData(beanList);
        adapter_left01.setOnItemClickListener(this::onItemClickLeft01);

        rv_02.setLayoutManager(linearLayoutManager_left02);
        rv_02.setAdapter(adapter_left02);
        adapter_left02.setOnItemClickListener(this::onItemClickLeft02);

        ((SimpleItemAnimator) rv_03.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_03.setLayoutManager(linearLayoutManager_left03);
        rv_03.addItemDecoration(new SpaceItemDecoration(10));
        rv_03.setAdapter(adapter_left03);
        adapter_left03.setOnItemClickListener(this::onItemClickLeft03);

        ((SimpleItemAnimator) rv_04.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_04.setLayoutManager(linearLayoutManager_left04);
        rv_04.addItemDecoration(new SpaceItemDecoration(10));
        rv_04.setAdapter(adapter_left04);
        adapter_left04.setOnItemClickListener(this::onItemClickLeft04);

        tv_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title always returns to the item list and hides the detail list; the
                // title is hidden in the model category, so this only matters in the other branch.
                tv_classify.setText("型\n号\n列\n表");
                rv_03.setVisibility(View.VISIBLE);
                rv_04.setVisibility(View.GONE);
            }
        });


        //初始化分类数据
        if (adapter_left01.getData().size() > 0) {
            // Selects index 0 at both category levels and loads items for the first second-level
            // id; with an empty list at either level no request is made and the lower lists stay
            // empty.
            adapter_left01.setClickPostion(0);
            adapter_left02.setNewData(adapter_left01.getData().get(0).getQbbCategoryQrs());
            if (adapter_left02.getData().size() > 0) {
                adapter_left02.setClickPostion(0);
                //加载分类数据
                if (TextUtils.equals(adapter_left01.getData().get(0).getCategoryName(), "窗帘模型")) {
                    // The model branch never fills the detail list, so the title tab is hidden
                    // there.
                    tv_classify.setVisibility(View.GONE);
                    // The id is turned into a non-empty string, so getLeftPictureListParam filters
                    // on this single category instead of on all second-level ids.
                    load_moxing_data(getLeftPictureListParam(adapter_left02.getData().get(0).getCategoryId() + ""));
                } else {
                    tv_classify.setVisibility(View.VISIBLE);
                    load_chengpin_data(getLeftPictureListParam(adapter_left02.getData().get(0).getCategoryId() + ""));
                }
            }
        }
    }

    /**
     * Switches the top-level category: it resets the second level to index 0, goes back to the
     * item list view and loads items for that child. If the new category has no children, rv_03
     * keeps its previous items.
     */
    public void onItemClickLeft01(BaseQuickAdapter adapter, View view, int position) {
        String moduleName = adapter_left01.getData().get(position).getCategoryName();
        //刷新一级分类状态
        adapter_left01.setClickPostion(position);
        //更新二级列表
        adapter_left02.setNewData(adapter_left01.getData().get(position).getQbbCategoryQrs());
        if (adapter_left02.getData().size() > 0) {
            adapter_left02.setClickPostion(0);
            // Click position is set before getLeftPictureListParam runs, because that method reads
            // it to pick status 2 or 30.
            String second_id = "" + adapter_left02.getData().get(0).getCategoryId();
            tv_classify.setText("型\n号\n列\n表");
            rv_03.setVisibility(View.VISIBLE);
            rv_04.setVisibility(View.GONE);
            if (TextUtils.equals(moduleName, "窗帘模型")) {
                tv_classify.setVisibility(View.GONE);
                load_moxing_data(getLeftPictureListParam(second_id));
            } else {
                tv_classify.setVisibility(View.VISIBLE);
                load_chengpin_data(getLeftPictureListParam(second_id));
            }
        }
    }

    /**
     * Changes only the second-level filter; the top-level selection stays the same, so the title's
     * visibility is left as it is.
     */
    public void onItemClickLeft02(BaseQuickAdapter adapter, View view, int position) {
        //刷新列表二级选中状态
        adapter_left02.setClickPostion(position);
        String second_id = "" + adapter_left02.getData().get(position).getCategoryId();
        //刷新三级列表
        if (adapter_left01.getData().size() > 0) {
            tv_classify.setText("型\n号\n列\n表");
            rv_03.setVisibility(View.VISIBLE);
            rv_04.setVisibility(View.GONE);
            // The top-level category is read from the stored click position instead of being
            // passed in, so that position must already match the highlighted entry.
            if (TextUtils.equals(adapter_left01.getData().get(adapter_left01.getClickPostion()).getCategoryName(), "窗帘模型")) {
                //加载分类数据
                load_moxing_data(getLeftPictureListParam(second_id));
            } else {
                //加载分类数据
                load_chengpin_data(getLeftPictureListParam(second_id));
            }
        }
    }

    /**
     * In the model category the picked item goes straight to the listener; otherwise its detail
     * pictures are fetched and shown in the fourth list.
     */
    public void onItemClickLeft03(BaseQuickAdapter adapter, View view, int position) {
        //刷新列表三级选中状态
        adapter_left03.setClickPostion(position);

        //加载底部分类数据
        if (TextUtils.equals(adapter_left01.getData().get(adapter_left01.getClickPostion()).getCategoryName(), "窗帘模型")) {
            listener.OnCurtainsClickListener(adapter_left03.getData().get(position));
        } else {
            load_chengpin_low(adapter_left03.getData().get(position));
        }
    }

    public void onItemClickLeft04(BaseQuickAdapter adapter, View view, int position) {
        //刷新成品列表选中状态
        adapter_left04.setClickPostion(position);
        // Detail items are built with type "1" in load_chengpin_low, so the listener can tell them
        // apart from model items of type "0".
        listener.OnCurtainsClickListener(adapter_left04.getData().get(position));

    }

    /**
     * Asks for the detail pictures of one item by its pictureid. On success it switches the title
     * to its back label and hides rv_03 in favour of rv_04. It then maps each row to a type "1"
     * entity and sets selection to -1 so that nothing is highlighted until the user picks.
     */
    private void load_chengpin_low(MakeMoxingListEntity model_bean) {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectOneTouchPictureSCDetail", HttpIp.POST);

        Map<String, Object> map = new HashMap<>();
        map.put("pictureid", model_bean.getPictureid());
        // RequestUtils.RequestParam turns the single-key map into the JSON body string.
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        CustomHttpListener<ImageYjhzPictureLeftEntity> httpListener = new CustomHttpListener<ImageYjhzPictureLeftEntity>(context, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity entity, String json) {
                tv_classify.setText("<\n返\n回");
                rv_03.setVisibility(View.GONE);
                rv_04.setVisibility(View.VISIBLE);
                List<MakeMoxingListEntity> list = new ArrayList<>();
                for (ImageYjhzPictureLeftEntity.DataBean bean : entity.getData()) {
                    MakeMoxingListEntity entity1 = new MakeMoxingListEntity();
                    entity1.setPictureid(bean.getPictureid());
                    entity1.setPictureUrl(bean.getPictureurl());
                    entity1.setPicturename(bean.getPicturename());
                    entity1.setType("1");//成品
                    list.add(entity1);
                }
                adapter_left04.setNewData(list);
                adapter_left04.setClickPostion(-1);
            }
        };
        // false means no loading indicator is requested for this call.
        getRequest(httpListener, false);
    }

    //左侧requestbody
    private String getLeftPictureListParam(String categaoryid) {
        List<String> second_id_list = new ArrayList<>();
        if (TextUtils.isEmpty(categaoryid)) {
            for (Image2DPopEntity.DataBean.QbbCategoryQrsBean bean : adapter_left02.getData()) {
                if (!TextUtils.isEmpty(bean.getCategoryId())) {
                    second_id_list.add(bean.getCategoryId());
                }
            }
        } else {
            second_id_list.add(categaoryid);
        }
        // Depends on adapter_left01's click position already pointing at the selected top-level
        // entry.
        String moduleName = adapter_left01.getData().get(adapter_left01.getClickPostion()).getCategoryName();
        Gson gson = new Gson();
        Image2DSceneRequestEntity entity = new Image2DSceneRequestEntity();
        entity.setPage(1);
        entity.setRows(100);
        if (TextUtils.equals(moduleName, "窗帘模型")) {
            entity.setStatus(2);//模型
        } else {
            entity.setStatus(30);//成品
        }
        List<Image2DSceneRequestEntity.CategoryIdAndBean> categoryAandList = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean categoryAandBean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        categoryAandBean.setCategoryIdOr(second_id_list);
        categoryAandList.add(categoryAandBean);
        entity.setCategoryIdAnd(categoryAandList);

        return gson.toJson(entity);
    }


    /**
     * Model-branch load: it reads rows from the nested data, pageinfo, rows path, tags each row
     * type "0" and replaces the item list.
     */
    private void load_moxing_data(String json) {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/qbb_2D/selectScene2DByCategory", HttpIp.POST);
        //设置参数
        mRequest.setDefineRequestBodyForJson(json);

        CustomHttpListener<Image2DSceneEntity> httpListener = new CustomHttpListener<Image2DSceneEntity>(context, true, Image2DSceneEntity.class) {
            @Override
            public void doWork(Image2DSceneEntity entity1, String json) {
                List<MakeMoxingListEntity> beanList = new ArrayList<>();
                for (Image2DSceneEntity.DataBean.PageinfoBean.RowsBean bean : entity1.getData().getPageinfo().getRows()) {
                    MakeMoxingListEntity entity2 = new MakeMoxingListEntity();
                    entity2.setPictureid(bean.getPictureid());
                    entity2.setPictureUrl(bean.getPictureUrl());
                    entity2.setPicturename(bean.getPicturename());
                    entity2.setType("0");//模型
                    beanList.add(entity2);
                }

                adapter_left03.setNewData(beanList);
                /**初始化第一个数据**/
                if (adapter_left03.getData().size() > 0 && isfirst) {
                    isfirst = false;
                    adapter_left03.setClickPostion(0);
                    listener.OnCurtainsClickListener(beanList.get(0));
                }
            }
        };

        getRequest(httpListener, false);
    }

    /**
     * Non-model load: same flow as load_moxing_data but with a different endpoint and a flat data
     * list, tagging rows "1"; it shares isfirst, so the first non-empty load of either kind uses
     * up the auto-select.
     */
    private void load_chengpin_data(String json) {
        System.out.println("加载三级=" + json);
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectOneTouchPictureCJ", HttpIp.POST);
        //设置参数
        mRequest.setDefineRequestBodyForJson(json);

        CustomHttpListener<ImageYjhzPictureLeftEntity> httpListener = new CustomHttpListener<ImageYjhzPictureLeftEntity>(context, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity entity, String json) {
                List<MakeMoxingListEntity> beanList = new ArrayList<>();
                for (ImageYjhzPictureLeftEntity.DataBean bean : entity.getData()) {
                    MakeMoxingListEntity bean2 = new MakeMoxingListEntity();
                    bean2.setPictureid(bean.getPictureid());
                    bean2.setPictureUrl(bean.getPictureurl());
                    bean2.setPicturename(bean.getPicturename());
                    bean2.setType("1");//成品
                    beanList.add(bean2);
                }

                adapter_left03.setNewData(beanList);
                /**初始化第一个数据**/
                if (adapter_left03.getData().size() > 0 && isfirst) {
                    isfirst = false;
                    adapter_left03.setClickPostion(0);
                    listener.OnCurtainsClickListener(beanList.get(0));
                }
            }
        };

        getRequest(httpListener, false);
    }

    //背景图片变化
    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长
        animUtil.setValueAnimator(0.5f, 1f, 350);
        // Progress runs 0.5→1 over 350 ms; while dimming (bright false), progress 0.75 gives alpha
        // 1.5−0.75 = 0.75, ending at 0.5, and while brightening the alpha equals progress.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 变亮时透明度由0.5到1.0，变暗时由1.0到0.5
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);

            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // Flipping only at the end sets the direction for the next call, so show and
                // dismiss alternate dim and brighten.
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”所需要的效果
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's own window, not the popup's, and adds
        // FLAG_DIM_BEHIND on every animation frame.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Queues the current mRequest with the given listener, so callers must assign mRequest first;
     * T only types the parsed result the listener receives.
     */
    public <T> void getRequest(CustomHttpListener<T> customHttpListener, boolean isShowLoading) {
        // 添加到请求队列。
        CallServer.getRequestInstance().add(context, mRequest, customHttpListener, isShowLoading);
    }

    /**
     * SINGLE_TOP reuses the target activity when it is already on top of the task; the extras are
     * attached only when a bundle is given.
     */
    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, clz);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
