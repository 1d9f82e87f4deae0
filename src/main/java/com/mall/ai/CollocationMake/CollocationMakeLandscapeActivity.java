/*
 * Runs a landscape editing screen that stacks image layers over a background photo and exports the
 * combined picture. Each layer pairs a CollocationMakeLayerEntity in list_layer with a
 * SetPolyToPolyReset view in fm_view, and adapter_layer's click position names the current layer
 * that picks, seek bars and renders act on. Picking a right-hand item downloads its bitmap into
 * that layer. Model items (type "0") also load placement positions, then flower categories and
 * flowers, and a chosen flower triggers a server blend whose result replaces the layer image.
 * Network callbacks and worker-thread downloads reach the views through uiHandler on the UI
 * thread.
 */
package com.mall.ai.CollocationMake;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.Adapter.Br2DLeftLevel01Adapter;
import com.mall.Adapter.Br2DLeftLevel02Adapter;
import com.mall.Adapter.Br2DRightLevel02Adapter;
import com.mall.Adapter.CollocationLayerAdapter;
import com.mall.Adapter.MakeAddressListAdapter;
import com.mall.Adapter.MakeCurtains03Adapter;
import com.mall.Adapter.MakeHWListAdapter;
import com.mall.ai.Camera.SchemeDialog;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.AiMaterialCategoryListEntity;
import com.mall.model.AiMaterialListEntity;
import com.mall.model.Br2DCategoryEntity;
import com.mall.model.CollocationMakeLayerEntity;
import com.mall.model.Image2DPopEntity;
import com.mall.model.Image2DRenderRequestEntity;
import com.mall.model.Image2DRenderResultEntity;
import com.mall.model.Image2DSceneEntity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.model.Image2DShowEntity;
import com.mall.model.Image2DSourceEntity;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.model.MakeMoxingListEntity;
import com.mall.model.RequestEntity;
import com.mall.model.UploadImage;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.BitmapUtil;
import com.mall.utils.FileUtil;
import com.mall.utils.MultiDirectionSlidingDrawer;
import com.mall.utils.MyGlideEngine;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SetPolyToPolyReset;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Listens to its own five seek bars and to layer delete clicks. The seek-bar callbacks dispatch on
 * the bar's view id: only the width, height and transparency bars react while dragging, whereas
 * light and size act when the finger lifts.
 */
public class CollocationMakeLandscapeActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, CollocationLayerAdapter.DelClickListener {
    /**
     * Set in onCreate from getIntent(); the confirm branch of OnClick writes the result URI into
     * this same Intent before passing it to setResult.
     */
    private Intent intent = null;
    /**
     * Set to false by the first successful model or product list load, so the automatic click on
     * the first item in load_moxing_data or load_chengpin_data happens once for the whole screen,
     * not on every category switch.
     */
    private boolean isfirst = true;//是否是第一次默认显示数据
    /**
     * now_bac_img_url holds the background URL or file path; OnClick treats an empty or null value
     * as no scene and refuses eraser, save and preview. now_img_url records the last image passed
     * to load_poly.
     */
    private String now_img_url = "", now_bac_img_url = "";//当前需要加载的图片
    /**
     * Read from the extras; chooses which branch load_curtains_classify takes when filling the
     * right-hand category list.
     */
    private boolean add_material = false;//是否是添加素材
    /**
     * Screen size captured when the activity object is built; onCreate gives each side drawer a
     * quarter of the width and the bottom drawer half, and add_footer sizes its button from the
     * height.
     */
    private int width_screen = ScreenUtils.getScreenWidth();
    private int height_screen = ScreenUtils.getScreenHeight();
    /**
     * Request code passed to Matisse in open_camera and matched in onActivityResult.
     */
    private int IMAGE_REQUESTCODE = 122;
    /**
     * Constructed during field initialisation on the main thread, so it is bound to the main
     * looper; worker threads post through it to touch views and layer entities.
     */
    private Handler uiHandler = new Handler();
    /**
     * Created on the first preview click and reused afterwards.
     */
    private ShowBitmapDialog dialog_show = null;//实景展示的dialog

    /**
     * Orientations are set in onCreate; the position list, flower category list and layer list
     * scroll horizontally.
     */
    private LinearLayoutManager
            linearLayoutManager_address = new LinearLayoutManager(this),//位置列表
            linearLayoutManager_hw_classify = new LinearLayoutManager(this),//花位分类列表
            linearLayoutManager_layer_list = new LinearLayoutManager(this);//图层列表
    /**
     * Three-column vertical grid for the flower thumbnails.
     */
    private GridLayoutManager linearLayoutManager_hw_list = new GridLayoutManager(this, 3);//花位列表
    private LinearLayoutManager linearLayoutManager_right01 = new LinearLayoutManager(this);//右侧第一列表
    private LinearLayoutManager linearLayoutManager_right02 = new LinearLayoutManager(this);//右侧第二列表
    private LinearLayoutManager linearLayoutManager_right03 = new LinearLayoutManager(this);//右侧第三列表
    private LinearLayoutManager linearLayoutManager_right04 = new LinearLayoutManager(this);//右侧第四列表
    private LinearLayoutManager linearLayoutManager_right05 = new LinearLayoutManager(this);//右侧第五列表
    private LinearLayoutManager linearLayoutManager_right06 = new LinearLayoutManager(this);//右侧第六列表
    /**
     * Adapters start with no data and are filled later with setNewData as each request returns.
     */
    private MakeAddressListAdapter adapter_address = new MakeAddressListAdapter(null);//位置列表
    private Br2DRightLevel02Adapter adapter_hw_classify = new Br2DRightLevel02Adapter(null);//花位分类列表
    private MakeHWListAdapter adapter_hw_list = new MakeHWListAdapter(null);//花位列表
    /**
     * adapter_layer is built on this list, and the code indexes list_layer and
     * adapter_layer.getData() with the same position, so a layer's list index, its adapter row and
     * the click position must stay in step; the child order of fm_view follows this list after
     * add_Layer, del_layer and sort_layer.
     */
    private List<CollocationMakeLayerEntity> list_layer = new ArrayList<>();//图层数据
    private CollocationLayerAdapter adapter_layer = new CollocationLayerAdapter(list_layer);//图层列表
    private Br2DLeftLevel01Adapter adapter_right01 = new Br2DLeftLevel01Adapter(null);//右侧第一列表
    private Br2DLeftLevel02Adapter adapter_right02 = new Br2DLeftLevel02Adapter(null);//右侧第二列表
    private MakeCurtains03Adapter adapter_right03 = new MakeCurtains03Adapter(null);//右侧第三列表（型号）
    private MakeCurtains03Adapter adapter_right04 = new MakeCurtains03Adapter(null);//右侧第四列表，显示进入成品素材里竖着的列表
    private MakeCurtains03Adapter adapter_right05 = new MakeCurtains03Adapter(null);//右侧第5列表，显示我的素材里下面的列表
    private Br2DLeftLevel01Adapter adapter_right06 = new Br2DLeftLevel01Adapter(null);//右侧 第6列表，显示我的素材里横着的列表


