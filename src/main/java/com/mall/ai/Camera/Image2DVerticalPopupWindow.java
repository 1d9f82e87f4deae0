/*
 * Shows a full-width panel at the top of the activity for picking a 2D poster scene through three
 * horizontal lists: top categories from the supplied list, the subcategories of the chosen
 * category, and scenes fetched from the server for the chosen subcategory. A pick in one list
 * refills the lists after it and ends in a POST whose JSON comes from getLeftPictureListParam. The
 * response fills the scene list, and a picked scene goes to the OnMaterialClickListener. A keyword
 * typed in the search box filters a deep copy of the categories rather than the list itself.
 * Showing and dismissing both run toggleBright, which dims the activity window and then restores
 * it.
 */
package com.mall.ai.Camera;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.Br2DLeftLevel01Adapter;
import com.mall.Adapter.Br2DLeftLevel02Adapter;
import com.mall.Adapter.Image2DVerticalPopSceneAdapter;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 2D海报场景选择弹窗（竖屏）
 */

public class Image2DVerticalPopupWindow extends PopupWindow {
    private Activity context;
    private OnMaterialClickListener listener;
    private View mMenuView;
    /**
     * Alpha last written to the activity window by backgroundAlpha; 1 means undimmed.
     */
    private float bgAlpha = 1f;
    /**
     * False before the dimming run on show and true after it, so the next toggleBright (on
     * dismiss) runs the other way; it flips only when an animation ends.
     */
    private boolean bright = false;
    /**
     * Only the first scene response that has rows auto-selects and reports its first scene; later
     * loads only refill the list.
     */
    private boolean isfirst = true;
    private AnimUtil animUtil;
    /**
     * Static and shared: load_left_picture stores a new request here and getRequest sends whatever
     * it holds at that moment, so the two must run back to back.
     */
    private static Request<String> mRequest;
    /**
     * Unfiltered categories; search results are built from a deep copy, so removing subcategories
     * during a search never alters this list.
     */
    private List<Image2DPopEntity.DataBean> beanList = new ArrayList<>();
    /**
     * Level 1 shows categories, level 2 the subcategories of the selected category, level 3 the
     * scenes loaded for the selected subcategory.
     */
    private Br2DLeftLevel01Adapter adapter_left01 = new Br2DLeftLevel01Adapter(null);
    private Br2DLeftLevel02Adapter adapter_left02 = new Br2DLeftLevel02Adapter(null);
    private Image2DVerticalPopSceneAdapter adapter_left03 = new Image2DVerticalPopSceneAdapter(null);

    private LinearLayoutManager linearLayoutManager_left01 = null;
    private LinearLayoutManager linearLayoutManager_left02 = null;
    private LinearLayoutManager linearLayoutManager_left03 = null;

    /**
     * Builds every view and already starts the first scene request through initView, so the
     * listener should be set right after construction, before that response comes back and is
     * reported.
     */
    public Image2DVerticalPopupWindow(Activity context, List<Image2DPopEntity.DataBean> beanList) {
        this.context = context;
        this.beanList = beanList;
        animUtil = new AnimUtil();
        initView(context);
    }

