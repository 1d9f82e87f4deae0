/*
 * Shows a full-width panel at the top of the activity for picking a 2D scene image from three
 * horizontal lists: top categories, the subcategories of the checked top category, and the images
 * the server returns for the checked subcategory. Construction fills the first two lists and
 * starts loading images for the first subcategory. Taps on each level cascade downward in the same
 * way, and a tap on an image reports it through OnMaterialClickListener. The first non-empty image
 * result also selects its first image once. Showing and dismissing each run toggleBright, which
 * fades the activity window's alpha and flips the shared bright flag when each fade ends.
 */
package com.mall.ai.Camera;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.Br2DLeftLevel01Adapter;
import com.mall.Adapter.Br2DLeftLevel02Adapter;
import com.mall.Adapter.Br2DLeftLevel03Adapter;
import com.mall.ai.Classify.AnimUtil;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.Classify.SpaceItemDecoration2;
import com.mall.ai.R;
import com.mall.model.Image2DPopEntity;
import com.mall.model.Image2DSceneEntity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class BRImage2DPopupWindow extends PopupWindow {
    private View mMenuView;
    private Activity context;
    private List<Image2DPopEntity.DataBean> beanList;
    /**
     * Last alpha that toggleBright applied to the activity window.
     */
    private float bgAlpha = 1.0f;
    /**
     * False means the next fade dims from 1.0 to 0.5, true means it restores from 0.5 to 1.0;
     * flipped when each fade ends.
     */
    private boolean bright = false;
    private AnimUtil animUtil;
    /**
     * Static, so every instance shares one request slot; load_left_picture fills it just before
     * getRequest sends it.
     */
    private static Request<String> mRequest;
    private OnMaterialClickListener listener;
    /**
     * Cleared after the first non-empty image load, so later loads neither select nor report an
     * image on their own.
     */
    private boolean isfirst = true;

    //左边类别，第一级adapter
    private Br2DLeftLevel01Adapter adapter_left01 = new Br2DLeftLevel01Adapter(null);
    //左边类别，第二级adapter
    private Br2DLeftLevel02Adapter adapter_left02 = new Br2DLeftLevel02Adapter(null);
    //左边类别，第三级adapter
    private Br2DLeftLevel03Adapter adapter_left03 = new Br2DLeftLevel03Adapter(null);
    //左边类别，第一级RecyclerView管理器
    private LinearLayoutManager linearLayoutManager_left01 = null;
    //左边类别，第二级RecyclerView管理器
    private LinearLayoutManager linearLayoutManager_left02 = null;
    //左边类别，第三级RecyclerView管理器
    private LinearLayoutManager linearLayoutManager_left03 = null;

    public BRImage2DPopupWindow(Activity context, List<Image2DPopEntity.DataBean> beanList) {
        this.context = context;
        this.beanList = beanList;
        this.animUtil = new AnimUtil();
        // Builds the views and starts the first image load inside the constructor, so beanList
        // must be complete here and the listener must be set before that response arrives, because
        // doWork calls it directly.
        initView(context);
    }

    public void show() {
        showAtLocation(context.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        // Runs after showAtLocation, so the dim fade plays while the panel appears; the dismiss
        // listener plays the reverse fade.
        toggleBright();
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void initView(Activity context) {
        initViewSetting(context);
        //导入布局
        this.setContentView(mMenuView);
        //设置宽度
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置高度
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //允许点击外部消失
        this.setFocusable(true);
        //允许超出屏幕范围显示
        this.setClippingEnabled(false);
        //设置动画
        this.setAnimationStyle(R.style.pop_animation_image2d);
        //设置背景颜色
        this.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        this.setOutsideTouchable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the activity's brightness; bright is true after the opening fade, so
                // this fade goes from 0.5 back to 1.0.
                toggleBright();
            }
        });
    }

    /**
     * 类别列表视图设置
     */
    private void initViewSetting(Activity context) {
        mMenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_br_image2d, null);
        //左边类别第一级列表
        RecyclerView rv_classify_level_01 = (RecyclerView) mMenuView.findViewById(R.id.rv_classify_level_01);
        //左边类别第二级列表
        RecyclerView rv_classify_level_02 = (RecyclerView) mMenuView.findViewById(R.id.rv_classify_level_02);
        //左边类别第三级列表
        RecyclerView rv_classify_level_03 = (RecyclerView) mMenuView.findViewById(R.id.rv_classify_level_03);
        //关闭图标
        ImageView image_close = mMenuView.findViewById(R.id.image_close);
        // Moves the close icon down by the status bar height because the panel is placed at the
        // very top of the window.
        BarUtils.addMarginTopEqualStatusBarHeight(image_close);

        linearLayoutManager_left01 = new LinearLayoutManager(context);
        linearLayoutManager_left02 = new LinearLayoutManager(context);
        linearLayoutManager_left03 = new LinearLayoutManager(context);
        linearLayoutManager_left01.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_left02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_left03.setOrientation(LinearLayoutManager.HORIZONTAL);

        //如果是竖屏，取消关闭按钮
        image_close.setVisibility(context.getClass().equals(Image2DVerticalActivity.class) ? View.INVISIBLE : View.VISIBLE);

        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BRImage2DPopupWindow.this.dismiss();
            }
        });
        //左边类别第一级
        rv_classify_level_01.setLayoutManager(linearLayoutManager_left01);
        rv_classify_level_01.addItemDecoration(new SpaceItemDecoration2(20));
        rv_classify_level_01.setAdapter(adapter_left01);
        // The constructor's list becomes the first level, and the block below reads it to seed the
        // second level.
        adapter_left01.setNewData(beanList);
        adapter_left01.setOnItemClickListener(this::onItemClickLeft01);

        //左边类别第二级
        rv_classify_level_02.setLayoutManager(linearLayoutManager_left02);
        rv_classify_level_02.setAdapter(adapter_left02);
        adapter_left02.setOnItemClickListener(this::onItemClickLeft02);

        //左边类别第三级
        rv_classify_level_03.setLayoutManager(linearLayoutManager_left03);
        rv_classify_level_03.addItemDecoration(new SpaceItemDecoration(10));
        rv_classify_level_03.setAdapter(adapter_left03);
        adapter_left03.setOnItemClickListener(this::onItemClickLeft03);

        //装载类别数据和第一个的图片列表
        if (adapter_left01.getData().size() > 0) {
            adapter_left01.setClickPostion(0);
            adapter_left02.setNewData(adapter_left01.getData().get(0).getQbbCategoryQrs());
            if (adapter_left02.getData().size() > 0) {
                adapter_left02.setClickPostion(0);
                //左边图片
                load_left_picture(getLeftPictureListParam(adapter_left02.getData().get(0).getCategoryId() + ""));
            }
        }
    }


    //左边，第一级，点击事件
    public void onItemClickLeft01(BaseQuickAdapter adapter, View view, int position) {
        // Marks the tapped top category as the checked one in its adapter.
        adapter_left01.setClickPostion(position);
        // Switching the top category replaces the subcategory list. Images reload only when the
        // new category has subcategories; otherwise the image list is cleared.
        adapter_left02.setNewData(adapter_left01.getData().get(position).getQbbCategoryQrs());
        if (adapter_left02.getData().size() > 0) {
            adapter_left02.setClickPostion(0);
            //左边图片
            load_left_picture(getLeftPictureListParam(adapter_left02.getData().get(0).getCategoryId() + ""));
        } else {
            adapter_left03.setNewData(null);
        }
    }

    //左边，第二级，点击事件
    public void onItemClickLeft02(BaseQuickAdapter adapter, View view, int position) {
        adapter_left02.setClickPostion(position);
        // Reloads images for the tapped subcategory; after the first non-empty load, no image is
        // selected or reported here.
        load_left_picture(getLeftPictureListParam(adapter_left02.getData().get(position).getCategoryId() + ""));
    }

    //左边，第三级，点击事件
    public void onItemClickLeft03(BaseQuickAdapter adapter, View view, int position) {
        adapter_left03.setClickPostion(position);
        // Reports the tapped image row to the listener set through setOnMaterialClickListener.
        listener.OnMaterialClickListener(adapter_left03.getData().get(position));
    }


    //左边图片的分类参数
    private String getLeftPictureListParam(String category_id) {
        // An empty id collects every non-empty subcategory id of the current second-level list;
        // any other id is sent on its own.
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(category_id)) {
            for (Image2DPopEntity.DataBean.QbbCategoryQrsBean bean : adapter_left02.getData()) {
                if (!TextUtils.isEmpty(bean.getCategoryId())) {
                    list.add(bean.getCategoryId());
                }
            }
        } else {
            list.add(category_id);
        }
        Gson gson = new Gson();
        Image2DSceneRequestEntity entity = new Image2DSceneRequestEntity();
        // Asks for page 1 with up to 100 rows.
        entity.setPage(1);
        entity.setRows(100);
        entity.setStatus(2);
        List<Image2DSceneRequestEntity.CategoryIdAndBean> beanList = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean categoryIdAndBean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        // All ids share one categoryIdOr list inside the single categoryIdAnd entry; for id 7 that
        // list holds just "7".
        categoryIdAndBean.setCategoryIdOr(list);
        beanList.add(categoryIdAndBean);
        entity.setCategoryIdAnd(beanList);
        String json = gson.toJson(entity);
        return json;
    }

    //加载列表
    private void load_left_picture(String json) {
        // Overwrites the shared static request before sending, so this load replaces whatever
        // request the slot held.
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/scene_2D/selectScene2DByCategory", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(json);
        getRequest(new CustomHttpListener<Image2DSceneEntity>(context, true, Image2DSceneEntity.class) {
            @Override
            public void doWork(Image2DSceneEntity response, String errorEntity) {
                // Replaces the image list with the response rows, dropping the previous
                // subcategory's images.
                adapter_left03.setNewData(response.getData().getPageinfo().getRows());

                // Selects and reports the first image only on this instance's first non-empty
                // result.
                if (adapter_left03.getData().size() > 0 && isfirst) {
                    isfirst = false;
                    adapter_left03.setClickPostion(0);
                    listener.OnMaterialClickListener(response.getData().getPageinfo().getRows().get(0));
                }
            }
        }, false);
    }

    /**
     * 颜色变换
     */
    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.5f--1f的
        animUtil.setValueAnimator(0.5f, 1f, 350);
        // Maps progress to alpha: while dimming (bright false), progress 0.5 gives 1.0 and
        // progress 1.0 gives 0.5; while brightening, alpha equals progress.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = bright ? progress : (1.5f - progress);//三个参数1.0-0.5f,0.5f-1.0f
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        // Starts the 350 ms fade set up above.
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f;
        context.getWindow().setAttributes(lp);
        // The flag is added on every frame, while the visible fade comes from lowering the
        // window's alpha.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * @param listener response listener.
     * @param show     show.
     */
    public <T> void getRequest(CustomHttpListener<T> listener, boolean show) {
        // Adds the shared mRequest to the CallServer queue with the activity as context, so
        // callers must assign mRequest first.
        CallServer.getRequestInstance().add(context, mRequest, listener, show);
    }

    /**
     * 页面跳转
     */
    protected void startActivity(Class<?> targetActivityClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, targetActivityClass);
        // SINGLE_TOP reuses the target activity when it is already on top of the stack instead of
        // creating another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public void setOnMaterialClickListener(OnMaterialClickListener listener) {
        this.listener = listener;
    }

    public interface OnMaterialClickListener {
        /**
         * Receives the chosen image row, either from a tap or from the first automatic selection.
         */
        void OnMaterialClickListener(Image2DSceneEntity.DataBean.PageinfoBean.RowsBean rowsBean);
    }

}
