/*
 * Shows a 3D scene in an X5 web view, with a seven-cell bottom row (overall, front, back, left,
 * right, top, bottom) and an optional draggable camera preview. onCreate binds the views, reads
 * the intent extras, fetches scene categories for the popup and starts the camera. A popup pick or
 * an EventBus edit result goes through load_html, which rebuilds the row, reloads the page from a
 * local file and rotates it. bean_3d is the shared state: each path replaces it, patches it or
 * reads its faces, and the adapter's click position decides which face is rotated to, edited or
 * updated.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SlidingDrawer;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.Adapter.Image3DVerticalBottomAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.base.BaseActivity;
import com.mall.model.Click3DUpdateEntity;
import com.mall.model.D3HZRightEntity;
import com.mall.model.Image3DHZResouceEntity;
import com.mall.model.Image3DHZSceneEntity;
import com.mall.model.Image3DPopEntity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.D3HZFiles;
import com.mall.utils.DragView;
import com.mall.utils.RequestUtils;
import com.mall.utils.StatusNavUtils;
import com.mall.utils.ToastUtil;
import com.mall.utils.greenscreen.Camera2SurfaceView;
import com.mall.utils.greenscreen.PointView;
import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;
import com.yolanda.nohttp.NoHttp;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Image3DVerticalActivity extends BaseActivity implements SlidingDrawer.OnDrawerOpenListener,
        SlidingDrawer.OnDrawerCloseListener, Image3DHZPopupWindow5.OnMaterialClickListener,BaseQuickAdapter.OnItemClickListener {

    /**
     * These fields are assigned by the binder, so they are null before ButterKnife.bind in
     * onCreate and after unbind.
     */
    SlidingDrawer sliding;
    ImageView iv_hand;
    X5WebView webView;
    RecyclerView recyclerView;
    FrameLayout fm_head;
    DragView v_drag;
    Camera2SurfaceView surfaceView;
    PointView pointView;

    private String vr_url="";
    private String goodsname="";
    /**
     * code and goodsname come from the launching intent and are forwarded unchanged to both edit
     * screens.
     */
    private String code="";
    private boolean flag_open_camera=false;

    /**
     * This is the current scene. A popup pick replaces it whole, click_pos patches it face by
     * face, and add_3D and the edit button read it.
     */
    private Image3DHZSceneEntity.DataBean.RowsBean bean_3d=new Image3DHZSceneEntity.DataBean.RowsBean();
    /**
     * load_html refills this list in place with seven entries. Index 0 is the overall view and
     * indices 1 to 6 are front, back, left, right, top and bottom, the order that every position
     * switch in this class relies on.
     */
    private List<D3HZRightEntity> list_bottom=new ArrayList<>();//底部显示
    private Image3DVerticalBottomAdapter adapter=new Image3DVerticalBottomAdapter(null);
    private LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);

    private List<Image3DPopEntity.DataBean> dataBeanList=null;
    /**
     * The popup is created once, on the first successful category response, so "场景" clicks made
     * before that do nothing.
     */
    private Image3DHZPopupWindow5 popupWindow=null;

    /**3D编辑完成后更新底部列表和场景*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void click_pos(Click3DUpdateEntity updateEntity) {
        // This handler runs on the main thread because it touches the adapter and the web view. An
        // event whose image is empty is ignored.
        String img=updateEntity.getImg_url();
        if(TextUtils.isEmpty(img))return;

        // The face that changes is the one currently selected. Position 0 means the whole cube was
        // edited, so all six faces are copied from the event.
        int clickPostion=adapter.getClickPostion();
        adapter.getData().get(clickPostion).setImg(img);
        adapter.notifyItemChanged(clickPostion);

        if(clickPostion==0){
            bean_3d.setFront(updateEntity.getFront());
            bean_3d.setBehind(updateEntity.getBehind());
            bean_3d.setLeft(updateEntity.getLeft());
            bean_3d.setRight(updateEntity.getRight());
            bean_3d.setTop(updateEntity.getTop());
            bean_3d.setBottom(updateEntity.getBottom());

        }else if(clickPostion==1){
            bean_3d.setFront(img);
        }else if(clickPostion==2){
            bean_3d.setBehind(img);
        }else if(clickPostion==3){
            bean_3d.setLeft(img);
        }else if(clickPostion==4){
            bean_3d.setRight(img);
        }else if(clickPostion==5){
            bean_3d.setTop(img);
        }else if (clickPostion==6){
            bean_3d.setBottom(img);
        }
        // load_html rebuilds every entry from bean_3d and keeps the same selection, so after a
        // position-0 update entry 0 shows the front face rather than img. For example, position 3
        // sets the left face to img and rotates the view to the left.
        load_html(bean_3d,clickPostion );
    }




    @Override
      protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_image3d);
          // Binding must come before any use of the view fields, starting with fm_head a few lines
          // below.
          ButterKnife.bind(this);
          setSwipeBackEnable(false);
          // Registering here is what lets click_pos receive edit results.
          EventBus.getDefault().register(this);
          StatusNavUtils.setStatusBarColor(this,0);
          // Adds a top margin equal to the status bar height so that the header is not drawn under
          // the status bar.
          BarUtils.addMarginTopEqualStatusBarHeight(fm_head);

          //X5初始化
          HashMap<String, Object> map = new HashMap();
          // The TBS settings map is applied before any page is loaded into webView.
          map.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
          map.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE,true);
          QbSdk.initTbsSettings(map);
          // The settings method is looked up by reflection on the runtime class of webView's
          // settings object. If the lookup or the call throws, the exception is printed and setup
          // continues without that setting.
          try {
            if (Build.VERSION.SDK_INT >= 16) {
              Class<?> clazz = webView.getSettings().getClass();
              Method method=clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
              if (method != null) {
                method.invoke(webView.getSettings(), true);
              }
            }
          } catch (IllegalArgumentException e) {
            e.printStackTrace();
          } catch (NoSuchMethodException e) {
            e.printStackTrace();
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          } catch (InvocationTargetException e) {
            e.printStackTrace();
          }


        sliding.setOnDrawerOpenListener(this);
        sliding.setOnDrawerCloseListener(this);
        // The drawer starts open, so onDrawerOpened sets the open handle icon and the first back
        // press closes the drawer.
        sliding.animateOpen();
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Seven columns fit the seven entries built by load_html into a single row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this, 7);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        Bundle bundle = this.getIntent().getExtras();
        // Without extras, code and goodsname stay empty and the camera stays off.
        if( bundle != null ){
            code=bundle.getString("code");
            goodsname=bundle.getString("goodsname");
            flag_open_camera=bundle.getBoolean("open_camera");
        }

          // The category request is sent before the camera opens, and the scene popup becomes
          // usable only after that request returns.
          initPOPdata();
          open_camera(flag_open_camera);

      }



    /**
     * 开启相机
     */
    //相机所需权限
    private String[] perms_camera = {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.CAMERA
    };
    private void open_camera(boolean flag_open){
        // The preview box width is the screen width divided by 2.5, and its height is
        // width/0.6666667, about 1.5 times the width. For example, a 1080-pixel-wide screen gives
        // roughly 432 by 648.
        int width= (int) (ScreenUtils.getScreenWidth()/2.5);
        int height= (int) (width/0.6666667F);
        setWidth_Height(R.id.view_drag,width,height);
        // When flag_open is false, the preview and the drag box are hidden and nothing else
        // happens. The point view starts invisible in both cases.
        surfaceView.setVisibility(flag_open?View.VISIBLE:View.GONE);
        v_drag.setVisibility(flag_open?View.VISIBLE:View.GONE);
        pointView.setVisibility(View.INVISIBLE);
        if(flag_open){
          // If any of the three permissions is missing, the request is made and this call ends.
          // requestPermission calls open_camera(true) again once all of them are granted.
          if (!XXPermissions.hasPermission(this, perms_camera)) {
              requestPermission(perms_camera);
              return;
          }

          // After one second the surface's rect is read. If it is still empty the whole method
          // runs again, so it retries every second until the preview has a size. Once the preview
          // is sized, the point view takes the rect and the surface gets coordinates scaled to its
          // preview size, plus a smoothing value of 8.
          pointView.postDelayed(new Runnable() {
              @Override
              public void run() {
                  Rect rect = surfaceView.getRect();
                  if (rect.width() > 0 && rect.height() > 0) {
                      pointView.setRect(rect);
                      surfaceView.setCoordinate(pointView.getCoordinate(surfaceView.getPreviewWidth(), surfaceView.getPreviewHeight()), pointView.getRect());
                      surfaceView.setSmooth(8);
                  } else {
                      open_camera(flag_open);
                  }
              }
          }, 1000);
      }
    }
    public void requestPermission(String[] permission) {
          XXPermissions.with(this)
                  .permission(permission)
                  .request(new OnPermission() {
                      @Override
                      public void hasPermission(List<String> granted, boolean isAll) {
                          LogUtils.e("授权=" + isAll);
                          // isAll is true only when every requested permission was granted. A
                          // partial grant only shows a toast, and the camera stays off.
                          if (isAll) {
                              open_camera(true);
                          } else {
                              ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                          }
                      }

                      @Override
                      public void noPermission(List<String> denied, boolean quick) {
                          // quick marks a permanent denial, and in that case the app's permission
                          // settings page is opened.
                          if (quick) {
                              ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                              //如果是被永久拒绝就跳转到应用权限系统设置页面
                              XXPermissions.startPermissionActivity(Image3DVerticalActivity.this);
                          } else {
                              ToastUtil.showToast("获取权限失败");
                          }
                      }
                  });
      }

    /**
     * 下方adapter监听点击事件
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Adapter position 0 is the overall view, so set_rotate receives -1. That value matches no
        // branch and keeps the rotation at 0,0, the same as the front view.
        this.adapter.setClickPostion(position);
        set_rotate(position-1);
    }


    /******加载更换场景的数据****/
    private void initPOPdata(){
        // The old category list is emptied before the new request is sent.
        if (dataBeanList != null) {
            dataBeanList.clear();
        }

        // The request is stored in mRequest before getRequest is called, because getRequest is
        // given only the listener.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/qbb_2D/selectCategory", HttpIp.POST);
        Map params = new HashMap<>();
        params.put("status", "3");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(params));

        getRequest(new CustomHttpListener<Image3DPopEntity>(Image3DVerticalActivity.this, true, Image3DPopEntity.class) {
            @Override
            public void doWork(Image3DPopEntity response, String msg) {
                // Each response replaces dataBeanList, but the popup is built only on the first
                // response and keeps the list it was given then.
                dataBeanList = response.getData();
                if (popupWindow ==null) {
                    popupWindow = new Image3DHZPopupWindow5(Image3DVerticalActivity.this, dataBeanList);
                    popupWindow.setOnMaterialClickListener(Image3DVerticalActivity.this);
                }
            }
        }, false);
    }


    /******点击 "添加3D场景" ****/
    private void add_3D(){
        SchemeDialog schemeDialog = new SchemeDialog(this, "");
        schemeDialog.show(getFragmentManager(), "schemeDialog_3D");
        schemeDialog.OnSchemeClickListener(new SchemeDialog.OnSchemeClickListener() {
            @Override
            public void OnMaterialClickListener(String schemename) {
                // This runs only after a name is entered in the dialog. The body carries that
                // name, the scene's picture id, its six current face images and an empty process
                // list, serialized by Gson.
                mRequest = NoHttp.createStringRequest("https://api.example/app_ai/dmklCtr/insertPicture_3D", HttpIp.POST);
                Click3DUpdateEntity requestEntity=new Click3DUpdateEntity();
                requestEntity.setDmklpicture3dprocess(new ArrayList<>());
                requestEntity.setName(schemename);
                requestEntity.setPictureid(bean_3d.getPictureid());
                requestEntity.setTop(bean_3d.getTop());
                requestEntity.setBottom(bean_3d.getBottom());
                requestEntity.setLeft(bean_3d.getLeft());
                requestEntity.setRight(bean_3d.getRight());
                requestEntity.setFront(bean_3d.getFront());
                requestEntity.setBehind(bean_3d.getBehind());
                String gsonString=new Gson().toJson(requestEntity);
                mRequest.setDefineRequestBodyForJson(gsonString);
                getRequest(new CustomHttpListener<RequestEntity>(Image3DVerticalActivity.this, true, RequestEntity.class) {
                    @Override
                    public void doWork(RequestEntity response, String msg) {
                        // The server's message is shown whatever its content.
                        showToast(response.getMsg());
                    }
                },true);
            }
        });
    }


    /**选择场景后刷新*/
    @Override
    public void OnMaterialClickListener(Image3DHZSceneEntity.DataBean.RowsBean bean) {
        // A popup pick replaces the whole scene and selects the overall entry, so the view rotates
        // to the front.
        bean_3d =bean;
        load_html(bean_3d,0 );
    }


    /**刷新底部列表并加载vr页面*/
    private void load_html(Image3DHZSceneEntity.DataBean.RowsBean bean,final int pos ){
        // list_bottom is cleared and refilled in place, and setNewData receives the same list
        // object each time.
        list_bottom.clear();
        // Entry 0 uses the front image as its thumbnail.
        list_bottom.add(new D3HZRightEntity("全部",bean.getFront())) ;
        list_bottom.add(new D3HZRightEntity("前方",bean.getFront())) ;
        list_bottom.add(new D3HZRightEntity("后方",bean.getBehind())) ;
        list_bottom.add(new D3HZRightEntity("左方",bean.getLeft())) ;
        list_bottom.add(new D3HZRightEntity("右方",bean.getRight())) ;
        list_bottom.add(new D3HZRightEntity("上方",bean.getTop())) ;
        list_bottom.add(new D3HZRightEntity("下方",bean.getBottom())) ;
        adapter.setNewData(list_bottom);
        adapter.setClickPostion(pos);

        //读取VR模式加载
        D3HZFiles d3HZFiles=new D3HZFiles();
        try {
            String url_path;
            // openVR writes the scene to a local file and returns its path. On IOException the
            // page and vr_url keep their previous values, even though the list has already been
            // rebuilt.
            url_path = d3HZFiles.openVR(this, bean);
            vr_url=url_path;
            url_path = "file:///" + url_path;
            webView.loadUrl(url_path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        //旋转到当前选中的方位
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 500 ms after loadUrl was issued. pos-1 maps an entry index to a
                // set_rotate position, so entry 3 (left) becomes position 2.
                set_rotate(pos-1);
            }
        },500);
    }

    /**
     * Positions 0 to 5 are front, back, left, right, top and bottom. Any other value, such as -1
     * for the overall entry, leaves both angles at 0.
     */
    private void set_rotate(int position){
        String horizontal_rotation="0";String vertical_rotation="0";
        if (position==0){//前面
            horizontal_rotation="0";
            vertical_rotation="0";
        }else if (position==1){//后面
            horizontal_rotation="180";
            vertical_rotation="0";
        }else if (position==2){//左面
            horizontal_rotation="90";
            vertical_rotation="0";
        }else if (position==3){//右面
            horizontal_rotation="-90";
            vertical_rotation="0";
        }else if (position==4){//上面
            horizontal_rotation="0";
            vertical_rotation="90";
        }else if (position==5){//下面
            horizontal_rotation="0";
            vertical_rotation="-90";
        }

        // The two angles are spliced into a javascript: URL. For example, position 2 (left) loads
        // javascript:skin.qbb_rotate(90,0,100) into the page.
        webView.loadUrl("javascript:skin.qbb_rotate("+horizontal_rotation+","+vertical_rotation+",100" + ")");
    }


    public void OnClick(View view){
        switch (view.getId()){
            case R.id.text_changjing://点击"场景"切换
                // This does nothing until initPOPdata's response has created the popup.
                if(popupWindow !=null)popupWindow.show();
                break;
            case R.id.image_back://返回
                onBackPressed();
                break;
            case R.id.button_01://进入编辑页面
                int clickPostion=adapter.getClickPostion();
                // This check stops the edit when nothing is selected or the position lies outside
                // the current list, for example before any scene is loaded and the list is still
                // empty.
                if(clickPostion<0||clickPostion>=adapter.getData().size())break;
                String img=adapter.getData().get(clickPostion).getImg();
                String title= adapter.getData().get(clickPostion).getTitle();

                Bundle bundle=new Bundle();
                if(clickPostion==0){
                    // The overall entry opens the edit-all screen with the scene's 3D id as a
                    // string, together with the local VR path, code and goodsname.
                    String d3_id=""+ bean_3d.getQbbpicture3did();
                    bundle.clear();
                    bundle.putString("d3_id",d3_id);
                    bundle.putString("vr_url",vr_url);
                    bundle.putString("code",code);
                    bundle.putString("goodsname",goodsname);
                    startActivity(Image3DVerticalUpdateAllActivity.class, bundle);
                }else {
                    // Each face entry maps to that face's resource list. list_source starts empty,
                    // so a position that matches no branch counts as not editable.
                    List<Image3DHZResouceEntity> list_source=new ArrayList<>();
                    if (clickPostion==1){
                        list_source=bean_3d.getFrontm();
                    }else if (clickPostion==2){
                        list_source=bean_3d.getBehindm();
                    }else if (clickPostion==3){
                        list_source=bean_3d.getLeftm();
                    }else if (clickPostion==4){
                        list_source=bean_3d.getRightm();
                    }else if (clickPostion==5){
                        list_source=bean_3d.getTopm();
                    }else if (clickPostion==6){
                        list_source=bean_3d.getBottomm();
                    }

                    // An empty resource list means the face has nothing to edit, so only a toast
                    // is shown.
                    if( list_source.size()==0){
                        ToastUtil.showToast("当前位置不可编辑");
                    }else {
                        bundle.clear();
                        bundle.putString("code",code);
                        bundle.putString("goodsname",goodsname);
                        bundle.putString("show_img",img);
                        bundle.putString("show_title",title);
                        // The list goes into the bundle as a Serializable, so the list object
                        // returned by the scene's getter must be serializable.
                        bundle.putSerializable("list_source", (Serializable) list_source);
                        startActivity(Image3DVerticalUpdateActivity.class, bundle);
                    }
                }
                break;
            case R.id.button_02://添加3D场景
                add_3D();
                break;
        }
    }



    /**
     * The handle icon follows the drawer state: the open icon when the drawer opens and the close
     * icon when it closes.
     */
    @Override
    public void onDrawerOpened() {
        iv_hand.setImageResource(com.mall.ai.R.drawable.ic_yjchange_open_bottom_bai);
    }

    @Override
    public void onDrawerClosed() {
        iv_hand.setImageResource(com.mall.ai.R.drawable.ic_yjchange_close_bottom_bai);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only a press made while the drawer is closed leaves
        // the activity.
        if (sliding.isOpened()) {
            sliding.animateClose();
        } else {
            super.onBackPressed();
        }
    }
}