    /**
     * 显示popupWindow
     */
    public void show() {
        //在顶部显示
        this.showAtLocation(context.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        // Runs while bright is false, so the activity window fades from alpha 1.0 down to 0.5.
        toggleBright();


    }


    private void initView(Activity context) {
        initViewSetting(context);
        this.setContentView(mMenuView);
        //设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focus lets the search EditText receive keyboard input inside the popup.
        this.setFocusable(true);
        // With clipping off the popup may extend under the status bar; the search row gets a
        // matching top margin in initViewSetting.
        this.setClippingEnabled(false);
        //显示和隐藏的动画
        this.setAnimationStyle(R.style.pop_animation_image2d);
        //设置背景颜色

        this.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        // Outside touches dismiss the popup, which depends on the background drawable set just
        // above.
        this.setOutsideTouchable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // By now bright is true, so this run raises the alpha from 0.5 back to 1.0.
                toggleBright();
            }
        });


    }

    private void initViewSetting(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_br_image2d, null);

        RecyclerView rv_classify_level_01 = (RecyclerView) mMenuView.findViewById(R.id.rv_classify_level_01);
        RecyclerView rv_classify_level_02 = (RecyclerView) mMenuView.findViewById(R.id.rv_classify_level_02);
        RecyclerView rv_classify_level_03 = (RecyclerView) mMenuView.findViewById(R.id.rv_classify_level_03);


        ImageView image_close = (ImageView) mMenuView.findViewById(R.id.image_close);

        RelativeLayout relative_search = (RelativeLayout) mMenuView.findViewById(R.id.relative_search);
        EditText edit_keyword = (EditText) mMenuView.findViewById(R.id.edit_keyword);
        TextView text_search = (TextView) mMenuView.findViewById(R.id.text_search);

        // Pushes the search row down by the status bar height, since the popup sits at the very
        // top with clipping disabled.
        BarUtils.addMarginTopEqualStatusBarHeight(relative_search);
        edit_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs here on every edit, not on a button press.
                String keyword = s.toString();
                if (!keyword.isEmpty()) {
                    List<Image2DPopEntity.DataBean> test01 = new ArrayList<>();
                    // Works on a serialized copy because subcategories are removed below; if
                    // copying fails the copy is empty and no category matches.
                    List<Image2DPopEntity.DataBean> deepCopy = deepCopy(beanList);
                    // First pass keeps each category that has at least one subcategory name
                    // containing the keyword. For example, the keyword "spring" keeps a category
                    // whose subcategories are "spring sale" and "gifts".
                    for (Image2DPopEntity.DataBean bean : deepCopy) {
                        for (Image2DPopEntity.DataBean.QbbCategoryQrsBean bean2 : bean.getQbbCategoryQrs()) {
                            String categoryName = bean2.getCategoryName();
                            if (categoryName.contains(keyword)) {
                                test01.add(bean);
                                break;
                            }
                        }
                    }

                    /**
                     *  再对test01过滤，去掉名称不包含关键词的二级分类
                     */
                    for (Image2DPopEntity.DataBean bean : test01) {
                        // Second pass drops non-matching subcategories, so the example category
                        // keeps only "spring sale"; every kept category therefore still has at
                        // least one subcategory.
                        for (Iterator<Image2DPopEntity.DataBean.QbbCategoryQrsBean> iterator = bean.getQbbCategoryQrs().iterator(); iterator.hasNext(); ) {
                            Image2DPopEntity.DataBean.QbbCategoryQrsBean bean2 = iterator.next();
                            if (!bean2.getCategoryName().contains(keyword)) {
                                iterator.remove();
                            }
                        }
                    }

                    // Selects the first matching category, then the first subcategory containing
                    // the keyword (index 0 after filtering), and loads its scenes.
                    adapter_left01.setNewData(test01);
                    if (adapter_left01.getData().size() > 0) {
                        adapter_left01.setClickPostion(0);
                        adapter_left02.setNewData(adapter_left01.getData().get(0).getQbbCategoryQrs());
                        for (int i = 0; i < adapter_left02.getData().size(); i++) {
                            String categoryName = adapter_left02.getData().get(i).getCategoryName();
                            if (categoryName.contains(keyword)) {
                                adapter_left02.setClickPostion(i);
                                load_left_picture(getLeftPictureListParam(adapter_left02.getData().get(i).getCategoryId() + ""));
                                return;
                            }
                        }

                    } else {
                        // No match: both lower lists are emptied so scenes from the previous
                        // selection do not stay visible.
                        adapter_left02.setNewData(null);
                        adapter_left03.setNewData(null);
                    }
                } else {
                    // Clearing the box restores the full category list and the default selection.
                    defaul_first_check();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Each RecyclerView needs its own LayoutManager instance; all three scroll horizontally.
        linearLayoutManager_left01 = new LinearLayoutManager(context);
        linearLayoutManager_left02 = new LinearLayoutManager(context);
        linearLayoutManager_left03 = new LinearLayoutManager(context);

        linearLayoutManager_left01.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_left02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_left03.setOrientation(LinearLayoutManager.HORIZONTAL);


        image_close.setVisibility(View.GONE);
        text_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rv_classify_level_01.setLayoutManager(linearLayoutManager_left01);
        rv_classify_level_01.addItemDecoration(new SpaceItemDecoration2(20));
        rv_classify_level_01.setAdapter(adapter_left01);
        // The list is filled here and again by defaul_first_check at the end of this method.
        adapter_left01.setNewData(beanList);
        adapter_left01.setOnItemClickListener(this::onItemClickLeft01);


        rv_classify_level_02.setLayoutManager(linearLayoutManager_left02);
        rv_classify_level_02.setAdapter(adapter_left02);

        adapter_left02.setOnItemClickListener(this::onItemClickLeft02);


        rv_classify_level_03.setLayoutManager(linearLayoutManager_left03);
        rv_classify_level_03.addItemDecoration(new SpaceItemDecoration(10));
        rv_classify_level_03.setAdapter(adapter_left03);

        adapter_left03.setOnItemClickListener(this::onItemClickLeft03);

        // Runs last because it fills the lower lists and starts the first load, which needs the
        // adapters and listeners already attached.
        defaul_first_check();
    }

    /**
     * Resets to the unfiltered list, selects the first category and its first subcategory, and
     * loads that subcategory's scenes. With no categories, or no subcategories, nothing is loaded.
     */
    private void defaul_first_check() {
        LogUtils.d("原始数据=" + GsonUtils.toJson(beanList));
        adapter_left01.setNewData(beanList);
        if (adapter_left01.getData().size() > 0) {
            adapter_left01.setClickPostion(0);
            adapter_left02.setNewData(adapter_left01.getData().get(0).getQbbCategoryQrs());
            if (adapter_left02.getData().size() > 0) {
                adapter_left02.setClickPostion(0);
                load_left_picture(getLeftPictureListParam(adapter_left02.getData().get(0).getCategoryId() + ""));

            }
        }
    }

    /**
     * Shows the tapped category's subcategories, selects the first one and loads its scenes; a
     * category without subcategories clears the scene list instead.
     */
    public void onItemClickLeft01(BaseQuickAdapter adapter, View view, int position) {
        adapter_left01.setClickPostion(position);
        adapter_left02.setNewData(adapter_left01.getData().get(position).getQbbCategoryQrs());
        if (adapter_left02.getData().size() > 0) {
            adapter_left02.setClickPostion(0);
            load_left_picture(getLeftPictureListParam(adapter_left02.getData().get(0).getCategoryId() + ""));
        } else {
            adapter_left03.setNewData(null);
        }
    }

    public void onItemClickLeft02(BaseQuickAdapter adapter, View view, int position) {
        adapter_left02.setClickPostion(position);
        // Loads scenes for the tapped subcategory only; sceneSeq lets a later tap win over an
        // earlier, slower response.
        load_left_picture(getLeftPictureListParam(adapter_left02.getData().get(position).getCategoryId() + ""));
    }

    public void onItemClickLeft03(BaseQuickAdapter adapter, View view, int position) {
        adapter_left03.setClickPostion(position);
        // Calls the listener directly, so one must have been set.
        listener.OnMaterialClickListener(adapter_left03.getData().get(position));
    }

    /**
     * 获取2D海报列表的请求参数
     *
     * @param clickCategoryId 选中的分类id，为空时取当前二级列表的全部分类id
     */
    private String getLeftPictureListParam(String clickCategoryId) {
        // An empty id collects every non-empty id from the current subcategory list; any other
        // value is sent alone. The body asks for page 1 with up to 100 rows and status 2, and
        // wraps the ids in one categoryIdAnd group. For example, id 7 gives a single group with
        // categoryIdOr ["7"].
        List<String> CategoryIdOrLevel01_list = new ArrayList<>();
        if (TextUtils.isEmpty(clickCategoryId)) {
            for (Image2DPopEntity.DataBean.QbbCategoryQrsBean bean : adapter_left02.getData()) {
                if (!TextUtils.isEmpty(bean.getCategoryId())) {
                    CategoryIdOrLevel01_list.add(bean.getCategoryId());
                }
            }
        } else {
            CategoryIdOrLevel01_list.add(clickCategoryId);
        }
        Gson gson = new Gson();
        Image2DSceneRequestEntity entity = new Image2DSceneRequestEntity();
        entity.setPage(1);
        entity.setRows(100);
        entity.setStatus(2);
        List<Image2DSceneRequestEntity.CategoryIdAndBean> categoryIdAndBeans = new ArrayList<>();

        Image2DSceneRequestEntity.CategoryIdAndBean Level01_bean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        Level01_bean.setCategoryIdOr(CategoryIdOrLevel01_list);
        categoryIdAndBeans.add(Level01_bean);
        entity.setCategoryIdAnd(categoryIdAndBeans);

        String s = gson.toJson(entity);
        return s;
    }

    /**
     * Counts scene requests. Each load takes the next number, and a response is applied only if no
     * newer load has started since.
     */
    private int sceneSeq = 0;

    /**
     * 2D海报加载场景列表
     */
    private void load_left_picture(String Params) {
        // Example: taps on subcategories A then B give seq 1 and 2. If A's reply arrives last, 1
        // != 2 and it is dropped, so the list keeps B's scenes.
        final int seq = ++sceneSeq;
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/scene_2D/selectScene2DByCategory", HttpIp.POST);
        // The body must be attached before getRequest, which sends the static mRequest as it
        // stands.
        mRequest.setDefineRequestBodyForJson(Params);
        getRequest(new CustomHttpListener<Image2DSceneEntity>(context, true, Image2DSceneEntity.class) {
            @Override
            public void doWork(Image2DSceneEntity bean, String info) {
                if (seq != sceneSeq) {
                    return;
                }
                adapter_left03.setNewData(bean.getData().getPageinfo().getRows());
                // Only the first non-empty result selects and reports a default scene; isfirst
                // stays false after that.
                if (adapter_left03.getData().size() > 0 && isfirst) {
                    isfirst = false;
                    adapter_left03.setClickPostion(0);
                    listener.OnMaterialClickListener(bean.getData().getPageinfo().getRows().get(0));
                }
            }
        }, false);
    }

    /**
     * 开始过渡动画
     */
    private void toggleBright() {
        //三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.5f--1f的
        animUtil.setValueAnimator(0.5f, 1.0f, 350);
        // The animator runs from 0.5 to 1.0 in 350 ms. While bright is false, alpha is 1.5 -
        // progress, falling from 1.0 to 0.5 (dimming); while bright is true it equals progress,
        // rising back to 1.0.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        // The direction flips only when a run ends, so a show followed by a dismiss alternates
        // dimming and restoring.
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
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's whole window, not the popup, and adds
        // FLAG_DIM_BEHIND to it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * list的深复制方法
     *
     * @param src
     * @param <E>
     * @return
     */
    public static <E> List<E> deepCopy(List<E> src) {
        // Copies through Java serialization, so each element and everything it references must be
        // Serializable. On any failure the stack trace is printed and an empty list is returned.
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            @SuppressWarnings("unchecked")
            List<E> dest = (List<E>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            List<E> dest = new ArrayList<>();
            return dest;

        }

    }

    public <T> void getRequest(CustomHttpListener<T> callback, boolean mShowDialog) {
        // Sends the request currently held in mRequest through the shared CallServer queue; the
        // callback's doWork receives the parsed entity.
        CallServer.getRequestInstance().add(context, mRequest, callback, mShowDialog);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        // Starts cls from the host activity with FLAG_ACTIVITY_SINGLE_TOP, adding extras only when
        // bundle is non-null.
        Intent intent = new Intent();
        intent.setClass(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }


    /**
     * 场景图片点击回调
     */
    public interface OnMaterialClickListener {
        /**
         * Receives the scene row the user tapped, or the first row of the first non-empty load.
         */
        void OnMaterialClickListener(Image2DSceneEntity.DataBean.PageinfoBean.RowsBean bean);
    }

    /**
     * 设置场景图片点击监听
     *
     * @param listener
     */
    public void setOnMaterialClickListener(OnMaterialClickListener listener) {
        this.listener = listener;
    }

}
