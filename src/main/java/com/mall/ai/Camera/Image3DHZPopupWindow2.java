/*
 * Shows a full-width popup at the top of the host activity with three horizontal rows: top-level
 * categories, the sub-categories of the chosen category, and scenes loaded from the server for the
 * checked sub-categories. Picking a category refills the second row. Picking a sub-category marks
 * it checked, and getHeadCheckEntity turns the checked sub-categories of the first two categories
 * into a JSON body that init_Scene posts. Returned scenes refill the third row, and a picked scene
 * goes to the OnMaterialClickListener, which must be registered before any scene is delivered. One
 * second after construction, the first category and sub-category are selected and a first query
 * runs.
 */
package com.mall.ai.Camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.Image2DPopAdapterHead01;
import com.mall.Adapter.Image2DPopAdapterHead02;
import com.mall.Adapter.Image2DPopHeadAdapter;
import com.mall.Adapter.Image3DHZAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.model.Image2DPopEntity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.model.Image3DHZSceneEntity;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own close-button listener and head-click callback. Row taps reach onItemClick01 to
 * onItemClick03 through per-row lambdas rather than through the BaseQuickAdapter callback.
 */
public class Image3DHZPopupWindow2 extends PopupWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, Image2DPopHeadAdapter.Image2DPopClickListener{
    private View mMenuView;
    private Activity context;
    private Image2DPopAdapterHead01 adapter01;
    private Image2DPopAdapterHead02 adapter02;
    private Image3DHZAdapter adapter03;
    private RecyclerView recycle_01,recycle_02,recycle_03;
    /**
     * Static, so one request slot is shared by every instance. init_Scene assigns it immediately
     * before getRequest submits it, and the two steps must stay paired.
     */
    private static Request<String> mRequest;
    LinearLayoutManager linearLayoutManager1,linearLayoutManager2,linearLayoutManager3;
    /**
     * The same list backs the first row, so positions tapped there index it directly.
     * getHeadCheckEntity reads check flags from its first two entries.
     */
    private List<Image2DPopEntity.DataBean> beanList;
    private OnMaterialClickListener listener;

    /**
     * The layout managers are created before initView because initViewSetting sets their
     * orientation and attaches them. The popup is built here but appears only when show() is
     * called.
     */
    public Image3DHZPopupWindow2(Activity context, List<Image2DPopEntity.DataBean> beanList) {
        this.context  = context;
        this.beanList = beanList;

        linearLayoutManager1 =new LinearLayoutManager((context));
        linearLayoutManager2 =new LinearLayoutManager((context));
        linearLayoutManager3 =new LinearLayoutManager((context));

        initView(context);
    }

    /**
     * Anchored to the host's decor view with Gravity.TOP and zero offsets, so the window sits at
     * the top edge of the screen.
     */
    public void show(){
        showAtLocation(context.getWindow().getDecorView(), Gravity.TOP,0,0);
    }

    private void initView(Activity context) {
        initViewSetting(context);

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // Lets the window extend past the screen bounds instead of being clipped to them.
        this.setClippingEnabled(false);

        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_animation_image2d);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        //点击弹出框外面则销毁弹出框
        this.setOutsideTouchable(true);
        // Resizes the window when the soft keyboard appears.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    //初始化视图
    private void initViewSetting(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the view becomes the popup's content and has no
        // container yet.
        mMenuView = inflater.inflate(R.layout.dialog_image2d_2, null);
        recycle_01  = mMenuView.findViewById(R.id.recycle_01);
        recycle_02  = mMenuView.findViewById(R.id.recycle_02);
        recycle_03  = mMenuView.findViewById(R.id.recycle_03);
        mMenuView.findViewById(R.id.image_close).setOnClickListener(this::onClick);

        // All three rows scroll horizontally.
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);

