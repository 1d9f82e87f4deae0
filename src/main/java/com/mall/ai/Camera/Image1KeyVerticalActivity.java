/*
 * Composites product pictures over a chosen background picture. The background comes from the
 * scene popup or from the camera/gallery picker, and any number of layers, each a
 * SetPolyToPolyYJChange view stacked in fm_view, carry a picture over it. Categories load from the
 * server into two horizontal lists. Picking a second-level category fetches models, and picking a
 * model fetches its details, which either go straight into the selected layer or fill a detail
 * list. list_layer backs adapter_layer, whose click position names the layer that loads, scaling
 * and flipping act on; bitmaps are fetched on plain worker threads and applied on the main thread
 * through uiHandler. Preview, save and the eraser screen each snapshot fm_view after hiding every
 * layer's frame.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.Adapter.DeviseVerticalCloneHWListAdapter;
import com.mall.Adapter.MatrixLayerAdapter;
import com.mall.Adapter.YJChangeClassifyLeftLevel01Adapter;
import com.mall.Adapter.YJChangeClassifyLeftLevel02Adapter;
import com.mall.Adapter.YJChangeClassifyRightLevel05Adapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.CollocationMake.ShowBitmapDialog;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.Image2DSceneRequestEntity;
import com.mall.model.ImageYjhzClassifyEntity;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.model.MatrixChooseEntity;
import com.mall.model.Sceme2DEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.BitmapUtil;
import com.mall.utils.FileUtil;
import com.mall.utils.MultiDirectionSlidingDrawer;
import com.mall.utils.MyGlideEngine;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SetPolyToPolyYJChange;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Acts as listener for both seek bars and for the scene popup's material picks. OnClick is public
 * because the view binder calls it for every bound button.
 */
public class Image1KeyVerticalActivity extends BaseActivity implements Image1KeyVerticalPopupWindow.OnMaterialClickListener, SeekBar.OnSeekBarChangeListener
{
    // region 控件成员变量
    MultiDirectionSlidingDrawer slidingDrawer_right;
    /**
     * These package-private view fields are filled by the view binder during ButterKnife.bind in
     * onCreate. They are null before that call.
     */
    MultiDirectionSlidingDrawer slidingDrawer_bottom;
    ImageView iv_show;
    FrameLayout fm_view;
    SeekBar seekBar_width;
    SeekBar seekBar_height;
    RecyclerView rv_layer;
    ImageView iv_banxing;
    TextView tv_camera;
    RecyclerView rv_right_01;
    RecyclerView rv_right_02;
    RecyclerView rv_right_03;
    RecyclerView rv_right_04;
    RecyclerView rv_right_05;
    LinearLayout ll_sys_list;
    EditText ev_content;
    // endregion

    /**
     * image2d页面用于缩放的宽高值
     */
    private float scale_width = 0.5f;
    /**
     * Both scale factors start at 0.5. onProgressChanged overwrites them with progress × 0.01, and
     * load_poly passes both to the selected layer whenever either bar moves.
     */
    private float scale_height = 0.5f;
    /**
     * Optional extras from the launching intent. code narrows the bottom category request, and a
     * non-empty goodsname prefills the search keyword.
     */
    private String code = "";
    private String goodsname = "";
    /**
     * 相册返回码
     */
    private int IMAGE_REQUESTCODE = 120;
    /**
     * 当前选中的背景图--针对二维场景--添加图层
     */
    private String now_bac_img_url = "";
    /**
     * 当前选中的图片的url
     */
    private String now_img_url = "";
    /**
     * 在主线程中加载完图片设置到poly上
     */
    private Handler uiHandler = new Handler();
    /**
     * 预览dialog
     */
    private ShowBitmapDialog dialog_show = null;
    /**
     * popupWindow对象
     */
    private Image1KeyVerticalPopupWindow popupWindow = null;
    /**
     * 图层的集合
     */
    private List<MatrixChooseEntity> list_layer = new ArrayList<>();
    /**
     * Built over list_layer. Its click position is the index of the selected layer, read by
     * load_now_lay, load_poly, the flip button and the seek bars. onCreate replaces this instance
     * with a new one over the same list before attaching it.
     */
    private MatrixLayerAdapter adapter_layer = new MatrixLayerAdapter(list_layer);
    /**
     * The five right-side adapters start empty and are filled by the network callbacks. Level 01
     * holds first-level categories, 02 the chosen category's children, 03 the models, 04 one
     * model's details, and 05 the user's own pictures.
     */
    private YJChangeClassifyLeftLevel01Adapter adapter_right01 = new YJChangeClassifyLeftLevel01Adapter(null);
    private YJChangeClassifyLeftLevel02Adapter adapter_right02 = new YJChangeClassifyLeftLevel02Adapter(null);
    private DeviseVerticalCloneHWListAdapter adapter_right03 = new DeviseVerticalCloneHWListAdapter(null);
    private DeviseVerticalCloneHWListAdapter adapter_right04 = new DeviseVerticalCloneHWListAdapter(null);
    private YJChangeClassifyRightLevel05Adapter adapter_right05 = new YJChangeClassifyRightLevel05Adapter(null);
    /**
     * Each list gets its own layout manager because a RecyclerView cannot share one with another
     * list. onCreate turns all five horizontal.
     */
    private LinearLayoutManager linearLayoutManager_right01 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_right02 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_right03 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_right04 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager_right05 = new LinearLayoutManager(this);

