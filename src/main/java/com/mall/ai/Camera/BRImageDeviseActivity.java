/*
 * Screen where the user places quadrilateral position layers on a scene picture. The background
 * comes either from a scene picked in BRImageDevisePopWindow2, whose saved positions are fetched
 * and rebuilt as layers, or from a photo taken or chosen through Matisse. Each layer is a
 * LayerDeviseEntity holding a SetPolyToPolyDevise view; list_layer backs the RecyclerView adapter
 * and matches the views stacked in fm_view, so both must be changed together. Positions travel as
 * four corner x,y pairs: in pixels on screen and when passed to BRImageDeviseCloneActivity, and as
 * fractions of iv_show's size when sent to or read from the server.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.Adapter.DeviseLayerAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.model.Image2DPopEntity;
import com.mall.model.ImageDeviseSceneAddEntity;
import com.mall.model.ImageDeviseSceneDetailEntity;
import com.mall.model.ImageDeviseSceneListEntity;
import com.mall.model.LayerDeviseEntity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.FileUtil;
import com.mall.utils.MultiDirectionSlidingDrawer;
import com.mall.utils.MyGlideEngine;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.mall.utils.SetPolyToPolyDevise;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 商品空间位置编辑页面
 */
public class BRImageDeviseActivity extends BaseActivity implements BRImageDevisePopWindow2.OnDeviseClickListener {

    /**
     * Set by BRImageDeviseActivity$$ViewBinder during ButterKnife.bind in onCreate, and nulled
     * again by its unbind.
     */
    MultiDirectionSlidingDrawer slidingDrawer_right;
    ImageView iv_show;
    FrameLayout fm_view;
    RecyclerView rv_layer;

    /**
     * Current background picture; img_bac_url comes from a picked scene or a local photo path,
     * while img_bac_id is set only for scenes from the server and emptied for photos, which makes
     * getXYInfo refuse to upload.
     */
    private String img_bac_url = "";
    private String img_bac_id = "";

    /**
     * Request code passed to Matisse in open_camera and checked in onActivityResult to recognise
     * the picker's result.
     */
    private int IMAGE_REQUESTCODE = 123;
    /**
     * Backing list of the layer adapter; entry i is row i of the list and owns the view that layer
     * added to fm_view.
     */
    private ArrayList<LayerDeviseEntity> list_layer = new ArrayList<>();
    private DeviseLayerAdapter adapter_layer = new DeviseLayerAdapter(list_layer);

    /**
     * Marker images for layers: bitmap_yes is drawn on the selected layer, bitmap_no on the
     * others.
     */
    private Bitmap bitmap_no;
    private Bitmap bitmap_yes = null;

    /**
     * Created once, after the scene list first loads; until then the scene button does nothing.
     */
    private BRImageDevisePopWindow2 popupWindow = null;

    /**
     * Created on the main thread, so runnables posted to it run on the UI thread.
     */
    private Handler uiHandler = new Handler();

    /**
     * True for 1500 ms after a first tap on the title; a second tap in that window opens the
     * passphrase step.
     */
    private Boolean isExit = false;

