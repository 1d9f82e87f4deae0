/*
 * Popup at the top of the screen for picking a material from three linked horizontal lists:
 * first-level categories from the constructor argument, their second-level categories, and
 * pictures fetched from the server for the chosen second-level category. Building the view selects
 * the first entry of the first two lists and starts a picture request; clicking an item reselects
 * the lists below it and requests again. Each request carries a sequence number, so only the
 * latest response fills the picture list, and the first non-empty result also auto-picks its first
 * picture. Picking a picture reports it through OnMaterialClickListener, and showing or dismissing
 * fades the host window's alpha.
 */
package com.mall.ai.Camera;

import android.animation.Animator;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.Image1KeyVerticalSceneAdapter;
import com.mall.Adapter.YJChangeClassifyLeftLevel01Adapter;
import com.mall.Adapter.YJChangeClassifyLeftLevel02Adapter;
import com.mall.ai.Classify.AnimUtil;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.Classify.SpaceItemDecoration2;
import com.mall.ai.R;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.model.ImageYjhzClassifyEntity;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class Image1KeyVerticalPopupWindow extends PopupWindow {
    private Activity context;
    private View mMenuView;
    /**
     * Current host window alpha, moved between 0.5 and 1 by toggleBright.
     */
    private float bgAlpha = 1f;
    /**
     * false while the window is undimmed; it flips when each fade ends, so the next fade runs the
     * other way.
     */
    private boolean bright = false;
    private List<ImageYjhzClassifyEntity.DataBean> beanList;
    /**
     * Cleared by the first non-empty picture response, so only that response auto-selects its
     * first picture.
     */
    private boolean isfirst=true;

    private AnimUtil animUtil;
    /**
     * Static, so every instance shares it; load_left_picture assigns it before getRequest, which
     * sends whatever it currently holds.
     */
    private static Request<String> mRequest;

    private YJChangeClassifyLeftLevel01Adapter adapter_left01=new YJChangeClassifyLeftLevel01Adapter(null);
    private YJChangeClassifyLeftLevel02Adapter adapter_left02=new YJChangeClassifyLeftLevel02Adapter(null);
    private Image1KeyVerticalSceneAdapter adapter_left03=new Image1KeyVerticalSceneAdapter(null);

    private LinearLayoutManager linearLayoutManager_left01=null;
    private LinearLayoutManager linearLayoutManager_left02=null;
    private LinearLayoutManager linearLayoutManager_left03=null;
    private OnMaterialClickListener listener;

    /**
     * Building the view may already start a picture request whose response calls the listener, so
     * setOnMaterialClickListener needs to be called before that response arrives.
     */
    public Image1KeyVerticalPopupWindow(Activity context,List<ImageYjhzClassifyEntity.DataBean> beanList) {
        this.context = context;
        this.beanList = beanList;
        animUtil = new AnimUtil();
        initView(context);
    }

    public void show() {
        // Anchored to the decor view at the top with zero offsets; toggleBright then dims the host
        // window.
        showAtLocation(context.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        toggleBright();
    }

    private void initView(final Activity context) {
        initViewSetting(context);
        setContentView(mMenuView);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // With clipping off, the popup may extend past the screen edges under the status bar, and
        // the first list is pushed down by the status bar height to match.
        setClippingEnabled(false);
        setAnimationStyle(R.style.pop_animation_image2d);
        // A background drawable lets the popup receive outside touches and dismiss on them;
        // transparent keeps the layout's own look.
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        setOutsideTouchable(true);//设置外部可以触控
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dismissal runs toggleBright again, which brightens because the show fade flipped bright
        // to true when it ended.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
    }

    //下滑控件设置
    private void initViewSetting(Activity context)
    {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_br_image2d, null);

        RelativeLayout relativeLayout_search=(RelativeLayout)mMenuView.findViewById(R.id.relative_search);
        RecyclerView rv_left01=(RecyclerView)mMenuView.findViewById(R.id.rv_classify_level_01);
        RecyclerView rv_left02=(RecyclerView)mMenuView.findViewById(R.id.rv_classify_level_02);
        RecyclerView rv_left03=(RecyclerView)mMenuView.findViewById(R.id.rv_classify_level_03);
        ImageView iv_close=(ImageView)mMenuView.findViewById(R.id.image_close);

        //添加共通顶部导航高度
        BarUtils.addMarginTopEqualStatusBarHeight(rv_left01);

        //隐藏搜索
        relativeLayout_search.setVisibility(View.GONE);
        //隐藏关闭
        iv_close.setVisibility(View.GONE);

        //左侧联动效果
        linearLayoutManager_left01=new LinearLayoutManager(context);
        linearLayoutManager_left02=new LinearLayoutManager(context);
        linearLayoutManager_left03=new LinearLayoutManager(context);
        linearLayoutManager_left01.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_left02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_left03.setOrientation(LinearLayoutManager.HORIZONTAL);
        //关闭dialog
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rv_left01.setLayoutManager(linearLayoutManager_left01);
        rv_left01.addItemDecoration(new SpaceItemDecoration2(20));
        rv_left01.setAdapter(adapter_left01);
        adapter_left01.setNewData(beanList);
        adapter_left01.setOnItemClickListener(this::onItemClickLeft01);
        rv_left02.setLayoutManager(linearLayoutManager_left02);
        rv_left02.setAdapter(adapter_left02);
        adapter_left02.setOnItemClickListener(this::onItemClickLeft02);

        // Change animations are off, so item change updates on the picture list redraw in place
        // instead of cross-fading.
        SimpleItemAnimator  itemAnimator = (SimpleItemAnimator) rv_left03.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        rv_left03.setLayoutManager(linearLayoutManager_left03);
        rv_left03.addItemDecoration(new SpaceItemDecoration(10));
        rv_left03.setAdapter(adapter_left03);
        adapter_left03.setOnItemClickListener(this::onItemClickLeft03);

        // With an empty first-level list nothing is preselected and no request is sent.
        if (adapter_left01.getData().size()>0) {
            //初始化一级分类
            adapter_left01.setClickPostion(0);
            adapter_left02.setNewData(adapter_left01.getData().get(0).getQbbCategoryQrs());

            //初始化二级分类
            if (adapter_left02.getData().size()>0){
                adapter_left02.setClickPostion(0);
                // The first request uses the first second-level category; an id of 0 there expands
                // to the ids of all its siblings.
                load_left_picture(getLeftPictureListParam(adapter_left02.getData().get(0).getCategoryId()));
            }
        }
    }

    /**
     * 一级分类点击
     * @param adapter
     * @param view
     * @param position
     */
    public void onItemClickLeft01(BaseQuickAdapter adapter, View view, int position) {
        adapter_left01.setClickPostion(position);
        // If the new second-level list is empty, the picture list is cleared.
        adapter_left02.setNewData(adapter_left01.getData().get(position).getQbbCategoryQrs());//一级-》二级加入

        //初始化二级分类图片
        if (adapter_left02.getData().size()>0){
            adapter_left02.setClickPostion(0);
            load_left_picture(getLeftPictureListParam(adapter_left02.getData().get(0).getCategoryId()));
        } else {
            adapter_left03.setNewData(null);
        }
    }
    /**
     * 二级分类点击
     * @param adapter
     * @param view
     * @param position
     */
    public void onItemClickLeft02(BaseQuickAdapter adapter, View view, int position) {
        adapter_left02.setClickPostion(position);
        // Each click sends a new request, even for the item already selected; the sequence check
        // keeps only the newest response.
        load_left_picture(getLeftPictureListParam(adapter_left02.getData().get(position).getCategoryId()));
    }
    /**
     * 二级分类-》图片点击
     * @param adapter
     * @param view
     * @param position
     */
    public void onItemClickLeft03(BaseQuickAdapter adapter, View view, int position) {
        adapter_left03.setClickPostion(position);
        listener.OnMaterialClickListener((ImageYjhzPictureLeftEntity.DataBean)adapter_left03.getData().get(position));
    }


    /**
     * 图片参数
     * @param categoryId_2
     * @return
     */
    private String getLeftPictureListParam(int categoryId_2){
        List<String> list_category=new ArrayList<String>();
        // An id of 0 stands for the whole second level: with sibling ids 0, 12 and 15 the OR list
        // becomes 12 and 15, while clicking 12 gives only 12.
        if (categoryId_2==0){
            for (ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean beanList: adapter_left02.getData()){
                if (beanList.getCategoryId()!=0)
                    list_category.add(""+beanList.getCategoryId());
            }
        }else {
            list_category.add("" + categoryId_2);
        }
        // The body is page 1, rows 100, status 26 and one AND entry holding the OR list of
        // category ids, serialized by Gson.
        Gson gson = new Gson();
        Image2DSceneRequestEntity image2DRequestEntity = new Image2DSceneRequestEntity();
        image2DRequestEntity.setPage(1);
        image2DRequestEntity.setRows(100);
        image2DRequestEntity.setStatus(26);
        List<Image2DSceneRequestEntity.CategoryIdAndBean> list_categoryIdAndBean = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean categoryIdAndBean1 = new Image2DSceneRequestEntity.CategoryIdAndBean();
        categoryIdAndBean1.setCategoryIdOr(list_category);
        list_categoryIdAndBean.add(categoryIdAndBean1);
        image2DRequestEntity.setCategoryIdAnd(list_categoryIdAndBean);
        return gson.toJson(image2DRequestEntity);
    }
    private int sceneSeq = 0;

    /**
     * 加载左侧栏图片
     */
    private void load_left_picture(String string) {
        // Each call takes a new number; a response whose number is no longer the latest is
        // ignored, so quick clicks cannot leave an older category's pictures on screen.
        final int seq = ++sceneSeq;
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/brCtr/selectOneTouchPictureCJ", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(string);
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(context, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity responseInfo, String json) {
                if (seq != sceneSeq) {
                    return;
                }
                //添加至右侧图片详情
                adapter_left03.setNewData(responseInfo.getData());
                // Only the first non-empty response auto-selects and reports picture 0; later
                // loads leave the choice to the user.
                if (adapter_left03.getData().size()>0&&isfirst){
                    isfirst=false;
                    //默认取第一个
                    adapter_left03.setClickPostion(0);
                    listener.OnMaterialClickListener((ImageYjhzPictureLeftEntity.DataBean)responseInfo.getData().get(0));
                }

            }
        }, false);
    }


    private void toggleBright() {
        // 处理屏幕变亮或者变暗
        animUtil.setValueAnimator(0.5f, 1f, 350);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // At progress 0.6 the alpha is 0.9 while dimming and 0.6 while brightening; at
                // 0.75 both give 0.75.
                bgAlpha = bright ? progress : (1.5f - progress);//三目运算，更新透明度从0.5-1和1-0.5，这样就实现了从暗到亮和从亮到暗的渐变
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                bright = !bright;//当动画结束后，更改bright值标志着当前屏幕的亮暗状态
            }
        });
        animUtil.startAnimator(); // 开始执行动画
    }

    private void backgroundAlpha(float f) {
        //控制窗口背景色的设置
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f;
        context.getWindow().setAttributes(lp);
        // lp.alpha changes the whole host window's opacity, and the dim flag is added again on
        // each update.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//变暗
    }


    /**
     * 请求
     *
     * @param callback 回调函数
     */
    public <T> void getRequest(CustomHttpListener<T> callback, boolean isLoading) {
        CallServer.getRequestInstance().add(context, mRequest, callback, isLoading);
    }

    protected void startActivity(Class<?> clz, Bundle bundle) {

        Intent it = new Intent();
        it.setClass(context, clz);
        // SINGLE_TOP reuses the target activity if it is already at the top of the task instead of
        // stacking a second copy.
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            it.putExtras(bundle);
        }
        context.startActivity(it);
    }

    /**
     * 物料点击
     */
    public interface OnMaterialClickListener{
        void OnMaterialClickListener(ImageYjhzPictureLeftEntity.DataBean bean);
    }
    /**
     * The listener has to be set before any picture click and before the first picture response
     * arrives.
     */
    public void setOnMaterialClickListener(OnMaterialClickListener _listener){
        listener=_listener;
    }
}