    /**
     * Reruns the model search on every text change. Clearing or cancelling sets the text to empty,
     * so they also reload the unfiltered list.
     */
    TextWatcher watcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            // The clear icon is shown only while the search box has text.
            setVisibility(R.id.image_clearn, !TextUtils.isEmpty(editable));

            // Resets the second-level choice to its first entry, which is the inserted id-0 entry
            // when the list came from load_bottom_classify. It then requests models again;
            // getRightPictureListParam reads the new keyword from the box.
            if (adapter_right02.getData().size() > 0) {
                adapter_right02.setClickPostion(0);
                load_right_picture(getRightPictureListParam(adapter_right02.getData().get(0).getCategoryId()));
            }
        }
    };

    /**
     * Storage permissions checked before saving to the gallery. perms_camera adds the camera on
     * top of these for capture in the picker.
     */
    private String[] perms_img = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private String[] perms_camera = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_1_key_vertical);
        ButterKnife.bind(this);
        // The screen opts out of swipe-back.
        setSwipeBackEnable(false);

        ShowTit("AI一键换装");

        // 获取参数
        Bundle bundle = getIntent().getExtras();
        // Extras are optional. Without them, code and goodsname keep their empty defaults.
        if (bundle != null) {
            code = bundle.getString("code");
            goodsname = bundle.getString("goodsname");
        }
        // The text is set here, before the watcher is attached further down, so it starts no
        // search now. The keyword is picked up once load_bottom_classify finishes and requests the
        // first model list.
        if (!TextUtils.isEmpty(goodsname)) {
            ev_content.setText(goodsname);
            setVisibility(R.id.relatice_search, true);
            setVisibility(R.id.relatice_hw_list, false);
        }

        // 打开抽屉
        slidingDrawer_right.open();
        // Both drawers start open, so the category lists and the layer controls are visible from
        // the start.
        slidingDrawer_bottom.open();

        // 加载场景分类
        load_classify();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_layer.setLayoutManager(linearLayoutManager);
        // Replaces the field's adapter with a new one over the same list_layer. The field must
        // point at the attached instance, because every layer method reads its click position.
        adapter_layer = new MatrixLayerAdapter(list_layer);
        rv_layer.setAdapter(adapter_layer);
        adapter_layer.setOnItemClickListener(this::onItemClickLayer);
        adapter_layer.setOnItemLongClickListener(this::onItemLongClick);

        linearLayoutManager_right01.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_right02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_right03.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_right04.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_right05.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_right_01.setLayoutManager(linearLayoutManager_right01);
        rv_right_01.setAdapter(adapter_right01);
        // Each list gets its own empty view, inflated separately, because one view cannot be the
        // empty view of two adapters.
        View view_empty_01 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView tv_title_01 = view_empty_01.findViewById(R.id.empty_title);
        tv_title_01.setText("没有找到");
        adapter_right01.setEmptyView(view_empty_01);
        adapter_right01.setOnItemClickListener(this::onItemClickRight01);

        rv_right_02.setLayoutManager(linearLayoutManager_right02);
        rv_right_02.setAdapter(adapter_right02);
        adapter_right02.setOnItemClickListener(this::onItemClickRight02);
        View view_empty_02 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView tv_title_02 = view_empty_02.findViewById(R.id.empty_title);
        tv_title_02.setText("没有找到");
        adapter_right02.setEmptyView(view_empty_02);

        ((SimpleItemAnimator) rv_right_03.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are switched off for lists 03 to 05. Notifying the selected row then
        // redraws it without a cross-fade.
        rv_right_03.setLayoutManager(linearLayoutManager_right03);
        rv_right_03.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_03.setAdapter(adapter_right03);
        adapter_right03.setOnItemClickListener(this::onItemClickRight03);
        View view_empty_03 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView tv_title_03 = view_empty_03.findViewById(R.id.empty_title);
        tv_title_03.setText("没有找到花位");
        adapter_right03.setEmptyView(view_empty_03);

        ((SimpleItemAnimator) rv_right_04.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_right_04.setLayoutManager(linearLayoutManager_right04);
        rv_right_04.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_04.setAdapter(adapter_right04);
        adapter_right04.setOnItemClickListener(this::onItemClickRight04);
        View view_empty_04 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView tv_title_04 = view_empty_04.findViewById(R.id.empty_title);
        tv_title_04.setText("没有找到");
        adapter_right04.setEmptyView(view_empty_04);

        ((SimpleItemAnimator) rv_right_05.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_right_05.setLayoutManager(linearLayoutManager_right05);
        rv_right_05.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_05.setAdapter(adapter_right05);
        adapter_right05.setOnItemClickListener(this::onItemClickRight05);
        View view_empty_05 = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView tv_title_05 = view_empty_05.findViewById(R.id.empty_title);
        tv_title_05.setText("没有找到");
        adapter_right05.setEmptyView(view_empty_05);

        // Both bars report to onProgressChanged, which tells them apart by view id.
        seekBar_width.setOnSeekBarChangeListener(this);
        seekBar_height.setOnSeekBarChangeListener(this);

        ev_content.addTextChangedListener(watcher);
        // The keyboard's search key only hides the keyboard, because the query already ran from
        // the watcher. Returning false in both branches leaves the action to default handling.
        ev_content.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
            {
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    KeyboardUtils.hideSoftInput(ev_content);
                    return false;
                }
                return false;
            }
        });

        load_bottom_classify();

        // Loads the user's own pictures into list 05. The method returns early once that list has
        // data.
        load_right_picture_05();

        add_footer();

        // Runs after the footer exists and the layer list is attached. It starts the screen with
        // one layer selected at index 0, so a picture picked right away has a layer to load into.
        add_Layer();
    }

    /**
     * 加载分类
     */
    private void load_classify()
    {
        // Fetches the scene categories for the popup. mRequest is shared by every loader in this
        // class, so each loader sets it just before calling getRequest.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/qbb_2D/selectCategory", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("status", "5");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ImageYjhzClassifyEntity>(this, true, ImageYjhzClassifyEntity.class)
        {
            @Override
            public void doWork(ImageYjhzClassifyEntity result, String Msg)
            {
                List<ImageYjhzClassifyEntity.DataBean> list = result.getData();
                // 每个一级分类里面添加一个二级分类--全部
                for (ImageYjhzClassifyEntity.DataBean oneBean : list)
                {
                    // Prepends an id-0 entry to every first-level entry's children, changing the
                    // response lists in place. getRightPictureListParam treats id 0 as all
                    // children of the current first-level entry.
                    List<ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean> list_tow = oneBean.getQbbCategoryQrs();
                    ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean bean = new ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean();
                    bean.setCategoryId(0);
                    bean.setCategoryName("全部");
                    list_tow.add(0, bean);
                }
                // The popup is built once, from the first successful response. Later responses do
                // not replace its list.
                if (popupWindow == null)
                {
                    popupWindow = new Image1KeyVerticalPopupWindow(Image1KeyVerticalActivity.this,list);
                    popupWindow.setOnMaterialClickListener(Image1KeyVerticalActivity.this);
                }
            }
        }, false);
    }

    /**
     * 加载分类
     */
    private void load_bottom_classify()
    {
        // Fetches the first-level categories, with their children, for the right-hand lists. code
        // is sent only when present.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("status", "6");
        if (!TextUtils.isEmpty(code))
        {
            map.put("code", code);
        }
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ImageYjhzClassifyEntity>(this, true, ImageYjhzClassifyEntity.class)
        {
            @Override
            public void doWork(ImageYjhzClassifyEntity result, String Msg)
            {
                List<ImageYjhzClassifyEntity.DataBean> list = result.getData();
                // 每个一级分类里面添加一个二级分类--全部
                for (ImageYjhzClassifyEntity.DataBean oneBean : list)
                {
                    List<ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean> list_tow = oneBean.getQbbCategoryQrs();
                    ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean bean = new ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean();
                    bean.setCategoryId(0);
                    bean.setCategoryName("全部");
                    list_tow.add(0, bean);
                }
                adapter_right01.setNewData(list);
            }

            @Override
            public void onFinally(JSONObject object, String Msg, boolean isSuccess)
            {
                // Called with an isSuccess flag, so it runs after failures too. The first category
                // and its first child are selected, and a model request goes out, only when list
                // 01 already holds data.
                super.onFinally(object, Msg, isSuccess);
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
     * 获取请求参数
     */
    private String getRightPictureListParam(int cateid)
    {
        // Id 0 selects the all-children entry: every non-zero id in the current second-level list
        // is sent as an alternative. For children [0, 12, 15], cateid 0 gives ["12", "15"], while
        // cateid 15 gives ["15"].
        List<String> list = new ArrayList<>();
        if (cateid == 0) {
            for (ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean bean : adapter_right02.getData()) {
                if (bean.getCategoryId() != 0) {
                    list.add(bean.getCategoryId() + "");
                }
            }
        } else {
            list.add(cateid + "");
        }
        Gson gson = new Gson();
        Image2DSceneRequestEntity entity = new Image2DSceneRequestEntity();
        // Asks for page 1 with up to 1000 rows, status 30 and the current search text as keyword.
        // The ids form one OR group inside a single AND entry.
        entity.setPage(1);
        entity.setRows(1000);
        entity.setStatus(30);
        entity.setKeyword(ev_content.getText().toString());
        List<Image2DSceneRequestEntity.CategoryIdAndBean> listand = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean beanC = new Image2DSceneRequestEntity.CategoryIdAndBean();
        beanC.setCategoryIdOr(list);
        listand.add(beanC);
        entity.setCategoryIdAnd(listand);
        return gson.toJson(entity);
    }

    private void load_right_picture(String json)
    {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectOneTouchPictureCJ", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(json);
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class)
        {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity result, String Msg)
            {
                // Replaces list 03 with the returned models and clears its selection with -1, so
                // no model looks picked. The list scrolls back to its start only when it has
                // items.
                adapter_right03.setNewData(result.getData());
                adapter_right03.setClickPostion(-1);
                if (adapter_right03.getData().size() > 0) {
                    rv_right_03.scrollToPosition(0);
                    adapter_right03.setClickPostion(-1);
                }
            }
        }, false);
    }

    private void load_right_picture_04(String id)
    {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/brCtr/selectOneTouchPictureSCDetail", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("pictureid", id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(this, true, ImageYjhzPictureLeftEntity.class)
        {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity result, String Msg)
            {
                // Exactly one detail goes straight into the selected layer, and the model list
                // stays shown. More than one fills list 04, swaps it in and changes the side title
                // to its back label. An empty result changes nothing.
                if (result.getData().size() > 0 && result.getData().size() == 1)
                {
                    load_now_lay(result.getData().get(0).getPictureurl());
                    rv_right_03.setVisibility(View.VISIBLE);
                    rv_right_04.setVisibility(View.GONE);
                    setText(R.id.text_right_title, "型\n号\n列\n表");
                } else if (result.getData().size() > 1)
                {
                    adapter_right04.setNewData(result.getData());
                    rv_right_03.setVisibility(View.GONE);
                    rv_right_04.setVisibility(View.VISIBLE);
                    setText(R.id.text_right_title, "返\n回\n>");
                }
            }
        }, false);
    }

    private void load_right_picture_05()
    {
        // Loads the user's pictures only once; if list 05 already has data the request is skipped.
        if (adapter_right05.getData().size() > 0) return;
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/qbb_2D/selectPicture_2DToML", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("rows", 100);
        // The stored user id, or "0" when none is saved, selects whose pictures come back. Only
        // the first 100 rows are requested.
        map.put("id", PreferencesUtils.getString(this, "qbb_userid", "0"));
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Sceme2DEntity>(this, true, Sceme2DEntity.class)
        {
            @Override
            public void doWork(Sceme2DEntity result, String Msg)
            {
                adapter_right05.setNewData(result.getData().getRows());
            }
        }, false);
    }

    private void load_now_lay(String url)
    {
        // Recorded before the fetch, because add_Layer starts each new layer from now_img_url.
        now_img_url = url;
        // 加载图片
        new Thread()
        {
            @Override
            public void run()
            {
                // The fetch stays off the main thread. The result is applied in a posted Runnable
                // so the layer views are only touched on the main thread.
                Bitmap bitmap = BitmapUtil.getBitmapByUrl(Image1KeyVerticalActivity.this, url);
                uiHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Checked when the bitmap arrives rather than before the fetch, because
                        // layers can be deleted meanwhile. The target is whichever layer is
                        // selected at that moment.
                        if (adapter_layer.getData().size() == 0) return;
                        // 设置原始矩阵
                        if (list_layer.get(adapter_layer.getClickPostion()).getPoly().getDst()[2] != 0)
                        {
                            list_layer.get(adapter_layer.getClickPostion()).getPoly().setDst(list_layer.get(adapter_layer.getClickPostion()).getPoly().getDst());
                        }
                        list_layer.get(adapter_layer.getClickPostion()).getPoly().initBitmapAndMatrix(bitmap);
                        list_layer.get(adapter_layer.getClickPostion()).setCheck_img(url);
                        list_layer.get(adapter_layer.getClickPostion()).setBitmap(bitmap);

                        // Only the selected row is refreshed, so its row shows the new picture.
                        adapter_layer.notifyItemChanged(adapter_layer.getClickPostion());
                    }
                });
            }
        }.start();
    }

    @Override
    public void OnMaterialClickListener(ImageYjhzPictureLeftEntity.DataBean dataBean)
    {
        // A material picked in the scene popup becomes the background. The current drawable serves
        // as placeholder so the view does not blank while Glide loads.
        now_bac_img_url = dataBean.getPictureurl();
        Glide.with(this)
                .load(now_bac_img_url)
                .placeholder(iv_show.getDrawable())
                .into(iv_show);
    }

    /**
     * 设置添加图层按钮
     */
    private void add_footer()
    {
        // Removing first keeps a single add button even if this method runs again.
        adapter_layer.removeAllFooterView();
        // A 40 dp square, converted to pixels for the layout params.
        int size = ConvertUtils.dp2px(40);
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.ic_matrix_add_layer);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(1, 20, 1, 1);
        iv.setLayoutParams(params);
        iv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                add_Layer();
            }
        });
        adapter_layer.addFooterView(iv);
    }

    /**
     * 添加图层
     */
    private void add_Layer()
    {
        // New layers start at full opacity 255, light 128 and size 1, with the most recently
        // loaded picture URL.
        final MatrixChooseEntity entity = new MatrixChooseEntity();
        entity.setTransparency(255);
        entity.setLight(128);
        entity.setMatrixSize(1);
        entity.setCheck_img(now_img_url);
        entity.setCheck_title("");

        // 初始化poly
        final SetPolyToPolyYJChange poly = new SetPolyToPolyYJChange(this);
        poly.setOffset(100);
        new Thread()
        {
            @Override
            public void run()
            {
                // A random UUID query makes every fetch a distinct URL, so each new layer requests
                // its own bitmap instead of reusing one for the same address.
                final Bitmap bitmap = BitmapUtil.getBitmapByUrl(Image1KeyVerticalActivity.this, now_img_url + "?v=" + UUID.randomUUID());
                // The bitmap is stored from this worker thread. The matrix setup that uses it is
                // posted to the main thread.
                entity.setBitmap(bitmap);
                uiHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        poly.initBitmapAndMatrix(entity.getBitmap());
                    }
                });
            }
        }.start();
        // Attached after the thread starts. The worker only sets the bitmap, and the posted
        // Runnable holds poly directly.
        entity.setPoly(poly);

        // Hiding every existing layer's frame leaves only the new layer editable.
        for (MatrixChooseEntity data : list_layer)
        {
            data.getPoly().setHide(true);
        }
        list_layer.add(entity);

        // The new entry is last, so size − 1 selects it. With two layers already present, it is
        // appended at index 2 and selected there.
        adapter_layer.setClickPostion(adapter_layer.getData().size() - 1);

        adapter_layer.notifyDataSetChanged();

        // Added last to fm_view, so the new layer draws above the earlier ones.
        fm_view.addView(poly);
    }

    /**
     * 删除图层
     */
    private void del_layer(final int postion)
    {
        // The prompt numbers layers from 1, so position 0 is shown as layer 1.
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.title("删除")
                .content("确定要删除图层" + (postion + 1) + "吗？")
                .btnText("取消", "确定").show();
        dialog.setOnBtnClickL(new OnBtnClickL()
                {
                    @Override
                    public void onBtnClick()
                    {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL()
                {
                    @Override
                    public void onBtnClick()
                    {
                        // The view is removed from fm_view before the entry is dropped, while
                        // postion still addresses it.
                        fm_view.removeView(list_layer.get(postion).getPoly());
                        list_layer.remove(postion);

                        // After deletion, the last remaining layer becomes the visible, front-most
                        // and selected one. With none left, the list is only redrawn to show the
                        // removal.
                        for (int i = 0; i < list_layer.size(); i++)
                        {
                            list_layer.get(i).getPoly().setHide(true);
                        }
                        if (adapter_layer.getData().size() > 0)
                        {
                            list_layer.get(list_layer.size() - 1).getPoly().setHide(false);
                            list_layer.get(list_layer.size() - 1).getPoly().bringToFront();
                            adapter_layer.setClickPostion(adapter_layer.getData().size() - 1);
                        } else adapter_layer.notifyDataSetChanged();

                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * 加载图层里的图片，并设置到当前选中的图层
     */
    private void load_poly(String url, final boolean is_scale)
    {
        // A null or empty URL ends the call, so a layer without a picture is left as it is.
        if (StringUtils.isEmpty(url)) return;
        now_img_url = url;
        new Thread()
        {
            @Override
            public void run()
            {
                final Bitmap bitmap = BitmapUtil.getBitmapByUrl(Image1KeyVerticalActivity.this, now_img_url);
                uiHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (adapter_layer.getData().size() == 0) return;
                        final SetPolyToPolyYJChange poly = list_layer.get(adapter_layer.getClickPostion()).getPoly();
                        // When scaling, setsuofang02 resizes the fetched bitmap with both current
                        // factors and the layer's first two destination values. Otherwise the
                        // bitmap replaces the layer picture the same way load_now_lay does.
                        if (is_scale)
                        {
                            poly.setsuofang02(bitmap, scale_width, scale_height, poly.getDst()[0], poly.getDst()[1]);
                        } else
                        {
                            if (poly.getDst()[2] != 0)
                            {
                                poly.setDst(poly.getDst());
                            }
                            poly.initBitmapAndMatrix(bitmap);
                            list_layer.get(adapter_layer.getClickPostion()).setCheck_img(now_img_url);
                            list_layer.get(adapter_layer.getClickPostion()).setBitmap(bitmap);
                            adapter_layer.notifyItemChanged(adapter_layer.getClickPostion());
                        }
                    }
                });
            }
        }.start();
    }

    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position)
    {
        // A long press on a layer row opens the delete confirmation for that position.
        del_layer(position);
        return false;
    }

    public void onItemClickLayer(BaseQuickAdapter adapter, View view, int postion)
    {
        // Only the clicked layer's frame stays visible. It is reset, raised above the other views
        // and made the target for loads and scaling.
        for (int i = 0; i < list_layer.size(); i++)
        {
            list_layer.get(i).getPoly().setHide(!(postion == i));
        }
        list_layer.get(postion).getPoly().setReset();
        list_layer.get(postion).getPoly().bringToFront();
        adapter_layer.setClickPostion(postion);
    }

    public void onItemClickRight01(BaseQuickAdapter adapter, View view, int postion)
    {
        adapter_right01.setClickPostion(postion);
        // The chosen first-level entry's children, with the id-0 entry first, become list 02. The
        // model list is shown again and its first child is searched.
        adapter_right02.setNewData(adapter_right01.getData().get(postion).getQbbCategoryQrs());
        if (adapter_right02.getData().size() > 0) {
            rv_right_03.setVisibility(View.VISIBLE);
            rv_right_04.setVisibility(View.GONE);
            setText(R.id.text_right_title, "型\n号\n列\n表");
            adapter_right02.setClickPostion(0);
            load_right_picture(getRightPictureListParam(adapter_right02.getData().get(0).getCategoryId()));
        }
    }

    public void onItemClickRight02(BaseQuickAdapter adapter, View view, int postion)
    {
        // Any second-level pick returns from the detail list to the model list before searching.
        rv_right_03.setVisibility(View.VISIBLE);
        rv_right_04.setVisibility(View.GONE);
        setText(R.id.text_right_title, "型\n号\n列\n表");
        adapter_right02.setClickPostion(postion);
        load_right_picture(getRightPictureListParam(adapter_right02.getData().get(postion).getCategoryId()));
    }

    public void onItemClickRight03(BaseQuickAdapter adapter, View view, int postion)
    {
        adapter_right03.setClickPostion(postion);
        // The picture id, as a string, is the key for the detail request. The number of details
        // returned decides between loading directly and filling list 04.
        load_right_picture_04(adapter_right03.getData().get(postion).getPictureid() + "");
    }

    public void onItemClickRight04(BaseQuickAdapter adapter, View view, int postion)
    {
        adapter_right04.setClickPostion(postion);
        // Detail picks and own-picture picks both go into the selected layer through load_now_lay.
        load_now_lay(adapter_right04.getData().get(postion).getPictureurl());
    }

    public void onItemClickRight05(BaseQuickAdapter adapter, View view, int postion)
    {
        adapter_right05.setClickPostion(postion);
        load_now_lay(adapter_right05.getData().get(postion).getPictureurl());
    }

    public void requestPermission(final String type, String[] perms)
    {
        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission()
                {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll)
                    {
                        // Only a full grant continues the requested action: "camera" opens the
                        // picker and "img" saves. A partial grant, or any other type, just shows a
                        // message.
                        if (isAll && TextUtils.equals(type, "camera"))
                        {
                            open_camera();
                        } else if (isAll && TextUtils.equals(type, "img"))
                        {
                            save_img();
                        } else
                        {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick)
                    {
                        if (quick)
                        {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(Image1KeyVerticalActivity.this);
                        } else
                        {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * 打开相机
     */
    private void open_camera()
    {
        // Checks again, so a call from OnClick without permission first requests it.
        // requestPermission calls back here once everything is granted.
        if (!XXPermissions.hasPermission(this, perms_camera))
        {
            requestPermission("camera", perms_camera);
            return;
        }
        // The picked or captured image comes back through onActivityResult under
        // IMAGE_REQUESTCODE.
        Matisse.from(Image1KeyVerticalActivity.this)
                .choose(MimeType.ofImage())//只显示图片
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, HttpIp.Camera_address))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                .maxSelectable(1)//最大选择数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)//缩放比例
                .theme(R.style.Qbb_Matisse)//主题
                .imageEngine(new MyGlideEngine())//图片加载方式
                .forResult(IMAGE_REQUESTCODE);//请求码
    }

    /**
     * 截取控件生成图片
     */
    private void save_img()
    {
        // The snapshot is taken right away on the calling thread, while the layer frames are still
        // hidden by the caller.
        final Bitmap bitmap_save = ScreenUtil.getBitmapFromView(fm_view);
        // The worker starts on a later main-loop turn. The background fetch, the scaling of the
        // snapshot to the background's size and the overlay all run off the main thread. For a
        // 1080×1920 background, the snapshot is stretched to 1080×1920 before the two are
        // combined.
        uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                new Thread()
                {
                    @Override
                    public void run()
                    {
                        // The gallery save posts its own toast to the main thread, so this worker
                        // needs no Looper and ends once the picture is saved.
                        Bitmap bitmap = BitmapUtil.getBitmapByUrl(Image1KeyVerticalActivity.this, now_bac_img_url);
                        Bitmap bitmap_new = BitmapUtil.getOverlayBitmap(bitmap, Bitmap.createScaledBitmap(bitmap_save, bitmap.getWidth(), bitmap.getHeight(), true));

                        FileUtil.saveImageToGallery(Image1KeyVerticalActivity.this, bitmap_new);
                    }
                }.start();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for IMAGE_REQUESTCODE is handled. The first Uri is turned into
        // a file path, which becomes the background and is shown the same way as a popup pick.
        if (requestCode == IMAGE_REQUESTCODE && resultCode == RESULT_OK)
        {
            List<Uri> list = Matisse.obtainResult(data);
            if (list.size() > 0)
            {
                Uri url = list.get(0);
                now_bac_img_url = FileUtil.getPathByUri(this, url);
                Glide.with(this)
                        .load(now_bac_img_url)
                        .placeholder(iv_show.getDrawable())
                        .into(iv_show);
            }
        }
    }

    public void OnClick(View view)
    {
        switch (view.getId())
        {
            // Returns from the detail list to the model list.
            case R.id.text_right_title:
                rv_right_03.setVisibility(View.VISIBLE);
                rv_right_04.setVisibility(View.GONE);
                setText(R.id.text_right_title, "型\n号\n列\n表");
                break;
            case R.id.text_click_scene:
                // The popup exists only after load_classify succeeds, so taps before that do
                // nothing.
                if (popupWindow != null) popupWindow.show();
                break;
            case R.id.image_search:
                // Swaps the category lists for the search bar and opens the keyboard on it.
                setVisibility(R.id.relatice_search, true);
                setVisibility(R.id.relatice_hw_list, false);
                KeyboardUtils.showSoftInput(ev_content);
                break;
            case R.id.image_clearn:
                // Setting empty text fires the watcher, which reloads the unfiltered models.
                ev_content.setText("");
                break;
            case R.id.text_click_cancel:
                // Clearing reloads the unfiltered models through the watcher before the search bar
                // is hidden again.
                ev_content.setText("");
                setVisibility(R.id.relatice_search, false);
                setVisibility(R.id.relatice_hw_list, true);
                KeyboardUtils.hideSoftInput(ev_content);
                break;
            case R.id.text_click_eraser:
                if (TextUtils.isEmpty(now_bac_img_url)) {
                    ToastUtil.showToast("打开失败！");
                    return;
                }
                // Frames are hidden so they stay out of the snapshot. The snapshot is passed to
                // the eraser screen through the disk cache under a fixed key, together with the
                // background URL.
                for (int i = 0; i < list_layer.size(); i++) {
                    list_layer.get(i).getPoly().setHide(true);
                }
                final Bitmap bitmap_bac = ScreenUtil.getBitmapFromView(fm_view);
                CacheDiskUtils.getInstance().put("1key_bitmap_clone", bitmap_bac);
                Bundle bundle = new Bundle();
                bundle.putString("img_bac", now_bac_img_url);
                startActivity(Image1KeyEraserVerticalActivity.class, bundle);
                break;
            // 预览
            case R.id.text_click_show:
                if (TextUtils.isEmpty(now_bac_img_url)) {
                    ToastUtil.showToast("预览失败！");
                    return;
                }
                // 预览前取消选框显示
                for (int i = 0; i < list_layer.size(); i++) {
                    list_layer.get(i).getPoly().setHide(true);
                }
                // The dialog is created once and reused for later previews.
                if (dialog_show == null) dialog_show = new ShowBitmapDialog(this);
                // Follows the same flow as save_img, except the combined bitmap is posted back to
                // the main thread and shown in the dialog.
                final Bitmap bitmap_show = ScreenUtil.getBitmapFromView(fm_view);
                uiHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        new Thread()
                        {
                            @Override
                            public void run()
                            {
                                Bitmap bitmap = BitmapUtil.getBitmapByUrl(Image1KeyVerticalActivity.this, now_bac_img_url);
                                final Bitmap bitmap_new = BitmapUtil.getOverlayBitmap(bitmap, Bitmap.createScaledBitmap(bitmap_show, bitmap.getWidth(), bitmap.getHeight(), true));
                                uiHandler.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        dialog_show.show(bitmap_new);
                                    }
                                });
                            }
                        }.start();

                    }
                });
                // Runs right after posting, before the worker finishes. Only the selected layer is
                // reset; the other layers' frames stay hidden.
                if (list_layer.size() > 0) list_layer.get(adapter_layer.getClickPostion()).getPoly().setReset();
                break;
            case R.id.text_click_save:
                if (TextUtils.isEmpty(now_bac_img_url)) {
                    ToastUtil.showToast("保存失败！");
                    return;
                }
                // Frames are hidden before the permission check, so after a grant save_img still
                // snapshots without them.
                for (int i = 0; i < list_layer.size(); i++) {
                    list_layer.get(i).getPoly().setHide(true);
                }
                if (!XXPermissions.hasPermission(this, perms_img))
                {
                    requestPermission("img", perms_img);
                    return;
                }
                save_img();
                break;
            case R.id.text_click_my_sourse:
                // Shows the user's own pictures in place of the system lists; the next case
                // reverses this.
                setVisibility(R.id.linear_my_sucai, true);
                setVisibility(R.id.linear_sys_list, false);
                break;
            case R.id.text_click_sys_sourse:
                setVisibility(R.id.linear_my_sucai, false);
                setVisibility(R.id.linear_sys_list, true);
                break;
            case R.id.text_click_camera:
                open_camera();
                break;
            case R.id.image_click_fanzhuan:
                // Flipping needs at least one layer, and the selected layer must already have a
                // bitmap.
                if (adapter_layer.getData().size() <= 0) return;
                if (list_layer.get(adapter_layer.getClickPostion()).getBitmap() == null) return;
                list_layer.get(adapter_layer.getClickPostion()).getPoly().setfanzhuan();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b)
    {
        // 根据当前选中poly，设置size
        if (adapter_layer.getData().size() <= 0) return;
        // Progress is read as a percentage: 75 gives 0.75. Moving either bar rescales the selected
        // layer from its stored picture URL with both current factors, so the other axis keeps its
        // last value.
        Float progress = (float) seekBar.getProgress() * 0.01f;
        String check_img = adapter_layer.getData().get(adapter_layer.getClickPostion()).getCheck_img();
        switch (seekBar.getId())
        {
            case R.id.bar_image2d_width:
                scale_width = progress;
                load_poly(check_img, true);
                break;
            case R.id.bar_image2d_height:
                scale_height = progress;
                load_poly(check_img, true);
                break;
        }
    }

    /**
     * Nothing happens on touch start or stop, because scaling already follows every progress
     * change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }

}
