/*
 * Lets the user mark quadrilateral areas on a background scene image and pass them to
 * DeviseVerticalCloneActivity. Each area is a SetPolyToPolyDevise view inside fm_view, paired with
 * a LayerDeviseEntity in list_layer, which backs the RecyclerView in the right-hand drawer. Adding
 * or deleting an area must change list_layer and fm_view together, since code looks up a view
 * through its entity's getPoly. The background comes from a scene picked in the popup, which also
 * downloads saved corner ratios and rebuilds areas from them, or from a photo picked with Matisse.
 * Switching to either kind of background clears every area first.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.Adapter.DeviseLayerAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.Image2DPopEntity;
import com.mall.model.ImageDeviseSceneDetailEntity;
import com.mall.model.ImageDeviseSceneListEntity;
import com.mall.model.LayerDeviseEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.FileUtil;
import com.mall.utils.MultiDirectionSlidingDrawer;
import com.mall.utils.MyGlideEngine;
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

public class DeviseVerticalActivity extends BaseActivity
implements BRImageDevisePopWindow2.OnDeviseClickListener{
    /**
     * Request code handed to Matisse and checked in onActivityResult to recognise the picker's
     * result.
     */
    private int IMAGE_REQUESTCODE = 1230;
  /**
   * These five views are filled by ButterKnife.bind in onCreate and set back to null by the
   * binder's unbind.
   */
  MultiDirectionSlidingDrawer slidingDrawer_right;
  ImageView iv_show;
  FrameLayout fm_view;
  RecyclerView rv_layer;
  LinearLayout ll_right;

  //图层adapter
  private ArrayList<LayerDeviseEntity> list_layer = new ArrayList<>();
  /**
   * The adapter is built on list_layer, so changes made to the list show up once
   * notifyDataSetChanged or setClickPostion is called.
   */
  private DeviseLayerAdapter adapter_layer = new DeviseLayerAdapter(list_layer);

  //弹窗
  private BRImageDevisePopWindow2 popupWindow = null;
  /**
   * bitmap_no is drawn into unselected areas and bitmap_yes into the selected one; both are
   * decoded in onCreate before any area is created.
   */
  private Bitmap bitmap_no;
  /**
   * Created during activity construction on the main thread, so runnables posted to it run on the
   * main thread.
   */
  private Handler uiHandler = new Handler();
  private Bitmap bitmap_yes = null;
  /**
   * An empty img_bac_url means no background has been chosen yet, and OnClick refuses to open the
   * clone screen in that state; img_bac_id stays empty for a photo picked from the device.
   */
  private String img_bac_url = "";
  private String img_bac_id = "";
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_devise_vertical);
    setSwipeBackEnable(false);
    ButterKnife.bind(this);
    ShowTit("");

        /*右侧抽屉高度为屏幕的60%*/
    ViewGroup.LayoutParams lp = ll_right.getLayoutParams();
    // Sixty percent of screen height, for example 1920 px gives a 1152 px tall drawer panel.
    lp.height = (int) (ScreenUtils.getScreenHeight() * 0.6f);
    ll_right.setLayoutParams(lp);

    slidingDrawer_right.open();
    //取得右侧抽屉关闭和打开的相关控制
    slidingDrawer_right.setOnDrawerCloseListener(this::onDrawerRightClosed);
    slidingDrawer_right.setOnDrawerOpenListener(this::onDrawerRightOpen);

    //得到替换图片
    bitmap_no = BitmapFactory.decodeResource(getResources(), R.mipmap.devise_no);
    bitmap_yes = BitmapFactory.decodeResource(getResources(), R.mipmap.devise_yes);
    LinearLayoutManager linearManager = new LinearLayoutManager(this);
    linearManager.setOrientation(LinearLayoutManager.VERTICAL);
    rv_layer.setLayoutManager(linearManager);
    rv_layer.setHasFixedSize(true);
    rv_layer.setNestedScrollingEnabled(false);
    rv_layer.setAdapter(adapter_layer);
    //点击事件
    adapter_layer.setOnItemClickListener(this::onItemClickLayer);
    adapter_layer.setOnItemLongClickListener(this::onItemLongClick);

    //开启拖拽功能
    ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter_layer);
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
    itemTouchHelper.attachToRecyclerView(rv_layer);

    //滑动删除事件
    adapter_layer.enableSwipeItem();
    // A row swiped away is deleted through onItemSwipeListener, which calls del_layer with the
    // row's position.
    adapter_layer.setOnItemSwipeListener(onItemSwipeListener);

    //查询场景列表
    load_scenelist();
    //添加加号按钮
    add_footer();
    //首次添加图层
    add_Layer();
  }

  private void add_footer()
  {
    // Removing old footers first means calling this more than once still leaves a single plus
    // button.
    adapter_layer.removeAllFooterView();
    // The plus button is a 40 dp square converted to pixels.
    int height = ConvertUtils.dp2px(40);
    ImageView imageView = new ImageView(this);
    imageView.setImageResource(R.drawable.ic_matrix_add_layer_bai);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(height, height);
    lp.setMargins(30 ,1, 1, 1);
    imageView.setLayoutParams(lp);
    imageView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        add_Layer();
      }
    });
    adapter_layer.addFooterView(imageView);
  }

    /*拖动监听*/
  OnItemDragListener onItemDragListener = new OnItemDragListener()
  {
    // Drag callbacks only log positions and the adapter's data as JSON.
    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos)
    {
      LogUtils.a("onItemDragStart---拖拽="+pos);
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to)
    {
      LogUtils.a("onItemDragMoving---拖拽="+to);
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos)
    {
      LogUtils.a("onItemDragEnd---拖拽="+viewHolder.getAdapterPosition()+","+pos);
      LogUtils.a("拖拽="+GsonUtils.toJson(adapter_layer.getData()));
    }
  };
    /*删除监听*/
  OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener()
  {
    @Override
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos)
    {
      LogUtils.a("onItemSwipeStart---删除="+pos);
    }

    @Override
    public void clearView(RecyclerView.ViewHolder viewHolder, int pos)
    {

    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos)
    {
      LogUtils.a("onItemSwiped---删除="+pos);
      // pos is used as an index into list_layer.
      del_layer(pos);
    }


    @Override
    public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive)
    {

    }
  };
  //添加图层
  private void add_Layer()
  {
    // Creates one new area in play style 2, makes it the selected row, and stacks its view on top
    // of fm_view.
    LayerDeviseEntity entity = new LayerDeviseEntity();
    entity.setShow_title("位置");
    final SetPolyToPolyDevise poly = new SetPolyToPolyDevise(this);
    poly.setPlayStyle(2);
    new Thread()
    {
      @Override
      public void run()
      {
        // This runs on the main thread, which is still busy inside add_Layer, so
        // initBitmapAndMatrix executes only after poly has been added to fm_view below.
        uiHandler.post(new Runnable()
        {
          @Override
          public void run()
          {
            poly.initBitmapAndMatrix(bitmap_yes);
          }
        });
      }
    }.start();

    entity.setPoly(poly);
    //全部隐藏在点击
    for (LayerDeviseEntity item : list_layer)
    {
      // An existing area whose third dst value is non-zero has its dst passed back through setDst
      // before its bitmap is swapped; areas with zero there skip that step.
      if(item.getPoly().getDst()[2]!=0){
        item.getPoly().setDst(item.getPoly().getDst());
      }
      item.getPoly().initBitmapAndMatrix(bitmap_no);
      item.getPoly().setHide(true);
    }
    list_layer.add(entity);
    // The new area is the last row, so with two existing areas the list holds three and row 2
    // becomes selected.
    adapter_layer.setClickPostion(adapter_layer.getData().size()-1);
    adapter_layer.notifyDataSetChanged();
    // Added as the last child, the new view is drawn above every earlier area.
    fm_view.addView(poly);
  }
  //长按删除
  public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position)
  {
    final MaterialDialog dialog_delete = new MaterialDialog(this);
    // The dialog numbers areas from 1, so position 0 is shown as "位置 1".
    dialog_delete.title("删除").content("确定要删除位置 " + (position + 1) + "吗？").btnText("取消", "确定").show();
    //取消按钮
    dialog_delete.setOnBtnClickL(new OnBtnClickL()
    {
      @Override
      public void onBtnClick()
      {
        dialog_delete.dismiss();
      }
    }, new OnBtnClickL()
    {
      @Override
      public void onBtnClick()
      {
        // The position captured when the long press happened is the one deleted when the confirm
        // button is pressed.
        del_layer(position);
        dialog_delete.dismiss();
      }
    });
    return false;
  }
  /**
   * 删除图层
   */
  private void del_layer(int position)
  {
    // The view has to be taken from the entity before the entity itself is removed from
    // list_layer.
    fm_view.removeView(list_layer.get(position).getPoly());
    list_layer.remove(position);
    //全部隐藏后，在显示最后一个
    for (int i = 0; i < list_layer.size(); i++)
    {
      list_layer.get(i).getPoly().setHide(true);
    }
    if (adapter_layer.getData().size() > 0)
    {
      list_layer.get(list_layer.size() - 1).getPoly().setHide(false);
      //置顶
      list_layer.get(list_layer.size() - 1).getPoly().bringToFront();
      adapter_layer.setClickPostion(adapter_layer.getData().size()-1);
    }else{
      adapter_layer.notifyDataSetChanged();
    }
  }

  /**
   * 切换图层的事件
   */
  public void onItemClickLayer(BaseQuickAdapter baseQuickAdapter, View view, int i)
  {
    for (int j = 0; j < list_layer.size(); j++)
    {
      if(list_layer.get(j).getPoly().getDst()[2]!=0){
        list_layer.get(j).getPoly().setDst(list_layer.get(j).getPoly().getDst());
      }
      list_layer.get(j).getPoly().initBitmapAndMatrix(i == j ? bitmap_yes : bitmap_no);
      list_layer.get(j).getPoly().setHide(i == j ? false : true);
      list_layer.get(j).getPoly().setIsPlay(false);
    }
    int index = i;
    //新添加的图层显示，等操作后需要重置一下坐标。
    if (!list_layer.get(index).isIsold())
    {
      list_layer.get(index).getPoly().setReset();
      list_layer.get(index).getPoly().bringToFront();
    }
    adapter_layer.setClickPostion(index);
  }


    /*加载场景 */
  private void load_scenelist()
  {
    // POST request with a JSON body built by RequestUtils; its result creates the scene popup.
    mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/qbb_2D/selectCategory", HttpIp.POST);
    HashMap<String, String> param = new HashMap<>();
    param.put("status", "8");
    mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(param));
    getRequest(new CustomHttpListener<Image2DPopEntity>(this, true, Image2DPopEntity.class)
    {
      @Override
      public void doWork(Image2DPopEntity result, String msg)
      {
        //默认添加全部
        List<Image2DPopEntity.DataBean> list = result.getData();
        // Inserts a "全部" entry with an empty category id at index 0 of every category's sub-list,
        // so each category's getQbbCategoryQrs must not be null.
        for (int i = 0; i < list.size(); i++)
        {
          Image2DPopEntity.DataBean.QbbCategoryQrsBean item = new Image2DPopEntity.DataBean.QbbCategoryQrsBean();
          item.setCategoryId("");
          item.setCategoryName("全部");
          item.setQbbCategoryQrs(null);
          list.get(i).getQbbCategoryQrs().add(0, item);
        }
        // The popup is created only once; until the response arrives, the scene button in OnClick
        // does nothing.
        if (popupWindow == null)
        {
          popupWindow = new BRImageDevisePopWindow2(DeviseVerticalActivity.this, list);
          popupWindow.SetOnDeviseClickListener(DeviseVerticalActivity.this);
        }
      }
    }, false);
  }
    /*点击获取的实现*/

  @Override
  public void OnDeviseClickListener(final ImageDeviseSceneListEntity.DataBean item)
  {
    img_bac_url = item.getPictureurl();
    img_bac_id = item.getPictureid() + "";
    //显示的背景图
    fm_view.removeAllViews();
    list_layer.clear();
    adapter_layer.notifyDataSetChanged();
    Glide.with(this).load(img_bac_url).fitCenter().into(iv_show);
    //查询场景图层详情
    mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/brCtr/kjhzPD", HttpIp.POST);
    HashMap<String, String> param = new HashMap<>();
    param.put("pictureid", img_bac_id);
    mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(param));
    getRequest(new CustomHttpListener<ImageDeviseSceneDetailEntity>(this, true, ImageDeviseSceneDetailEntity.class)
    {
      @Override
      public void doWork(ImageDeviseSceneDetailEntity result, String msg)
      {
            /*延迟一下，不然会出现样式没加载完成*/
        new Handler().postDelayed(new Runnable()
        {
          public void run()
          {
            //添加已经存在的图层
            load_Layer(result.getData().getAddresslist());
          }
        }, 500);

      }
    }, false);
  }

  /**
   * 添加图层，基础要有场景
   */
  private void load_Layer(List<ImageDeviseSceneDetailEntity.DataBean.AddresslistBean> layerlist)
  {
    //得到图片的宽高
    final int iv_width = iv_show.getWidth();
    // The size is read once and shared by every area built in this call.
    final int iv_height = iv_show.getHeight();
    for (int i = 0; i < layerlist.size(); i++)
    {
      LayerDeviseEntity entity = new LayerDeviseEntity();
      entity.setId(layerlist.get(i).getId());
      // Marking the area as loaded stops onItemClickLayer from resetting its corners.
      entity.setIsold(true);
      final SetPolyToPolyDevise poly = new SetPolyToPolyDevise(this);
      poly.setIsPlay(false);
      poly.setPlayStyle(1);
      // Each address needs at least eight ratios, x then y for four corners; with iv_show 1000 by
      // 800 px, a corner of 0.1, 0.2 becomes 100, 160 px.
      final float[] float_list = layerlist.get(i).getAddress();
      new Thread()
      {
        @Override
        public void run()
        {
          uiHandler.post(new Runnable()
          {
            @Override
            public void run()
            {
                    /*按图片宽高把比例坐标换算成像素坐标*/
              float[] b = {
                  iv_width * float_list[0],
                  iv_height * float_list[1],
                  iv_width * float_list[2],
                  iv_height * float_list[3],
                  iv_width * float_list[4],
                  iv_height * float_list[5],
                  iv_width * float_list[6],
                  iv_height * float_list[7]};
              //和获取的图片有差距，所这里用一个新的呈现先。
              poly.initBitmapAndMatrix(bitmap_no);
              poly.setChangeStyle(b);
              // Every loaded area starts hidden until its row is tapped.
              poly.setHide(true);
            }
          });
        }
      }.start();
      entity.setPoly(poly);
      list_layer.add(entity);
      if(list_layer.size()>0){
        // The list can't be empty after the add above, so row 0 ends up selected; this runs again
        // for every loaded area.
        adapter_layer.setClickPostion(0);
      }
      adapter_layer.notifyDataSetChanged();
      fm_view.addView(poly);
    }
  }

  /*布局打开与开合情况*/
  public void onDrawerRightClosed()
  {
    // The switch icon follows the drawer state: one icon for closed, the other for open.
    setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_open_left_bai);

  }

  public void onDrawerRightOpen()
  {
    setImageResource(R.id.image_switch_right, R.drawable.ic_yjchange_close_left_bai);

  }
    /*点击事件 */

  public void OnClick(View view)
  {
    // Handles the three buttons wired by the binder.
    switch (view.getId())
    {
            /*弹出相机拍照*/
      case R.id.text_devise_camera:
        open_camera();
        break;
            /*弹出克隆界面*/
      case R.id.text_toolbor_right:
        // The clone screen needs at least one area and a background URL or file path.
        if(adapter_layer.getData().size()==0){
          ToastUtil.showToast("请添加区域图层");
          return;
        }
        if(TextUtils.isEmpty(img_bac_url)){
          ToastUtil.showToast("场景有误，请退出重试！");
          return;
        }
        // Collects each area's getDst array in row order, the same order the list shows.
        ArrayList<float[]> layer_list = new ArrayList<>();
        for (LayerDeviseEntity item:list_layer){
          layer_list.add(item.getPoly().getDst());
        }
        Bundle bun = new Bundle();
        bun.putString("img_bac_url", img_bac_url);
        // ArrayList and float arrays are both serializable, so the list of corner arrays can go
        // into the Bundle.
        bun.putSerializable("layer_list",layer_list);
        startActivity(DeviseVerticalCloneActivity.class, bun);
        break;
      case R.id.text_devise_scene:
        //显示弹窗
        if (popupWindow != null)
        {
          popupWindow.show();
        }
        break;
    }
  }

  //打开相册/相机选择图片
  private void open_camera()
  {
    // Without the storage and camera permissions it asks for them first; requestPermission calls
    // open_camera again only when all of them are granted.
    if (!XXPermissions.hasPermission(this, perms_camera))
    { //没有权限，先申请权限
      requestPermission();
    }
    else
    {
      // The picker allows exactly one image, with a camera capture option, portrait orientation
      // and a custom theme.
      Matisse.from(this)
          .choose(MimeType.ofImage())
          .countable(true)
          .capture(true) //参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authority对应
          .captureStrategy(new CaptureStrategy(true, HttpIp.Camera_address))
          .maxSelectable(1)
          .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
          .thumbnailScale(0.85f)
          .theme(R.style.Qbb_Matisse)
          .imageEngine(new MyGlideEngine())
          .forResult(IMAGE_REQUESTCODE);
    }
  }
  //图片选择界面返回
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Results for other request codes, or a cancelled picker, are passed to super and otherwise
    // ignored.
    if (requestCode == IMAGE_REQUESTCODE && resultCode == RESULT_OK)
    {
      List<Uri> mSelected = Matisse.obtainResult(data);
      //显示图片
      if (mSelected.size() > 0)
      {
        //重新拍摄需要重置id
        img_bac_id = "";
        //获取真实路径
        img_bac_url = FileUtil.getPathByUri(DeviseVerticalActivity.this, mSelected.get(0));
        Glide.with(this).load(img_bac_url).into(iv_show);
        // All areas are cleared, as when switching scenes, and none is added automatically; the
        // user adds one with the plus button.
        fm_view.removeAllViews();
        list_layer.clear();
        adapter_layer.notifyDataSetChanged();
      }
    }
  }

  //相机及存储权限
  private String[] perms_camera = {Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.CAMERA,};

  /**
   * 申请权限
   */
  public void requestPermission()
  {

    XXPermissions.with(this)
        .permission(perms_camera)
        .request(new OnPermission()
        {
          @Override
          public void hasPermission(List<String> granted, boolean isAll)
          {
            // Only a full grant reopens the picker; a partial grant just shows a message.
            if (isAll)
            {
              open_camera();
            }
            else
            {
              ToastUtil.showToast("获取权限成功，部分权限未正常授予");
            }
          }

          @Override
          public void noPermission(List<String> denied, boolean quick)
          {
            // quick is true when the denial is permanent, and in that case the user is sent to the
            // app's permission settings page.
            if (quick)
            {
              ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
              //如果是被永久拒绝就跳转到应用权限系统设置页面
              XXPermissions.startPermissionActivity(DeviseVerticalActivity.this);
            }
            else
            {
              ToastUtil.showToast("获取权限失败");
            }
          }
        });
  }

}
