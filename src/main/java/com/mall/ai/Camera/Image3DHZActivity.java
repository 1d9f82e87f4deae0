/*
 * Hosts a 3D scene editor: a web view shows a local page built from a scene's six face images, and
 * a six-column grid lists those faces. onCreate binds the views, registers with EventBus, sets up
 * the X5 web engine and requests the scene categories. The category response builds a popup, and
 * picking a scene there fills the grid, stores rowsBean and loads the page. Tapping a grid cell
 * selects a face, button_01 opens the editor for that face, and Click3DUpdateEntity events handled
 * in click_pos update rowsBean, beanList and the page. button_02 asks for a name and posts the
 * current faces and beanList to the server.
 */
package com.mall.ai.Camera;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.D3HZAdapter;
import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.base.BaseActivity;
import com.mall.model.Click3DUpdateEntity;
import com.mall.model.D3HZBottomEntity;
import com.mall.model.Image2DPopEntity;
import com.mall.model.Image3DHZResouceEntity;
import com.mall.model.Image3DHZSceneEntity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.D3HZFiles;
import com.mall.utils.RequestUtils;
import com.mall.utils.StatusNavUtils;
import com.mall.utils.ToastUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.yolanda.nohttp.NoHttp;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Image3DHZActivity extends BaseActivity implements SlidingDrawer.OnDrawerOpenListener, SlidingDrawer.OnDrawerCloseListener, Image3DHZPopupWindow2.OnMaterialClickListener
{

    /**
     * These five view fields are filled by the generated binder during ButterKnife.bind in
     * onCreate, and are null before that call.
     */
    LinearLayout ll_status;
    SlidingDrawer sliding;
    ImageView iv_hand;
    X5WebView webView;
    RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    /**
     * Backing list for the grid adapter. OnMaterialClickListener refills it with exactly six
     * entries in face order, front at index 0 through bottom at index 5, which is the numbering
     * that click_pos and OnClick check.
     */
    private List<D3HZBottomEntity> list_bottom = new ArrayList<>();
    /**
     * Built only on the first successful category response, so until then a click on the scene
     * text does nothing.
     */
    private Image3DHZPopupWindow2 popupWindow =null;
    private D3HZAdapter adapter=null;
    /**
     * The selected scene, null until one is picked in the popup. Its face fields are changed in
     * place as edits arrive.
     */
    private Image3DHZSceneEntity.DataBean.RowsBean rowsBean;
    /**
     * Processing records sent with a save. A bean's type is matched against the selected face
     * index, so replacing one face swaps only the beans of that type.
     */
    private ArrayList<Click3DUpdateEntity.Dmklpicture3dprocessBean> beanList=new ArrayList<>();
    /**
     * Applies an edit result on the main thread. A non-empty img_url replaces only the selected
     * face: beans whose type equals the adapter's click position are removed, the event's beans
     * are appended and the matching face is set. For example, index 2 drops the type-2 beans and
     * sets left. Otherwise a non-empty html_url replaces the whole scene, and img_url wins if both
     * are set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void click_pos(Click3DUpdateEntity updateEntity)
    {
        String img_url=updateEntity.getImg_url();
        String html_url= updateEntity.getHtml_url();
        if (TextUtils.isEmpty(img_url)&&TextUtils.isEmpty(html_url))
        {
            return;
        }

        if (!TextUtils.isEmpty(img_url))
        {
            int index = adapter.getClickPostion();
            List<Click3DUpdateEntity.Dmklpicture3dprocessBean> list_process = updateEntity.getDmklpicture3dprocess();
            for (Iterator<Click3DUpdateEntity.Dmklpicture3dprocessBean> iterator = beanList.iterator(); iterator.hasNext(); )
            {
                Click3DUpdateEntity.Dmklpicture3dprocessBean bean = iterator.next();
                if (bean.getType()==index)
                {
                    iterator.remove();
                }
            }

            for (Click3DUpdateEntity.Dmklpicture3dprocessBean bean : list_process)
            {
                beanList.add(bean);
            }

            // An index outside 0..5 leaves every face unchanged, but the page below is still
            // rebuilt.
            if (index==0)
            {
                rowsBean.setFront(img_url);
            }else if (index==1)
            {
                rowsBean.setBehind(img_url);
            }else if (index==2)
            {
                rowsBean.setLeft(img_url);
            }else if (index==3)
            {
                rowsBean.setRight(img_url);
            }else if (index==4)
            {
                rowsBean.setTop(img_url);
            }else if (index==5)
            {
                rowsBean.setBottom(img_url);
            }
            try
            {
                // openVR turns rowsBean into a local path that is loaded as a file URL. An
                // IOException is only printed, so the previous page stays on screen.
                D3HZFiles hzFiles=new D3HZFiles();
                String path=hzFiles.openVR(Image3DHZActivity.this,rowsBean);
                webView.loadUrl("file:///"+path);
            } catch (IOException e)
            {
                e.printStackTrace();
            }

        }else {
            if (!TextUtils.isEmpty(html_url))
            {
                // html_url is used as a local path directly. The six faces and pictureid are
                // copied so that later face edits and saves match this page.
                webView.loadUrl("file:///"+html_url);

                rowsBean.setFront(updateEntity.getFront());
                rowsBean.setBehind(updateEntity.getBehind());
                rowsBean.setLeft(updateEntity.getLeft());
                rowsBean.setRight(updateEntity.getRight());
                rowsBean.setTop(updateEntity.getTop());
                rowsBean.setBottom(updateEntity.getBottom());
                rowsBean.setPictureid(updateEntity.getPictureid());
                // Cleared rather than filtered, because the event's beans replace the records for
                // every face.
                beanList.clear();
                List<Click3DUpdateEntity.Dmklpicture3dprocessBean> list_process2 = updateEntity.getDmklpicture3dprocess();
                for (Click3DUpdateEntity.Dmklpicture3dprocessBean bean : list_process2)
                {
                    beanList.add(bean);
                }
            }

        }

    }
    /**
     * setContentView must come before ButterKnife.bind so the views exist, and bind must come
     * before any view field is used. initPOPdata runs last because its response builds the popup
     * that supplies the scene.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image3_dhz);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);

        StatusNavUtils.setStatusBarColor(this,0);
        QbSdk.setDownloadWithoutWifi(true);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        sliding.setOnDrawerOpenListener(this);
        sliding.setOnDrawerCloseListener(this);

        try
        {
            // 通过反射开启 file URL 对本地文件的访问，便于 js 加载本地文件
            if (Build.VERSION.SDK_INT >= 16)
            {
                // The setter is looked up by reflection on the runtime settings class. If it is
                // absent, NoSuchMethodException is printed and setup continues.
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowFileAccessFromFileURLs", boolean.class);
                if (method != null)
                {
                    method.invoke(webView.getSettings(), true);
                }
            }
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        } catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        } catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }

        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Six columns put the six face entries in one row. Fixed size tells the RecyclerView that
        // adapter changes do not alter its own size.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new D3HZAdapter(list_bottom);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        initPOPdata();
    }

    /**
     * Stores the tapped cell as the selected face, which click_pos and button_01 read back through
     * getClickPostion, then reloads the page from rowsBean. For example, tapping the third cell
     * selects position 2, the left face.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        this.adapter.setClickPostion(position);
        try
        {
            D3HZFiles hzFiles=new D3HZFiles();
            String path=hzFiles.openVR(Image3DHZActivity.this,rowsBean);
            webView.loadUrl("file:///"+path);
        } catch (IOException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Single handler for the four views wired by the binder, chosen by view id.
     */
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.text_changjing:
                if (popupWindow!=null)
                {
                    popupWindow.show();
                }
                break;
            case R.id.button_01:
                if (rowsBean == null)
                {
                    break;
                }
                // The selected index picks the entry's title and images and, through the chain
                // below, the face's resource list: 0 uses getFrontm and 5 uses getBottomm.
                int position = adapter.getClickPostion();
                String img = ((D3HZBottomEntity) adapter.getData().get(position)).getImg();
                String zhedang_img = ((D3HZBottomEntity) adapter.getData().get(position)).getZhedang_img();
                String show_title = ((D3HZBottomEntity) adapter.getData().get(position)).getTitle();
                List<Image3DHZResouceEntity> list_resouce = new ArrayList<>();
                if (position==0)
                {
                    list_resouce = rowsBean.getFrontm();
                }else if (position==1)
                {
                    list_resouce = rowsBean.getBehindm();
                }else if (position==2)
                {
                    list_resouce = rowsBean.getLeftm();
                }else if (position==3)
                {
                    list_resouce = rowsBean.getRightm();
                }else if (position==4)
                {
                    list_resouce = rowsBean.getTopm();
                }else if (position==5)
                {
                    list_resouce = rowsBean.getBottomm();
                }

                Bundle bundle=new Bundle();
                // An empty resource list means this face has nothing to edit, so only a toast is
                // shown and no screen opens.
                if (list_resouce.size()==0)
                {
                    ToastUtil.showToast("当前位置不可编辑");
                    return;
                }

                bundle.clear();
                bundle.putString("show_title",show_title);
                bundle.putString("show_img",img);
                bundle.putString("zhedang_img",zhedang_img);
                bundle.putInt("pictureid",rowsBean.getPictureid());
                // type carries the face index, the same numbering that click_pos uses for bean
                // types.
                bundle.putInt("type",position);
                bundle.putSerializable("list_source",(Serializable)list_resouce);
                startActivity(Image3DHZUpdateActivity.class,bundle);

                break;
            case R.id.button_02:
                add_3D();
                break;
        }
    }
    /**
     * Posts a category query with status 3. On success, every category's sub-list gets a new
     * checked entry with a blank id prepended at position 0, and then the popup is created once.
     */
    private  void initPOPdata()
    {
        mRequest = NoHttp.createStringRequest("https://app-server.example/app_ai/qbb_2D/selectCategory", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("status","3");

        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<Image2DPopEntity>(this, true,Image2DPopEntity.class) {
            @Override
            public void doWork(Image2DPopEntity o, String msg)
            {
                List<Image2DPopEntity.DataBean> data = o.getData();

                for (int i=0;i<data.size();i++)
                {
                        Image2DPopEntity.DataBean.QbbCategoryQrsBean bean = new  Image2DPopEntity.DataBean.QbbCategoryQrsBean();
                        bean.setCategoryId(" ");
                        bean.setCategoryName("全部");
                        bean.setQbbCategoryQrs(null);
                        bean.setCheck(true);
                        data.get(i).getQbbCategoryQrs().add(0,bean);
                }

                 // With no categories, no scene can be picked, so the activity goes back. If the
                 // drawer is open, this call only closes the drawer.
                 if (data.size()==0)
                 {
                     ToastUtil.showToast("没有找到场景！");
                     onBackPressed();
                     return;
                 }else if (data.size()>0)
                 {
                     if (data.get(0).getQbbCategoryQrs().size()>0)
                     {
                         data.get(0).getQbbCategoryQrs().get(0).setCheck(true);
                     }

                 }

                if (popupWindow==null)
                {
                    popupWindow = new Image3DHZPopupWindow2(Image3DHZActivity.this, data);
                    popupWindow.setOnMaterialClickListener(Image3DHZActivity.this);
                }
            }
        }, false);
    }

    /**
     * Shows a naming dialog. Once a name is confirmed, the current scene is posted as a
     * Click3DUpdateEntity holding the name, pictureid, six faces and beanList; on success the
     * server message is shown and the activity goes back.
     */
    private void add_3D()
    {
        final SchemeDialog schemeDialog = new SchemeDialog(this,"");
        schemeDialog.show(getFragmentManager(),"schemeDialog_3D");
        schemeDialog.OnSchemeClickListener(new SchemeDialog.OnSchemeClickListener()
        {
            @Override
            public void OnMaterialClickListener(String name)
            {
                if (rowsBean == null)
                {
                    return;
                }
                mRequest = NoHttp.createStringRequest("https://app-server.example/app_ai/dmklCtr/insertPicture_3D", HttpIp.POST);
                Click3DUpdateEntity add3DEntity = new Click3DUpdateEntity();
                add3DEntity.setDmklpicture3dprocess(beanList);
                add3DEntity.setName(name);
                add3DEntity.setPictureid(rowsBean.getPictureid());
                add3DEntity.setTop(rowsBean.getTop());
                add3DEntity.setBottom(rowsBean.getBottom());
                add3DEntity.setLeft(rowsBean.getLeft());
                add3DEntity.setRight(rowsBean.getRight());
                add3DEntity.setFront(rowsBean.getFront());
                add3DEntity.setBehind(rowsBean.getBehind());
                // Gson serializes the entity at the moment the name is confirmed, so later changes
                // to beanList are not included in this request.
                mRequest.setDefineRequestBodyForJson(new Gson().toJson(add3DEntity));
                getRequest(new CustomHttpListener<RequestEntity>(Image3DHZActivity.this, true, RequestEntity.class)
                {
                    @Override
                    public void doWork(RequestEntity requestEntity, String msg)
                    {
                        showToast(requestEntity.getMsg());
                        onBackPressed();
                    }
                }, true);
            }
        });
    }
    /**
     * Called by the popup when a scene is picked. It rebuilds the six grid entries in face order
     * from the scene's images with empty third values, then stores the scene and loads its page.
     */
    @Override
    public void OnMaterialClickListener(Image3DHZSceneEntity.DataBean.RowsBean rowsBean)
    {
        list_bottom.clear();

        list_bottom.add(new D3HZBottomEntity("前方",rowsBean.getFront(),""));
        list_bottom.add(new D3HZBottomEntity("后方",rowsBean.getBehind(),""));
        list_bottom.add(new D3HZBottomEntity("左方",rowsBean.getLeft(),""));
        list_bottom.add(new D3HZBottomEntity("右方",rowsBean.getRight(),""));
        list_bottom.add(new D3HZBottomEntity("上方",rowsBean.getTop(),""));
        list_bottom.add(new D3HZBottomEntity("下方",rowsBean.getBottom(),""));
        adapter.setNewData(list_bottom);
        // Resets the selection to the front face, so button_01 and the next edit start from index
        // 0.
        adapter.setClickPostion(0);

        this.rowsBean = rowsBean;
        try
        {
            D3HZFiles hzFiles=new D3HZFiles();
            String path=hzFiles.openVR(Image3DHZActivity.this,rowsBean);
            webView.loadUrl("file:///"+path);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * The handle shows the close icon while the drawer is open and the open icon while it is
     * closed.
     */
    @Override
    public void onDrawerOpened()
    {
        iv_hand.setImageResource(R.drawable.ic_3d_close);
    }

    @Override
    public void onDrawerClosed()
    {
        iv_hand.setImageResource(R.drawable.ic_3d_open);
    }

    /**
     * Back first closes an open drawer and leaves the activity only when the drawer is closed.
     * This also applies to the calls from image_back, the empty-category case and a successful
     * save.
     */
    @Override
    public void onBackPressed()
    {
        if (sliding.isOpened())
        {
            sliding.animateClose();
        }else {
            super.onBackPressed();
        }
    }
}
