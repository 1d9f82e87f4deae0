/*
 * Shows a full-width popup at the top of the activity with three horizontal lists: first-level
 * categories, the second-level categories of the chosen one, and the scenes fetched from the
 * server for the chosen second-level category. Picking a first-level item refills the second list
 * and loads scenes for its first entry, and picking a second-level item loads its scenes. Picking
 * a scene records its cover and passes the scene to the registered OnBackgroundClickListener,
 * which must be set before the first scene response arrives because that response auto-selects a
 * scene and calls it. Showing and dismissing both run toggleBright, which dims the host window and
 * later restores it.
 */
package com.mall.ai.CollocationMake;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.Br2DLeftLevel01Adapter;
import com.mall.Adapter.Br2DLeftLevel02Adapter;
import com.mall.Adapter.MakeScene03Adapter;
import com.mall.ai.Classify.AnimUtil;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.Classify.SpaceItemDecoration2;
import com.mall.ai.R;
import com.mall.model.Image2DPopEntity;
import com.mall.model.ImageMakeListEntity;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeScenePopupWindow extends PopupWindow {
    private static Request<String> mRequest;
    private Activity context;
    private View mMenuView;
    private OnBackgroundClickListener listener;
    /**
     * bgAlpha holds the last window alpha applied, and bright says which way the next toggle
     * animates; it flips at the end of each animation.
     */
    private float bgAlpha = 1f;
    private boolean bright = false;
    /**
     * Stays true until the first non-empty scene list arrives, so only that list auto-selects its
     * first scene and notifies the listener; later loads just replace the list.
     */
    private boolean isfirst = true;
    private AnimUtil animUtil;

    private Br2DLeftLevel01Adapter adapter_left01 = new Br2DLeftLevel01Adapter(null);
    private Br2DLeftLevel02Adapter adapter_left02 = new Br2DLeftLevel02Adapter(null);
    private MakeScene03Adapter adapter_left03 = new MakeScene03Adapter(null);

    private LinearLayoutManager linearLayoutManager_left01 = null;
    private LinearLayoutManager linearLayoutManager_left02 = null;
    private LinearLayoutManager linearLayoutManager_left03 = null;

    /**
     * Each element's getQbbCategoryQrs supplies the second-level list shown when that element is
     * picked.
     */
    private List<Image2DPopEntity.DataBean> beanList = null;

    private String final_cover;



    public MakeScenePopupWindow(Activity context, List<Image2DPopEntity.DataBean> beanList) {
        super();
        this.context = context;
        this.beanList = beanList;
        animUtil = new AnimUtil();
        initView(context);
    }

    public void show() {
        showAtLocation(context.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        toggleBright();
    }

    private void initView(Activity context) {
        // Must run before setContentView because it inflates mMenuView.
        initViewSetting(context);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setClippingEnabled(false);
        setAnimationStyle(R.style.pop_animation_image2d);
        // A non-null background together with outside-touchable lets a tap outside dismiss the
        // popup, and the dismiss listener then brightens the window again.
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
    }


    private void initViewSetting(Activity context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_collocation_make_scene, null);

        RecyclerView rv_level01 = (RecyclerView) mMenuView.findViewById(R.id.rv_classify_level_01);
        RecyclerView rv_level02 = (RecyclerView) mMenuView.findViewById(R.id.rv_classify_level_02);
        RecyclerView rv_level03 = (RecyclerView) mMenuView.findViewById(R.id.rv_classify_level_03);
        ImageView mImageClose = (ImageView) mMenuView.findViewById(R.id.image_close);

        linearLayoutManager_left01 = new LinearLayoutManager(context);
        linearLayoutManager_left02 = new LinearLayoutManager(context);
        linearLayoutManager_left03 = new LinearLayoutManager(context);

        linearLayoutManager_left01.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_left02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_left03.setOrientation(LinearLayoutManager.HORIZONTAL);

        mImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rv_level01.setLayoutManager(linearLayoutManager_left01);
        rv_level01.addItemDecoration(new SpaceItemDecoration2(20));
        rv_level01.setAdapter(adapter_left01);
        // The first-level data has to be set here, because the selection block below reads it back
        // through getData to choose the defaults.
        adapter_left01.setNewData(beanList);
        adapter_left01.setOnItemClickListener(this::onItemClickLeft01);

        rv_level02.setLayoutManager(linearLayoutManager_left02);
        rv_level02.setAdapter(adapter_left02);
        adapter_left02.setOnItemClickListener(this::onItemClickLeft02);

        rv_level03.setLayoutManager(linearLayoutManager_left03);
        rv_level03.addItemDecoration(new SpaceItemDecoration(10));
        rv_level03.setAdapter(adapter_left03);
        adapter_left03.setOnItemClickListener(this::onItemClickLeft03);

        View vv = context.getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView textView = vv.findViewById(R.id.empty_title);
        textView.setText("暂无场景");
        adapter_left03.setEmptyView(vv);

        // Example: with categories [A, B] where A holds [A1, A2], A and A1 are marked selected and
        // scenes for A1 are requested; with no categories nothing loads and the scene list shows
        // its empty view.
        if(adapter_left01.getData().size() > 0){
            adapter_left01.setClickPostion(0);
            adapter_left02.setNewData(adapter_left01.getData().get(0).getQbbCategoryQrs());
            if(adapter_left02.getData().size() > 0){
                adapter_left02.setClickPostion(0);
                init_Scene(adapter_left02.getData().get(0).getCategoryId());
            }
        }
    }



    //**********************一级分类 点击事件*************************
    public  void onItemClickLeft01(BaseQuickAdapter adapter, View view, int position) {
        adapter_left01.setClickPostion(position);
        // The second list is replaced before any scene request, so a new selection always starts
        // at index 0 of the new subcategories.
        adapter_left02.setNewData(adapter_left01.getData().get(position).getQbbCategoryQrs());
        if(adapter_left02.getData().size() > 0){
            adapter_left02.setClickPostion(0);
            init_Scene(adapter_left02.getData().get(0).getCategoryId() + "");
        }else {
            // Clearing the scenes stops the previous category's scenes from staying on screen when
            // the new category has no subcategories.
            adapter_left03.setNewData(null);
        }
    }

    //**********************二级分类 点击事件*************************
    public void onItemClickLeft02(BaseQuickAdapter adapter, View view, int position) {
        adapter_left02.setClickPostion(position);
        init_Scene(adapter_left02.getData().get(position).getCategoryId() + "");
    }

    //**********************三级分类 场景 点击事件*************************
    public  void onItemClickLeft03(BaseQuickAdapter adapter, View view, int position) {
        adapter_left03.setClickPostion(position);
        // Kept so callers can read the chosen cover later through getFinalCover.
        final_cover = adapter_left03.getData().get(position).getImg_cover();
        listener.OnBackgroundClickListener(adapter_left03.getData().get(position));
    }

    public String getFinalCover(){
        return final_cover;
    }



    /**
     * Counts scene requests; each response compares the number it captured with this latest value.
     */
    private int sceneSeq = 0;

    /**
     * 搭配列表
     */
    private void init_Scene( String id) {
        // Example: picking A1 and then A2 quickly gives seq 1 and 2; if A1's reply arrives last it
        // sees 1 != 2 and is dropped, so the list always matches the latest pick.
        final int seq = ++sceneSeq;
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/collocation_make/list",
                HttpIp.POST);

        Map<String, Object> params = new HashMap<>();
        // Only the first page of up to 100 scenes is requested, with no further paging.
        params.put("page", 1);
        params.put("rows", 100);
        params.put("category_id", id);

        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(params));

        getRequest(new CustomHttpListener<ImageMakeListEntity>(context, true,
                ImageMakeListEntity.class) {
            @Override
            public void doWork(ImageMakeListEntity imageMakeListEntity, String Message) {
                if (seq != sceneSeq) {
                    return;
                }
                // Replacing the data also shows the empty view when the returned list is empty.
                adapter_left03.setNewData(imageMakeListEntity.getData().getList());

                if(adapter_left03.getData().size() > 0 && isfirst){
                    isfirst = false;
                    adapter_left03.setClickPostion(0);
                    final_cover = adapter_left03.getData().get(0).getImg_cover();
                    listener.OnBackgroundClickListener(imageMakeListEntity.getData().getList().get(0));
                }
            }
        }, false);
    }


    /**
     * 切换显示效果
     */
    private void toggleBright() {
        // With the range 0.5 to 1, when bright is false 1.5 - progress runs the alpha from 1 down
        // to 0.5 (dimming on show); after the flag flips, progress runs it from 0.5 back to 1
        // (restoring on dismiss).
        animUtil.setValueAnimator(0.5F, 1F, 350);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                bgAlpha = bright ? progress : (1.5f - progress);//三目运算，可替代if else
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在一次动画结束的时候，翻转状态
                bright = !bright;

            }
        });

        animUtil.startAnimator();
    }
    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void backgroundAlpha(float f) {
        // Changing the activity window's alpha is what makes the content behind the popup look
        // dimmed.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Sends whatever mRequest currently holds, so init_Scene builds the request before calling
     * this.
     */
    public <T> void getRequest(CustomHttpListener<T> httpListener, boolean isLoading) {
        CallServer.getRequestInstance().add(context, mRequest, httpListener, isLoading);
    }


    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent in = new Intent();
        in.setClass(context, clz);
        // SINGLE_TOP avoids a new instance when clz is already on top of the task.
        in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null)
            in.putExtras(bundle);
        context.startActivity(in);
    }


    public interface OnBackgroundClickListener {
        void OnBackgroundClickListener(ImageMakeListEntity.DataBean.ListBean dataBean);
    }

    public void setOnBackgroundClickListener(OnBackgroundClickListener listener) {
        this.listener = listener;
    }
}