    /**
     * Order matters here: ButterKnife.bind must run before any bound view is used, and every
     * adapter and listener is wired before the trailing calls, because add_Layer ends in
     * load_page_view, which reads adapter_layer's click position and sets seek-bar progress. The
     * extras decide between showing a given background and opening the picker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collocation_make_landscape);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        ShowTit("搭配制作");
        slidingDrawer_left.open();
        slidingDrawer_right.open();
        slidingDrawer_bottom.open();

        // Each side panel takes 25% of the screen width, truncated to int; on a screen 1920 pixels
        // wide that is 480 pixels.
        setWidth(R.id.linear_left, (int) (width_screen * 0.25));
        setWidth(R.id.linear_right, (int) (width_screen * 0.25));
        linearLayoutManager_address.setOrientation(LinearLayoutManager.HORIZONTAL);//位置列表
        linearLayoutManager_hw_classify.setOrientation(LinearLayoutManager.HORIZONTAL);//花位分类列表
        linearLayoutManager_hw_list.setOrientation(GridLayoutManager.VERTICAL);//花位列表
        linearLayoutManager_layer_list.setOrientation(LinearLayoutManager.HORIZONTAL);//图层列表
        linearLayoutManager_right01.setOrientation(LinearLayoutManager.HORIZONTAL);//右侧第一列表
        linearLayoutManager_right02.setOrientation(LinearLayoutManager.HORIZONTAL);//右侧第二列表
        linearLayoutManager_right03.setOrientation(LinearLayoutManager.VERTICAL);//右侧第三列表
        linearLayoutManager_right04.setOrientation(LinearLayoutManager.VERTICAL);//右侧第四列表
        linearLayoutManager_right05.setOrientation(LinearLayoutManager.VERTICAL);//我的素材右侧第5列表
        linearLayoutManager_right06.setOrientation(LinearLayoutManager.HORIZONTAL);//我的素材右侧第6列表

        //位置列表
        rv_address.setLayoutManager(linearLayoutManager_address);
        rv_address.setAdapter(adapter_address);
        adapter_address.setOnItemClickListener(this::onItemClickAddress);
        View view_empty_address = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        ((TextView) view_empty_address.findViewById(R.id.empty_title)).setText("暂无方位,换个模型试试吧！");
        adapter_address.setEmptyView(view_empty_address);

        //花位分类列表
        rv_hw_classify.setLayoutManager(linearLayoutManager_hw_classify);
        rv_hw_classify.setAdapter(adapter_hw_classify);
        adapter_hw_classify.setOnItemClickListener(this::onItemClickClassify);
        View view_empty_class = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        ((TextView) view_empty_class.findViewById(R.id.empty_title)).setText("暂无花位分类！");
        adapter_hw_classify.setEmptyView(view_empty_class);

        //花位列表
        ((SimpleItemAnimator) rv_hw_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_hw_list.setLayoutManager(linearLayoutManager_hw_list);
        rv_hw_list.addItemDecoration(new SpaceItemDecoration(10));
        rv_hw_list.setAdapter(adapter_hw_list);
        adapter_hw_list.setOnItemClickListener(this::onItemClickList);
        View view_empty_list = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        ((TextView) view_empty_list.findViewById(R.id.empty_title)).setText("暂无花位");
        adapter_hw_list.setEmptyView(view_empty_list);

        //右侧第一个列表
        rv_right_01.setLayoutManager(linearLayoutManager_right01);
        rv_right_01.setAdapter(adapter_right01);
        adapter_right01.setOnItemClickListener(this::onItemClickRight01);

        //右侧第二个列表
        rv_right_02.setLayoutManager(linearLayoutManager_right02);
        rv_right_02.setAdapter(adapter_right02);
        adapter_right02.setOnItemClickListener(this::onItemClickRight02);

        //右侧第三个列表
        ((SimpleItemAnimator) rv_right_03.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_right_03.setLayoutManager(linearLayoutManager_right03);
        rv_right_03.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_03.setAdapter(adapter_right03);
        adapter_right03.setOnItemClickListener(this::onItemClickRight03);

        //右侧第4个列表，选择成品商品竖着的列表
        ((SimpleItemAnimator) rv_right_04.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_right_04.setLayoutManager(linearLayoutManager_right04);
        rv_right_04.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_04.setAdapter(adapter_right04);
        adapter_right04.setOnItemClickListener(this::onItemClickRight04);

        //右侧第5个列表
        ((SimpleItemAnimator) rv_right_05.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_right_05.setLayoutManager(linearLayoutManager_right05);
        rv_right_05.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_05.setAdapter(adapter_right05);
        adapter_right05.setOnItemClickListener(this::onItemClickRight05);


        //右侧第6个列表
        rv_right_06.setLayoutManager(linearLayoutManager_right06);
        rv_right_06.setAdapter(adapter_right06);
        adapter_right06.setOnItemClickListener(this::onItemClickRight06);

        //图层列表
        rv_layer.setLayoutManager(linearLayoutManager_layer_list);
        rv_layer.setAdapter(adapter_layer);
        // Layers are reordered by dragging. The callback allows only left and right moves because
        // the list is horizontal, and enableDragItem makes R.id.linear_make_layer the drag handle,
        // with dragging started on long press. Dropping a layer runs onItemDragListener, which
        // restacks the views.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter_layer);
        itemDragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rv_layer);
        adapter_layer.enableDragItem(itemTouchHelper, R.id.linear_make_layer, true);
        adapter_layer.setOnItemDragListener(onItemDragListener);
        adapter_layer.setOnItemClickListener(this::onItemClickLayer);
        // Delete clicks arrive at DelClickListener, which removes both the row and its view in
        // fm_view.
        adapter_layer.setOnDelClickListener(this::DelClickListener);

        //seekbar
        seekBar_width.setOnSeekBarChangeListener(this);
        seekBar_height.setOnSeekBarChangeListener(this);
        seekBar_touming.setOnSeekBarChangeListener(this);
        seekBar_light.setOnSeekBarChangeListener(this);
        seekBar_size.setOnSeekBarChangeListener(this);

        //搜索框
        ev_search.addTextChangedListener(watcher);
        // The search key only hides the keyboard; the list is reloaded by the TextWatcher on each
        // edit, and returning false leaves the default action handling in place.
        ev_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ev_search);
                }
                return false;
            }
        });


        //确定中间底部的位置整体宽高
        int height_center_bottom = SizeUtils.getMeasuredHeight(ll_bottom_neibu) + ConvertUtils.dp2px(30);
        setWidth_Height(R.id.linear_bottom, (int) (width_screen * 0.5), height_center_bottom);

        // With extras the caller supplies the background, and show_sure turns the toolbar into a
        // single confirm button whose result goes back to the caller. Without extras the picker
        // opens so the user supplies a background through onActivityResult.
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String string = bundle.getString("bac_img_url");
            boolean show_sure = bundle.getBoolean("show_sure");
            add_material = bundle.getBoolean("add_material");
            // getString yields null when the key is absent; the later TextUtils.isEmpty checks
            // treat that the same as no scene.
            now_bac_img_url = string;
            Glide.with(this).load(now_bac_img_url).into(iv_show);
            if (show_sure) {
                setVisibility(R.id.text_click_save_localhost, false);
                setVisibility(R.id.text_click_save_scene, false);
                setVisibility(R.id.text_click_camera, false);
                setVisibility(R.id.text_click_eraser, false);
                setVisibility(R.id.text_click_sure, true);
            }
        } else {
            //打开相机
            open_camera();
        }

        //加载场景分类列表
        load_curtains_classify(add_material);
        //右侧底部新增footer
        add_footer();
        //添加图层
        add_Layer();
    }

    //右侧底部新增footer
    private void add_footer() {
        // Places an add-layer button after the last layer row. Old footers are removed first so
        // calling this again does not stack buttons. The button is a square of one twelfth of the
        // screen height, for example 1080 / 12 = 90 px, with a 15 px top margin.
        adapter_layer.removeAllFooterView();
        int size = height_screen / 12;
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_matrix_add_layer);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(1, 15, 1, 1);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_Layer();
            }
        });
        adapter_layer.addFooterView(imageView);
    }

    //添加图层
    private void add_Layer() {
        // Builds a new layer with a placeholder image and makes it current. Width and height start
        // at 50, which load_poly turns into a factor of 0.5, transparency starts at 255, and
        // is_render is false, so load_page_view hides the left drawer and locks the light and size
        // bars until a model image is picked.
        CollocationMakeLayerEntity collocationMakeLayerEntity = new CollocationMakeLayerEntity();
        collocationMakeLayerEntity.setScale_touming(255);
        collocationMakeLayerEntity.setScale_width(50);
        collocationMakeLayerEntity.setScale_height(50);
        collocationMakeLayerEntity.setCheck_img("https://assets.example/index_picture/KBZUum3ZVz.png");
        collocationMakeLayerEntity.setCheck_title("");
        collocationMakeLayerEntity.setIs_render(false);

        // The poly view is created and attached at once; its bitmap arrives later from the worker
        // thread below.
        SetPolyToPolyReset setPolyToPolyReset = new SetPolyToPolyReset(this);

        Thread thread = new Thread() {
            @Override
            public void run() {
                // The random query parameter makes each request URL distinct. The download runs
                // off the main thread; the bitmap is stored on the entity there, but the poly view
                // is touched only inside the posted Runnable.
                String url = "https://assets.example/index_picture/KBZUum3ZVz.png" + "?v=" + UUID.randomUUID();
                Bitmap bitmap = BitmapUtil.getBitmapByUrl(baseContext, url);
                collocationMakeLayerEntity.setBitmap(bitmap);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setPolyToPolyReset.initBitmapAndMatrix(collocationMakeLayerEntity.getBitmap());
                        setPolyToPolyReset.setDst(setPolyToPolyReset.getDst());
                    }
                });
            }
        };
        thread.start();

        collocationMakeLayerEntity.setPoly(setPolyToPolyReset);

        // Every existing poly is hidden so only the new layer shows its selection; the new one is
        // appended after, so it becomes the last row and the topmost child of fm_view.
        for (CollocationMakeLayerEntity entity : list_layer) {
            entity.getPoly().setHide(true);
        }
        list_layer.add(collocationMakeLayerEntity);
        // The click position must point at the new row before load_page_view, which reads the
        // current layer from it.
        adapter_layer.setClickPostion(adapter_layer.getData().size() - 1);
        adapter_layer.notifyDataSetChanged();
        load_page_view();
        fm_view.addView(setPolyToPolyReset);
    }

    //删除图层
    @Override
    public void DelClickListener(int position) {
        del_layer(position);
    }

    //删除图层
    private void del_layer(int postion) {
        // Removes the layer's view from fm_view before the entry itself, since the view is reached
        // through the entry. Afterwards all polys are hidden and the last remaining layer becomes
        // current and visible; for example deleting row 1 of three leaves two rows and selects row
        // 1, the former row 2. When nothing remains the adapter is only refreshed.
        fm_view.removeView(list_layer.get(postion).getPoly());
        list_layer.remove(postion);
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

    //图层拖动事件
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        // Only the end of a drag matters: pos is the row where the dragged layer landed, and
        // sort_layer rebuilds the view stack from the new order.
        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            sort_layer(pos);
        }
    };

    //排序图层（拖动了之后的逻辑）
    private void sort_layer(int postion) {
        // Rebuilds fm_view so its children follow the reordered list, row 0 at the bottom and the
        // last row drawn on top. Example: dragging layer A from row 0 past B and C leaves [B, C,
        // A], so A is re-added last and covers the others. Every poly is hidden with setIsPlay
        // off, then the dropped layer becomes current, visible and reset, and the panels refresh.
        ArrayList<CollocationMakeLayerEntity> list = (ArrayList<CollocationMakeLayerEntity>) adapter_layer.getData();
        fm_view.removeAllViews();
        for (CollocationMakeLayerEntity layerEntity : list) {
            layerEntity.getPoly().setHide(true);
            layerEntity.getPoly().setIsPlay(false);
            fm_view.addView(layerEntity.getPoly());
        }
        adapter_layer.setClickPostion(postion);
        list.get(postion).getPoly().setHide(false);
        list_layer.get(postion).getPoly().setReset();
        load_page_view();
    }


    //图层点击事件
    public void onItemClickLayer(BaseQuickAdapter adapter, View view, int position) {
        // Selecting a layer shows only its poly, turns setIsPlay off on all of them, resets the
        // chosen one and reloads the side panels and seek bars from that layer's saved values
        // through load_page_view.
        for (int i = 0; i < list_layer.size(); i++) {
            list_layer.get(i).getPoly().setHide(position != i);
            list_layer.get(i).getPoly().setIsPlay(false);
        }
        list_layer.get(position).getPoly().setReset();
        adapter_layer.setClickPostion(position);
        load_page_view();
    }


    //位置列表点击事件
    public void onItemClickAddress(BaseQuickAdapter adapter, View view, int position) {
        // Ignores clicks while no positions are loaded. The chosen index is stored on the current
        // layer as address_position, which load_page_view uses to reselect it when the user comes
        // back to this layer; the light and size bars then take that position's own saved values,
        // and the flower categories reload for its picture name.
        if (adapter_address.getData().size() == 0) return;
        adapter_address.setClickPostion(position);
        ((CollocationMakeLayerEntity) adapter_layer.getData().get(adapter_layer.getClickPostion())).setAddress_position(position);
        Integer light = ((Image2DSourceEntity. DataBean) ((CollocationMakeLayerEntity) adapter_layer.getData().get(adapter_layer.getClickPostion())).getList_address().get(position)).getLight();
        Integer size = ((Image2DSourceEntity. DataBean) ((CollocationMakeLayerEntity) adapter_layer.getData().get(adapter_layer.getClickPostion())).getList_address().get(position)).getSize();
        seekBar_light.setProgress(light);
        seekBar_size.setProgress(size);
        //加载左侧花位列表分类数据
        load_hw_classify();
    }


    //花位分类点击事件
    public void onItemClickClassify(BaseQuickAdapter adapter, View view, int position) {
        //请求花位列表数据
        if (adapter_hw_classify.getData().size() > 0) {
            // A flower category click reloads the flower grid for that category and the selected
            // position; with no positions loaded only the highlight moves. Category id 0 is the
            // prepended "全部" row, which getLeftHWPictureListParam expands to all ids.
            adapter_hw_classify.setClickPostion(position);
            if (adapter_address.getData().size() > 0) {
                String pictureName = adapter_address.getData().get(adapter_address.getClickPostion()). getPictureName();
                int category_id = adapter_hw_classify.getData().get(position). getCategoryId();
                String requestParam = getLeftHWPictureListParam(category_id, pictureName);
                load_hw_picture(requestParam);
            }
        }
    }

    //花位列表点击事件
    public void onItemClickList(BaseQuickAdapter adapter, View view, int position) {
        // A flower needs a target position; without one the click is refused with a toast.
        // Otherwise the flower's large image is fetched, and its response starts the blend render.
        if (adapter_address.getData().size() <= 0) {
            ToastUtil.showToast("请选择渲染位置！");
            return;
        }
        adapter_hw_list.setClickPostion(position);
        load_big_img(adapter_hw_list.getData().get(position).getPictureid() + "");
    }

    //请求花位大图
    private void load_big_img(String pictureid) {
        // Posts the picture id; the returned data string is saved as flower_url on the selected
        // position of the selected layer, both read when the response arrives, and getShowImage
        // then renders the scene with every position that has a flower.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectBrAllGoodsflowerpositionBig", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("pictureid", pictureid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DShowEntity>(baseContext, true, Image2DShowEntity.class) {
            @Override
            public void doWork(Image2DShowEntity result, String json) {
                String data = result.getData();
                list_layer.get(adapter_layer.getClickPostion()). getList_address().get(adapter_address.getClickPostion()). setFlower_url(data);

                getShowImage();
            }
        }, false);
    }


    /**
     * Sends the current layer's scene_url plus one entry per position that already has a
     * flower_url to the blend service, carrying each position's material URL, light and size.
     * Positions without a flower are skipped, so with three positions of which only the second has
     * a flower, listBeans holds one entry. The layer object is captured first, so the rendered
     * image goes back to that layer through load_poly even if another layer is selected meanwhile,
     * and is dropped if it was deleted.
     */
    private void getShowImage() {
        int clickPostion = adapter_layer.getClickPostion();
        String scene_url = list_layer.get(clickPostion).getScene_url();//场景url
        CollocationMakeLayerEntity layer_render = list_layer.get(clickPostion);
        List<Image2DSourceEntity. DataBean> list_address = list_layer.get(adapter_layer.getClickPostion()).getList_address();
        List<Image2DRenderRequestEntity.ListBeansBean> list = new ArrayList<>();//用来放素材和达人贴图
        if (list_address.size() > 0) {
            for (int i = 0; i < list_address.size(); i++) {
                if (TextUtils.isEmpty(list_address.get(i). getFlower_url())) continue;
                Image2DRenderRequestEntity.ListBeansBean listBeansBean = new Image2DRenderRequestEntity.ListBeansBean();
                listBeansBean.setMaterial_url(list_address.get(i). getPictureUrl());
                listBeansBean.setFlower_url(list_address.get(i). getFlower_url());
                listBeansBean.setLight(list_address.get(i). getLight());
                listBeansBean.setSize(list_address.get(i). getSize());
                list.add(listBeansBean);
            }
        }
        Image2DRenderRequestEntity image2DRenderRequestEntity = new Image2DRenderRequestEntity();
        image2DRenderRequestEntity.setScene_url(scene_url);
        image2DRenderRequestEntity.setListBeans(list);
        String json = GsonUtils.toJson(image2DRenderRequestEntity);
        Log.e("请求的数据=", "" + json);
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/render/2d_blend", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(json);
        getRequest(new CustomHttpListener<Image2DRenderResultEntity>(this, true, Image2DRenderResultEntity.class) {
            @Override
            public void doWork(Image2DRenderResultEntity result, String json) {
                // The result image is downloaded and applied as a full replace with is_render
                // true, so the layer stays in render mode.
                String img_url = result.getData().getResult_img();
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        load_poly(img_url, false, true, false, layer_render);
                    }
                };
                thread.start();
            }
        }, true);
    }


    //加载右侧左侧的分类列表
    private void load_curtains_classify(boolean addMaterial) {
        // Fills the top-level category list on the right. With addMaterial one request (status
        // "6") is used and the category named "成品窗帘" is dropped. Otherwise a first request (status
        // "2") keeps only categories named "窗帘模型", and a second request, started from its
        // callback, appends the status "6" categories, so the model categories come first. Each
        // kept category gets a "全部" subcategory with an empty id at the head of its sublist.
        List<Image2DPopEntity. DataBean> list = new ArrayList<>();
        if (addMaterial) {
            mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
            Map<String, Object> map = new HashMap<>();
            map.put("status", "6");
            mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
            getRequest(new CustomHttpListener<Image2DPopEntity>(baseContext, true, Image2DPopEntity.class) {
                @Override
                public void doWork(Image2DPopEntity result, String json) {
                    List<Image2DPopEntity. DataBean> data = result.getData();
                    // Removal goes through the iterator so the list can shrink while it is walked.
                    Iterator<Image2DPopEntity.DataBean> iterator = data.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getCategoryName().equals("成品窗帘")) iterator.remove();
                    }
                    for (Image2DPopEntity.DataBean dataBean : data) {
                        Image2DPopEntity. DataBean.QbbCategoryQrsBean qbbCategoryQrsBean = new Image2DPopEntity.DataBean.QbbCategoryQrsBean();
                        qbbCategoryQrsBean.setCategoryId("");
                        qbbCategoryQrsBean.setCategoryName("全部");
                        qbbCategoryQrsBean.setQbbCategoryQrs(null);
                        // The empty id of this row is the marker getRightPictureListParam reads as
                        // all subcategories.
                        dataBean.getQbbCategoryQrs().add(0, qbbCategoryQrsBean);
                        list.add(dataBean);
                    }

                    // The first category and its first subcategory, the "全部" row, are selected, so
                    // the initial request covers every subcategory id; the first category's name
                    // decides whether models or products are loaded.
                    adapter_right01.setNewData(list);
                    if (adapter_right01.getData().size() > 0) {
                        adapter_right01.setClickPostion(0);
                        adapter_right02.setNewData(adapter_right01.getData().get(0).getQbbCategoryQrs());
                        if (adapter_right02.getData().size() > 0) {
                            adapter_right02.setClickPostion(0);
                            if (TextUtils.equals(adapter_right01.getData().get(0). getCategoryName(), "窗帘模型")) {
                                tv_classify.setVisibility(View.GONE);
                                String requestParam = getRightPictureListParam(adapter_right02.getData().get(0). getCategoryId() + "");
                                load_moxing_data(requestParam);//数据加载成功后，加载右侧的右侧列表 3的数据
                            } else {
                                tv_classify.setVisibility(View.VISIBLE);
                                String requestParam = getRightPictureListParam(adapter_right02.getData().get(0). getCategoryId() + "");
                                load_chengpin_data(requestParam);//数据加载成功后，加载右侧的右侧列表 3的数据
                            }
                        }
                    }
                }
            }, false);
        } else {
            mRequest = NoHttp.createStringRequest("https://api.example/app_ai/scene_2D/selectCategory", HttpIp.POST);
            Map<String, Object> map = new HashMap<>();
            map.put("status", "2");
            mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
            getRequest(new CustomHttpListener<Image2DPopEntity>(this, true, Image2DPopEntity.class) {
                @Override
                public void doWork(Image2DPopEntity result, String json) {
                    List<Image2DPopEntity. DataBean> data = result.getData();
                    for (Image2DPopEntity.DataBean dataBean : data) {
                        if (TextUtils.equals(dataBean.getCategoryName(), "窗帘模型")) {
                            Image2DPopEntity. DataBean.QbbCategoryQrsBean qbbCategoryQrsBean = new Image2DPopEntity.DataBean.QbbCategoryQrsBean();
                            qbbCategoryQrsBean.setCategoryId("");
                            qbbCategoryQrsBean.setCategoryName("全部");
                            qbbCategoryQrsBean.setQbbCategoryQrs(null);
                            dataBean.getQbbCategoryQrs().add(0, qbbCategoryQrsBean);
                            list.add(dataBean);
                        }
                    }
                    // Chained inside the first callback so the status "6" categories are appended
                    // to list only after the model categories have been added.
                    mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
                    Map<String, Object> map = new HashMap<>();
                    map.put("status", "6");
                    mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
                    getRequest(new CustomHttpListener<Image2DPopEntity>(baseContext, true, Image2DPopEntity.class) {
                        @Override
                        public void doWork(Image2DPopEntity result, String json) {
                            List<Image2DPopEntity. DataBean> data = result.getData();
                            for (Image2DPopEntity.DataBean dataBean : data) {
                                Image2DPopEntity. DataBean.QbbCategoryQrsBean qbbCategoryQrsBean = new Image2DPopEntity.DataBean.QbbCategoryQrsBean();
                                qbbCategoryQrsBean.setCategoryId("");
                                qbbCategoryQrsBean.setCategoryName("全部");
                                qbbCategoryQrsBean.setQbbCategoryQrs(null);
                                dataBean.getQbbCategoryQrs().add(0, qbbCategoryQrsBean);
                                list.add(dataBean);
                            }

                            adapter_right01.setNewData(list);
                            if (adapter_right01.getData().size() > 0) {
                                adapter_right01.setClickPostion(0);
                                adapter_right02.setNewData(adapter_right01.getData().get(0). getQbbCategoryQrs());
                                if (adapter_right02.getData().size() > 0) {
                                    adapter_right02.setClickPostion(0);
                                    if (TextUtils.equals(adapter_right01.getData().get(0). getCategoryName(), "窗帘模型")) {
                                        tv_classify.setVisibility(View.GONE);
                                        String requestParam = getRightPictureListParam(adapter_right02.getData().get(0). getCategoryId() + "");
                                        load_moxing_data(requestParam);//数据加载成功后，加载右侧的右侧列表 3的数据
                                    } else {
                                        tv_classify.setVisibility(View.VISIBLE);
                                        String requestParam = getRightPictureListParam(adapter_right02.getData().get(0). getCategoryId() + "");
                                        load_chengpin_data(requestParam);//数据加载成功后，加载右侧的右侧列表 3的数据
                                    }
                                }
                            }
                        }
                    }, false);
                }
            }, false);
        }
    }


    //右侧列表加载参数
    private String getRightPictureListParam(String id) {
        // Builds the JSON body for the right-hand picture lists. An empty id means the "全部" row
        // and expands to every non-empty subcategory id of adapter_right02; for example rows ["",
        // "12", "15"] give ["12", "15"], while id "12" gives just ["12"]. The ids go into one OR
        // group inside the AND list, page 1 with 100 rows, and status is 2 when the selected top
        // category is "窗帘模型", otherwise 30.
        List<String> list_id = new ArrayList<>();
        if (TextUtils.isEmpty(id)) {
            for (Image2DPopEntity.DataBean.QbbCategoryQrsBean bean : adapter_right02.getData()) {
                if (TextUtils.isEmpty(bean.getCategoryId())) continue;
                list_id.add(bean.getCategoryId());
            }
        } else {
            list_id.add(id);
        }
        String name = adapter_right01.getData().get(adapter_right01.getClickPostion()). getCategoryName();
        Gson gson = new Gson();
        Image2DSceneRequestEntity image2DSceneRequestEntity = new Image2DSceneRequestEntity();
        image2DSceneRequestEntity.setPage(1);
        image2DSceneRequestEntity.setRows(100);
        if (TextUtils.equals(name, "窗帘模型")) {
            image2DSceneRequestEntity.setStatus(2);
        } else {
            image2DSceneRequestEntity.setStatus(30);
        }
        List<Image2DSceneRequestEntity.CategoryIdAndBean> list_categoryid_and = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean categoryIdAndBean_01 = new Image2DSceneRequestEntity.CategoryIdAndBean();
        categoryIdAndBean_01.setCategoryIdOr(list_id);
        list_categoryid_and.add(categoryIdAndBean_01);
        image2DSceneRequestEntity.setCategoryIdAnd(list_categoryid_and);
        return gson.toJson(image2DSceneRequestEntity);
    }


    //加载窗帘模型列表
    private void load_moxing_data(String requestParam) {
        // Maps the scene rows to list items tagged type "0", which ClickCurtainsListener treats as
        // a render-capable model. The model list is replaced on each call, and the first item is
        // auto-selected and applied only while isfirst is still true.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/scene_2D/selectScene2DByCategory", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(requestParam);
        getRequest(new CustomHttpListener<Image2DSceneEntity>(baseContext, true, Image2DSceneEntity.class) {
            @Override
            public void doWork(Image2DSceneEntity result, String json) {
                List<MakeMoxingListEntity> list = new ArrayList<>();
                for (Image2DSceneEntity. DataBean. PageinfoBean. RowsBean rowsBean : result.getData().getPageinfo().getRows()) {
                    MakeMoxingListEntity makeMoxingListEntity = new MakeMoxingListEntity();
                    makeMoxingListEntity.setPictureid(rowsBean.getPictureid());
                    makeMoxingListEntity.setPictureUrl(rowsBean.getPictureUrl());
                    makeMoxingListEntity.setPicturename(rowsBean.getPicturename());
                    makeMoxingListEntity.setType("0");
                    list.add(makeMoxingListEntity);
                }
                adapter_right03.setNewData(list);
                //第一次来的时候，自动点击第一条
                if (adapter_right03.getData().size() > 0 && isfirst) {
                    isfirst = false;
                    adapter_right03.setClickPostion(0);
                    ClickCurtainsListener(list.get(0));
                }
            }
        }, false);
    }


    //加载窗帘成品分类列表
    private void load_chengpin_data(String requestParam) {
        // Same mapping as load_moxing_data but from the product endpoint and tagged type "1", so
        // applying one of these through ClickCurtainsListener replaces the layer image without
        // starting the position and render flow.
        System.out.println("加载成品列表=" + requestParam);
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectOneTouchPictureCJ", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(requestParam);
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(baseContext, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity result, String json) {
                List<MakeMoxingListEntity> list = new ArrayList<>();
                for (ImageYjhzPictureLeftEntity. DataBean ImageYjhzPictureLeftEntity_DataBean : result.getData()) {
                    MakeMoxingListEntity makeMoxingListEntity = new MakeMoxingListEntity();
                    makeMoxingListEntity.setPictureid(ImageYjhzPictureLeftEntity_DataBean.getPictureid());
                    makeMoxingListEntity.setPictureUrl(ImageYjhzPictureLeftEntity_DataBean.getPictureurl());
                    makeMoxingListEntity.setPicturename(ImageYjhzPictureLeftEntity_DataBean.getPicturename());
                    makeMoxingListEntity.setType("1");
                    list.add(makeMoxingListEntity);
                }
                adapter_right03.setNewData(list);
                //第一次来的时候，自动点击第一条
                if (adapter_right03.getData().size() > 0 && isfirst) {
                    isfirst = false;
                    adapter_right03.setClickPostion(0);
                    ClickCurtainsListener(list.get(0));
                }
            }
        }, false);
    }


    /**
     * Fetches the detail images of one product, tagged type "1", and swaps the right column from
     * rv_right_03 to rv_right_04 while tv_classify switches to the return label; the new list
     * starts with no row selected, position -1.
     */
    private void load_chengpin_low(MakeMoxingListEntity listEntity) {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectOneTouchPictureSCDetail", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("pictureid", listEntity.getPictureid());
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(baseContext, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity result, String json) {
                tv_classify.setText("<返回 型号列表");
                rv_right_03.setVisibility(View.GONE);
                rv_right_04.setVisibility(View.VISIBLE);
                List<MakeMoxingListEntity> list = new ArrayList<>();
                for (ImageYjhzPictureLeftEntity. DataBean ImageYjhzPictureLeftEntity_DataBean : result.getData()) {
                    MakeMoxingListEntity makeMoxingListEntity = new MakeMoxingListEntity();
                    makeMoxingListEntity.setPictureid(ImageYjhzPictureLeftEntity_DataBean.getPictureid());
                    makeMoxingListEntity.setPictureUrl(ImageYjhzPictureLeftEntity_DataBean.getPictureurl());
                    makeMoxingListEntity.setPicturename(ImageYjhzPictureLeftEntity_DataBean.getPicturename());
                    makeMoxingListEntity.setType("1");
                    list.add(makeMoxingListEntity);
                }
                adapter_right04.setNewData(list);
                adapter_right04.setClickPostion(-1);
            }
        }, false);
    }


    //加载poly
    private void load_poly(String img_url, boolean is_seek, boolean is_render, boolean is_width) {
        // Targets the current layer, or null when the click position is past the end of
        // list_layer; a null target is found at index -1 in the overload below and the result is
        // dropped.
        load_poly(img_url, is_seek, is_render, is_width, list_layer.size() > adapter_layer.getClickPostion() ? list_layer.get(adapter_layer.getClickPostion()) : null);
    }

    /**
     * Downloads img_url on a worker thread and applies it on the UI thread to layer_target in one
     * of three modes. is_seek with is_width rescales the existing poly by the layer's width and
     * height percentages, passing its first two destination values. is_seek false replaces the
     * image and updates the layer's check_img, is_render and bitmap, then refreshes its row and
     * the panels. is_seek true with is_width false does nothing.
     */
    private void load_poly(String img_url, boolean is_seek, boolean is_render, boolean is_width, CollocationMakeLayerEntity layer_target) {
        //加载窗帘图片
        now_img_url = img_url;

        Thread thread = new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtil.getBitmapByUrl(baseContext, img_url);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The result is dropped when the requesting layer no longer exists by the
                        // time the download finishes.
                        int target_postion = list_layer.indexOf(layer_target);
                        // The index is looked up again here because rows may have been deleted or
                        // reordered while the download ran.
                        if (target_postion < 0) return;
                        // Percent to factor: a width of 50 gives 0.5f and 100 gives 1.0f.
                        Float width = layer_target.getScale_width() * 0.01f;
                        Float height = layer_target.getScale_height() * 0.01f;
                        SetPolyToPolyReset setPolyToPolyReset = layer_target.getPoly();
                        if (is_seek && is_width) {
                            setPolyToPolyReset.setsuofang02(bitmap, width, height, setPolyToPolyReset.getDst()[0], setPolyToPolyReset.getDst()[1]);
                        } else if (!is_seek) {
                            if (setPolyToPolyReset.getDst()[2] != 0) {
                                setPolyToPolyReset.setDst(setPolyToPolyReset.getDst());
                            }
                            setPolyToPolyReset.initBitmapAndMatrix(bitmap);
                            layer_target.setCheck_img(img_url);
                            layer_target.setIs_render(is_render);
                            layer_target.setBitmap(bitmap);
                            // Uses the index found after the download, so the row that now holds
                            // this layer is refreshed even if the layer moved.
                            adapter_layer.notifyItemChanged(target_postion);
                            // load_page_view reads the currently selected layer, which may differ
                            // from layer_target.
                            load_page_view();
                        }
                    }
                });
            }
        };
        thread.start();
    }

    //根据poly加载当前页面显示
    private void load_page_view() {
        // Syncs the panels with the selected layer, so at least one layer and a valid click
        // position are required. The left drawer and the light and size bars are active only for
        // render layers, those whose image came from a model pick or a blend result.
        int click_postion = adapter_layer.getClickPostion();
        boolean is_render = ((CollocationMakeLayerEntity) adapter_layer.getData().get(click_postion)).isIs_render();
        setVisibility(slidingDrawer_left, is_render);//左侧布局

        seekBar_light.setClickable(is_render);
        seekBar_light.setEnabled(is_render);
        seekBar_light.setSelected(is_render);
        seekBar_light.setFocusable(is_render);
        seekBar_size.setClickable(is_render);
        seekBar_size.setEnabled(is_render);
        seekBar_size.setSelected(is_render);
        seekBar_size.setFocusable(is_render);

        //清除seekbar的监听，为了只进行手动滑动seekbar的时候，再去刷新场景
        seekBar_width.setOnSeekBarChangeListener(null);
        seekBar_height.setOnSeekBarChangeListener(null);
        seekBar_touming.setOnSeekBarChangeListener(null);

        CollocationMakeLayerEntity collocationMakeLayerEntity = (CollocationMakeLayerEntity) adapter_layer.getData().get(click_postion);
        seekBar_width.setProgress(collocationMakeLayerEntity.getScale_width());
        seekBar_height.setProgress(collocationMakeLayerEntity.getScale_height());
        seekBar_touming.setProgress(collocationMakeLayerEntity.getScale_touming());

        //添加上监听
        seekBar_width.setOnSeekBarChangeListener(this);
        seekBar_height.setOnSeekBarChangeListener(this);
        seekBar_touming.setOnSeekBarChangeListener(this);


        if (!is_render) {
            //亮度值和大小值修改为5
            seekBar_light.setProgress(5);
            seekBar_size.setProgress(5);
        }


        // Render layers continue: the position list is restored from the layer, the saved
        // address_position is reselected, the bars get that position's light and size, and the
        // flower categories reload for it.
        if (!is_render) return;
        //初始化位置列表

        adapter_address.setNewData(((CollocationMakeLayerEntity) adapter_layer.getData().get(click_postion)).getList_address());
        if (adapter_address.getData().size() > 0) {
            //位置列表
            adapter_address.setClickPostion(((CollocationMakeLayerEntity) adapter_layer.getData().get(click_postion)).getAddress_position());

            Integer light = ((Image2DSourceEntity. DataBean) ((CollocationMakeLayerEntity) adapter_layer.getData().get(click_postion)).getList_address().get(adapter_address.getClickPostion())).getLight();
            Integer size = ((Image2DSourceEntity. DataBean) ((CollocationMakeLayerEntity) adapter_layer.getData().get(click_postion)).getList_address().get(adapter_address.getClickPostion())).getSize();
            seekBar_light.setProgress(light);
            seekBar_size.setProgress(size);
            //加载左侧花位列表分类数据
            load_hw_classify();
        }
    }

    /*****************搜藏页面底部列表************************/
    //根据场景图片须知可以添加的素材位置
    private void load_hw_address(String pictureid) {
        // Fetches the positions where materials can be placed on the chosen model scene and drops
        // entries whose type is 50. The list is stored on the layer selected when the response
        // arrives, the first position is selected, light and size are reset to 5, and the flower
        // categories load for that position.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/scene_2D/selectMaterial2DByScene", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("pictureid", pictureid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DSourceEntity>(baseContext, true, Image2DSourceEntity.class) {
            @Override
            public void doWork(Image2DSourceEntity result, String json) {
                List<Image2DSourceEntity. DataBean> list = result.getData();
                Iterator<Image2DSourceEntity.DataBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getType() == 50) iterator.remove();
                }

                ((CollocationMakeLayerEntity) adapter_layer.getData().get(adapter_layer.getClickPostion())).setList_address(list);
                adapter_address.setNewData(list);
                if (adapter_address.getData().size() > 0) {
                    adapter_address.setClickPostion(0);
                    seekBar_light.setProgress(5);
                    seekBar_size.setProgress(5);
                    //加载左侧花位列表分类数据
                    load_hw_classify();
                }
            }
        }, false);
    }


    //加载左侧花位列表分类数据
    private void load_hw_classify() {
        // Needs a selected position, since its picture name is sent as position_name with status
        // "4". A "全部" row with id 0 is prepended; it is selected and the flower grid loads for all
        // categories of this position, filtered by the search text.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("status", "4");
        map.put("position_name", adapter_address.getData().get(adapter_address.getClickPostion()). getPictureName());
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Br2DCategoryEntity>(this, true, Br2DCategoryEntity.class) {
            @Override
            public void doWork(Br2DCategoryEntity result, String json) {
                List<Br2DCategoryEntity.DataBean> list = result.getData();
                Br2DCategoryEntity.DataBean dataBean = new Br2DCategoryEntity.DataBean();
                dataBean.setCategoryId(0);
                dataBean.setCategoryName("全部");
                dataBean.setQbbCategoryQrs(null);
                // Inserted at index 0 so the code below can take getData().get(0) as the
                // all-categories row.
                list.add(0, dataBean);
                adapter_hw_classify.setNewData(list);
                if (adapter_hw_classify.getData().size() > 0) {
                    adapter_hw_classify.setClickPostion(0);
                    if (adapter_address.getData().size() > 0) {
                        String pictureName = adapter_address.getData().get(adapter_address.getClickPostion()). getPictureName();
                        int categoryid = adapter_hw_classify.getData().get(0). getCategoryId();
                        String leftHWPictureListParam = getLeftHWPictureListParam(categoryid, pictureName);
                        load_hw_picture(leftHWPictureListParam);
                    }
                }

            }
        }, false);
    }

    //构造请求花位列表参数
    private String getLeftHWPictureListParam(int category_id, String pictureName) {
        // Category id 0 stands for the "全部" row and expands to every non-zero id in the flower
        // category list; for example rows [0, 3, 8] give ["3", "8"], while id 8 gives ["8"]. The
        // body asks for page 1 with 200 rows and status 11, and carries the current search text as
        // name and the position picture name as showname, so every flower reload honours the
        // search box.
        List<String> list_category = new ArrayList<>();
        if (category_id == 0) {
            for (Br2DCategoryEntity.DataBean dataBean : adapter_hw_classify.getData()) {
                if (dataBean.getCategoryId() == 0) continue;
                list_category.add(dataBean.getCategoryId() + "");
            }
        } else {
            list_category.add(category_id + "");
        }
        Gson gson = new Gson();
        Image2DSceneRequestEntity image2DSceneRequestEntity = new Image2DSceneRequestEntity();
        image2DSceneRequestEntity.setPage(1);
        image2DSceneRequestEntity.setRows(200);
        image2DSceneRequestEntity.setStatus(11);
        image2DSceneRequestEntity.setName(ev_search.getText().toString());
        image2DSceneRequestEntity.setShowname(pictureName);
        List<Image2DSceneRequestEntity.CategoryIdAndBean> list_categoryid_and = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean categoryIdAndBean_01 = new Image2DSceneRequestEntity.CategoryIdAndBean();
        categoryIdAndBean_01.setCategoryIdOr(list_category);
        list_categoryid_and.add(categoryIdAndBean_01);
        image2DSceneRequestEntity.setCategoryIdAnd(list_categoryid_and);
        return gson.toJson(image2DSceneRequestEntity);
    }


    //请求花位列表数据
    private void load_hw_picture(String param) {
        // Replaces the flower grid and clears its selection so no flower appears picked in the new
        // list; a non-empty list is scrolled back to the top.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectFPicture", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(param);
        Log.e("花位列表参数===", param + "");
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity result, String json) {
                adapter_hw_list.setNewData(result.getData());
                adapter_hw_list.setClickPostion(-1);
                if (adapter_hw_list.getData().size() > 0) {
                    rv_hw_list.scrollToPosition(0);
                    adapter_hw_list.setClickPostion(-1);
                }
            }
        }, false);
    }

    /*****************搜藏页面右侧底部列表************************/
    public void onItemClickRight01(BaseQuickAdapter adapter, View view, int position) {
        // Switching top category shows its subcategories, selects the first, which is the "全部" row
        // where one was inserted, and reloads the picture list for it, bringing rv_right_03 back
        // over the product detail list. tv_classify is hidden for "窗帘模型", whose items are applied
        // directly, and shown for product categories.
        String categoryName = adapter_right01.getData().get(position). getCategoryName();
        adapter_right01.setClickPostion(position);
        adapter_right02.setNewData(adapter_right01.getData().get(position).getQbbCategoryQrs());
        if (adapter_right02.getData().size() > 0) {
            adapter_right02.setClickPostion(0);
            String categoryId = adapter_right02.getData().get(0). getCategoryId() + "";
            tv_classify.setText("型号列表");
            rv_right_03.setVisibility(View.VISIBLE);
            rv_right_04.setVisibility(View.GONE);
            if (TextUtils.equals(categoryName, "窗帘模型")) {
                tv_classify.setVisibility(View.GONE);
                String requestParam = getRightPictureListParam(categoryId);
                load_moxing_data(requestParam);//数据加载成功后，加载右侧的右侧列表 3的数据
            } else {
                tv_classify.setVisibility(View.VISIBLE);
                String requestParam = getRightPictureListParam(categoryId);
                load_chengpin_data(requestParam);//数据加载成功后，加载右侧的右侧列表 3的数据
            }
        }
    }

    /**
     * Reloads the picture list for one subcategory; the selected top category's name picks model
     * or product loading as in onItemClickRight01, and the detail list is hidden again.
     */
    public void onItemClickRight02(BaseQuickAdapter adapter, View view, int position) {
        adapter_right02.setClickPostion(position);//点击了第二个
        String categoryId = adapter_right02.getData().get(position). getCategoryId() + "";
        if (adapter_right02.getData().size() > 0) {
            tv_classify.setText("型号列表");
            rv_right_03.setVisibility(View.VISIBLE);
            rv_right_04.setVisibility(View.GONE);
            if (TextUtils.equals(adapter_right01.getData().get(adapter_right01.getClickPostion()). getCategoryName(), "窗帘模型")) {
                String requestParam = getRightPictureListParam(categoryId);
                load_moxing_data(requestParam);//数据加载成功后，加载右侧的右侧列表 3的数据
            } else {
                String requestParam = getRightPictureListParam(categoryId);
                load_chengpin_data(requestParam);//数据加载成功后，加载右侧的右侧列表 3的数据
            }
        }
    }

    /**
     * Models are applied to the layer directly; product rows open their detail images in
     * rv_right_04 through load_chengpin_low, and those rows are applied in onItemClickRight04.
     */
    public void onItemClickRight03(BaseQuickAdapter adapter, View view, int position) {
        //点击第三个列表的值，选中之后，点击过来那边的poly设置这个值
        adapter_right03.setClickPostion(position);
        if (TextUtils.equals(adapter_right01.getData().get(adapter_right01.getClickPostion()). getCategoryName(), "窗帘模型")) {
            ClickCurtainsListener(adapter_right03.getData().get(position));
        } else {
            load_chengpin_low(adapter_right03.getData().get(position));
        }
    }

    public void onItemClickRight04(BaseQuickAdapter adapter, View view, int position) {
        adapter_right04.setClickPostion(position);
        ClickCurtainsListener(adapter_right04.getData().get(position));
    }


    /**
     * Loads the images of the clicked my-material category into rv_right_05.
     */
    public void onItemClickRight06(BaseQuickAdapter adapter, View view, int position) {
        adapter_right06.setClickPostion(position);
        int category_id = adapter_right06.getData().get(position). getCategoryId();
        if (adapter_right06.getData().size() > 0) {
            load_right_picture_05(category_id);
        }
    }

    /**
     * My-material images carry type "1", so they replace the layer image without the position and
     * render flow.
     */
    public void onItemClickRight05(BaseQuickAdapter adapter, View view, int position) {
        adapter_right05.setClickPostion(position);
        ClickCurtainsListener(adapter_right05.getData().get(position));
    }

    //选中右侧列表中的图片，加载到当前图层
    public void ClickCurtainsListener(MakeMoxingListEntity makeMoxingListEntity) {
        // Applies a picked image to the selected layer. Type "0" marks a model: the layer becomes
        // a render layer, its scene_url is set to the image, which getShowImage later sends as the
        // scene, and its placement positions are requested. Any other type just replaces the image
        // with is_render false, which hides the left drawer on the next load_page_view.
        String img_curtains = makeMoxingListEntity.getPictureUrl();
        Integer pictureid = makeMoxingListEntity.getPictureid();
        boolean is_render = TextUtils.equals(makeMoxingListEntity.getType(), "0");//这里要根据成品还是模型判断

        // The load_poly overload reads the selected layer when this thread runs and then starts
        // its own download thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                load_poly(img_curtains, false, is_render, false);
            }
        };
        thread.start();
        //加载场景数据
        if (is_render) {
            load_hw_address(pictureid + "");
            list_layer.get(adapter_layer.getClickPostion()).setScene_url(img_curtains);
        }
    }


    //加载我的素材的 category（右侧第6个列表）
    private void load_right_my_sucai_category() {
        // Loads the my-material categories once; later visits return early because the list is
        // already filled. Rows are converted to Image2DPopEntity.DataBean so the shared
        // Br2DLeftLevel01Adapter can show them, and the first category's images load straight
        // away.
        if (adapter_right06.getData().size() > 0) return;
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/ai_material_category/list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 1000);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<AiMaterialCategoryListEntity>(baseContext, true, AiMaterialCategoryListEntity.class) {
            @Override
            public void doWork(AiMaterialCategoryListEntity result, String json) {
                List<AiMaterialCategoryListEntity.DataBean> list = result.getData();
                List<Image2DPopEntity.DataBean> list_right06 = new ArrayList<>();
                for (AiMaterialCategoryListEntity.DataBean dataBean : list) {
                    Image2DPopEntity.DataBean dataBean1 = new Image2DPopEntity.DataBean();
                    dataBean1.setCategoryId(dataBean.getCategory_id());
                    dataBean1.setCategoryName(dataBean.getCategory_title());
                    list_right06.add(dataBean1);
                }
                adapter_right06.setNewData(list_right06);

                if (list_right06.size() > 0) {
                    //加载第一个列表的第一条
                    load_right_picture_05(list_right06.get(0).getCategoryId());
                }
            }
        }, false);
    }


    //加载我的素材 category 对应的图片（右侧底部第5个列表，竖着的列表）
    private void load_right_picture_05(Integer category_id) {
        // Fetches up to 1000 images of one category and lists them as type "1" items without
        // names.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/ai_material/list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 1000);
        map.put("category_id", category_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<AiMaterialListEntity>(baseContext, true, AiMaterialListEntity.class) {
            @Override
            public void doWork(AiMaterialListEntity result, String json) {
                List<AiMaterialListEntity.DataBean.ListBean> list_05 = result.getData().getList();
                List<MakeMoxingListEntity> list = new ArrayList<>();
                for (AiMaterialListEntity.DataBean.ListBean listBean : list_05) {
                    MakeMoxingListEntity makeMoxingListEntity = new MakeMoxingListEntity();
                    makeMoxingListEntity.setType("1");
                    makeMoxingListEntity.setPictureid(listBean.getImg_id());
                    makeMoxingListEntity.setPictureUrl(listBean.getImg_url());
                    list.add(makeMoxingListEntity);
                }
                adapter_right05.setNewData(list);
            }
        }, false);
    }


    //绑定点击事件
    @OnClick({R.id.text_click_my_sucai, R.id.text_click_sys_sucai, R.id.text_right_title, R.id.image_search, R.id.text_click_cancel, R.id.text_click_camera, R.id.text_click_eraser, R.id.text_click_fanzhuan, R.id.text_click_save_localhost, R.id.text_click_save_scene, R.id.text_click_sure, R.id.image_clearn, R.id.text_click_show})
    public void OnClick(View view) {
        // Dispatches the toolbar and panel buttons bound by the annotation above; the eraser,
        // confirm and preview branches hide polys before capturing so selection frames are not
        // drawn into the exported image.
        switch (view.getId()) {
            case R.id.image_clearn:
                ev_search.setText("");
                break;
            case R.id.image_search://打开搜索框
                // Swaps the flower category strip for the search bar; clearing the text fires the
                // TextWatcher, which reloads the flower grid.
                setVisibility(R.id.relatice_hw_classify_list, false);
                setVisibility(R.id.relative_search, true);
                ev_search.setText("");
                KeyboardUtils.showSoftInput(ev_search);
                break;
            case R.id.text_click_camera: //打开相机拍摄编辑
                open_camera();
                break;
            case R.id.text_click_cancel://底部取消搜索
                setVisibility(R.id.relatice_hw_classify_list, true);
                setVisibility(R.id.relative_search, false);
                // Clearing the text here also fires the TextWatcher, so the grid reloads without
                // the search filter.
                ev_search.setText("");
                KeyboardUtils.hideSoftInput(ev_search);
                break;
            case R.id.text_click_eraser: //打开橡皮擦
                if (TextUtils.isEmpty(now_bac_img_url)) {
                    ToastUtil.showToast("请添加场景！");
                    return;
                }
                for (int i = 0; i < list_layer.size(); i++) {
                    //橡皮擦的时候，把所有图片的选中框去掉
                    list_layer.get(i).getPoly().setHide(true);
                }
                // Captures the background alone and the background with all layers, stores both in
                // the disk cache under make_bitmap_poly and make_bitmap_bac, and then opens
                // EraserLandscapeActivity.
                Bitmap bitmap_poly_eraser = ScreenUtil.getBitmapFromView(iv_show);
                Bitmap bitmap_poly_show = BitmapUtil.getOverlayBitmap2(bitmap_poly_eraser, ScreenUtil.getBitmapFromView(fm_view));
                CacheDiskUtils.getInstance().put("make_bitmap_poly", bitmap_poly_show);
                CacheDiskUtils.getInstance().put("make_bitmap_bac", bitmap_poly_eraser);
                startActivity(EraserLandscapeActivity.class);
                break;
            case R.id.text_click_fanzhuan://翻转当前poly
                // Flipping acts on the selected layer and does nothing while no layers exist.
                if (list_layer.size() == 0) return;
                list_layer.get(adapter_layer.getClickPostion()). getPoly().setfanzhuan();
                break;
            case R.id.text_click_my_sucai: //进入我的素材
                setVisibility(R.id.linear_sys_list, false);
                setVisibility(R.id.linear_my_sucai, true);
                //加载左侧我的素材的category列表
                load_right_my_sucai_category();
                break;
            case R.id.text_click_save_localhost://保存至本地
                if (TextUtils.isEmpty(now_bac_img_url)) {
                    ToastUtil.showToast("请选择场景！");
                    return;
                }
                // Without storage permission the request is made with type "img", and
                // requestPermission calls SaveImg itself once everything is granted.
                if (!XXPermissions.hasPermission(this, perms_img)) {
                    requestPermission("img", perms_img);
                    return;
                }
                SaveImg();
                break;
            case R.id.text_click_save_scene://保存至场景
                if (TextUtils.isEmpty(now_bac_img_url)) {
                    ToastUtil.showToast("请选择场景！");
                    return;
                }
                // Same pattern with type "fangan", which leads to save_fa after a full grant.
                if (!XXPermissions.hasPermission(this, perms_img)) {
                    requestPermission("fangan", perms_img);
                    return;
                }
                save_fa();
                break;
            case R.id.text_click_sure: //确定，返回合成图片
                // Remembers whether the selected poly was hidden, true when there are no layers,
                // hides all polys so no selection frame is captured, then resets the selected one
                // and restores that state.
                boolean hide_click = list_layer.isEmpty() || list_layer.get(adapter_layer.getClickPostion()).getPoly().getHide();
                for (int i = 0; i < list_layer.size(); i++) {
                    list_layer.get(i).getPoly().setHide(true);
                }
                Bitmap bitmap_poly = BitmapUtil.getOverlayBitmap(ScreenUtil.getBitmapFromView(iv_show), ScreenUtil.getBitmapFromView(fm_view));
                if (!list_layer.isEmpty()) {
                    list_layer.get(adapter_layer.getClickPostion()).getPoly().setReset();
                    list_layer.get(adapter_layer.getClickPostion()).getPoly().setHide(hide_click);
                }
                // The composite is written to a file, and its URI string is returned to the caller
                // under uri_reference with RESULT_OK.
                Uri uri_poly = UriUtils.file2Uri(FileUtil.bitmap2File(bitmap_poly));
                intent.putExtra("uri_reference", uri_poly.toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.text_click_show: //预览
                if (TextUtils.isEmpty(now_bac_img_url)) {
                    ToastUtil.showToast("暂无场景，无法预览！");
                    return;
                }
                // Same hide, capture and restore pattern as the confirm branch, shown in the
                // reused preview dialog.
                boolean hide_click02 = list_layer.isEmpty() || list_layer.get(adapter_layer.getClickPostion()).getPoly().getHide();
                for (int i = 0; i < list_layer.size(); i++) {
                    list_layer.get(i).getPoly().setHide(true);
                }
                if (dialog_show == null) {
                    dialog_show = new ShowBitmapDialog(this);
                }
                Bitmap bitmap2 = BitmapUtil.getOverlayBitmap(ScreenUtil.getBitmapFromView(iv_show), ScreenUtil.getBitmapFromView(fm_view));
                dialog_show.show(bitmap2);
                if (!list_layer.isEmpty()) {
                    list_layer.get(adapter_layer.getClickPostion()).getPoly().setReset();
                    list_layer.get(adapter_layer.getClickPostion()).getPoly().setHide(hide_click02);
                }
                break;
            case R.id.text_right_title: //右侧标题
                // Returns from a product's detail list to the model list.
                rv_right_03.setVisibility(View.VISIBLE);
                rv_right_04.setVisibility(View.GONE);
                setText(R.id.text_right_title, "型号列表");
                break;

            case R.id.text_click_sys_sucai: //进入系统素材列表
                setVisibility(R.id.linear_sys_list, true);
                setVisibility(R.id.linear_my_sucai, false);
                break;
        }
    }


    //*******************************其他*************************************//

    //打开相机
    private void open_camera() {
        // Needs storage and camera permission; when missing it requests them with type "camera",
        // and requestPermission reopens the picker once all are granted. Matisse then offers a
        // single image, with in-picker capture using HttpIp.Camera_address, locked to landscape;
        // the pick arrives in onActivityResult.
        if (!XXPermissions.hasPermission(this, perms_camera)) {
            requestPermission("camera", perms_camera);
            return;
        }
        //启动相机
        Matisse.from(this)
                .choose(MimeType.ofImage())//类型
                .countable(true)//显示选择的数量
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, HttpIp.Camera_address))
                .maxSelectable(1)//图片选择的最多数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)//横屏or竖屏
                .thumbnailScale(0.85f)
                .theme(R.style.Qbb_Matisse)
                .imageEngine(new MyGlideEngine())//加载框架
                .forResult(IMAGE_REQUESTCODE);
    }


    /**
     * The camera set adds CAMERA to the storage pair.
     */
    private String[] perms_img = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String[] perms_camera = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * type names what to do once all permissions are granted: "camera" opens the picker, "img"
     * saves to the album, "fangan" uploads a scheme. A partial grant only shows a toast. A
     * permanent denial sends the user to the permission settings page; any other denial just shows
     * a toast.
     */
    public void requestPermission(String type, String[] perms) {
        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all && TextUtils.equals(type, "camera")) {
                            //打开相机
                            open_camera();
                        } else if (all && TextUtils.equals(type, "img")) {
                            SaveImg();
                        } else if (all && TextUtils.equals(type, "fangan")) {
                            save_fa();  //上传文件
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        if (never) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(baseContext);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    //保存至手机
    private void SaveImg() {
        // Overlays the layer container on a capture of the background and saves the result as a
        // JPG to the album.
        Bitmap overlayBitmap = BitmapUtil.getOverlayBitmap(ScreenUtil.getBitmapFromView(iv_show), ScreenUtil.getBitmapFromView(fm_view));
        FileUtil.save2Album_JPG(overlayBitmap);
    }

    //保存至场景中
    private void save_fa() {
        // Asks for a title in SchemeDialog. On confirm the composite is captured with all
        // selection frames hidden and the selected poly restored, then uploaded as a multipart
        // file with picturekind "29" and the stored user id, default "0". The upload's returned
        // URL and the title are then saved as a scheme with module_type 5, and the server message
        // is shown.
        SchemeDialog schemeDialog = new SchemeDialog(this, "");
        schemeDialog.show(getFragmentManager(), "schemeDialog");
        schemeDialog.OnSchemeClickListener(new SchemeDialog.OnSchemeClickListener() {
            @Override
            public void OnMaterialClickListener(String img_title) {
                //隐藏原来的多加的网图
                boolean click_hide = list_layer.isEmpty() || list_layer.get(adapter_layer.getClickPostion()).getPoly().getHide();
                for (int i = 0; i < list_layer.size(); i++) {
                    list_layer.get(i).getPoly().setHide(true);
                }
                Bitmap bitmap_show = BitmapUtil.getOverlayBitmap(ScreenUtil.getBitmapFromView(iv_show), ScreenUtil.getBitmapFromView(fm_view));
                if (!list_layer.isEmpty()) {
                    list_layer.get(adapter_layer.getClickPostion()).getPoly().setReset();
                    list_layer.get(adapter_layer.getClickPostion()).getPoly().setHide(click_hide);
                }

                // The posted Runnable runs the compression and both requests on the UI thread.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //上传合成图片，再保存为方案
                                Binary binary = new FileBinary(FileUtil.compressImage(bitmap_show), UUID.randomUUID() + ".png");
                                mRequest = NoHttp.createStringRequest("https://api.example/app_ai/qpCtr/postfile", HttpIp.POST);
                                mRequest.add("file", binary);
                                mRequest.add("picturekind", "29");
                                mRequest.add("fileName", binary.getFileName());
                                mRequest.add("userId", PreferencesUtils.getString(baseContext, "qbb_userid", "0"));
                                mRequest.setMultipartFormEnable(true);
                                getRequest(new CustomHttpListener<UploadImage>(baseContext, true, UploadImage.class) {
                                    @Override
                                    public void doWork(UploadImage result, String json) {
                                        // Started only after the upload succeeds, because it needs
                                        // the uploaded URL from result.getData().
                                        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/ai/scheme_save", HttpIp.POST);
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("module_type", 5);
                                        map.put("img_url", result.getData());
                                        map.put("img_title", img_title);
                                        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
                                        getRequest(new CustomHttpListener<RequestEntity>(baseContext, true, RequestEntity.class) {
                                            @Override
                                            public void doWork(RequestEntity result, String json) {
                                                showToast(result.getMsg());
                                            }
                                        }, true);
                                    }
                                }, true);
                            }
                        });

                    }
                };
                thread.start();
            }
        });
    }

    /**
     * Only a successful pick with this request code is handled; the first URI is converted to a
     * file path, which becomes the background and is shown in iv_show. maxSelectable(1) in
     * open_camera limits the pick to one image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_REQUESTCODE && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris.size() > 0) {
                now_bac_img_url = UriUtils.uri2File(uris.get(0)).getPath();
                Glide.with(this).load(now_bac_img_url).into(iv_show);
            }
        }
    }



    //搜索框输入变化时，重新加载花位列表
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Each edit shows the clear icon only for non-empty text, resets the flower category to
        // the "全部" row at index 0 and reloads the grid for all categories of the selected
        // position; getLeftHWPictureListParam reads the search text itself. Nothing is requested
        // until positions and categories are loaded.
        @Override
        public void afterTextChanged(Editable s) {
            String searchString = ev_search.getText().toString();
            setVisibility(R.id.image_clearn, !TextUtils.isEmpty(searchString));
            if (adapter_hw_classify.getData().size() > 0) {
                adapter_hw_classify.setClickPostion(0);
            }
            if (adapter_address.getData().size() > 0 && adapter_hw_classify.getData().size() > 0) {
                String pictureName = adapter_address.getData().get(adapter_address.getClickPostion()). getPictureName();
                int categoryid = adapter_hw_classify.getData().get(0). getCategoryId();
                String leftHWPictureListParam = getLeftHWPictureListParam(categoryid, pictureName);
                load_hw_picture(leftHWPictureListParam);
            }
        }
    };


    /*****************根据滚动的seekbar控制预览大小************************/
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Runs for user drags and for setProgress calls alike, as the fromUser flag is not
        // checked, which is why load_page_view detaches the width, height and transparency bars
        // while restoring them. Transparency is applied to the poly at once, while width and
        // height are stored and load_poly re-downloads check_img in seek mode to rescale the
        // layer, one download per progress step.
        int progress = seekBar.getProgress();
        LogUtils.e("触发了滑动=" + progress);
        // Returns while no layer exists, since the branches below index the selected layer.
        if (adapter_layer.getData().size() == 0) return;
        String check_img = ((CollocationMakeLayerEntity) adapter_layer.getData().get(adapter_layer.getClickPostion())).getCheck_img();
        boolean is_render = ((CollocationMakeLayerEntity) adapter_layer.getData().get(adapter_layer.getClickPostion())).isIs_render();

        switch (seekBar.getId()) {
            //透明度滑动
            case R.id.bar_make_touming:
                ((CollocationMakeLayerEntity) adapter_layer.getData().get(adapter_layer.getClickPostion())).setScale_touming(progress);
                ((CollocationMakeLayerEntity) adapter_layer.getData().get(adapter_layer.getClickPostion())).getPoly().setViewTouming(progress);
                break;
            case R.id.bar_make_width:
                ((CollocationMakeLayerEntity) adapter_layer.getData().get(adapter_layer.getClickPostion())).setScale_width(progress);
                load_poly(check_img, true, is_render, true);
                break;
            case R.id.bar_make_height:
                ((CollocationMakeLayerEntity) adapter_layer.getData().get(adapter_layer.getClickPostion())).setScale_height(progress);
                load_poly(check_img, true, is_render, true);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Light and size are applied only when the finger lifts, so a drag triggers one render: the
     * value is saved on the selected position of the selected layer and getShowImage renders
     * again. Nothing happens while no positions are loaded.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (adapter_address.getData().size() == 0) return;
        int clickPostion = adapter_address.getClickPostion();
        switch (seekBar.getId()) {
            case R.id.bar_make_light: //亮度值
                ((Image2DSourceEntity. DataBean) ((CollocationMakeLayerEntity) adapter_layer.getData().get(adapter_layer.getClickPostion())).getList_address().get(clickPostion)).setLight(progress);
                getShowImage();
                break;
            case R.id.bar_make_size: //大小
                ((Image2DSourceEntity. DataBean) ((CollocationMakeLayerEntity) adapter_layer.getData().get(adapter_layer.getClickPostion())).getList_address().get(clickPostion)).setSize(progress);
                getShowImage();
                break;
        }
    }



    /**
     * Filled by ButterKnife.bind in onCreate and null before that call. slidingDrawer_bottom,
     * slidingDrawer_left and slidingDrawer_right are the views onCreate resizes through
     * R.id.linear_bottom, R.id.linear_left and R.id.linear_right.
     */
    @BindView(R.id.fm_view)
    FrameLayout fm_view;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.rv_layer)
    RecyclerView rv_layer;
    @BindView(R.id.bar_make_width)
    SeekBar seekBar_width;
    @BindView(R.id.bar_make_height)
    SeekBar seekBar_height;
    @BindView(R.id.bar_make_touming)
    SeekBar seekBar_touming;
    @BindView(R.id.rv_address)
    RecyclerView rv_address;
    @BindView(R.id.bar_make_light)
    SeekBar seekBar_light;
    @BindView(R.id.bar_make_size)
    SeekBar seekBar_size;
    @BindView(R.id.linear_bottom)
    MultiDirectionSlidingDrawer slidingDrawer_bottom;
    @BindView(R.id.rv_hw_classify)
    RecyclerView rv_hw_classify;
    @BindView(R.id.ev_search)
    EditText ev_search;
    @BindView(R.id.rv_hw_list)
    RecyclerView rv_hw_list;
    @BindView(R.id.ll_bottom_neibu)
    LinearLayout ll_bottom_neibu;
    @BindView(R.id.linear_left)
    MultiDirectionSlidingDrawer slidingDrawer_left;
    @BindView(R.id.view_flag)
    View view_flag;
    @BindView(R.id.rv_right_01)
    RecyclerView rv_right_01;
    @BindView(R.id.rv_right_02)
    RecyclerView rv_right_02;
    @BindView(R.id.rv_right_03)
    RecyclerView rv_right_03;
    @BindView(R.id.tv_classify)
    TextView tv_classify;
    @BindView(R.id.rv_right_04)
    RecyclerView rv_right_04;
    @BindView(R.id.linear_right)
    MultiDirectionSlidingDrawer slidingDrawer_right;
    @BindView(R.id.rv_right_05)
    RecyclerView rv_right_05;
    @BindView(R.id.rv_right_06)
    RecyclerView rv_right_06;
}
