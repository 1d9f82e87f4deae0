/*
 * Overlays replaceable pictures on a background image as a stack of SetPolyToPolyDevise layers
 * inside fm_view. onCreate reads the background path and a list of float arrays from the intent,
 * creates one layer per array, and then fetches a category tree for the right drawer. Picking
 * through the tree narrows from top category to subcategory, then to a picture list and an
 * optional detail list. The chosen picture is downloaded and put into the layer at adapter_layer's
 * click position. list_layer is the adapter's data, so list indices, adapter positions and layer
 * views correspond. The footer button adds layers, a long press deletes one, and the toolbar
 * action saves a snapshot of rv_save_view to the gallery.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.Adapter.DeviseLayerAdapter;
import com.mall.Adapter.YJChangeClassifyLeftLevel01Adapter;
import com.mall.Adapter.YJChangeClassifyLeftLevel02Adapter;
import com.mall.Adapter.YJChangeClassifyRightLevel03Adapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.App;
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

//换装
public class BRImageDeviseCloneActivity extends BaseActivity {

    MultiDirectionSlidingDrawer slidingDrawer_right;

    MultiDirectionSlidingDrawer slidingDrawer_left;

    ImageView iv_show;

    FrameLayout fm_view;

    RelativeLayout rv_save_view;

    RecyclerView rv_layer;

    RecyclerView rv_right_01;

    RecyclerView rv_right_02;

    RecyclerView rv_right_03;

    RecyclerView rv_right_04;

    /**
     * Four levels of the right drawer: top categories, their subcategories, pictures of the chosen
     * subcategory, and detail entries of one picture. rv_right_03 and rv_right_04 occupy one slot,
     * and every handler shows exactly one of them.
     */
    private YJChangeClassifyLeftLevel01Adapter adapter_right01 = new YJChangeClassifyLeftLevel01Adapter(null);

    private YJChangeClassifyLeftLevel02Adapter adapter_right02 = new YJChangeClassifyLeftLevel02Adapter(null);

    private YJChangeClassifyRightLevel03Adapter adapter_right03 = new YJChangeClassifyRightLevel03Adapter(null);

    private YJChangeClassifyRightLevel03Adapter adapter_right04 = new YJChangeClassifyRightLevel03Adapter(null);

    private LinearLayoutManager linearLayoutManager_right02 = new LinearLayoutManager(this);

    private LinearLayoutManager linearLayoutManager_right03 = new LinearLayoutManager(this);

    private LinearLayoutManager linearLayoutManager_right04 = new LinearLayoutManager(this);

    /**
     * Replaced in onCreate by the intent extra layer_list. Its size fixes how many layers
     * load_Layer creates, and element i goes to setChangeStyle of layer i.
     */
    ArrayList<float[]> arrayList = new ArrayList<>();

    /**
     * Passed into adapter_layer's constructor. The code uses list_layer.size() and
     * adapter_layer.getData().size() interchangeably, so entries must be added and removed through
     * this list.
     */
    private List<LayerDeviseEntity> list_layer = new ArrayList<>();

    private DeviseLayerAdapter adapter_layer = new DeviseLayerAdapter(list_layer);

    /**
     * Created while the activity is constructed on the main thread, so every runnable posted to it
     * runs on the main thread.
     */
    private Handler uiHandler = new Handler();

    /**
     * Decoded once in onCreate. onItemClickLayer compares a layer's bitmap to bitmap_no and
     * bitmap_yes by reference to tell which placeholder it shows, so both must stay the same
     * instances.
     */
    private Bitmap bitmap_no;

    private Bitmap bitmap_yes = null;

    /**
     * Both permissions are checked together; the save path goes ahead only when all of them are
     * held.
     */
    private String[] perms_img = {  //存储权限
            Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brimage_devise_clone);

        setSwipeBackEnable(false);

        ButterKnife.bind(this);
        ShowTit("空间换装");

        // Must be decoded before load_Layer and add_Layer, which hand these bitmaps to new layers.
        bitmap_no = BitmapFactory.decodeResource(getResources(), R.mipmap.devise_no);
        bitmap_yes = BitmapFactory.decodeResource(getResources(), R.mipmap.devise_yes);

        Bundle bundle = getIntent().getExtras();
        // The extra must hold an ArrayList of float arrays.
        arrayList = (ArrayList<float[]>)bundle.getSerializable("layer_list");
        String imgUrl = bundle.getString("img_bac_url");

        // These two scene names are loaded from the app's assets and shown with fitCenter. Any
        // other value goes to Glide as a path or URL without that transform.
        if(TextUtils.equals(imgUrl,"devise/scene_01.jpg") || TextUtils.equals(imgUrl,"devise/scene_02.jpg")){
            Bitmap bitmap1 = FileUtil.getImageFromAssetsFile(this, imgUrl);
            Glide.with(this).load(bitmap1).fitCenter().into(iv_show);
        }else{
            Glide.with(this).load(imgUrl).into(iv_show);
        }

        // Both drawers start open, and the listeners are attached only afterwards.
        slidingDrawer_right.open();
        slidingDrawer_left.open();

        slidingDrawer_right.setOnDrawerCloseListener(this::onDrawerRightClosed);
        slidingDrawer_right.setOnDrawerOpenListener(this::onDrawerRightOpen);
        slidingDrawer_left.setOnDrawerCloseListener(this::onDrawerLeftClosed);
        slidingDrawer_left.setOnDrawerOpenListener(this::onDrawerLeftOpen);

        // Integer division runs first: an App.ScreenHeight of 1920 gives 1920/9=213, then
        // 213*2=426 px.
        setWidth(R.id.linear_left, App.ScreenHeight/9*2);

        linearLayoutManager_right02.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_right03.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager_right04.setOrientation(LinearLayoutManager.VERTICAL);

        rv_right_02.setLayoutManager(linearLayoutManager_right02);
        rv_right_02.setAdapter(adapter_right02);
        adapter_right02.setOnItemClickListener(this::onItemClickRight02);
        // Empty-state view with a smaller title and no image. The same setup is repeated for lists
        // 03 and 04, and a variant is used for 01.
        View headerView02 = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView)headerView02.findViewById(R.id.empty_title)).setText("没有找到");
        ((TextView)headerView02.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView)headerView02.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_right02.setEmptyView(headerView02);

        rv_right_03.setLayoutManager(linearLayoutManager_right03);
        rv_right_03.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_03.setAdapter(adapter_right03);
        adapter_right03.setOnItemClickListener(this::onItemClickRight03);
        View headerView03 = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView)headerView03.findViewById(R.id.empty_title)).setText("没有找到");
        ((TextView)headerView03.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView)headerView03.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_right03.setEmptyView(headerView03);

        rv_right_04.setLayoutManager(linearLayoutManager_right04);
        rv_right_04.addItemDecoration(new SpaceItemDecoration(10));
        rv_right_04.setAdapter(adapter_right04);
        adapter_right04.setOnItemClickListener(this::onItemClickRight04);
        View headerView04 = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView)headerView04.findViewById(R.id.empty_title)).setText("没有找到");
        ((TextView)headerView04.findViewById(R.id.empty_title)).setTextSize(11);
        ((ImageView)headerView04.findViewById(R.id.empty_image)).setVisibility(View.GONE);
        adapter_right04.setEmptyView(headerView04);

        LinearLayoutManager layoutManager_layer = new LinearLayoutManager(this);
        layoutManager_layer.setOrientation(LinearLayoutManager.VERTICAL);
        rv_layer.setLayoutManager(layoutManager_layer);
        rv_layer.setHasFixedSize(true);
        rv_layer.setNestedScrollingEnabled(false);
        rv_layer.setAdapter(adapter_layer);
        adapter_layer.setOnItemClickListener(this::onItemClickLayer);
        adapter_layer.setOnItemLongClickListener(this::onItemLongClick);

        // load_Layer fills list_layer before the footer is added. load_right_classify starts the
        // request chain that ends in the first picture list.
        load_Layer();
        add_footer();
        load_right_classify();

    }

    /**
     * Existing footers are removed first, so repeated calls leave a single add button. The button
     * is a square of ScreenWidth/10: with a width of 1080 it is 108 px.
     */
    private void add_footer(){

        adapter_layer.removeAllFooterView();
        int height = App.ScreenWidth/10;
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_matrix_add_layer_bai);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(height, height);
        layoutParams.setMargins(20, 1, 1, 1);
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_Layer();
            }
        });
        adapter_layer.addFooterView(imageView);
    }

    /**
     * Creates a new, non-old layer with play enabled and style 2, and makes it the selected one.
     */
    private void add_Layer(){

        LayerDeviseEntity model = new LayerDeviseEntity();
        model.setIsold(false);
        SetPolyToPolyDevise polyToPolyDevise = new SetPolyToPolyDevise(this);
        polyToPolyDevise.setIsPlay(true);
        polyToPolyDevise.setPlayStyle(2);

        // The worker thread only posts back to the main thread. initBitmapAndMatrix therefore runs
        // after this method returns, by which time the view is already in fm_view.
        new Thread() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    public void run() {
                        polyToPolyDevise.initBitmapAndMatrix(bitmap_yes);
                    }
                });
            }
        }.start();

        model.setPoly(polyToPolyDevise);

        // Every existing layer gets setHide(true) before the new one is appended. The new layer is
        // the only one not passed that flag.
        for (LayerDeviseEntity entity : list_layer) {
            entity.getPoly().setHide(true);
        }

        list_layer.add(model);
        // Runs after the add, so size-1 is the new layer's index: with two layers already present,
        // position 2 is selected.
        adapter_layer.setClickPostion(adapter_layer.getData().size() - 1);
        adapter_layer.notifyDataSetChanged();
        fm_view.addView(polyToPolyDevise);
    }

    private void load_Layer(){

        // Builds one old-style layer per float array, with play disabled and style 1.
        for (int i = 0; i < arrayList.size(); i++) {
            LayerDeviseEntity model = new LayerDeviseEntity();
            model.setIsold(true);
            SetPolyToPolyDevise polyToPolyDevise = new SetPolyToPolyDevise(this);
            polyToPolyDevise.setIsPlay(false);
            polyToPolyDevise.setPlayStyle(1);

            // finalI is an effectively final copy of i for the inner runnable. That runnable runs
            // on the main thread after onCreate returns: it sets bitmap_no, applies array i and
            // then passes setHide(true).
            int finalI = i;
            new Thread() {
                @Override
                public void run() {
                    uiHandler.post(new Runnable() {
                        public void run() {
                            polyToPolyDevise.initBitmapAndMatrix(bitmap_no);
                            polyToPolyDevise.setChangeStyle(arrayList.get(finalI));
                            polyToPolyDevise.setHide(true);
                        }
                    });
                }
            }.start();

            model.setPoly(polyToPolyDevise);
            list_layer.add(model);

            // After the add the size is at least 1, so each iteration selects position 0.
            if(list_layer.size()>0)
                adapter_layer.setClickPostion(0);

            adapter_layer.notifyDataSetChanged();

            fm_view.addView(polyToPolyDevise);
        }

    }

    /**
     * Makes position the selected layer. Each layer whose getDst()[2] is non-zero has its current
     * dst written back through setDst before any bitmap swap.
     */
    public void onItemClickLayer(BaseQuickAdapter adapter, View view, int position) {

        for (int i = 0; i < list_layer.size(); i++) {
            if (list_layer.get(i).getPoly().getDst()[2] != 0) {
                list_layer.get(i).getPoly().setDst(list_layer.get(i).getPoly().getDst());
            }

            // A placeholder swap only happens when the bitmap is one of the two placeholders,
            // compared by reference. A layer already showing a downloaded picture keeps it.
            if (position == i && list_layer.get(i).getPoly().getBitmap() == bitmap_no) {
                list_layer.get(i).getPoly().initBitmapAndMatrix(bitmap_yes);
            } else if (position != i && list_layer.get(i).getPoly().getBitmap() == bitmap_yes) {
                list_layer.get(i).getPoly().initBitmapAndMatrix(bitmap_no);
            }
            // Example with three layers and position 1: layer 1 gets setHide(false), layers 0 and
            // 2 get setHide(true), and all three lose play mode.
            list_layer.get(i).getPoly().setHide(position != i);
            list_layer.get(i).getPoly().setIsPlay(false);
        }
        // Only layers added through the footer are reset and raised above the others; old layers
        // keep their matrix and stacking.
        if (!list_layer.get(position).isIsold()) {
            list_layer.get(position).getPoly().setReset();
            list_layer.get(position).getPoly().bringToFront();
        }
        adapter_layer.setClickPostion(position);
    }

    /**
     * Asks for confirmation before deleting; the dialog shows the position counted from 1.
     */
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        //长按删除
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.title("删除").content("确定要删除位置"+(position+1)+"吗？").btnText("取消", "确定").show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The view is removed from fm_view while list_layer still holds its entry;
                // removing from the list first would shift the index to a different layer.
                fm_view.removeView(list_layer.get(position).getPoly());
                list_layer.remove(position);
                for (int i = 0; i < list_layer.size(); i++) {
                    list_layer.get(i).getPoly().setHide(true);
                }
                // When layers remain, the last one is the only layer passed setHide(false); it is
                // raised and selected. When none remain, only the list is refreshed.
                if (adapter_layer.getData().size()>0){
                    list_layer.get(list_layer.size()-1).getPoly().setHide(false);
                    list_layer.get(list_layer.size()-1).getPoly().bringToFront();
                    adapter_layer.setClickPostion(adapter_layer.getData().size()-1);
                }else{
                    adapter_layer.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });

        // Returns false, so the long press is reported as not consumed.
        return false;
    }

    /**
     * Handles the three views that the ViewBinder wires to OnClick.
     */
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.image_open_left:
                slidingDrawer_left.animateOpen();
                break;
            // Returns from the detail list to the picture list.
            case R.id.text_right_title:
                rv_right_03.setVisibility(View.VISIBLE);
                rv_right_04.setVisibility(View.GONE);
                setText(R.id.text_right_title, "型号列表");
                break;
            case R.id.text_toolbor_right:
                // Every layer gets setHide(true) before the snapshot of rv_save_view is taken.
                // They are not passed false again afterwards.
                for (int i = 0; i < list_layer.size(); i++) {
                    list_layer.get(i).getPoly().setHide(true);
                }
                if (XXPermissions.hasPermission(this, perms_img)) {
                    FileUtil.saveImageToGallery(this, ScreenUtil.getBitmapFromView(rv_save_view));
                    ToastUtil.showToast("保存成功");
                    break;
                } else {
                    // Without the permissions, saving is deferred to requestPermission's granted
                    // callback, which takes its own snapshot.
                    requestPermission();
                    break;
                }
        }
    }

    public void requestPermission(){
        XXPermissions.with(this)
                .permission(perms_img)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Saves only when every requested permission was granted; a partial grant
                        // just shows a message.
                        if (isAll) {
                            Bitmap bitmap = ScreenUtil.getBitmapFromView(rv_save_view);
                            FileUtil.saveImageToGallery(BRImageDeviseCloneActivity.this,bitmap);
                            ToastUtil.showToast("保存成功");
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick marks a permanent denial, which sends the user to the app's
                        // permission settings page.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(BRImageDeviseCloneActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Fetches the top categories, requesting status 6.
     */
    private void load_right_classify() {

        mRequest = NoHttp.createStringRequest("https://appserver.example/app_ai/brCtr/selectAllCategory", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("status", "6");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ImageYjhzClassifyEntity>(BRImageDeviseCloneActivity.this, true, ImageYjhzClassifyEntity.class) {
            @Override
            public void doWork(ImageYjhzClassifyEntity jo, String s) {

                List<ImageYjhzClassifyEntity.DataBean> bean = jo.getData();
                // An entry with categoryId 0 is inserted at index 0 of each group's subcategory
                // list, in place in the response. getRightPictureListParam treats id 0 as every
                // category of that group.
                for (ImageYjhzClassifyEntity.DataBean bean02 : bean) {
                    List<ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean> bean03 = bean02.getQbbCategoryQrs();
                    ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean bean04 = new ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean();
                    bean04.setCategoryId(0);
                    bean04.setCategoryName("全部");
                    bean03.add(0, bean04);

                }

                LinearLayoutManager layoutManager = new LinearLayoutManager(BRImageDeviseCloneActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_right_01.setLayoutManager(layoutManager);
                rv_right_01.setAdapter(adapter_right01);
                View headerView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
                ((TextView)headerView.findViewById(R.id.empty_title)).setText("没有找到");
                ((ImageView)headerView.findViewById(R.id.empty_image)).setVisibility(View.GONE);
                adapter_right01.setEmptyView(headerView);
                adapter_right01.setNewData(bean);
                adapter_right01.setOnItemClickListener(BRImageDeviseCloneActivity.this::onItemClickRight01);

            }

            @Override
            public void onFinally(JSONObject jo, String s, boolean b) {
                super.onFinally(jo, s, b);
                // Data in adapter_right01 comes only from doWork, so index 0 of the first group's
                // subcategories is the inserted id-0 entry. The first picture request therefore
                // covers all subcategories of the first group.
                if (adapter_right01.getData().size()>0){
                    adapter_right01.setClickPostion(0);
                    adapter_right02.setNewData(adapter_right01.getData().get(0).getQbbCategoryQrs());
                    if (adapter_right02.getData().size()>0){
                        adapter_right02.setClickPostion(0);
                        load_right_picture(getRightPictureListParam(adapter_right02.getData().get(0).getCategoryId()));
                    }
                }
            }
        }, false);
    }

    /**
     * Selects a top category and shows its subcategories. It then selects index 0, the all entry,
     * and loads that group's full picture list back in the picture-list view.
     */
    public void onItemClickRight01(BaseQuickAdapter adapter, View view, int position) {
        adapter_right01.setClickPostion(position);
        adapter_right02.setNewData(adapter_right01.getData().get(position).getQbbCategoryQrs());
        if (adapter_right02.getData().size()>0){
            rv_right_03.setVisibility(View.VISIBLE);
            rv_right_04.setVisibility(View.GONE);
            setText(R.id.text_right_title, "型号列表");
            adapter_right02.setClickPostion(0);
            load_right_picture(getRightPictureListParam(adapter_right02.getData().get(0).getCategoryId()));
        }
    }

    /**
     * Returns to the picture list and loads pictures for the tapped subcategory.
     */
    public void onItemClickRight02(BaseQuickAdapter adapter, View view, int position) {
        rv_right_03.setVisibility(View.VISIBLE);
        rv_right_04.setVisibility(View.GONE);
        setText(R.id.text_right_title, "型号列表");
        adapter_right02.setClickPostion(position);
        load_right_picture(getRightPictureListParam(adapter_right02.getData().get(position).getCategoryId()));
    }

    public void onItemClickRight03(BaseQuickAdapter adapter, View view, int position) {
        adapter_right03.setClickPostion(position);
        // The picture id is turned into a string for the detail request.
        load_right_picture_04(""+adapter_right03.getData().get(position).getPictureid());
    }

    public void onItemClickRight04(BaseQuickAdapter adapter, View view, int position) {
        adapter_right04.setClickPostion(position);
        load_now_lay(adapter_right04.getData().get(position).getPictureurl());
    }

    /**
     * Builds the JSON body for the picture list: page 1, up to 100 rows, status 30, and one AND
     * entry whose OR list holds category ids as strings.
     */
    private String getRightPictureListParam(int yjhzListId) {

        List<String> data = new ArrayList<>();

        // With subcategories [0, 12, 15], id 0 yields ["12","15"] and id 15 yields ["15"]. When
        // the group has only the id-0 entry, the OR list is empty.
        if (yjhzListId == 0) {
            // "全部" (id 0) stands for every category of the current group
            for (ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean i : adapter_right02.getData()) {
                if (i.getCategoryId() != 0) {
                    data.add(i.getCategoryId() + "");
                }
            }
        } else {
            data.add(yjhzListId + "");
        }

        Gson gson = new Gson();
        Image2DSceneRequestEntity model02 = new Image2DSceneRequestEntity();
        model02.setPage(1);
        model02.setRows(100);
        model02.setStatus(30);
        List<Image2DSceneRequestEntity.CategoryIdAndBean> bean02 = new ArrayList<>();
        Image2DSceneRequestEntity.CategoryIdAndBean bean03 = new Image2DSceneRequestEntity.CategoryIdAndBean();
        bean03.setCategoryIdOr(data);

        bean02.add(bean03);
        model02.setCategoryIdAnd(bean02);
        String json = gson.toJson(model02);
        return json;
    }

    private void load_right_picture(String json) {

        // Each loader assigns the inherited mRequest and immediately calls getRequest, so a
        // request must be built right before it is sent.
        mRequest = NoHttp.createStringRequest("https://appserver.example/app_ai/brCtr/selectOneTouchPictureCJ", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(json);
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(BRImageDeviseCloneActivity.this, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity jo, String s) {
                // The whole picture list is replaced by the response data.
                adapter_right03.setNewData(jo.getData());
            }
        }, false);
    }

    private void load_right_picture_04(String publicId) {

        mRequest = NoHttp.createStringRequest("https://appserver.example/app_ai/brCtr/selectOneTouchPictureSCDetail", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("pictureid", publicId);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ImageYjhzPictureLeftEntity>(BRImageDeviseCloneActivity.this, true, ImageYjhzPictureLeftEntity.class) {
            @Override
            public void doWork(ImageYjhzPictureLeftEntity jo, String s) {

                // No results leaves the view unchanged. One result is applied to the selected
                // layer right away. Several results go to the detail list, and the title changes
                // to a back link.
                if(jo.getData().size()>0){
                    if(jo.getData().size()==1){//只有一个
                        load_now_lay(jo.getData().get(0).getPictureurl());
                        rv_right_03.setVisibility(View.VISIBLE);
                        rv_right_04.setVisibility(View.GONE);
                        setText(R.id.text_right_title, "型号列表");
                    }else if(jo.getData().size()>1){//有多个
                        adapter_right04.setNewData(jo.getData());
                        rv_right_03.setVisibility(View.GONE);
                        rv_right_04.setVisibility(View.VISIBLE);
                        setText(R.id.text_right_title, "返回型号列表 >");
                    }
                }
            }
        }, false);
    }

    /**
     * Puts the picture at url into the selected layer.
     */
    private void load_now_lay(String url){

        new Thread() {
            @Override
            public void run() {

                // The bitmap is fetched on the worker thread; only the layer update is posted to
                // the main thread, where list_layer and the views are touched.
                Bitmap bitmap0 = BitmapUtil.getBitmapByUrl(BRImageDeviseCloneActivity.this, url);
                uiHandler.post(new Runnable() {
                    public void run() {

                        // With no layers, the downloaded bitmap is dropped. Otherwise it goes to
                        // the layer at adapter_layer's click position, after that layer's non-zero
                        // dst is written back as in onItemClickLayer.
                        if (adapter_layer.getData().size()!=0){
                            int position = adapter_layer.getClickPostion();
                            if (list_layer.get(position).getPoly().getDst()[2] != 0) {
                                list_layer.get(position).getPoly().setDst(list_layer.get(position).getPoly().getDst());
                            }
                            list_layer.get(position).getPoly().initBitmapAndMatrix(bitmap0);
                            // Old layers are passed setHide(true) after the swap, while added
                            // layers are reset instead.
                            if (list_layer.get(position).isIsold()) {
                                list_layer.get(position).getPoly().setHide(true);
                            }else{
                                list_layer.get(position).getPoly().setReset();
                            }

                        }

                    }
                });
            }
        }.start();
    }

    /**
     * When the left drawer closes, the open button appears and the switch icon is hidden;
     * onDrawerLeftOpen reverses both.
     */
    public void onDrawerLeftClosed() {
        setVisibility(R.id.image_open_left,true);
        setVisibility(R.id.image_switch_left,false);
        setImageResource(R.id.image_switch_left,R.drawable.ic_yjchange_close_left_bai);
    }

    public void onDrawerLeftOpen() {
        setVisibility(R.id.image_open_left,false);
        setVisibility(R.id.image_switch_left,true);
        setImageResource(R.id.image_switch_left,R.drawable.ic_yjchange_open_left_bai);
    }

    /**
     * The right drawer only swaps its switch icon between the two drawables.
     */
    public void onDrawerRightClosed() {
        setImageResource(R.id.image_switch_right,R.drawable.ic_yjchange_open_left_bai);
    }

    public void onDrawerRightOpen() {
        setImageResource(R.id.image_switch_right,R.drawable.ic_yjchange_close_left_bai);
    }

}
