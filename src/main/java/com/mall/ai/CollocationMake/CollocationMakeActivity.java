/*
 * Drives a 2D composition editor in which a scene image sits under a stack of movable image
 * layers, each a SetPolyToPolyReset view held in fm_view and listed in list_layer. Choosing a
 * model loads its image into the selected layer and, for type "0", fetches render positions, then
 * the flower categories for the chosen position, then the pictures of the chosen category. Picking
 * a picture stores its detail as that position's flower_url in entity_req and posts the request to
 * the render service, whose result image replaces the selected layer's bitmap. The light and size
 * bars edit the chosen position and re-render; the width and height bars rescale the selected
 * layer locally. Preview, save and save-as hide the layer handles, capture rv_fragmet, scale it to
 * the cover image and overlay the two. Each loader assigns the inherited mRequest field and then
 * passes a typed callback to getRequest.
 */
package com.mall.ai.CollocationMake;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.Adapter.Br2DRightLevel02Adapter;
import com.mall.Adapter.CollocationLayerAdapter;
import com.mall.Adapter.MakeAddressListAdapter;
import com.mall.Adapter.MakeHWListAdapter;
import com.mall.ai.Camera.SchemeDialog;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.Br2DCategoryEntity;
import com.mall.model.CollocationMakeLayerEntity;
import com.mall.model.Image2DPopEntity;
import com.mall.model.Image2DRenderRequestEntity;
import com.mall.model.Image2DRenderResultEntity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.model.Image2DShowEntity;
import com.mall.model.Image2DSourceEntity;
import com.mall.model.ImageMakeListEntity;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.model.MakeMoxingListEntity;
import com.mall.model.RequestEntity;
import com.mall.model.UploadImage;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.BitmapUtil;
import com.mall.utils.FileUtil;
import com.mall.utils.MultiDirectionSlidingDrawer;
import com.mall.utils.RequestUtils;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SetPolyToPolyReset;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The activity is its own listener for the scene popup, the model popup and all four seek bars.
 * The view fields below are written by the view binder during onCreate and must not be used before
 * it runs.
 */
public class CollocationMakeActivity extends BaseActivity implements MakeScenePopupWindow.OnBackgroundClickListener, MakeCurtainsPopupWindow.OnCurtainsClickListener, SeekBar.OnSeekBarChangeListener {

    //右侧框内的三个RecycleView
    RecyclerView rv_address, rv_hw_classify, rv_hw_list;
    //顶部工具栏
    TextView tv_changjing, tv_dapei;
    //滑动抽屉
    MultiDirectionSlidingDrawer slidingDrawer_right;
    //图层层级
    RecyclerView rv_layer;
    //中间图片背景和图层
    ImageView iv_background;//屏幕原图
    FrameLayout fm_view;
    RelativeLayout rv_fragmet;
    //调节参数
    SeekBar seekBar_light, seekBar_size;//亮度，大小
    TextView tv_light, tv_size;//亮度，大小
    SeekBar seekBar_width, seekBar_height;//宽度，高度
    //搜索和布局
    EditText ev_search;
    LinearLayout ll_bottom;
    /**
     * Width and height factors for the selected layer, set as progress × 0.01 (progress 80 gives
     * 0.8) and passed to setsuofang02. They are held once for the activity, not per layer, so
     * switching layers keeps the last values.
     */
    private float scale_width = 0.5f, scale_height = 0.5f;

    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper; every worker thread here uses it to hand bitmaps back to the views.
     */
    private Handler uiHandler = new Handler();
    /**
     * img_cover is the image that preview and save overlay the capture onto, and an empty value
     * makes those actions refuse with a warning. img_background is the image shown in
     * iv_background. now_img_url is the last image loaded into a layer, and new layers start from
     * it.
     */
    private String img_cover = "", img_background = "", now_img_url = "";

