/*
 * Shows a dialog fragment pinned to the top of the screen, with a list of category groups and a
 * horizontal strip of scene images fetched from the server. getHeadCheckEntity turns the checked
 * subcategories of the first two groups into a JSON filter. init_Scene posts that filter and
 * refills the parallel URL and id lists behind the strip. A header tap re-queries, and an image
 * tap reports that image's URL and id to the OnMaterialClickListener. About a second after the
 * dialog is built the first image is reported; if nothing has loaded yet, defaultPending defers
 * that report until the response arrives.
 */
package com.mall.ai.Camera;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.Image2DPopHeadAdapter;
import com.mall.Adapter.YJMLAdapter;
import com.mall.ai.R;
import com.mall.model.Image2DPopEntity;
import com.mall.model.Image2DSceneEntity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.MyListview;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class Image2Ddialog extends DialogFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, Image2DPopHeadAdapter.Image2DPopClickListener {
    private Image2DPopHeadAdapter adapter_text;
    private YJMLAdapter adapter_image;
    /**
     * Category groups; getHeadCheckEntity reads their check flags to build the scene query.
     */
    private List<Image2DPopEntity.DataBean> beanList;
    private Context context;
    /**
     * Parallel lists: index i of arrayList_url and arrayList_id describe the same scene, and
     * init_Scene fills them together.
     */
    private ArrayList<String> arrayList_url = new ArrayList<>();
    private ArrayList<Integer> arrayList_id = new ArrayList<>();
    /**
     * Public, static and shared: init_Scene stores a new request here and getRequest sends it
     * right after.
     */
    public static Request<String> mRequest;
    private OnMaterialClickListener listener;
    /**
     * Set when the one-second default fires before any image has loaded, so the next response
     * reports its first image instead.
     */
    private boolean defaultPending;

    /**
     * No-argument constructor used when the system recreates the fragment; onCreateDialog then
     * restores state from the arguments.
     */
    public Image2Ddialog() {
    }

    public Image2Ddialog(Context context, List<Image2DPopEntity.DataBean> beanList) {
        this.context = context;
        this.beanList = beanList;
        Bundle bundle = new Bundle();
        // Stores a copy of the category list in the arguments so a recreated fragment can read it
        // back; the beans must be Serializable for this.
        bundle.putSerializable("beanList", new ArrayList<>(beanList));
        setArguments(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ToastUtil.showToast("onViewCreated");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (context == null) {
            // A dialog rebuilt by the system takes its activity, and its categories from the
            // arguments; it has no listener, so a picked image only stays highlighted.
            context = getActivity();
            beanList = (List<Image2DPopEntity.DataBean>) getArguments().getSerializable("beanList");
        }
        //自定义弹窗布局
        Dialog transferDialog = new Dialog(getActivity(), R.style.BottomFragmentDialog2);
        ToastUtil.showToast("onCreateDialog");
        transferDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        transferDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_image2d, null);
        MyListview listview_image_2d = (MyListview) view.findViewById(R.id.listview_image_2d);
        RecyclerView recycle_image_pop = (RecyclerView) view.findViewById(R.id.recycle_image_pop);

        // Shares this same beanList, whose check flags getHeadCheckEntity reads.
        adapter_text = new Image2DPopHeadAdapter(context, R.layout.item_image_2d_listview, beanList);
        listview_image_2d.setAdapter(adapter_text);
        adapter_text.setOnItemImage2DClickListener(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_image_pop.setLayoutManager(linearLayoutManager);

        // The adapter holds arrayList_url, the list that init_Scene refills in place.
        adapter_image = new YJMLAdapter(arrayList_url);
        recycle_image_pop.setAdapter(adapter_image);
        adapter_image.setOnItemClickListener(this);
        adapter_image.setClickPostion(0);
        // 延迟1秒后默认回调第一张图片
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fires once, one second after the dialog is built. Empty lists mean the first
                // response has not arrived yet, so the report is deferred.
                if (arrayList_id.isEmpty() || arrayList_url.isEmpty()) {
                    defaultPending = true;
                    return;
                }
                int sceneid = arrayList_id.get(0);
                String ImageUrl = arrayList_url.get(0);
                if (listener != null) listener.OnMaterialClickListener(ImageUrl, sceneid);
            }
        }, 1000);


        // Initial query built from the groups' current check flags.
        init_Scene(getHeadCheckEntity());

        transferDialog.setContentView(view);
        //可以用作弹窗的按键取消
        transferDialog.setCancelable(true);
        //用于点击Dialog以外的区域的取消
        transferDialog.setCanceledOnTouchOutside(true);

        //获取弹窗所在的窗体
        Window dialogWindow = transferDialog.getWindow();
        //调整dialog背景大小
        final WindowManager.LayoutParams para = dialogWindow.getAttributes();

        // Top gravity with full width and content height pins the dialog to the top edge.
        para.gravity=Gravity.TOP;
        para.width = ViewGroup.LayoutParams.MATCH_PARENT;
        para.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(para);
        return transferDialog;
    }

    public interface OnMaterialClickListener {
        void OnMaterialClickListener(String ImageUrl, int id);
    }

    public void setOnMaterialClickListener(OnMaterialClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        adapter_image.setClickPostion(position);
        // position indexes both parallel lists, which stay the same length because they are filled
        // together.
        int bigpictureid = arrayList_id.get(position);
        String bigpictImageUrl = arrayList_url.get(position);
        if (listener != null) listener.OnMaterialClickListener(bigpictImageUrl, bigpictureid);


    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog for any click routed to this listener.
        dismiss();
    }

    @Override
    public void Image2DHeadClickListener(View view) {
        // A header tap rebuilds the filter from the check flags and reloads the image strip.
        init_Scene(getHeadCheckEntity());
    }


    private String getHeadCheckEntity() {
        Gson gson = new Gson();

        String taoCategoryId_level01 = "";
        String taoCategoryId_level02 = "";
        // Only groups 0 and 1 are read; within each group the last checked subcategory wins,
        // because later matches overwrite the id.
        for (int i = 0; i < beanList.size(); i++) {
            if (i == 0) {
                for (int j = 0; j < beanList.get(i).getQbbCategoryQrs().size(); j++) {
                    if (beanList.get(i).getQbbCategoryQrs().get(j).isCheck()) {
                        Log.e("选中了", "" + beanList.get(i).getQbbCategoryQrs().get(j).getCategoryId());
                        taoCategoryId_level01 = beanList.get(i).getQbbCategoryQrs().get(j).getCategoryId();
                    }
                }
            } else if (i == 1) {
                for (int j = 0; j < beanList.get(i).getQbbCategoryQrs().size(); j++) {
                    if (beanList.get(i).getQbbCategoryQrs().get(j).isCheck()) {
                        Log.e("选中了", "" + beanList.get(i).getQbbCategoryQrs().get(j).getCategoryId());
                        taoCategoryId_level02 = beanList.get(i).getQbbCategoryQrs().get(j).getCategoryId();

                    }
                }
            }
        }


        // Example: id 12 checked in group 0 and nothing checked in group 1 gives page 1, 100 rows,
        // a categoryIdAnd with one categoryIdOr ["12"], and an empty categoryIdAndtwo. A blank id
        // leaves its list empty.
        Image2DSceneRequestEntity entity = new Image2DSceneRequestEntity();
        entity.setPage(1);
        entity.setRows(100);
        List<Image2DSceneRequestEntity.CategoryIdAndBean> CategoryIdAnd = new ArrayList<>();
        if (!TextUtils.isEmpty(taoCategoryId_level01.trim())) {
            Image2DSceneRequestEntity.CategoryIdAndBean CategoryIdOr_01 = new Image2DSceneRequestEntity.CategoryIdAndBean();
            List<String> level_01 = new ArrayList<>();
            level_01.add(taoCategoryId_level01);
            CategoryIdOr_01.setCategoryIdOr(level_01);
            CategoryIdAnd.add(CategoryIdOr_01);
        }
        entity.setCategoryIdAnd(CategoryIdAnd);

        List<Image2DSceneRequestEntity.CategoryIdAndtwoBean> CategoryIdAndtwo = new ArrayList<>();
        if (!TextUtils.isEmpty(taoCategoryId_level02.trim())) {
            Image2DSceneRequestEntity.CategoryIdAndtwoBean CategoryIdOr_02 = new Image2DSceneRequestEntity.CategoryIdAndtwoBean();
            List<String> level_02 = new ArrayList<>();
            level_02.add(taoCategoryId_level02);
            CategoryIdOr_02.setCategoryIdOr(level_02);
            CategoryIdAndtwo.add(CategoryIdOr_02);
        }

        entity.setCategoryIdAndtwo(CategoryIdAndtwo);

        String s = gson.toJson(entity);
        return s;
    }

    /**
     * 获取大图列表
     */
    private void init_Scene(String params) {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/scene_2D/selectScene2DByCategory", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(params);
        getRequest(new CustomHttpListener<Image2DSceneEntity>(context, true, Image2DSceneEntity.class) {
            @Override
            public void doWork(Image2DSceneEntity bean, String info) {
                // Both lists are cleared before refilling so their indices stay aligned with the
                // new rows.
                arrayList_url.clear();
                arrayList_id.clear();
                    for (Image2DSceneEntity.DataBean.PageinfoBean.RowsBean bean_image : bean.getData().getPageinfo().getRows()) {
                        arrayList_url.add(bean_image.getPictureUrl());
                        arrayList_id.add(bean_image.getPictureid());
                    }
                    // Hands the same refilled list back to the adapter.
                    adapter_image.setNewData(arrayList_url);
                    // Completes a default report deferred by the one-second timer, at most once.
                    if (defaultPending && !arrayList_id.isEmpty()) {
                        defaultPending = false;
                        if (listener != null) listener.OnMaterialClickListener(arrayList_url.get(0), arrayList_id.get(0));
                    }
            }
        }, false);

    }

    public <T> void getRequest(CustomHttpListener<T> callback, boolean mShowDialog) {
        // Sends whatever mRequest holds now, so it must follow the assignment in init_Scene.
        CallServer.getRequestInstance().add(context, mRequest, callback, mShowDialog);
    }
}