    private String []perms_camera = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};

    /**
     * ButterKnife.bind must run before any use of the view fields. The scene list then loads
     * asynchronously, the add-layer footer is attached, and the screen starts with one fresh,
     * selected layer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brimage_devise);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        ShowTit("空间换装-确定位置");
        setVisibility(R.id.linear_left,false);
        bitmap_no = BitmapFactory.decodeResource(getResources(), R.mipmap.devise_no);
        bitmap_yes = BitmapFactory.decodeResource(getResources(), R.mipmap.devise_yes);
        slidingDrawer_right.open();
        slidingDrawer_right.setOnDrawerCloseListener(this::onDrawerRightClosed);
        slidingDrawer_right.setOnDrawerOpenListener(this::onDrawerRightOpen);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_layer.setLayoutManager(linearLayoutManager);
        rv_layer.setHasFixedSize(true);
        rv_layer.setNestedScrollingEnabled(false);
        rv_layer.setAdapter(adapter_layer);
        adapter_layer.setOnItemClickListener(this::onItemClickLayer);
        adapter_layer.setOnItemLongClickListener(this::onItemLongClick);
        load_scenelist();
        add_footer();
        add_Layer();
    }

    /**
     * Fetches the scene categories with status 8 and builds the scene popup from them. Before
     * that, each top-level group gets an extra sub-category named 全部 with an empty id inserted at
     * index 0, so it is listed first. The popup is created only if none exists yet, so a later
     * response does not replace it.
     */
    private void load_scenelist() {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/qbb_2D/selectCategory", HttpIp.POST);
        HashMap<String, String> map = new HashMap<>();
        map.put("status", "8");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DPopEntity>(BRImageDeviseActivity.this,true, Image2DPopEntity.class) {
            @Override
            public void doWork(Image2DPopEntity result, String e) {
                List<Image2DPopEntity.DataBean>data=result.getData();
                for (int i = 0; i < data.size() ; i++) {
                    Image2DPopEntity.DataBean.QbbCategoryQrsBean entity=new Image2DPopEntity.DataBean.QbbCategoryQrsBean();
                    entity.setCategoryId("");
                    entity.setCategoryName("全部");
                    entity.setQbbCategoryQrs(null);
                    data.get(i).getQbbCategoryQrs().add(0,entity);
                }

                if (popupWindow==null){
                    popupWindow = new BRImageDevisePopWindow2(BRImageDeviseActivity.this,data);
                    popupWindow.SetOnDeviseClickListener(BRImageDeviseActivity.this);
                }
            }
        }, false);

    }

    /**
     * Removing footers first keeps exactly one add button at the end of the layer list. Its side
     * is a twelfth of the screen width, for example 90 px on a 1080 px wide screen.
     */
    private void add_footer() {
        adapter_layer.removeAllFooterView();

        int wh=App.ScreenWidth/12;
        ImageView imageView=new ImageView(this);
        imageView.setImageResource(R.drawable.ic_matrix_add_layer_bai);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(wh,wh);
        layoutParams.setMargins(40,1,1,1);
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
     * Appends a new layer and makes it the selected one: the new view gets bitmap_yes, every
     * earlier layer is redrawn with bitmap_no and hidden, and the new view is added last to
     * fm_view so it is drawn on top.
     */
    private void add_Layer() {
        LayerDeviseEntity entity=new LayerDeviseEntity();
        entity.setShow_title("位置");
        SetPolyToPolyDevise poly=new SetPolyToPolyDevise(BRImageDeviseActivity.this);
        poly.setPlayStyle(2);

        // The thread only posts back to uiHandler, so initBitmapAndMatrix runs later on the UI
        // thread, after this method has finished and the view is in fm_view.
        new Thread() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        poly.initBitmapAndMatrix(bitmap_yes);
                    }
                });
            }
        }.start();

        entity.setPoly(poly);
        for (LayerDeviseEntity x:list_layer){
            // Layers whose third destination value is nonzero have their current corners set again
            // before their bitmap is swapped.
            if (x.getPoly().getDst()[2] != 0){
                x.getPoly().setDst(x.getPoly().getDst());
            }
            x.getPoly().initBitmapAndMatrix(bitmap_no);
            x.getPoly().setHide(true);
        }
        list_layer.add(entity);
        // The new entity is last in the list, so selecting size-1 highlights it.
        adapter_layer.setClickPostion(adapter_layer.getData().size()-1);
        adapter_layer.notifyDataSetChanged();
        fm_view.addView(poly);
    }
    /**
     * Asks for confirmation before deleting the pressed layer; the message numbers positions from
     * 1. Deletion here happens only in the app, not on the server.
     */
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.title("删除")
                .content("确定要删除位置 "+(position+1)+"吗？")
                .btnText("取消", "确定")
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() { //取消
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() { //确定
                    @Override
                    public void onBtnClick() {
                        del_layer(position);
                        dialog.dismiss();
                    }
                });
        return false;
    }
    /**
     * Removes the layer's view from fm_view and its entry from list_layer at the same index, then
     * hides all remaining layers and shows, raises and selects the last one. With no layers left,
     * only the list is refreshed.
     */
    private void del_layer(int position){
        fm_view.removeView(list_layer.get(position).getPoly());
        list_layer.remove(position);

        for (int i = 0; i < list_layer.size(); i++) {
            list_layer.get(i).getPoly().setHide(true);
        }

        // The adapter was created on list_layer, so this size already excludes the entry just
        // removed.
        if (adapter_layer.getData().size()>0) {
            list_layer.get(list_layer.size() - 1).getPoly().setHide(false);
            list_layer.get(list_layer.size() - 1).getPoly().bringToFront();
            adapter_layer.setClickPostion(adapter_layer.getData().size() - 1);
        }else {
            adapter_layer.notifyDataSetChanged();
        }
    }
    /**
     * Selecting a row makes its layer the only visible one, drawn with bitmap_yes, and stops play
     * on all layers. A layer not yet saved (isold false) is also reset and raised above the
     * others; loaded or uploaded layers keep their stacking order.
     */
    public void onItemClickLayer(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < list_layer.size(); i++) {
            if (list_layer.get(i).getPoly().getDst()[2] != 0){
                list_layer.get(i).getPoly().setDst(list_layer.get(i).getPoly().getDst());
            }
            list_layer.get(i).getPoly().initBitmapAndMatrix(position==i?bitmap_yes:bitmap_no);
            list_layer.get(i).getPoly().setHide(position != i);
            list_layer.get(i).getPoly().setIsPlay(false);
        }
        if (!list_layer.get(position).isIsold()){
            list_layer.get(position).getPoly().setReset();
            list_layer.get(position).getPoly().bringToFront();
        }
        adapter_layer.setClickPostion(position);
    }

    /**
     * Called by the popup when a scene is picked: the old layers and their views are dropped, the
     * scene picture loads into iv_show and the scene's saved positions are requested by pictureid.
     */
    @Override
    public void OnDeviseClickListener(ImageDeviseSceneListEntity.DataBean entity) {
        img_bac_url=entity.getPictureurl();
        img_bac_id=entity.getPictureid()+"";

        fm_view.removeAllViews();
        list_layer.clear();
        adapter_layer.notifyDataSetChanged();

        Glide.with(this)
                .load(img_bac_url)
                .fitCenter()
                .into(iv_show);

            mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/brCtr/kjhzPD", HttpIp.POST);
            HashMap<String, String> map = new HashMap<>();
            map.put("pictureid", img_bac_id);
            mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
            getRequest(new CustomHttpListener<ImageDeviseSceneDetailEntity>(BRImageDeviseActivity.this,
                    true, ImageDeviseSceneDetailEntity.class) {
                @Override
                public void doWork(final ImageDeviseSceneDetailEntity result, String e) {
                    // load_Layer scales by iv_show's width and height at the moment it runs, so it
                    // is started 500 ms after the response instead of at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            load_Layer(result.getData().getAddresslist());
                        }
                    }, 500);
                }
            }, false);

    }

    /**
     * Rebuilds saved positions as layers marked isold with their server id. Each address holds
     * eight fractions, x and y for four corners, scaled by the view size read once before the
     * loop; for example 0.25 on a 1000 px wide view gives x = 250. All loaded layers start hidden
     * with bitmap_no, and row 0 is selected.
     */
    private void load_Layer(List<ImageDeviseSceneDetailEntity.DataBean.AddresslistBean> list) {
        int iv_width = iv_show.getWidth() ;
        int iv_height = iv_show.getHeight() ;

        for (int i = 0; i < list.size(); i++) {
            LayerDeviseEntity entity=new LayerDeviseEntity();
            entity.setId(list.get(i).getId());
            entity.setIsold(true);
            SetPolyToPolyDevise poly=new SetPolyToPolyDevise(BRImageDeviseActivity.this);
            poly.setIsPlay(false);
            poly.setPlayStyle(1);

            final float[]float_list=list.get(i).getAddress();

            // As in add_Layer, the corner setup is posted to the UI thread and runs after the loop
            // has added the view to fm_view.
            new Thread() {
                @Override
                public void run() {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            float [] x_join = new float[]{
                                    iv_width * float_list[0], iv_height * float_list[1],
                                    iv_width * float_list[2], iv_height * float_list[3],
                                    iv_width * float_list[4], iv_height * float_list[5],
                                    iv_width * float_list[6], iv_height * float_list[7]};

                            poly.initBitmapAndMatrix(bitmap_no);
                            poly.setChangeStyle(x_join);
                            poly.setHide(true);
                        }
                    });
                }
            }.start();

            entity.setPoly(poly);
            list_layer.add(entity);
            if (list_layer.size() > 0){
                adapter_layer.setClickPostion(0);
            }
            adapter_layer.notifyDataSetChanged();

            fm_view.addView(poly);
        }
    }


    /**
     * Handles the four click targets bound by the ViewBinder, telling them apart by view id.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            // A first tap only arms isExit, and a Timer clears it after 1500 ms on its own thread;
            // a second tap inside that window opens load_dialog.
            case R.id.text_toolbor_tit:
                if (isExit == false) {
                    isExit = true;
                    Timer tExit = new Timer();
                    tExit.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isExit = false; // 取消退出
                        }
                    }, 1500);
                }else {
                    load_dialog();
                }
                break;
            case R.id.text_devise_camera:
                open_camera();
                break;
            case R.id.text_devise_scene:
                if (popupWindow != null) {
                    popupWindow.show();
                }
                break;
            // Confirms the positions: needs at least one layer and a background URL, then passes
            // the URL and each layer's corner array in pixels, in list order, to
            // BRImageDeviseCloneActivity.
            case R.id.text_toolbor_right:
                if (adapter_layer.getData().size()==0){
                    ToastUtil.showToast("请添加区域图层");
                    return;
                }
                if (TextUtils.isEmpty(img_bac_url)){
                    ToastUtil.showToast("场景有误，请退出重试！");
                    return;
                }
                ArrayList<float []> list=new ArrayList<>();
                for (LayerDeviseEntity x:list_layer){
                    list.add(x.getPoly().getDst());
                }
                Bundle bundle=new Bundle();
                bundle.putString("img_bac_url",img_bac_url);
                bundle.putSerializable("layer_list",list);
                startActivity(BRImageDeviseCloneActivity.class,bundle);

                break;
        }
    }

    //密码弹窗
    private void load_dialog() {
        // Once the passphrase has been entered correctly, the boo_kjhz preference skips the dialog
        // on later calls; otherwise the PasswordDialog input must equal the fixed passphrase
        // before getXYInfo runs.
        Boolean boo = PreferencesUtils.getBoolean(BRImageDeviseActivity.this,"boo_kjhz", false);
        if (boo) {
            getXYInfo();
        } else {
            final PasswordDialog dialog = new PasswordDialog(this);
            dialog.show(getFragmentManager(), "passwordDialog");
            dialog.OnPasswordClickListener(new PasswordDialog.OnPasswordClickListener() {
                @Override
                public void OnPasswordClickListener(String mpassword) {
                    if (TextUtils.equals(mpassword, "YOUR_ADMIN_PASSWORD")) {
                        PreferencesUtils.putBoolean(BRImageDeviseActivity.this, "boo_kjhz", true);
                        getXYInfo();
                    } else {
                        ToastUtil.showToast("口令输入不正确");
                    }
                }
            });
        }
    }

    /**
     * Shows the selected layer's corners as fractions of iv_show's size, the inverse of
     * load_Layer: x 540 on a 1080 px wide view becomes 0.5. It needs a server scene id and a
     * selected row inside the list. The dialog offers cancel, delete and upload.
     */
    private void getXYInfo() {
        if (TextUtils.isEmpty(img_bac_id)) {
            ToastUtil.showToast("该场景不可上传!");
            return;
        }
        final int position=adapter_layer.getClickPostion();
        if (position < 0 || position >= list_layer.size()) {
            ToastUtil.showToast("请添加区域图层");
            return;
        }
        final String name="位置"+(position+1);

        final int id=list_layer.get(adapter_layer.getClickPostion()).getId();

        float[]float_postion=list_layer.get(position).getPoly().getDst();
        int width= (int) iv_show.getWidth() ;
        int height= (int) iv_show.getHeight() ;

        final float [] x_int = new float[]{
                float_postion[0]/ width, float_postion[1]/ height,
                float_postion[2]/ width, float_postion[3]/ height,
                float_postion[4]/ width, float_postion[5]/ height,
                float_postion[6]/ width, float_postion[7]/ height
        };

        final MaterialDialog dialog = new MaterialDialog(this);
        final String s = new Gson().toJson(x_int);
        dialog.title("获取坐标")
                .content(s)
                .btnNum(3)
                .btnText("取消", "删除","上传")
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() { //取消
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() { //删除
                    @Override
                    public void onBtnClick() {
                        // An id above 0 means the layer exists on the server, so it is deleted
                        // there too; the local layer is removed either way, without waiting for
                        // the response.
                        if (id>0) {
                            mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/brCtr/deletekjhzP", HttpIp.POST);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("id", id);
                            mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

                            getRequest(new CustomHttpListener<RequestEntity>(BRImageDeviseActivity.this, true, RequestEntity.class) {
                                @Override
                                public void doWork(RequestEntity result, String e) {
                                    ToastUtil.showToast(result.getMsg());
                                }
                            }, false);
                        }
                        del_layer(position);
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() { //上传
                    @Override
                    public void onBtnClick() {
                        // Saves the position under the name 位置 plus its 1-based row and the JSON
                        // of the fractions; the response's data becomes the layer's id and the
                        // layer is marked isold, so a later delete also reaches the server.
                        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/brCtr/kjhz", HttpIp.POST);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("name", name);
                        map.put("pictureid", img_bac_id);
                        map.put("address", s);
                        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

                        getRequest(new CustomHttpListener<ImageDeviseSceneAddEntity>(BRImageDeviseActivity.this, true, ImageDeviseSceneAddEntity.class) {
                            @Override
                            public void doWork(ImageDeviseSceneAddEntity result, String e) {
                                list_layer.get(position).setIsold(true);
                                list_layer.get(position).setId(result.getData());
                                list_layer.get(position).getPoly().setIsPlay(false);
                                adapter_layer.notifyItemChanged(position);
                                dialog.dismiss();
                                ToastUtil.showToast(result.getMsg());
                            }
                        }, false);
                    }
                });
    }

    /**
     * Opens Matisse for a single image with camera capture, locked to portrait; without all three
     * permissions it asks first, and requestPermission calls back here once every one is granted.
     */
    private void open_camera() {
        if (!XXPermissions.hasPermission(this, perms_camera)) {
            requestPermission();
        } else {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)        //有序选择图片
                    .capture(true)//使用相机
                    .captureStrategy(new CaptureStrategy(true, HttpIp.Camera_address))
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .theme(R.style.Qbb_Matisse).imageEngine(new MyGlideEngine()).forResult(IMAGE_REQUESTCODE);
        }
    }

    public void requestPermission() {
        XXPermissions.with(this)
                .permission(perms_camera)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Only a full grant reopens the picker; a partial grant just shows a
                        // message.
                        if (isAll) {
                            open_camera();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick is true when the denial is permanent, so the user is sent to the
                        // app's permission settings instead.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(BRImageDeviseActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }
    /**
     * Swaps the drawer toggle icon to match whether the right drawer is open or closed.
     */
    public void onDrawerRightClosed() {
        setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_open_left_bai);
    }

    public void onDrawerRightOpen() {
        setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_close_left_bai);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked photo replaces the background: img_bac_url becomes its local path and
        // img_bac_id is cleared, so positions drawn on a photo can be passed on but not uploaded.
        // All layers and their views are removed.
        if (requestCode == IMAGE_REQUESTCODE && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris.size() > 0) {
                img_bac_id="";
                img_bac_url = FileUtil.getPathByUri(this, uris.get(0));
                Glide.with(this).load(img_bac_url).into(iv_show);
                fm_view.removeAllViews();
                list_layer.clear();
                adapter_layer.notifyDataSetChanged();
            }
        }
    }

}