    /**
     * Flipped by load_free_collocation. While true the scene button is unclickable and a white
     * square replaces the background.
     */
    private boolean is_free_collocation = false;//是否自由搭配
    private ShowBitmapDialog dialog_show = null;
    private MaterialDialog dialog_free_collocation = null;
    /**
     * Render request shared by the position, picture and seek-bar handlers. listBeans holds one
     * bean per render position in the same order as adapter_address data, so the adapter's click
     * position indexes both. It is rebuilt on each model choice.
     */
    private Image2DRenderRequestEntity entity_req = new Image2DRenderRequestEntity();
    private MakeAddressListAdapter adapter_address = new MakeAddressListAdapter(null);
    private Br2DRightLevel02Adapter adapter_hw_classify = new Br2DRightLevel02Adapter(null);
    private MakeHWListAdapter adapter_hw_list = new MakeHWListAdapter(null);
    /**
     * The code treats list_layer and adapter_layer.getData() as one list: add_Layer and del_layer
     * change list_layer and then read the adapter's size, and sort_layer reads the adapter's order
     * back as the layer order.
     */
    private List<CollocationMakeLayerEntity> list_layer = new ArrayList<>();
    private CollocationLayerAdapter adapter_layer = new CollocationLayerAdapter(list_layer);
    /**
     * Three separate managers are needed because a LayoutManager can be attached to only one
     * RecyclerView at a time.
     */
    private LinearLayoutManager linearLayoutManager_address = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_hw_classify = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_hw_list = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collocation_make);
        // Must follow setContentView, since the binder requires every bound id to exist in the
        // inflated layout.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        ShowTit("搭配制作");

        // All three picker strips scroll sideways.
        linearLayoutManager_address.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_hw_classify.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_hw_list.setOrientation(LinearLayoutManager.HORIZONTAL);

        //方位
        rv_address.setLayoutManager(linearLayoutManager_address);
        rv_address.setAdapter(adapter_address);
        adapter_address.setOnItemClickListener(this::onItemClickAddress);
        // Each adapter shows its own empty view while its data list is empty; the view is inflated
        // without a parent because the adapter adds it to its own container.
        View emptyView1 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        ((TextView) emptyView1.findViewById(R.id.empty_title)).setText("暂无方位,换个模型试试吧！");
        adapter_address.setEmptyView(emptyView1);

        //花位分类
        rv_hw_classify.setLayoutManager(linearLayoutManager_hw_classify);
        rv_hw_classify.setAdapter(adapter_hw_classify);
        adapter_hw_classify.setOnItemClickListener(this::onItemClickClassify);
        View emptyView2 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        ((TextView) emptyView2.findViewById(R.id.empty_title)).setText("暂无花位分类！");
        adapter_hw_classify.setEmptyView(emptyView2);

        //花位详情
        //            禁止刷新时闪烁
        ((SimpleItemAnimator) rv_hw_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_hw_list.setLayoutManager(linearLayoutManager_hw_list);
        rv_hw_list.addItemDecoration(new SpaceItemDecoration(10));

        rv_hw_list.setAdapter(adapter_hw_list);
        adapter_hw_list.setOnItemClickListener(this::onItemClickList);
        View emptyView3 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        ((TextView) emptyView3.findViewById(R.id.empty_title)).setText("暂无花位");
        adapter_hw_list.setEmptyView(emptyView3);

        //图层层级
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_layer.setLayoutManager(manager);
        rv_layer.setAdapter(adapter_layer);

        // The callback lets ItemTouchHelper move and remove items in the layer adapter's data; the
        // drag and swipe listeners below then bring fm_view and list_layer into line with it.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter_layer);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(rv_layer);
        //如果有监听回调，setOnItemDragListener
        adapter_layer.enableDragItem(mItemTouchHelper, R.id.linear_matrix_layer, true);
        adapter_layer.setOnItemDragListener(onItemDragListener);

        //如果有监听回调，setOnItemSwipeListener
        // 开启滑动删除
        adapter_layer.enableSwipeItem();
        adapter_layer.setOnItemSwipeListener(onItemSwipeListener);
        adapter_layer.setOnItemClickListener(this::onItemClickLayer);
        // The row's delete control uses the same del_layer path as a swipe, passing the row
        // position.
        adapter_layer.setOnDelClickListener(this::del_layer);

        //打开滑动
        slidingDrawer_right.open();
        // All four bars report here: onProgressChanged acts only on width and height, and
        // onStopTrackingTouch only on light and size.
        seekBar_light.setOnSeekBarChangeListener(this);
        seekBar_size.setOnSeekBarChangeListener(this);
        seekBar_width.setOnSeekBarChangeListener(this);
        seekBar_height.setOnSeekBarChangeListener(this);
        // 通过删除后的文本重新进行搜素
        ev_search.addTextChangedListener(watcher);
        //输入框设置软键盘搜索
        ev_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false keeps the editor's default handling; no search is started here,
                // because the text watcher already reloads the pictures on every change.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ev_search);
                }
                return false;
            }
        });


        //加载各种数据
        load_scene_classify();//加载场景
        // Both category loads only build popups, which stay null until their responses arrive.
        // add_footer and add_Layer then place the add button and one starting layer, created while
        // now_img_url is still empty.
        load_curtains_classify();//加载模型
        add_footer();//添加图层
        add_Layer();//添加图层
    }

    //方位点击
    public void onItemClickAddress(BaseQuickAdapter adapter, View view, int position) {
        // Selects a render position, shows its stored light and size on the bars, then reloads the
        // categories and through them the pictures for it. This relies on entity_req.listBeans
        // matching adapter_address data index for index, which load_hw_address sets up.
        if (adapter_address.getData().size() == 0)
            return;
        adapter_address.setClickPostion(position);
        //处理数据
        seekBar_light.setProgress(entity_req.getListBeans().get(position).getLight());
        seekBar_size.setProgress(entity_req.getListBeans().get(position).getSize());
        load_hw_classify();
    }

    //花位分类点击
    public void onItemClickClassify(BaseQuickAdapter adapter, View view, int position) {
        // The picture query needs the selected position's picture name, so with no positions only
        // the category highlight changes; the current search text is also folded in by
        // getRightPictureListParam.
        if (adapter_hw_classify.getData().size() > 0) {
            adapter_hw_classify.setClickPostion(position);
            if (adapter_address.getData().size() > 0) {
                String picturename = adapter_address.getData().get(adapter_address.getClickPostion()).getPictureName();
                String param = getRightPictureListParam(adapter_hw_classify.getData().get(position).getCategoryId(), picturename);
                load_hw_picture(param);//加载花位
            }


        }
    }

    //花位点击
    public void onItemClickList(BaseQuickAdapter adapter, View view, int position) {
        // A position must exist because load_big_img writes the picture detail into the bean at
        // the selected position.
        if (adapter_address.getData().size() > 0) {
            //置ui设置
            adapter_hw_list.setClickPostion(position);
            //置底部图片
            load_big_img(adapter_hw_list.getData().get(position).getPictureid() + "");
        } else ToastUtil.showToast("请选择渲染位置！");
    }

    //图层点击
    public void onItemClickLayer(BaseQuickAdapter adapter, View view, int position) {
        //滑块切换
        for (int i = 0; i < list_layer.size(); i++) {
            // Shows only the tapped layer's handle and stops the play state on all layers, so the
            // bars and later render results apply to one visible layer.
            list_layer.get(i).getPoly().setHide(position != i);
            list_layer.get(i).getPoly().setIsPlay(false);
        }
        list_layer.get(position).getPoly().setReset();
        //改变底部
        adapter_layer.setClickPostion(position);
    }

    /**
     * 通过删除后的文本重新进行搜索
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit resets the category to index 0, the "All" entry with id 0 that
            // load_hw_classify inserts, so a search spans all categories of the selected position.
            // The clear icon shows only while the box has text.
            String input = ev_search.getText().toString();
            setVisibility(R.id.image_clearn, !TextUtils.isEmpty(input));

            //重置分类选中
            if (adapter_hw_classify.getData().size() > 0) {
                adapter_hw_classify.setClickPostion(0);
            }

            //选中一个花位模型，直接搜索搜素
            if (adapter_address.getData().size() > 0) {
                String picturename = adapter_address.getData().get(adapter_address.getClickPostion()).getPictureName();
                String param = getRightPictureListParam(adapter_hw_classify.getData().get(0).getCategoryId(), picturename);
                load_hw_picture(param);//加载花位
            }
        }
    };

    //删除，移动
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        // pos is the row's position after the drop; sort_layer re-adds the layer views in the
        // adapter's new order.
        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            //调整图层
            sort_layer(pos);
        }
    };
    /**
     * Swipe-to-delete is routed to del_layer with the swiped row's position.
     */
    OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            //调整图层
            del_layer(pos);
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

        }
    };

    //添加一层
    private void add_footer() {
        // Removing old footers first keeps calls from stacking more than one add button. The
        // button is a 40 dp square, and margins are in raw pixels.
        adapter_layer.removeAllFooterView();
        int width = ConvertUtils.dp2px(40);
        int height = ConvertUtils.dp2px(40);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_matrix_add_layer);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(1, 20, 1, 1);
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_Layer();
            }
        });
        adapter_layer.addFooterView(imageView);
    }

    //添加图层
    private void add_Layer() {
        // The new layer starts from now_img_url. Its bitmap is fetched on a worker thread, and the
        // matrix is set up on the main thread once it arrives. The view itself is added to fm_view
        // at once, so it sits on top of all earlier layers before its image exists.
        CollocationMakeLayerEntity entity = new CollocationMakeLayerEntity();
        entity.setCheck_img(now_img_url);
        entity.setCheck_title("");
        //绘滑块
        SetPolyToPolyReset polyToPolyReset = new SetPolyToPolyReset(this);
        polyToPolyReset.setOffset(100);
        new Thread() {
            public void run() {
                // A random query value makes each request URL distinct, which stops a cache keyed
                // on the URL from returning an earlier copy.
                String url = now_img_url + "?v=" + UUID.randomUUID();
                Bitmap bitmap = BitmapUtil.getBitmapByUrl(CollocationMakeActivity.this, url);
                entity.setBitmap(bitmap);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        polyToPolyReset.initBitmapAndMatrix(entity.getBitmap());
                    }
                });
            }
        }.start();
        entity.setPoly(polyToPolyReset);
        for (CollocationMakeLayerEntity entity_poly : list_layer) {
            // All existing layers are hidden first so that only the new layer's handle shows.
            entity_poly.getPoly().setHide(true);
        }
        list_layer.add(entity);
        // The new entry was just appended, so its index is size - 1; marking it selected makes
        // later model and render results go to it.
        adapter_layer.setClickPostion(adapter_layer.getData().size() - 1);
        adapter_layer.notifyDataSetChanged();
        fm_view.addView(polyToPolyReset);
    }

    //删除图层
    private void del_layer(int pos) {
        // The view is removed before the entry because the view reference is read from the entry.
        // The last remaining layer is then shown and selected; for example, deleting index 0 of
        // three layers leaves two, and index 1 becomes the visible one.
        fm_view.removeView(list_layer.get(pos).getPoly());
        list_layer.remove(pos);
        for (int j = 0; j < list_layer.size(); j++)
            list_layer.get(j).getPoly().setHide(true);
        if (adapter_layer.getData().size() > 0) {
            list_layer.get(list_layer.size() - 1).getPoly().setHide(false);
            adapter_layer.setClickPostion(adapter_layer.getData().size() - 1);
        } else adapter_layer.notifyDataSetChanged();
    }

    //图层移动
    private void sort_layer(int pos) {
        // The cast holds because list_layer was created as an ArrayList. The views are rebuilt in
        // list order so that drawing order follows the new order: dragging A from [A,B,C] to
        // position 2 gives [B,C,A], so A is drawn on top and is the one shown and selected.
        ArrayList<CollocationMakeLayerEntity> list_sort = (ArrayList<CollocationMakeLayerEntity>) adapter_layer.getData();
        fm_view.removeAllViews();
        //隐藏所有图层并重新添加
        for (CollocationMakeLayerEntity entity : list_sort) {
            entity.getPoly().setHide(true);
            entity.getPoly().setIsPlay(false);
            fm_view.addView(entity.getPoly());
        }
        //更换底部图片
        adapter_layer.setClickPostion(pos);
        //显示该图
        list_sort.get(pos).getPoly().setHide(false);
        list_layer.get(pos).getPoly().setReset();
    }

    //加载场景分类
    private void load_scene_classify() {
        // Status "9" returns scene categories. Each top category gets an "All" child at index 0
        // carrying the parent's own id, so choosing it lists the whole parent. The popup is built
        // on the first response only.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/qbb_2D/selectCategory", HttpIp.POST);
        Map<String, Object> param = new HashMap<>();
        param.put("status", "9");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(param));
        getRequest(new CustomHttpListener<Image2DPopEntity>(this, true, Image2DPopEntity.class) {
            @Override
            public void doWork(Image2DPopEntity entity, String Json) {
                List<Image2DPopEntity.DataBean> list_data = entity.getData();
                for (int i = 0; i < list_data.size(); i++) {
                    Image2DPopEntity.DataBean.QbbCategoryQrsBean bean = new Image2DPopEntity.DataBean.QbbCategoryQrsBean();
                    bean.setCategoryId(list_data.get(i).getCategoryId() + "");
                    bean.setCategoryName("全部");
                    bean.setQbbCategoryQrs(null);
                    list_data.get(i).getQbbCategoryQrs().add(0, bean);
                }
                if (popupWindow_scene == null) {
                    popupWindow_scene = new MakeScenePopupWindow(CollocationMakeActivity.this, list_data);
                    popupWindow_scene.setOnBackgroundClickListener(CollocationMakeActivity.this);
                }
            }
        }, false);
    }

    //加载模型分类
    private void load_curtains_classify() {
        // Two chained requests fill all_list_data. The first, status "2", keeps only top
        // categories whose name equals the fixed model category name. The second, status "6", is
        // sent from inside the first callback, so its categories always follow those kept from the
        // first. Here every "All" child has an empty id, and the popup is built only after the
        // second response.
        List<Image2DPopEntity.DataBean> all_list_data = new ArrayList<>();
        //先加载一级分类
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/qbb_2D/selectCategory", HttpIp.POST);
        Map<String, Object> param = new HashMap<>();
        param.put("status", "2");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(param));
        getRequest(new CustomHttpListener<Image2DPopEntity>(this, true, Image2DPopEntity.class) {
            @Override
            public void doWork(Image2DPopEntity entity, String Json) {
                List<Image2DPopEntity.DataBean> list_data = entity.getData();
                for (Image2DPopEntity.DataBean bean : list_data) {
                    if (TextUtils.equals(bean.getCategoryName(), "窗帘模型")) {
                        Image2DPopEntity.DataBean.QbbCategoryQrsBean bean_in = new Image2DPopEntity.DataBean.QbbCategoryQrsBean();
                        bean_in.setCategoryId("");
                        bean_in.setCategoryName("全部");
                        bean_in.setQbbCategoryQrs(null);
                        bean.getQbbCategoryQrs().add(0, bean_in);
                        all_list_data.add(bean);
                    }
                }
                //再加载二级分类
                mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
                Map<String, Object> param_02 = new HashMap<>();
                param_02.put("status", "6");
                mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(param_02));
                getRequest(new CustomHttpListener<Image2DPopEntity>(CollocationMakeActivity.this, true, Image2DPopEntity.class) {
                    @Override
                    public void doWork(Image2DPopEntity entity_02, String Json) {
                        List<Image2DPopEntity.DataBean> list_data_02 = entity_02.getData();
                        for (Image2DPopEntity.DataBean bean : list_data_02) {
                            Image2DPopEntity.DataBean.QbbCategoryQrsBean bean_in = new Image2DPopEntity.DataBean.QbbCategoryQrsBean();
                            bean_in.setCategoryId("");
                            bean_in.setCategoryName("全部");
                            bean_in.setQbbCategoryQrs(null);
                            bean.getQbbCategoryQrs().add(0, bean_in);
                            all_list_data.add(bean);
                        }
                        if (popupWindow_curtains == null) {
                            popupWindow_curtains = new MakeCurtainsPopupWindow(CollocationMakeActivity.this, all_list_data);
                            popupWindow_curtains.setOnCurtainsClickListener(CollocationMakeActivity.this);
                        }
                    }
                }, false);
            }
        }, false);
    }

    //场景背景弹窗
    private MakeScenePopupWindow popupWindow_scene = null;

    /**
     * Stores both image addresses at once, then downloads the background on a worker thread. Glide
     * then shows it at screen width with its aspect ratio kept: a 2000×1500 image on a 1080 px
     * wide screen is drawn 1080×810. If the download returns null, the view keeps its old image
     * even though the stored addresses have changed.
     */
    @Override
    public void OnBackgroundClickListener(ImageMakeListEntity.DataBean.ListBean bean) {
        img_background = bean.getImg_background();
        img_cover = bean.getImg_cover();
        int width_screen = ScreenUtil.getScreenWidth(this);
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap_bac = BitmapUtil.getBitmapByUrl(CollocationMakeActivity.this, img_background);
                if (bitmap_bac == null)
                    return;
                //根据宽度缩放
                int width_bit = bitmap_bac.getWidth();
                int height_bit = bitmap_bac.getHeight();
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(CollocationMakeActivity.this)
                                .load(bitmap_bac)
                                .override(width_screen, width_screen * height_bit / width_bit)
                                .into(iv_background);
                    }
                });
            }
        }.start();
    }

    //模型
    private MakeCurtainsPopupWindow popupWindow_curtains = null;

    /**
     * load_poly does its own background work, so the outer thread only calls it. A type "0" model
     * shows the flower panels, sets the model image as the render scene and loads its positions;
     * any other type hides those panels. Setting both bars visible first means the show_size and
     * show_light toggles that follow always leave them hidden with their labels in the inactive
     * style.
     */
    @Override
    public void OnCurtainsClickListener(MakeMoxingListEntity bean) {
        String img_curtains = bean.getPictureUrl();
        Integer pictureid = bean.getPictureid();
        //加载模型
        new Thread() {
            @Override
            public void run() {
                load_poly(img_curtains, false);
            }
        }.start();

        boolean is_has_flower = TextUtils.equals(bean.getType(), "0");
        setVisibility(R.id.fragment_input, is_has_flower);
        setVisibility(R.id.recycle_hw_list, is_has_flower);
        setVisibility(R.id.recycle_address, is_has_flower);
        setVisibility(R.id.bar_image2d_light, true);
        setVisibility(R.id.bar_image2d_size, true);
        show_size();
        show_light();
        if (is_has_flower) {
            load_hw_address(pictureid + "");
            entity_req.setScene_url(img_curtains);
        }
    }

    /**
     * The field is updated at once so new layers pick up this image, while the parameter shadows
     * it inside the threads. The layer is looked up at post time, so a selection made during the
     * download receives the image. With is_scale it is only rescaled from the current factors,
     * anchored at dst[0] and dst[1]. Otherwise a nonzero dst[2] is passed back through setDst
     * before initBitmapAndMatrix, and the entry's URL, bitmap and row are updated.
     */
    private void load_poly(String now_img_url, boolean is_scale) {
        this.now_img_url = now_img_url;
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtil.getBitmapByUrl(CollocationMakeActivity.this, now_img_url);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //集合为空，直接退出
                        if (adapter_layer.getData().size() == 0)
                            return;
                        SetPolyToPolyReset polyToPolyReset = list_layer.get(adapter_layer.getClickPostion()).getPoly();
                        if(is_scale){
                            polyToPolyReset.setsuofang02(bitmap, scale_width, scale_height, polyToPolyReset.getDst()[0], polyToPolyReset.getDst()[1]);
                        }else{
                            if (polyToPolyReset.getDst()[2] != 0) {
                                polyToPolyReset.setDst(polyToPolyReset.getDst());
                            }
                            polyToPolyReset.initBitmapAndMatrix(bitmap);
                            list_layer.get(adapter_layer.getClickPostion()).setCheck_img(now_img_url);
                            list_layer.get(adapter_layer.getClickPostion()).setBitmap(bitmap);
                            adapter_layer.notifyItemChanged(adapter_layer.getClickPostion());
                        }
                    }
                });
            }
        }.start();
    }

    //使用模型加载花位方位
    private void load_hw_address(String curtains_id) {
        // The response rebuilds entity_req.listBeans, one bean per position, with that position's
        // picture as the material, no flower, and light and size both 5. The first position is
        // then selected, 5 is pushed to both bars, and categories are loaded.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/qbb_2D/selectMaterial2DByScene", HttpIp.POST);
        Map<String, Object> param = new HashMap<>();
        param.put("pictureid", curtains_id);//模型ID
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(param));
        getRequest(new CustomHttpListener<Image2DSourceEntity>(this, true, Image2DSourceEntity.class) {
            @Override
            public void doWork(Image2DSourceEntity entity, String Json) {
                // Cleared first so a model without positions cannot keep the previous model's
                // beans; the list then stays null and the adapter empty.
                entity_req.setListBeans(null);
                List<Image2DSourceEntity.DataBean> list_data = entity.getData();

                //实体类有效值
                if (list_data.size() > 0) {
                    List<Image2DRenderRequestEntity.ListBeansBean> beanList = new ArrayList<>();
                    for (int i = 0; i < list_data.size(); i++) {
                        Image2DRenderRequestEntity.ListBeansBean bean = new Image2DRenderRequestEntity.ListBeansBean();
                        bean.setMaterial_url(list_data.get(i).getPictureUrl());
                        bean.setFlower_url(null);
                        bean.setLight(5);
                        bean.setSize(5);
                        beanList.add(bean);
                    }
                    entity_req.setListBeans(beanList);
                }


                adapter_address.setNewData(list_data);
                //在渲染位置数据加载完后再加载花位分类
                if (adapter_address.getData().size() > 0) {
                    adapter_address.setClickPostion(0);
                    //改变SeekBar状态
                    seekBar_light.setProgress(entity_req.getListBeans().get(0).getLight());
                    seekBar_size.setProgress(entity_req.getListBeans().get(0).getSize());
                    //加载
                    load_hw_classify();
                }
            }
        }, false);
    }

    //加载花位分类
    private void load_hw_classify() {
        // Status "4" with the selected position's picture name returns that position's categories.
        // An "All" entry with id 0 is put in front and selected, and the pictures across all
        // categories are loaded. Callers must have at least one position, because the click
        // position indexes adapter_address here.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
        Map<String, Object> param = new HashMap<>();
        param.put("status", "4");
        param.put("position_name", adapter_address.getData().get(adapter_address.getClickPostion()).getPictureName());
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(param));
        getRequest(new CustomHttpListener<Br2DCategoryEntity>(this, true, Br2DCategoryEntity.class) {
            @Override
            public void doWork(Br2DCategoryEntity entity, String Json) {
                //这里要加顶级全部
                //加载完分类后再加载图片
                List<Br2DCategoryEntity.DataBean> list_category = entity.getData();
                Br2DCategoryEntity.DataBean bean = new Br2DCategoryEntity.DataBean();
                bean.setCategoryId(0);
                bean.setCategoryName("全部");
                bean.setQbbCategoryQrs(null);
                list_category.add(0, bean);
                adapter_hw_classify.setNewData(list_category);
                if (adapter_hw_classify.getData().size() > 0) {
                    adapter_hw_classify.setClickPostion(0);
                    if (adapter_address.getData().size() > 0) {
                        String picturename = adapter_address.getData().get(adapter_address.getClickPostion()).getPictureName();
                        String param = getRightPictureListParam(adapter_hw_classify.getData().get(0).getCategoryId(), picturename);
                        load_hw_picture(param);//加载花位
                    }
                }
            }
        }, false);
    }

    //参数汇总
    private String getRightPictureListParam(int categoryId, String picturename) {
        // Id 0 expands to every real category id now in the adapter, and any other id is sent
        // alone: with [All(0), 12, 15], id 0 gives ["12","15"] and id 15 gives ["15"]. The ids go
        // in one categoryIdAnd entry as its categoryIdOr list. The request asks for page 1 with up
        // to 200 rows, filtered by the search text (empty when not searching) and the position's
        // picture name.
        List<String> all_list = new ArrayList<>();
        if (categoryId == 0) {
            for (Br2DCategoryEntity.DataBean bean : adapter_hw_classify.getData()) {
                if (bean.getCategoryId() != 0)
                    all_list.add(bean.getCategoryId() + "");
            }
        } else all_list.add(categoryId + "");
        Gson gson = new Gson();
        Image2DSceneRequestEntity req = new Image2DSceneRequestEntity();
        req.setPage(1);
        req.setRows(200);
        req.setStatus(11);
        req.setName(ev_search.getText().toString());
        req.setShowname(picturename);
        List<Image2DSceneRequestEntity.CategoryIdAndBean> bean_list = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean bean = new Image2DSceneRequestEntity.CategoryIdAndBean();
        bean.setCategoryIdOr(all_list);
        bean_list.add(bean);
        req.setCategoryIdAnd(bean_list);
        return gson.toJson(req);
    }

    //加载花位
    private void load_hw_picture(String param) {
        // param is already JSON and is sent as-is. The response replaces the strip's data, and a
        // click position of -1 leaves no picture highlighted. When there are results, the strip is
        // scrolled back to the start.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectFPicture", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(param);
        Log.e("花位列表参数===", param + "");
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity entity, String Json) {
                adapter_hw_list.setNewData(entity.getData());
                adapter_hw_list.setClickPostion(-1);
                if (adapter_hw_list.getData().size() > 0) {
                    rv_hw_list.scrollToPosition(0);
                    adapter_hw_list.setClickPostion(-1);
                }
            }
        }, false);
    }

    //加载底部图片
    private void load_big_img(String pictureid) {
        // The returned detail becomes the flower_url of the position selected when the response
        // arrives, and the scene is re-rendered right away.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectBrAllGoodsflowerpositionBig", HttpIp.POST);
        Map<String, Object> param = new HashMap<>();
        param.put("pictureid", pictureid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(param));
        getRequest(new CustomHttpListener<Image2DShowEntity>(this, true, Image2DShowEntity.class) {
            @Override
            public void doWork(Image2DShowEntity entity, String Json) {
                entity_req.getListBeans().get(adapter_address.getClickPostion()).setFlower_url(entity.getData());
                getShowImage();
            }
        }, false);
    }

    //实时渲染图片
    private void getShowImage() {
        // Only positions that already have a flower are sent, copied into a fresh request so
        // entity_req keeps every bean: with three positions and a flower only on the second, one
        // bean is posted. The result image then replaces the selected layer's bitmap and check_img
        // through load_poly.
        Image2DRenderRequestEntity req_toShow = new Image2DRenderRequestEntity();
        List<Image2DRenderRequestEntity.ListBeansBean> beanList_show = new ArrayList<>();
        //出去无效值
        for (Image2DRenderRequestEntity.ListBeansBean bean : entity_req.getListBeans()) {
            if (!TextUtils.isEmpty(bean.getFlower_url()))
                beanList_show.add(bean);
        }
        req_toShow.setScene_url(entity_req.getScene_url());
        req_toShow.setListBeans(beanList_show);
        String param = GsonUtils.toJson(req_toShow);
        Log.e("请求的数据=", param + "");
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/render/2d_blend", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(param);

        getRequest(new CustomHttpListener<Image2DRenderResultEntity>(this, true, Image2DRenderResultEntity.class) {
            @Override
            public void doWork(Image2DRenderResultEntity entity, String Json) {
                String img_url = entity.getData().getResult_img();
                new Thread() {
                    @Override
                    public void run() {
                        load_poly(img_url, false);
                    }
                }.start();
            }
        }, true);
    }

    /**
     * Every bound click lands here and is dispatched by view id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            // Both popups stay null until their category requests return, so an early tap does
            // nothing.
            case R.id.toolbor_changjing:
                //场景背景
                if (popupWindow_scene != null)
                    popupWindow_scene.show();
                break;
            case R.id.toolbor_dapei:
                //自由搭配
                if (dialog_free_collocation == null)
                    dialog_free_collocation = new MaterialDialog(this);
                // The dialog is created once and reused, and both buttons are set again on each
                // show. Only the confirm button calls load_free_collocation, which clears all
                // layers.
                dialog_free_collocation
                        .title("自由搭配")//
                        .content("切换后图层将会清空，确定切换吗？")
                        .btnText("取消", "切换")
                        .btnTextColor(getResources().getColor(R.color.zhutise))
                        .show();
                dialog_free_collocation.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog_free_collocation.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog_free_collocation.dismiss();
                        load_free_collocation();
                    }
                });
                break;
            case R.id.toolbor_moxing:
                //模型
                if (popupWindow_curtains != null)
                    popupWindow_curtains.show();
                break;
            //调整亮度，尺寸
            case R.id.text_2dplay_01:
                // Light and size are only offered while the picture strip is visible, which
                // happens for type "0" models.
                if (rv_hw_list.getVisibility() == View.VISIBLE)
                    show_light();
                else ToastUtil.showToast("当前不支持调整亮度");
                break;
            case R.id.text_2dplay_02:
                if (rv_hw_list.getVisibility() == View.VISIBLE)
                    show_size();
                else ToastUtil.showToast("当前不支持调整花位大小");
                break;
            //预览，保存，另存为
            case R.id.text_2dplay_03:
                //预览
                if (TextUtils.isEmpty(img_cover)) {
                    // Preview is refused when no cover image is set.
                    SnackbarUtils.with(ll_bottom).setMessage("暂无场景，无法预览！").showWarning();
                    return;
                }
                //滑块切换
                boolean isHide = list_layer.isEmpty() || list_layer.get(adapter_layer.getClickPostion()).getPoly().getHide();
                // isHide records whether the selected layer's handle was already hidden, or
                // whether no layer exists. All handles are hidden so they are left out of the
                // capture.
                for (int i = 0; i < list_layer.size(); i++)
                    list_layer.get(i).getPoly().setHide(true);
                if (dialog_show == null) dialog_show = new ShowBitmapDialog(this);
                // The capture runs here on the main thread, before any background work; the cover
                // download, scaling to the cover's size and overlay then run on a worker thread.
                Bitmap bitmap_save = ScreenUtil.getBitmapFromView(rv_fragmet);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        new Thread() {
                            @Override
                            public void run() {
                                Bitmap bitmap_background = BitmapUtil.getBitmapByUrl(CollocationMakeActivity.this, img_cover);
                                if (bitmap_save != null && bitmap_background != null) {
                                    //宽度缩放
                                    Bitmap bm = Bitmap.createScaledBitmap(bitmap_save, bitmap_background.getWidth(), bitmap_background.getHeight(), true);
                                    Bitmap final_bitmap = BitmapUtil.getOverlayBitmap(bm, bitmap_background);
                                    uiHandler.post(() -> dialog_show.show(final_bitmap));
                                } else uiHandler.post(() -> ToastUtil.showToast("预览失败！"));
                            }
                        }.start();
                    }
                });
                // The selected layer is reset and its hidden state restored right after the
                // capture, without waiting for the preview to appear.
                if (!list_layer.isEmpty()) {
                    list_layer.get(adapter_layer.getClickPostion()).getPoly().setReset();
                    list_layer.get(adapter_layer.getClickPostion()).getPoly().setHide(isHide);
                }
                break;
            case R.id.text_2dplay_04:
                // Save needs a cover image and both storage permissions. Without the permissions,
                // requestPermission2 asks and runs save_fangan only if all are granted; this call
                // stops here either way.
                if (TextUtils.isEmpty(img_cover)) {
                    SnackbarUtils.with(ll_bottom).setMessage("暂无场景，无法保存！").showWarning();
                    return;
                }
                //保存
                if (!XXPermissions.hasPermission(this, perms)) {
                    requestPermission2();
                    return;
                }
                // save_fangan downloads the cover before touching the views, so it has to start
                // off the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        save_fangan();
                    }
                }.start();
                break;
            case R.id.text_2dplay_05:
                if (TextUtils.isEmpty(img_cover)) {
                    SnackbarUtils.with(ll_bottom).setMessage("暂无场景，无法保存！").showWarning();
                    return;
                }

                // Save-as takes the same permission path through requestPermission, which calls
                // SaveImg once all are granted.
                if (!XXPermissions.hasPermission(this, perms)) {

                    requestPermission();

                    return;
                }
                SaveImg();
                //另存
                break;
            case R.id.image_search:
                // Entering search mode swaps the category strip for the search box. Clearing the
                // text fires the watcher, which reloads the pictures with an empty name.
                setVisibility(R.id.relative_classify_list, false);
                setVisibility(R.id.relative_search, true);
                ev_search.setText("");
                KeyboardUtils.showSoftInput(ev_search);
                break;
            case R.id.text_click_cancel:
                // Cancel restores the category strip; clearing the text reloads the unfiltered
                // pictures through the watcher.
                setVisibility(R.id.relative_classify_list, true);
                setVisibility(R.id.relative_search, false);
                ev_search.setText("");
                KeyboardUtils.hideSoftInput(ev_search);
                break;
            case R.id.image_clearn:
                ev_search.setText("");
                break;
        }
    }

    /**
     * XXPermissions.hasPermission is checked against both entries, so a save runs only when read
     * and write storage are both granted.
     */
    private String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 获取读写权限
     */
    public void requestPermission() {
        // With isAll false only part of the list was granted and nothing is saved. With quick true
        // the denial is permanent, so the app's system settings page is opened for a manual grant.
        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            SaveImg();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(CollocationMakeActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Same flow as requestPermission, except a full grant starts save_fangan on a new worker
     * thread.
     */
    public void requestPermission2() {
        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            new Thread() {
                                @Override
                                public void run() {
                                    save_fangan();
                                }
                            }.start();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(CollocationMakeActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }


    //自由搭配
    private void load_free_collocation() {
        // The flag flips before the posted work runs, so the posted code sees the new mode. The
        // scene button is unclickable while in free mode.
        is_free_collocation = !is_free_collocation;
        tv_changjing.setClickable(!is_free_collocation);
        tv_changjing.setTextColor(getResources().getColor(is_free_collocation ? R.color.text : R.color.bg));
        tv_dapei.setTextColor(getResources().getColor(is_free_collocation ? R.color.zhutise : R.color.bg));
        // Width is read here on the main thread for both branches: the blank square's side and the
        // scaled background's width.
        int width_screen = ScreenUtil.getScreenWidth(this);//屏幕宽度
        //清空图层
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Clearing list_layer also empties the layer adapter's data, and every layer view
                // is removed; no new layer is added, so the list stays empty until the add button
                // is used.
                list_layer.clear();
                adapter_layer.notifyDataSetChanged();
                fm_view.removeAllViews();
                // Free mode sets a fixed cover for preview and save and shows a white square one
                // screen width on each side; at 1080 px, ARGB_8888 makes it 1080×1080×4 bytes,
                // about 4.7 MB. Leaving free mode reloads img_background and takes the cover from
                // the scene popup's getFinalCover when the popup exists.
                if (is_free_collocation) {
                    //空场景
                    img_cover = "https://cdn.example/collocation_make/9a3a25631bf949c1862a392f19b81d42.png";
                    Bitmap newb = Bitmap.createBitmap(width_screen, width_screen, Bitmap.Config.ARGB_8888);//空白框分辨率
                    Canvas cv = new Canvas(newb);
                    cv.drawColor(Color.WHITE);
                    Glide.with(CollocationMakeActivity.this).load(newb).into(iv_background);
                } else {
                    //加载背景
                    new Thread() {
                        @Override
                        public void run() {
                            // A null download leaves the white square in place.
                            Bitmap bitmap_bac = BitmapUtil.getBitmapByUrl(CollocationMakeActivity.this, img_background);
                            if (bitmap_bac == null)
                                return;
                            //根据宽度缩放
                            int width_bit = bitmap_bac.getWidth();
                            int height_bit = bitmap_bac.getHeight();
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(CollocationMakeActivity.this)
                                            .load(bitmap_bac)
                                            .override(width_screen, width_screen * height_bit / width_bit)
                                            .into(iv_background);
                                }
                            });
                        }
                    }.start();
                    //最新点击背景
                    if (popupWindow_scene != null)
                        img_cover = popupWindow_scene.getFinalCover();
                }
            }
        });
    }

    //保存方案
    private void save_fangan() {
        // This uses the same capture and overlay as the preview. The PNG is then uploaded as a
        // multipart file under a random UUID name. A non-empty returned address opens the naming
        // dialog; an empty one reports failure. The cover is fetched on the calling worker thread;
        // the layers are hidden, captured and reset on the main thread.
        Bitmap bitmap_background = BitmapUtil.getBitmapByUrl(CollocationMakeActivity.this, img_cover);
        // The cover fetch above has finished before this is posted, so the runnable only does view
        // work and starts the upload.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                //滑块切换
                boolean isHide = list_layer.isEmpty() || list_layer.get(adapter_layer.getClickPostion()).getPoly().getHide();
                // Handles are hidden before the capture and restored afterwards, the same way the
                // preview does it.
                for (int i = 0; i < list_layer.size(); i++)
                    list_layer.get(i).getPoly().setHide(true);
                Bitmap bitmap_save = ScreenUtil.getBitmapFromView(rv_fragmet);
                if (bitmap_save != null && bitmap_background != null) {
                    //宽度缩放
                    Bitmap bm = Bitmap.createScaledBitmap(bitmap_save, bitmap_background.getWidth(), bitmap_background.getHeight(), true);
                    Bitmap final_bitmap = BitmapUtil.getOverlayBitmap(bm, bitmap_background);
                    // The random UUID name keeps each upload's file name distinct.
                    FileBinary fileBinary = new FileBinary(FileUtil.compressImagePng(final_bitmap), UUID.randomUUID().toString() + ".png");
                    mRequest = NoHttp.createStringRequest("https://api.example/app_ai/file/upload_one", HttpIp.POST);
                    mRequest.add("file", fileBinary);
                    mRequest.add("picturekind", "40");
                    mRequest.setMultipartFormEnable(true);
                    // The upload response arrives through the callback; a non-empty address opens
                    // the naming dialog.
                    getRequest(new CustomHttpListener<UploadImage>(CollocationMakeActivity.this, true, UploadImage.class) {
                        @Override
                        public void doWork(UploadImage uploadImage, String Json) {
                            String pictureurl = uploadImage.getData();
                            if (!TextUtils.isEmpty(pictureurl))
                                dialog_save(pictureurl);
                            else
                                ToastUtil.showToast("上传失败！");
                        }
                    }, true);
                    // The restore happens as soon as the upload is queued, not when it finishes.
                    if (!list_layer.isEmpty()) {
                        list_layer.get(adapter_layer.getClickPostion()).getPoly().setReset();
                        list_layer.get(adapter_layer.getClickPostion()).getPoly().setHide(isHide);
                    }
                } else ToastUtil.showToast("保存失败！");
            }
        });
    }

    //方案命名
    private void dialog_save(String add_pictureurl) {
        // Shows the naming dialog. On confirm, the uploaded address and the entered name are
        // posted to the scheme-save service, and its message is shown as a toast.
        SchemeDialog addMaterialDialog = new SchemeDialog(this, "");
        addMaterialDialog.show(getFragmentManager(), "schemeDialog");
        addMaterialDialog.OnSchemeClickListener(new SchemeDialog.OnSchemeClickListener() {
            @Override
            public void OnMaterialClickListener(String picturename) {
                mRequest = NoHttp.createStringRequest("https://api.example/app_ai/collocation_make/save_scheme", HttpIp.POST);
                Map<String, Object> param = new HashMap<>();
                param.put("pictureurl", add_pictureurl);
                param.put("picturename", picturename);
                mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(param));
                getRequest(new CustomHttpListener<RequestEntity>(CollocationMakeActivity.this, true, RequestEntity.class) {
                    @Override
                    public void doWork(RequestEntity entity, String Json) {
                        showToast(entity.getMsg());
                    }
                }, false);
            }
        });
    }

    //保存图片
    private void SaveImg() {
        //滑块切换
        boolean isHide = list_layer.isEmpty() || list_layer.get(adapter_layer.getClickPostion()).getPoly().getHide();
        // Writes the composite to the album as JPG. The selected layer's state is restored only
        // when the write succeeds. The capture happens here on the main thread, the write on the
        // worker once the cover is fetched, and the restore is handed back to the main thread.
        for (int i = 0; i < list_layer.size(); i++)
            list_layer.get(i).getPoly().setHide(true);
        // The capture has to happen here on the main thread before the worker starts, because the
        // handles were just hidden on this thread.
        Bitmap bitmap_save = ScreenUtil.getBitmapFromView(rv_fragmet);
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap_background = BitmapUtil.getBitmapByUrl(CollocationMakeActivity.this, img_cover);
                if (bitmap_save != null && bitmap_background != null) {
                    //宽度缩放
                    Bitmap bm = Bitmap.createScaledBitmap(bitmap_save, bitmap_background.getWidth(), bitmap_background.getHeight(), true);
                    Bitmap final_bitmap = BitmapUtil.getOverlayBitmap(bm, bitmap_background);
                    // The album write and the cover fetch both run on this worker thread.
                    boolean is_suc = FileUtil.save2Album_JPG(final_bitmap);
                    if (is_suc) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!list_layer.isEmpty()) {
                                    list_layer.get(adapter_layer.getClickPostion()).getPoly().setReset();
                                    list_layer.get(adapter_layer.getClickPostion()).getPoly().setHide(isHide);
                                }
                            }
                        });
                    }
                } else ToastUtil.showToast("保存失败！");
            }
        }.start();
    }

    //显示亮度
    private void show_light() {
        // The icon and color are chosen from the state before the toggle. A shown bar is hidden
        // and gets the plain icon and the qbb_nav2 color; a hidden bar is shown and gets the _t
        // icon and the zhutise color. setBounds is needed because setCompoundDrawables draws with
        // the drawable's own bounds.
        boolean isShow = seekBar_light.getVisibility() == View.VISIBLE;
        seekBar_light.setVisibility(isShow ? View.GONE : View.VISIBLE);
        Drawable drawable = isShow ? getResources().getDrawable(R.drawable.ic_2d_play_01) : getResources().getDrawable(R.drawable.ic_2d_play_01_t);
        tv_light.setTextColor(getResources().getColor(isShow ? R.color.qbb_nav2 : R.color.zhutise));
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_light.setCompoundDrawables(null, drawable, null, null);
        }
    }

    //显示大小
    private void show_size() {
        // Same toggle as show_light, applied to the size bar and its label.
        boolean isShow = seekBar_size.getVisibility() == View.VISIBLE;
        seekBar_size.setVisibility(isShow ? View.GONE : View.VISIBLE);
        Drawable drawable = isShow ? getResources().getDrawable(R.drawable.ic_2d_play_02) : getResources().getDrawable(R.drawable.ic_2d_play_02_t);
        tv_size.setTextColor(getResources().getColor(isShow ? R.color.qbb_nav2 : R.color.zhutise));
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_size.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Called on every progress change, including the setProgress calls made on position changes;
     * only the width and height bars act here. Each change turns progress into a factor (60
     * becomes 0.6) and starts a new download of the selected layer's image through load_poly with
     * scaling.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //没有图层时不处理
        if (adapter_layer.getData().size() == 0)
            return;
        Float bfb = seekBar.getProgress() * 0.01f;
        //获取要缩放的元素地址
        String now_img_url = adapter_layer.getData().get(adapter_layer.getClickPostion()).getCheck_img();
        // Layer data was already checked to be non-empty above, so the selected index can be read
        // here.
        switch (seekBar.getId()) {
            case R.id.bar_image2d_width:
                scale_width = bfb;
                load_poly(now_img_url, true);
                break;
            case R.id.bar_image2d_height:
                scale_height = bfb;
                load_poly(now_img_url, true);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Light and size are stored only when the user lets go, so dragging sends one render rather
     * than one per step. For example, releasing the light bar at 7 with position 1 selected sets
     * listBeans[1].light to 7, and the render includes it only if that position has a flower.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int num = seekBar.getProgress();
        // Without positions there is no bean to update, so both bars are ignored.
        if (adapter_address.getData().size() == 0) return;
        int pos = adapter_address.getClickPostion();
        switch (seekBar.getId()) {
            case R.id.bar_image2d_light:
                entity_req.getListBeans().get(pos).setLight(num);
                getShowImage();
                break;
            case R.id.bar_image2d_size:
                entity_req.getListBeans().get(pos).setSize(num);
                getShowImage();
                break;
        }
    }

}