        //初始化head1
        ((SimpleItemAnimator) recycle_01.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are disabled on every row so items rebinding in place do not
        // cross-fade.
        recycle_01.setLayoutManager(linearLayoutManager1);
        recycle_01.setHasFixedSize(true);
        recycle_01.setNestedScrollingEnabled(false);
        // Only the first row is filled at construction; its empty view shows when beanList is
        // empty.
        adapter01  = new Image2DPopAdapterHead01(beanList);
        recycle_01.setAdapter(adapter01);
        View emptyView01  = context.getLayoutInflater().inflate(R.layout.item_text_2d_3d, null);
        ((TextView)emptyView01.findViewById(R.id.text_title)).setText("没有找到场景类目");
        ((TextView)emptyView01.findViewById(R.id.text_title)).setTextColor(context.getResources().getColor(R.color.qbb_nav));
        adapter01.setEmptyView(emptyView01);
        adapter01.setOnItemClickListener((adapter, view, position)->onItemClick01(adapter, view, position));

        //初始化热门
        ((SimpleItemAnimator) recycle_02.getItemAnimator()).setSupportsChangeAnimations(false);
        recycle_02.setLayoutManager(linearLayoutManager2);
        recycle_02.setHasFixedSize(true);
        recycle_02.setNestedScrollingEnabled(false);
        recycle_02.addItemDecoration(new SpaceItemDecoration(16));
        // The sub-category and scene rows start with no data and are filled later through
        // setNewData.
        adapter02  = new Image2DPopAdapterHead02(null);
        recycle_02.setAdapter(adapter02);
        View emptyView02  = context.getLayoutInflater().inflate(R.layout.item_text_2d_3d, null);
        ((TextView)emptyView02.findViewById(R.id.text_title)).setText("没有找到场景类目");
        ((TextView)emptyView02.findViewById(R.id.text_title)).setTextColor(context.getResources().getColor(R.color.qbb_nav));
        adapter02.setEmptyView(emptyView02);
        adapter02.setOnItemClickListener((adapter, view, position)->onItemClick02(adapter, view, position));

        //初始化场景
        ((SimpleItemAnimator) recycle_03.getItemAnimator()).setSupportsChangeAnimations(false);
        recycle_03.setLayoutManager(linearLayoutManager3);
        recycle_03.setHasFixedSize(true);
        recycle_03.setNestedScrollingEnabled(false);
        adapter03  = new Image3DHZAdapter(null);
        recycle_03.setAdapter(adapter03);
        View emptyView03  = context.getLayoutInflater().inflate(R.layout.item_text_2d_3d, null);
        ((TextView)emptyView03.findViewById(R.id.text_title)).setText("没有找到场景信息");
        ((TextView)emptyView03.findViewById(R.id.text_title)).setTextColor(context.getResources().getColor(R.color.qbb_nav));
        adapter03.setEmptyView(emptyView03);
        adapter03.setOnItemClickListener((adapter, view, position)->onItemClick03(adapter, view, position));

        //初始化请求
        new Handler().postDelayed(new Runnable() {
            // Runs on the main thread one second after setup. If the first row has data, it
            // selects its first entry, loads that entry's sub-categories into row two, and, if any
            // exist, selects the first and queries scenes with auto-selection. Nothing here marks
            // a sub-category checked, so the query uses whatever check flags the data already
            // carries.
            public void run() {
                if(adapter01.getData().size()>0){
                    adapter01.setClickPostion(0);
                    adapter02.setNewData(adapter01.getData().get(0).getQbbCategoryQrs());
                    if(adapter02.getData().size()>0){
                        adapter02.setClickPostion(0);
                        init_Scene(getHeadCheckEntity(),true);
                    }
                }
            }
        }, 1000);
    }

    /**
     * Required by the implemented interface; the rows route their taps through their own lambdas
     * instead.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Swaps row two to the tapped category's sub-categories. Row three keeps its current scenes
     * until a sub-category is tapped.
     */
    public void onItemClick01(BaseQuickAdapter adapter, View view, int position) {
        adapter01.setClickPostion(position);
        adapter02.setNewData(beanList.get(position).getQbbCategoryQrs());
    }

    /**
     * Each tap issues a new query with auto-selection, so the first returned scene is also sent to
     * the listener.
     */
    public void onItemClick02(BaseQuickAdapter adapter, View view, int position) {
        adapter02.setClickPostion(position);
        // Only the tapped sub-category of its row is checked, which getHeadCheckEntity reads.
        for (Image2DPopEntity.DataBean.QbbCategoryQrsBean bean : adapter02.getData()) {
            bean.setCheck(false);
        }
        adapter02.getData().get(position).setCheck(true);
        init_Scene(getHeadCheckEntity(),true);
    }

    /**
     * Hands the tapped scene to the listener, which must already be set or this call throws.
     */
    public void onItemClick03(BaseQuickAdapter adapter, View view, int position) {
        adapter03.setClickPostion(position);
        listener.OnMaterialClickListener((Image3DHZSceneEntity.DataBean.RowsBean) adapter.getData().get(position));
    }

    @Override
    public void Image2DHeadClickListener(View view) {
        // Re-queries with the currently checked categories without auto-selecting or notifying the
        // listener.
        init_Scene(getHeadCheckEntity(),false);
    }

    @Override
    public void onClick(View view) {
        // Bound to the close button in initViewSetting.
        dismiss();
    }

