/*
 * Shows a popup pinned to the top of the screen with three horizontal lists: categories, the
 * subcategories of the selected category, and scene rows fetched from the server for the selected
 * subcategory. The constructor inflates the layout, wires the three adapters and runs the default
 * selection, which picks the first category and first subcategory and posts a JSON query. Typing
 * in the search box filters a serialized copy of the category list by subcategory name and picks
 * the first match again. A sequence counter drops every response except the latest. The first
 * non-empty response also selects its first scene and passes it to the listener, so
 * setOnMaterialClickListener must be called before that response arrives.
 */
package com.mall.ai.Camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.Br3DLeftLevel01Adapter;
import com.mall.Adapter.Br3DLeftLevel02Adapter;
import com.mall.Adapter.Br3DLeftLevel03Adapter;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Image3DPopupVerticalWindow extends PopupWindow {
    private Activity context;
    private View mMenuView;
    private List<Image2DPopEntity.DataBean> beanList;
    /**
     * Stays true until the first non-empty scene response arrives, then is never reset, so only
     * that first response auto-selects and reports a scene.
     */
    private boolean  isfirst  = true;
    private LinearLayoutManager  linearLayoutManager01 = null;
    private LinearLayoutManager  linearLayoutManager02 = null;
    private LinearLayoutManager  linearLayoutManager03 = null;

    /**
     * The adapters start with no data and are filled through setNewData: level 01 holds
     * categories, level 02 the subcategories of the selected category, level 03 the scene rows.
     */
    private Br3DLeftLevel01Adapter adapter_01 = new Br3DLeftLevel01Adapter(null);
    private Br3DLeftLevel02Adapter adapter_02 = new Br3DLeftLevel02Adapter(null);
    private Br3DLeftLevel03Adapter adapter_03 = new Br3DLeftLevel03Adapter(null);

    /**
     * Static, so every instance shares it; load_left_picture replaces it and getRequest enqueues
     * whatever is current, so those two steps must run back to back.
     */
    private static Request<String>  mRequest;
    private OnMaterialClickListener listener;


    /**
     * The list is kept by reference and used as the source whenever the search box is emptied;
     * searching never edits it because it filters a deep copy.
     */
    public Image3DPopupVerticalWindow(Activity context , List<Image2DPopEntity.DataBean>  beanList) {
        super();
        this.context = context ;
        this.beanList = beanList;
        initView(context);
    }

    public  void show(){
        showAtLocation(context.getWindow().getDecorView(), Gravity.TOP,0,0);
    }

    private void initView(Activity context) {
        initViewSetting(context);
        this.setContentView(mMenuView);// 设置弹出窗体的View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗体的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗体的高
        this.setFocusable(true);// 设置弹出窗体可点击
        this.setClippingEnabled(false);///设置可以到状态栏的区域,解决状态栏变成黑色的问题。
        this.setAnimationStyle(R.style.pop_animation_image2d);// 设置弹出窗体动画效果
        this.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        this.setOutsideTouchable(true);
        // Resizes the popup when the keyboard opens for the search box.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initViewSetting(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_image3d_verical, null);
        RecyclerView recycleView01  =  (RecyclerView)mMenuView.findViewById(R.id.recycle_01);
        RecyclerView recycleView02  =  (RecyclerView)mMenuView.findViewById(R.id.recycle_02);
        RecyclerView recycleView03  =  (RecyclerView)mMenuView.findViewById(R.id.recycle_03);
        RelativeLayout  relative_search = (RelativeLayout)mMenuView.findViewById(R.id.relative_search);
        EditText  edit_keyword     = (EditText)mMenuView.findViewById(R.id.edit_keyword) ;
        // Clipping is disabled and the popup sits at the very top, so the search bar gets a top
        // margin equal to the status bar height to stay below it.
        BarUtils.addMarginTopEqualStatusBarHeight(relative_search);
        edit_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, and each non-empty keyword rebuilds the result from a fresh
                // copy rather than narrowing the previous result.
                String keyword = charSequence.toString();
                if(!keyword.isEmpty()){
                    List<Image2DPopEntity.DataBean>  list_all = new ArrayList<>();
                    // A copy is needed because the second pass removes subcategories; doing that
                    // on beanList would strip them for good. If serialization fails, deepCopy
                    // returns an empty list and the search finds nothing.
                    List<Image2DPopEntity.DataBean>  big_all = deepCopy(beanList) ;
                    // First pass keeps each category that has at least one subcategory whose name
                    // contains the keyword (case-sensitive substring); the break stops a category
                    // from being added twice.
                    for(Image2DPopEntity.DataBean  bean_01  : big_all){
                        for(Image2DPopEntity.DataBean.QbbCategoryQrsBean  small_bean  : bean_01.getQbbCategoryQrs()){
                            if(small_bean.getCategoryName().contains(keyword)) {
                                list_all.add(bean_01);
                                break;
                            }
                        }
                    }
                    // Second pass prunes the non-matching subcategories, e.g. with keyword "床" a
                    // category holding "床头" and "沙发" is kept with only "床头".
                    for(Image2DPopEntity.DataBean  bean_01  : list_all){
                        Iterator<Image2DPopEntity.DataBean.QbbCategoryQrsBean> iterator = bean_01.getQbbCategoryQrs().iterator();
                        while(iterator.hasNext()){
                           Image2DPopEntity.DataBean.QbbCategoryQrsBean  bean_02 = iterator.next();
                            if(!bean_02.getCategoryName().contains(keyword)){
                                iterator.remove();
                            }
                        }
                    }
                    adapter_01.setNewData(list_all);
                    // After pruning, every remaining subcategory matches, so the loop below stops
                    // at k = 0 and loads scenes for the first one.
                    if(adapter_01.getData().size() > 0){
                        adapter_01.setClickPostion(0);
                        adapter_02.setNewData(adapter_01.getData().get(0).getQbbCategoryQrs());
                        for(int  k = 0;k<adapter_02.getData().size();k++){
                            if(adapter_02.getData().get(k).getCategoryName().contains(keyword)){
                                adapter_02.setClickPostion(k);
                                load_left_picture(getPictureListParam(""+adapter_02.getData().get(k).getCategoryId()));
                                break ;
                            }
                        }
                    }else{
                        // With no match the category list is already empty, so the other two lists
                        // are cleared and the scene list shows its empty view.
                        adapter_02.setNewData(null);
                        adapter_03.setNewData(null);
                    }
                }else{
                   //将页面恢复到初始的第一个状态
                    defaul_first_check();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        linearLayoutManager01 = new LinearLayoutManager(context);
        linearLayoutManager02 = new LinearLayoutManager(context);
        linearLayoutManager03 = new LinearLayoutManager(context);
        //水平
        linearLayoutManager01.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager03.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView01.setLayoutManager(linearLayoutManager01);
        recycleView01.setAdapter(adapter_01);
        adapter_01.setNewData(beanList);
        adapter_01.setOnItemClickListener((adapter, view, position) -> {
            onItemClick01(adapter,view,position) ;
        });

        recycleView02.setLayoutManager(linearLayoutManager02);
        recycleView02.setAdapter(adapter_02);
        adapter_02.setOnItemClickListener((adapter, view, position) -> {
            onItemClick02(adapter,view,position) ;
        });
        recycleView03.setLayoutManager(linearLayoutManager03);
        // Change animations are off on the scene list, so rebinding an item after a selection
        // change is not cross-faded.
        recycleView03.addItemDecoration(new SpaceItemDecoration(10));
        ((SimpleItemAnimator) recycleView03.getItemAnimator()).setSupportsChangeAnimations(false);
        recycleView03.setAdapter(adapter_03);
        adapter_03.setOnItemClickListener((adapter, view, position) -> {
            onItemClick03(adapter,view,position) ;
        });

        View  view_empty = context.getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView  tv_title = (TextView)view_empty.findViewById(R.id.empty_title) ;
        tv_title.setText("暂无场景");
        ((TextView)view_empty.findViewById(R.id.empty_title)).setTextColor(context.getResources().getColor(R.color.white));
        // Shown whenever the scene list has no rows, such as after a search with no match.
        adapter_03.setEmptyView(view_empty);
        defaul_first_check();
    }

    /**
     * Restores the full category list and selects the first category and subcategory; runs at
     * start-up and when the search box is cleared. If the first category has no subcategories, no
     * request is sent and the scene list keeps its old rows.
     */
    private void defaul_first_check() {
        adapter_01.setNewData(beanList);
        if(adapter_01.getData().size() > 0){
            adapter_01.setClickPostion(0);
            adapter_02.setNewData(adapter_01.getData().get(0).getQbbCategoryQrs());
            if(adapter_02.getData().size() > 0){
                adapter_02.setClickPostion(0);
                load_left_picture(getPictureListParam(""+adapter_02.getData().get(0).getCategoryId()));
            }
        }
    }


    /**
     * Selecting a category replaces the subcategory list and auto-selects its first entry; an
     * empty category sends no request, so stale scenes stay visible.
     */
    private  void  onItemClick01(BaseQuickAdapter adapter, View view, int position){
        adapter_01.setClickPostion(position);
        adapter_02.setNewData(adapter_01.getData().get(position).getQbbCategoryQrs());
        if(adapter_02.getData().size() > 0){
            adapter_02.setClickPostion(0);
            load_left_picture(getPictureListParam(""+adapter_02.getData().get(0).getCategoryId()));
        }
    }
    /**
     * Selecting a subcategory only reloads the scene list; the category selection is unchanged.
     */
    private  void  onItemClick02(BaseQuickAdapter adapter, View view, int position){
        adapter_02.setClickPostion(position);
        load_left_picture(getPictureListParam(""+adapter_02.getData().get(position).getCategoryId()));
    }
    private  void  onItemClick03(BaseQuickAdapter adapter, View view, int position){
        adapter_03.setClickPostion(position);
        // The adapter is generic here, so the row is cast back to the scene type before being
        // passed to the listener.
        listener.OnMaterialClickListener((Image3DHZSceneEntity.DataBean.RowsBean)adapter.getData().get(position));
    }

    /**
     * Builds the JSON body for the scene query: an empty id collects every non-empty categoryId
     * from the current subcategory list, otherwise only the given id is used. The ids go in a
     * single AND entry as its OR list, asking for page 1 with up to 100 rows.
     */
    private  String   getPictureListParam(String selectCategoryId) {
        List<String>  categoryIdList = new ArrayList<>();
        if(TextUtils.isEmpty(selectCategoryId)){
            for(Image2DPopEntity.DataBean.QbbCategoryQrsBean  bean : adapter_02.getData()){
                if(!TextUtils.isEmpty(bean.getCategoryId())){
                    categoryIdList.add(bean.getCategoryId()) ;
                }
            }
        }else{
            categoryIdList.add(selectCategoryId) ;
        }
        Image2DSceneRequestEntity  requestEntity = new Image2DSceneRequestEntity() ;
        requestEntity.setPage(1);
        requestEntity.setRows(100);
        requestEntity.setStatus(3);
        List<Image2DSceneRequestEntity.CategoryIdAndBean> categoryIdAnd = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean  idAndBean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        idAndBean.setCategoryIdOr(categoryIdList);
        categoryIdAnd.add(idAndBean);
        requestEntity.setCategoryIdAnd(categoryIdAnd);
        Gson gson = new Gson();
        String  param_post = gson.toJson(requestEntity) ;
        return param_post ;

    }

    /**
     * Counts scene requests; each load bumps it so that only the newest response is applied.
     */
    private int sceneSeq = 0;

    private  void  load_left_picture(String  param){
        // Captured per request, e.g. tapping subcategory A (seq 1) and then B (seq 2) makes a late
        // reply for A compare 1 with 2 and be ignored.
        final int seq = ++sceneSeq;
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/dmklCtr/selectDMKL_3D", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(param);
        getRequest(new CustomHttpListener<Image3DHZSceneEntity>(context,true,Image3DHZSceneEntity.class) {
            @Override
            public void doWork(Image3DHZSceneEntity indexEntity, String json) {
                // Stale replies return before touching the adapters, so a slow earlier request
                // cannot overwrite newer rows.
                if(seq != sceneSeq){
                    return;
                }
                List<Image3DHZSceneEntity.DataBean.RowsBean> nList = indexEntity.getData().getRows();
                adapter_03.setNewData(nList);
                // Only the first non-empty response marks row 0 selected and reports it; later
                // loads leave the choice to the user.
                if(adapter_03.getData().size()>0 && isfirst){
                    isfirst = false;
                    adapter_03.setClickPostion(0);
                    listener.OnMaterialClickListener(indexEntity.getData().getRows().get(0));
                    }
            }
        },false);
    }
    /**
     * 添加请求
     *
     * @param httpListener
     * @param isLoading
     * @param <T>
     */
    public <T> void getRequest(CustomHttpListener<T> httpListener, boolean isLoading) {
        // Sends the shared mRequest through the CallServer queue, tied to this popup's Activity.
        CallServer.getRequestInstance().add(context, mRequest, httpListener, isLoading);
    }
    /**
     * startActivity方法
     *
     * @param cls
     * @param bundle
     */
    protected void startActivity(Class<?> cls, Bundle bundle) {
        // SINGLE_TOP reuses the target activity when it is already on top, and the bundle is
        // attached only when given.
        Intent intent = new Intent();
        intent.setClass(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    // 通过序列化实现列表的深拷贝
    public static <E> List<E> deepCopy(List<E> src) {
        // Every element and everything it references must be Serializable; otherwise the exception
        // is caught, printed and an empty list returned. The cast back to List<E> is unchecked.
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            List<E> dest = (List<E>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Receives the scene row picked by a tap on the scene list or by the first-load
     * auto-selection.
     */
    public interface OnMaterialClickListener {
         void  OnMaterialClickListener(Image3DHZSceneEntity.DataBean.RowsBean  bean);
    }
    public void setOnMaterialClickListener(OnMaterialClickListener listener){
        this.listener = listener ;
    }



}
