/*
 * Lets the user lay several drawable layers over a background image, fill the selected layer with
 * a picture chosen from a two-level category catalogue, and save the result to the gallery.
 * onCreate reads the background URL and a list of float arrays from the intent, then builds one
 * pre-existing layer per array and adds each layer's view to fm_view. The category request selects
 * the first entries, which loads a picture list; tapping a picture fetches its details, and a
 * single result is drawn into the selected layer. list_layer positions are used directly as
 * adapter_layer positions and as selection indexes, and dragging or swiping a row rebuilds or
 * trims fm_view to match. Saving first calls setHide(true) on every layer, then captures
 * rv_save_view, asking for storage permissions when they are missing.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.Adapter.DeviseLayerAdapter;
import com.mall.Adapter.DeviseVerticalCloneHWListAdapter;
import com.mall.Adapter.YJChangeClassifyLeftLevel01Adapter;
import com.mall.Adapter.YJChangeClassifyLeftLevel02Adapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.model.ImageYjhzClassifyEntity;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.model.LayerDeviseEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.BitmapUtil;
import com.mall.utils.FileUtil;
import com.mall.utils.MultiDirectionSlidingDrawer;
import com.mall.utils.RequestUtils;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SetPolyToPolyDevise;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DeviseVerticalCloneActivity extends BaseActivity {
    /**
     * These view fields are package-private so the generated ViewBinder can assign them in
     * ButterKnife.bind and null them in unbind.
     */
    MultiDirectionSlidingDrawer slidingDrawer_right;
    MultiDirectionSlidingDrawer slidingDrawer_bottom;
    ImageView iv_show;
    FrameLayout fm_view;
    RecyclerView rv_layer;

    LinearLayout ll_right;
    LinearLayout ll_bottom;
    LinearLayout relative_bottom;
    RelativeLayout rv_save_view;


    /**
     * Four horizontal lists: level-1 categories, level-2 categories, the picture list, and the
     * detail list shown when one picture has several results.
     */
    RecyclerView rv_right_01;
    RecyclerView rv_right_02;
    RecyclerView rv_right_03;
    RecyclerView rv_right_04;

    /**
     * The adapters start with null data and are filled by setNewData once each request returns.
     */
    private YJChangeClassifyLeftLevel01Adapter adapter_right01 = new YJChangeClassifyLeftLevel01Adapter(null);
    private YJChangeClassifyLeftLevel02Adapter adapter_right02 = new YJChangeClassifyLeftLevel02Adapter(null);

    private DeviseVerticalCloneHWListAdapter adapter_right03 = new DeviseVerticalCloneHWListAdapter(null);
    private DeviseVerticalCloneHWListAdapter adapter_right04 = new DeviseVerticalCloneHWListAdapter(null);

    private LinearLayoutManager linearLayoutManager_right01 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_right02 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_right03 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_right04 = new LinearLayoutManager(this);

    /**
     * Replaced in onCreate by the "layer_list" extra; load_Layer creates one layer per element and
     * passes that float array to setChangeStyle.
     */
    ArrayList<float[]> arrayList = new ArrayList<>();

    /**
     * Created on the thread that builds the activity, so posted runnables run on the UI thread,
     * where layer views may be changed.
     */
    private Handler uiHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devise_vertical_clone);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        ShowTit("");
        // Requires intent extras carrying "layer_list"; the unchecked cast assumes it was stored
        // as an ArrayList of float arrays.
        arrayList = (ArrayList<float[]>) getIntent().getExtras().getSerializable("layer_list");
        String img = getIntent().getExtras().getString("img_bac_url");
        Glide.with(this).load(img).into(iv_show);

        ViewGroup.LayoutParams params = ll_right.getLayoutParams();
        // The right panel gets 60 percent of the screen height, e.g. a 2000 px tall screen gives
        // 1200 px.
        params.height = (int) (ScreenUtils.getScreenHeight() * 0.6f);
        ll_right.setLayoutParams(params);

        // Initial bottom panel height is 200 dp plus a quarter of the screen width, e.g. 600 px at
        // density 3 plus 1080 / 4 = 270 gives 870 px; load_right_picture later resizes it from
        // measured heights.
        int height = ConvertUtils.dp2px(200);
        int width = ScreenUtils.getScreenWidth() / 4;
        setWidth_Height(R.id.linear_bottom, ScreenUtils.getScreenWidth(), (height + width));

        // bitmap_no and bitmap_yes are compared by reference in onItemClickLayer to tell
        // placeholder layers from ones showing a chosen picture, so each must be decoded once and
        // kept.
        bitmap_no = BitmapFactory.decodeResource(getResources(), R.mipmap.devise_no);
        bitmap_yes = BitmapFactory.decodeResource(getResources(), R.mipmap.devise_yes);
        slidingDrawer_right.open();
        slidingDrawer_bottom.open();

        // The drawer callbacks only swap the toggle icon between its open and closed drawables.
        slidingDrawer_right.setOnDrawerCloseListener(this::onDrawerRightClosed);
        slidingDrawer_right.setOnDrawerOpenListener(this::onDrawerRightOpen);

        linearLayoutManager_right01.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_right02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_right03.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_right04.setOrientation(LinearLayoutManager.HORIZONTAL);

        //一级分类
        rv_right_01.setLayoutManager(linearLayoutManager_right01);
        // Each catalogue list gets its own inflated empty view, because one view instance cannot
        // be shared by two adapters.
        rv_right_01.setAdapter(adapter_right01);
        View view01 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView tv01 = view01.findViewById(R.id.empty_title);
        tv01.setText("没有找到");
        adapter_right01.setEmptyView(view01);
        adapter_right01.setOnItemClickListener(this::onItemClickRight01);

        //二级分类
        rv_right_02.setLayoutManager(linearLayoutManager_right02);
        rv_right_02.setAdapter(adapter_right02);
        adapter_right02.setOnItemClickListener(this::onItemClickRight02);
        View view02 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView tv02 = view02.findViewById(R.id.empty_title);
        tv02.setText("没有找到");
        adapter_right02.setEmptyView(view02);

        //左侧图片列表
        rv_right_03.setLayoutManager(linearLayoutManager_right03);
        rv_right_03.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_03.setAdapter(adapter_right03);
        adapter_right03.setOnItemClickListener(this::onItemClickRight03);
        View view03 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView tv03 = view03.findViewById(R.id.empty_title);
        tv03.setText("没有找到");
        adapter_right03.setEmptyView(view03);

        //左侧图片列表
        rv_right_04.setLayoutManager(linearLayoutManager_right04);
        rv_right_04.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_04.setAdapter(adapter_right04);
        adapter_right04.setOnItemClickListener(this::onItemClickRight04);
        View view04 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView tv04 = view04.findViewById(R.id.empty_title);
        tv04.setText("没有找到");
        adapter_right04.setEmptyView(view04);


        // The layer list is vertical, unlike the horizontal catalogue lists.
        LinearLayoutManager llm1 = new LinearLayoutManager(this);
        llm1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_layer.setLayoutManager(llm1);
        rv_layer.setHasFixedSize(true);
        rv_layer.setNestedScrollingEnabled(false);
        rv_layer.setAdapter(adapter_layer);


        // The touch helper drives drag and swipe through the adapter; drag starts on a long press
        // of the R.id.fragment_devise child of a row.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter_layer);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rv_layer);
        adapter_layer.enableDragItem(itemTouchHelper, R.id.fragment_devise, true);
        adapter_layer.setOnItemDragListener(onItemDragListener);

        // A swiped row reaches del_layer through onItemSwipeListener, which keeps fm_view's
        // children in step with the list.
        adapter_layer.enableSwipeItem();
        adapter_layer.setOnItemSwipeListener(onItemSwipeListener);

        adapter_layer.setOnItemClickListener(this::onItemClickLayer);

        // Layers are built before the footer and catalogue load; the footer's add button relies on
        // list_layer already holding the existing layers.
        load_Layer();

        add_footer();

        load_bottom_classify();
    }

    /**
     * Requests every category with status "6"; the response feeds the level-1 list, and each
     * level-1 item's children become the level-2 list when it is selected.
     */
    private void load_bottom_classify() {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
        Map<String, String> map = new HashMap<String, String>();
        map.put("status", "6");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ImageYjhzClassifyEntity>(this, true, ImageYjhzClassifyEntity.class) {
            @Override
            public void doWork(ImageYjhzClassifyEntity baseEntity, String Result) {
                List<ImageYjhzClassifyEntity.DataBean> ca_list = baseEntity.getData();

                for (ImageYjhzClassifyEntity.DataBean dataBean : ca_list) {
                    List<ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean> child = dataBean.getQbbCategoryQrs();
                    ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean qbbCategoryQrsBean = new ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean();
                    qbbCategoryQrsBean.setCategoryId(0);
                    qbbCategoryQrsBean.setCategoryName("全部");
                    // Puts a synthetic entry with category id 0 at index 0 of every child list;
                    // getRightPictureListParam reads id 0 as "all siblings".
                    child.add(0, qbbCategoryQrsBean);
                }

                adapter_right01.setNewData(ca_list);
            }

            @Override
            public void onFinally(JSONObject jsonObject, String result, boolean isok) {
                super.onFinally(jsonObject, result, isok);
                if (adapter_right01.getData().size() > 0) {
                    adapter_right01.setClickPostion(0);
                    adapter_right02.setNewData(adapter_right01.getData().get(0).getQbbCategoryQrs());
                    if (adapter_right02.getData().size() > 0) {
                        adapter_right02.setClickPostion(0);
                        load_right_picture(getRightPictureListParam(adapter_right02.getData().get(0).getCategoryId()));
                    }
                }
            }
        }, false);
    }

    /**
     * Builds the picture-list body: page 1, 100 rows, status 30, and one categoryIdAnd entry whose
     * categoryIdOr holds the ids. With level-2 ids [0, 12, 15], cateId 0 yields ["12", "15"] and
     * cateId 15 yields ["15"].
     */
    private String getRightPictureListParam(int cateId) {
        List<String> list = new ArrayList<>();
        if (cateId == 0) {
            for (ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean item : adapter_right02.getData()) {
                if (item.getCategoryId() != 0) {
                    list.add(item.getCategoryId() + "");
                }
            }
        } else {
            list.add(cateId + "");
        }
        Gson gson = new Gson();
        Image2DSceneRequestEntity image2DSceneRequestEntity = new Image2DSceneRequestEntity();
        image2DSceneRequestEntity.setPage(1);
        image2DSceneRequestEntity.setRows(100);
        image2DSceneRequestEntity.setStatus(30);

        List<Image2DSceneRequestEntity.CategoryIdAndBean> categoryIdAndBeans = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean categoryIdAndBean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        categoryIdAndBean.setCategoryIdOr(list);
        categoryIdAndBeans.add(categoryIdAndBean);

        image2DSceneRequestEntity.setCategoryIdAnd(categoryIdAndBeans);


        return gson.toJson(image2DSceneRequestEntity);
    }

    /**
     * Each loader sets the inherited mRequest field and then calls getRequest, so a newer request
     * replaces the previous one in that field.
     */
    private void load_right_picture(String param) {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectOneTouchPictureCJ", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(param);
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity baseEntity, String Result) {
                List<ImageYjhzPictureLeftEntity.DataBean> ca_list = baseEntity.getData();
                adapter_right03.setNewData(ca_list);

                // The bottom panel is resized to the measured heights of both category rows and
                // relative_bottom plus 80 px, e.g. 120 + 120 + 400 + 80 = 720.
                int height01 = SizeUtils.getMeasuredHeight(rv_right_01);
                int height02 = SizeUtils.getMeasuredHeight(rv_right_02);
                int height03 = SizeUtils.getMeasuredHeight(relative_bottom);

                int height = height01 + height02 + height03;

                System.out.println("高度01=" + height01);
                System.out.println("高度02=" + height02);
                System.out.println("高度03=" + height03);
                System.out.println("高度=" + height);
                setWidth_Height(R.id.linear_bottom, ScreenUtils.getScreenWidth(), (height + 80));
            }
        }, false);
    }

    /**
     * With one result, its picture is drawn into the selected layer and the picture list stays
     * visible. With several, they are shown in rv_right_04 and the title becomes the back control
     * handled in OnClick. An empty result changes nothing.
     */
    private void load_right_picture_04(String pictureid) {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectOneTouchPictureSCDetail", HttpIp.POST);

        Map<String, String> map = new HashMap<String, String>();
        map.put("pictureid", pictureid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity baseEntity, String Result) {
                if (baseEntity.getData().size() > 0) {
                    if (baseEntity.getData().size() == 1) {
                        load_now_lay(baseEntity.getData().get(0).getPictureurl());
                        rv_right_03.setVisibility(View.VISIBLE);
                        rv_right_04.setVisibility(View.GONE);
                        setText(R.id.text_right_title, "型\n号\n列\n表");
                    } else {
                        adapter_right04.setNewData(baseEntity.getData());
                        rv_right_03.setVisibility(View.GONE);
                        rv_right_04.setVisibility(View.VISIBLE);
                        setText(R.id.text_right_title, "返\n回\n>");
                    }
                }
            }
        }, false);
    }

    /**
     * 刷新模型
     */
    private void load_now_lay(String url) {
        // The download runs on a worker thread; only the layer update is posted back to the UI
        // thread.
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtil.getBitmapByUrl(DeviseVerticalCloneActivity.this, url);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Without layers there is nothing to draw into, so the downloaded bitmap
                        // is dropped.
                        if (adapter_layer.getData().size() == 0)
                            return;

                        // The bitmap goes to the layer selected in adapter_layer, and that
                        // position is used to index list_layer.
                        int index_click = adapter_layer.getClickPostion();

                        // When the third dst value is non-zero, the layer's current dst array is
                        // passed back to setDst before the new bitmap is set; onItemClickLayer
                        // does the same for every layer.
                        if (list_layer.get(index_click).getPoly().getDst()[2] != 0) {
                            list_layer.get(index_click).getPoly().setDst(list_layer.get(index_click).getPoly().getDst());
                        }
                        list_layer.get(index_click).getPoly().initBitmapAndMatrix(bitmap);
                        // A pre-existing layer gets setHide(true) after its picture changes, while
                        // a user-added layer is reset instead.
                        if (list_layer.get(index_click).isIsold()) {
                            list_layer.get(index_click).getPoly().setHide(true);
                        } else {
                            list_layer.get(index_click).getPoly().setReset();
                        }
                    }
                });
            }
        }.start();

    }


    private void add_footer() {
        // Removing all footers first lets this run again without stacking add buttons.
        adapter_layer.removeAllFooterView();
        int height = ConvertUtils.dp2px(40);

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_matrix_add_layer_bai);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, height);
        // The button is a 40 dp square with a 30 px left margin.
        params.setMargins(30, 1, 1, 1);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_Layer();
            }
        });
        adapter_layer.addFooterView(imageView);
    }

    /**
     * New layers are marked not old, playing, with play style 2, unlike the style-1, non-playing
     * layers built by load_Layer.
     */
    private void add_Layer() {
        LayerDeviseEntity layerEntity = new LayerDeviseEntity();
        layerEntity.setIsold(false);
        SetPolyToPolyDevise setPolyToPolyDevise = new SetPolyToPolyDevise(this);
        setPolyToPolyDevise.setIsPlay(true);
        setPolyToPolyDevise.setPlayStyle(2);

        new Thread() {
            @Override
            public void run() {
                // initBitmapAndMatrix runs from a posted runnable, so the bitmap_yes placeholder
                // is applied only after add_Layer has returned.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setPolyToPolyDevise.initBitmapAndMatrix(bitmap_yes);
                    }
                });
            }
        }.start();
        layerEntity.setPoly(setPolyToPolyDevise);


        // Every existing layer gets setHide(true) before the new one is appended, so only the new
        // layer is left unhidden.
        for (LayerDeviseEntity layerEntity1 : list_layer) {
            layerEntity1.getPoly().setHide(true);
        }

        list_layer.add(layerEntity);
        // The new entry's index is the list size after the append, minus one; with 3 layers the
        // new one is at position 3.
        adapter_layer.setClickPostion(adapter_layer.getData().size() - 1);
        adapter_layer.notifyDataSetChanged();

        // Added last to the FrameLayout, so it is drawn above every earlier layer.
        fm_view.addView(setPolyToPolyDevise);
    }

    /**
     * Holds one entry per layer, in the same order as the rows of adapter_layer and the children
     * of fm_view.
     */
    private ArrayList<LayerDeviseEntity> list_layer = new ArrayList<>();
    private DeviseLayerAdapter adapter_layer = new DeviseLayerAdapter(list_layer);
    private Bitmap bitmap_no;
    private Bitmap bitmap_yes = null;

    /**
     * Each float array from the intent becomes a hidden, non-playing layer showing bitmap_no; an
     * empty list creates no layers and leaves the selection as it was.
     */
    private void load_Layer() {
        for (int i = 0; i < arrayList.size(); i++) {
            LayerDeviseEntity layerEntity = new LayerDeviseEntity();
            layerEntity.setIsold(true);
            SetPolyToPolyDevise setPolyToPolyDevise = new SetPolyToPolyDevise(this);
            setPolyToPolyDevise.setIsPlay(false);
            setPolyToPolyDevise.setPlayStyle(1);

            // The anonymous runnable can capture only an effectively final copy of the loop index.
            int finalI = i;
            new Thread() {
                @Override
                public void run() {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setPolyToPolyDevise.initBitmapAndMatrix(bitmap_no);
                            setPolyToPolyDevise.setChangeStyle(arrayList.get(finalI));
                            setPolyToPolyDevise.setHide(true);
                        }
                    });
                }
            }.start();

            layerEntity.setPoly(setPolyToPolyDevise);
            list_layer.add(layerEntity);
            // This check always passes after the add, so the selection is reset to 0 on each pass
            // and ends on the first layer.
            if (list_layer.size() > 0) {
                adapter_layer.setClickPostion(0);
            }
            adapter_layer.notifyDataSetChanged();

            fm_view.addView(setPolyToPolyDevise);
        }
    }


    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
            LogUtils.a("onItemDragStart---拖拽=" + i);

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {
            LogUtils.a("onItemDragMoving---拖拽=" + i1);
        }

        // After a drop, i is the row's final position, and sort_layer selects and shows that row.
        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
            LogUtils.a("onItemDragEnd---拖拽=" + viewHolder.getAdapterPosition() + "," + i);
            LogUtils.a("拖拽=" + GsonUtils.toJson(adapter_layer.getData()));
            sort_layer(i);
        }
    };


    OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int i) {
            LogUtils.a("onItemSwipeStart---删除=" + i);
        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            LogUtils.a("onItemSwiped---删除=" + i);
            del_layer(i);
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float v, float v1, boolean b) {
        }
    };


    /**
     * Removes the layer's view and entry, calls setHide(true) on the rest, then shows and selects
     * the last remaining layer. With 4 layers, deleting position 1 leaves 3 and selects position
     * 2.
     */
    private void del_layer(int index) {
        fm_view.removeView(list_layer.get(index).getPoly());

        list_layer.remove(index);
        for (int i = 0; i < list_layer.size(); i++) {
            list_layer.get(i).getPoly().setHide(true);
        }


        if (adapter_layer.getData().size() > 0) {
            list_layer.get(list_layer.size() - 1).getPoly().setHide(false);
            adapter_layer.setClickPostion(adapter_layer.getData().size() - 1);
        } else {
            adapter_layer.notifyDataSetChanged();
        }
    }

    /**
     * Re-adds every layer view in the new list order so drawing order follows the list. All layers
     * are hidden and stopped, then only the one at index is shown and selected. A user-added layer
     * is also reset, while a pre-existing one is left as is. The cast requires adapter data to be
     * an ArrayList.
     */
    private void sort_layer(int index) {
        ArrayList<LayerDeviseEntity> datas = (ArrayList<LayerDeviseEntity>) adapter_layer.getData();
        fm_view.removeAllViews();
        for (LayerDeviseEntity layerEntity1 : datas) {
            layerEntity1.getPoly().setHide(true);
            layerEntity1.getPoly().setIsPlay(false);
            fm_view.addView(layerEntity1.getPoly());
        }
        adapter_layer.setClickPostion(index);
        datas.get(index).getPoly().setHide(false);
        if (datas.get(index).isIsold()) {
        } else {
            list_layer.get(index).getPoly().setReset();
        }
    }

    /**
     * Swaps placeholders by reference: the tapped layer moves from bitmap_no to bitmap_yes and the
     * others from bitmap_yes to bitmap_no. Layers showing a downloaded picture keep it. Only the
     * tapped layer is left visible, and none keep playing.
     */
    public void onItemClickLayer(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        for (int i = 0; i < list_layer.size(); i++) {
            if (list_layer.get(i).getPoly().getDst()[2] != 0) {
                list_layer.get(i).getPoly().setDst(list_layer.get(i).getPoly().getDst());
            }
            if (position == i) {
                if (list_layer.get(i).getPoly().getBitmap() == bitmap_no) {
                    list_layer.get(i).getPoly().initBitmapAndMatrix(bitmap_yes);
                }
            } else {
                if (list_layer.get(i).getPoly().getBitmap() == bitmap_yes) {
                    list_layer.get(i).getPoly().initBitmapAndMatrix(bitmap_no);
                }
            }
            list_layer.get(i).getPoly().setHide(position != i);
            list_layer.get(i).getPoly().setIsPlay(false);
        }

        if (list_layer.get(position).isIsold()) {
        } else {
            list_layer.get(position).getPoly().setReset();
        }
        adapter_layer.setClickPostion(position);
    }


    /**
     * Choosing a level-1 category shows its children and loads pictures for the first child, which
     * after doWork is the id-0 "all" entry; it also switches back to the picture list.
     */
    public void onItemClickRight01(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        adapter_right01.setClickPostion(position);
        adapter_right02.setNewData(adapter_right01.getData().get(position).getQbbCategoryQrs());
        if (adapter_right02.getData().size() > 0) {
            rv_right_03.setVisibility(View.VISIBLE);
            rv_right_04.setVisibility(View.GONE);
            setText(R.id.text_right_title, "型\n号\n列\n表");

            adapter_right02.setClickPostion(0);
            load_right_picture(getRightPictureListParam(adapter_right02.getData().get(0).getCategoryId()));
        }
    }

    /**
     * Loads pictures for the chosen level-2 category; choosing the id-0 entry loads all of its
     * siblings.
     */
    public void onItemClickRight02(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        rv_right_03.setVisibility(View.VISIBLE);
        rv_right_04.setVisibility(View.GONE);
        setText(R.id.text_right_title, "型\n号\n列\n表");
        adapter_right02.setClickPostion(position);
        load_right_picture(getRightPictureListParam(adapter_right02.getData().get(position).getCategoryId()));
    }

    /**
     * Requests the picture's details, which either update the selected layer or fill rv_right_04.
     */
    public void onItemClickRight03(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        adapter_right03.setClickPostion(position);
        load_right_picture_04(adapter_right03.getData().get(position).getPictureid() + "");
    }

    /**
     * Draws the chosen detail picture into the currently selected layer.
     */
    public void onItemClickRight04(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        adapter_right04.setClickPostion(position);
        load_now_lay(adapter_right04.getData().get(position).getPictureurl());
    }


    public void onDrawerRightClosed() {
        setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_open_left_bai);
    }

    public void onDrawerRightOpen() {
        setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_close_left_bai);
    }


    private String[] perms_img = new String[]{
            //读取
            Manifest.permission.READ_EXTERNAL_STORAGE,
            //写入
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Saves only when every requested permission is granted; a partial grant just shows a toast. A
     * permanent denial opens the system permission settings screen.
     */
    public void requestPermission() {
        XXPermissions.with(this).permission(perms_img).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                if (isAll) {
                    Bitmap bitmap = ScreenUtil.getBitmapFromView(rv_save_view);
                    FileUtil.saveImageToGallery(DeviseVerticalCloneActivity.this, bitmap);
                    ToastUtil.showToast("保存成功");
                } else {
                    ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                if (quick) {
                    ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                    //如果是被拒绝 跳转到权限设置页面
                    XXPermissions.startPermissionActivity(DeviseVerticalCloneActivity.this);
                } else {
                    ToastUtil.showToast("获取权限失败");
                }
            }
        });
    }

    /**
     * text_right_title switches from the detail list back to the picture list. text_toolbor_right
     * calls setHide(true) on every layer, then captures rv_save_view into the gallery, going
     * through requestPermission when storage access is missing.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.text_right_title:
                rv_right_03.setVisibility(View.VISIBLE);
                rv_right_04.setVisibility(View.GONE);
                setText(R.id.text_right_title, "型\n号\n列\n表");
                break;
            case R.id.text_toolbor_right:


                for (int i = 0; i < list_layer.size(); i++) {
                    list_layer.get(i).getPoly().setHide(true);
                }
                if (!XXPermissions.hasPermission(this, perms_img)) {
                    requestPermission();
                } else {
                    Bitmap bitmap = ScreenUtil.getBitmapFromView(rv_save_view);
                    FileUtil.saveImageToGallery(this, bitmap);
                    ToastUtil.showToast("保存成功");
                }
                break;
        }
    }
}