    //获取选中的类目
    private String getHeadCheckEntity() {
        // Only the first two top-level categories contribute. Within each, the last checked
        // sub-category wins because later matches overwrite earlier ones. Example: if beanList[0]
        // has sub-categories a and b both checked and beanList[1] has none checked, one_string
        // ends as b and two_string stays empty.
        Gson  gson  = new Gson();
        String  one_string  = "";
        String  two_string  = "";
        for (int i = 0; i < beanList.size(); i++) {
            if(i==0){
                for (int j = 0; j < beanList.get(i).getQbbCategoryQrs().size(); j++) {
                    if(beanList.get(i).getQbbCategoryQrs().get(j).isCheck()){
                        one_string  = beanList.get(i).getQbbCategoryQrs().get(j).getCategoryId();
                    }
                }
            }else if(i==1){
                for (int j = 0; j < beanList.get(i).getQbbCategoryQrs().size(); j++) {
                    if(beanList.get(i).getQbbCategoryQrs().get(j).isCheck()){
                        two_string  = beanList.get(i).getQbbCategoryQrs().get(j).getCategoryId();
                    }
                }
            }
        }

        Image2DSceneRequestEntity  entity  = new Image2DSceneRequestEntity();
        // Requests page 1 with up to 1000 rows in a single call.
        entity.setPage(1);
        entity.setRows(1000);

        List<Image2DSceneRequestEntity.CategoryIdAndBean>  entityList01  = new ArrayList<>();
        // A group gets a single-entry OR list only when an id was found; otherwise its list is
        // sent empty rather than holding a blank id. With the example above, categoryIdAnd holds
        // one entry whose OR list is [b], and categoryIdAndtwo is empty.
        if(!TextUtils.isEmpty(one_string.trim())){
            Image2DSceneRequestEntity.CategoryIdAndBean  dataBean  = new Image2DSceneRequestEntity.CategoryIdAndBean();
            List<String>  list  = new ArrayList<>();
            list.add(one_string);
            dataBean.setCategoryIdOr(list);
            entityList01.add(dataBean);
        }
        entity.setCategoryIdAnd(entityList01);

        List<Image2DSceneRequestEntity.CategoryIdAndtwoBean>  entityList02  = new ArrayList<>();
        if(!TextUtils.isEmpty(two_string.trim())){
            Image2DSceneRequestEntity.CategoryIdAndtwoBean  dataBean  = new Image2DSceneRequestEntity.CategoryIdAndtwoBean();
            List<String>  list  = new ArrayList<>();
            list.add(two_string);
            dataBean.setCategoryIdOr(list);
            entityList02.add(dataBean);
        }
        entity.setCategoryIdAndtwo(entityList02);
        return  gson.toJson(entity);
    }

    /**
     * Counts scene queries; each init_Scene call claims the next value so that stale responses can
     * be recognised.
     */
    private int sceneSeq = 0;

    //加载场景信息
    private void init_Scene(String body, boolean  isfirst){
        // Example: tapping sub-category A (seq 1) and then B (seq 2) leaves sceneSeq at 2. If A's
        // response arrives last, its seq of 1 fails the check in doWork and is dropped, keeping
        // row three in step with the latest tap.
        final int seq = ++sceneSeq;
        mRequest        = NoHttp.createStringRequest("https://api.example/app_ai/dmklCtr/selectDMKL_3D", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(body);
        getRequest(new CustomHttpListener<Image3DHZSceneEntity>(context, true, Image3DHZSceneEntity.class) {
            @Override
            public void doWork(Image3DHZSceneEntity result, String msg) {
                if(seq != sceneSeq){
                    return;
                }
                adapter03.setNewData(result.getData().getRows());
                // Only queries started with isfirst auto-select the first scene and push it to the
                // listener; an empty result just shows the empty view.
                if(isfirst){
                    if(adapter03.getData().size()>0){
                        adapter03.setClickPostion(0);
                        listener.OnMaterialClickListener(result.getData().getRows().get(0));
                    }
                }
            }
        },false);
    }

    /**
     * Submits whatever mRequest currently holds, so it must follow the assignment made in
     * init_Scene.
     */
    public <T> void getRequest(CustomHttpListener<T> listener, boolean isShowDialog) {
        CallServer.getRequestInstance().add(context, mRequest, listener, isShowDialog);
    }

    /**
     * Starts an explicit activity from the host with SINGLE_TOP, so an instance already on top of
     * the stack is reused. The bundle is attached only when it is non-null.
     */
    protected void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
    /*******activity之间数据传递*******/

    public void setOnMaterialClickListener(OnMaterialClickListener listener) {
        this.listener=listener;
    }

    /**
     * Receives the scene chosen either by a tap or by the automatic first pick after a query.
     */
    public interface OnMaterialClickListener {
        void OnMaterialClickListener(Image3DHZSceneEntity.DataBean.RowsBean bean);
    }
}
