/*
 * Shows a colour-test result screen built from two name lists passed in the intent ("like" and
 * "no_like"), which are matched against a colour catalogue read from list_color.json in assets.
 * load_view fills the grids, writes a result string into tv_result, renders the liked colour
 * blocks into frameLayout and swaps them for a bitmap copy. After a one-second delay it queries
 * three image lists keyed by that result text. Toolbar and save clicks pass through a
 * storage-permission check, then either open the designer screen, save a screenshot of scrollView
 * to the gallery, or upload the screenshot and save a named scheme. color_img holds the uploaded
 * screenshot URL once save_scene has uploaded it.
 */
package com.mall.ai.Color;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.liji.imagezoom.util.ImageZoom;
import com.mall.Adapter.ColorResultImgListShowAdapter;
import com.mall.Adapter.ColorResultKeywordListAdapter;
import com.mall.Adapter.ColorResultListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.MyActivity.DesignerActivity;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.ColorEntity;
import com.mall.model.ColorItemEntity;
import com.mall.model.ColorResultImgEntity;
import com.mall.model.RequestEntity;
import com.mall.model.UploadImage;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.FileUtil;
import com.mall.utils.MyGridView;
import com.mall.utils.RequestUtils;
import com.mall.utils.ScreenUtil;
import com.mall.utils.ToastUtil;
import com.mall.utils.qbbUtils;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ColorResultActivity extends BaseActivity {
    /**
     * These view fields are filled by ColorResultActivity$$ViewBinder and must stay non-private
     * for it to assign them.
     */
    MyGridView gridView_like;
    MyGridView gridView_no_like;
    MyGridView gridView_keyword;
    RecyclerView recyclerView_02;
    RecyclerView recyclerView_03;
    RecyclerView recyclerView_04;
    TextView tv_result;
    NestedScrollView scrollView;
    FrameLayout frameLayout;
    ImageView iv_color_show;
    /**
     * An empty string means no screenshot has been uploaded yet. Only save_scene's upload callback
     * writes it; go_designer reads it but passes its own upload result straight to the next
     * screen.
     */
    private String color_img = "";

    private List<ColorItemEntity> list_all = new ArrayList<>();
    /**
     * Both lists are replaced in onCreate by the intent extras. The caller must supply both,
     * because load_view calls contains on each of them.
     */
    private ArrayList<String> list_like_name = new ArrayList<>();
    private ArrayList<String> list_no_like_name = new ArrayList<>();
    private android.os.Handler uiHandler = new Handler();
    /**
     * The layout managers only keep the context at construction, so creating them during field
     * initialisation, before onCreate, works.
     */
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
    private LinearLayoutManager linearLayoutManager03 = new LinearLayoutManager(this);
    private LinearLayoutManager linearLayoutManager04 = new LinearLayoutManager(this);
    /**
     * The second constructor argument, 1, 2 or 3, lines up with the type value that load_img sends
     * and that OnClick passes to ColorResultShowImgActivity. Each adapter starts with null data
     * until load_img fills it.
     */
    private ColorResultImgListShowAdapter adapter_img_02 = new ColorResultImgListShowAdapter(null, 1);
    private ColorResultImgListShowAdapter adapter_img_03 = new ColorResultImgListShowAdapter(null, 2);
    private ColorResultImgListShowAdapter adapter_img_04 = new ColorResultImgListShowAdapter(null, 3);
    /**
     * Both storage permissions must be held: set_permission checks them together, and
     * requestPermission acts only when isAll is true.
     */
    private String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the binder looks the views up in
        // the inflated layout. Every view field is null until then.
        setContentView(R.layout.activity_color_reault);
        ButterKnife.bind(this);
        ShowTit("");
        list_like_name = getIntent().getStringArrayListExtra("like");
        list_no_like_name = getIntent().getStringArrayListExtra("no_like");
        // The full colour catalogue comes from the bundled JSON. list_all is the source for both
        // the like and no-like filters and for the loops that hide and show the colour blocks.
        String json = FileUtil.getAssetsContent("list_color.json", this);
        ColorEntity colorEntity = new Gson().fromJson(json, ColorEntity.class);
        list_all = colorEntity.getEntityList();
        // Nested scrolling is turned off on each list so that they scroll with the enclosing
        // NestedScrollView instead of on their own.
        recyclerView_02.setNestedScrollingEnabled(false);
        recyclerView_02.setLayoutManager(gridLayoutManager);
        recyclerView_02.setAdapter(adapter_img_02);
        recyclerView_02.addItemDecoration(new SpaceItemDecoration(10));
        adapter_img_02.setOnItemClickListener(this::onItemClick02);
        recyclerView_03.setNestedScrollingEnabled(false);
        linearLayoutManager03.setOrientation(OrientationHelper.VERTICAL);
        recyclerView_03.setLayoutManager(linearLayoutManager03);
        recyclerView_03.setAdapter(adapter_img_03);
        recyclerView_03.addItemDecoration(new SpaceItemDecoration(10));
        adapter_img_03.setOnItemClickListener(this::onItemClick03);
        recyclerView_04.setNestedScrollingEnabled(false);
        linearLayoutManager04.setOrientation(OrientationHelper.VERTICAL);
        recyclerView_04.setLayoutManager(linearLayoutManager04);
        recyclerView_04.setAdapter(adapter_img_04);
        recyclerView_04.addItemDecoration(new SpaceItemDecoration(10));
        adapter_img_04.setOnItemClickListener(this::onItemClick04);
        // load_view runs last because it needs the intent lists, the parsed catalogue and the
        // configured adapters.
        load_view();
    }

    /**
     * result is read before the switch so that each "more" case can pass the current result text
     * on to ColorResultShowImgActivity, along with the type matching its adapter.
     */
    public void OnClick(View view) {
        String result = tv_result.getText().toString();
        switch (view.getId()) {
            case R.id.text_toolbor_right:
                // The codes passed to set_permission are 1 to open the designer, 2 to save to the
                // gallery and 3 to save a scheme. requestPermission uses the same codes.
                set_permission(1);
                break;
            case R.id.text_img02_more:
                Bundle bundle02 = new Bundle();
                bundle02.putInt("type", 1);
                bundle02.putString("result", result);
                bundle02.putString("title", "生活方式定位");
                startActivity(ColorResultShowImgActivity.class, bundle02);
                break;
            case R.id.text_img03_more:
                Bundle bundle03 = new Bundle();
                bundle03.putInt("type", 2);
                bundle03.putString("result", result);
                bundle03.putString("title", "材质分析");
                startActivity(ColorResultShowImgActivity.class, bundle03);
                break;
            case R.id.text_img04_more:
                Bundle bundle04 = new Bundle();
                bundle04.putInt("type", 3);
                bundle04.putString("result", result);
                bundle04.putString("title", "风格定位");
                startActivity(ColorResultShowImgActivity.class, bundle04);
                break;
            case R.id.text_save_line:
                set_permission(3);
                break;
            case R.id.text_save:
                set_permission(2);
                break;
        }

    }

    /**
     * Each branch checks the permissions again before testing the code. Whenever they are missing,
     * whatever the code, control goes to requestPermission, which retries the same action once
     * access is granted.
     */
    private void set_permission(int onclick) {
        if (XXPermissions.hasPermission(this, perms) && onclick == 1) {
            go_designer();
        } else if (XXPermissions.hasPermission(this, perms) && onclick == 2) {
            save_down();
        } else if (XXPermissions.hasPermission(this, perms) && onclick == 3) {
            save_scene();
        } else {
            requestPermission(onclick);
        }
    }

    /**
     * When color_img is already set, the stored URL goes straight to DesignerActivity. Otherwise
     * scrollView is captured, compressed at quality 80 and uploaded as a multipart file. The URL
     * returned in the response goes to DesignerActivity without being stored in color_img.
     */
    private void go_designer() {
        String color_name = tv_result.getText().toString();
        if (!TextUtils.isEmpty(color_img)) {
            Bundle bundle = new Bundle();
            bundle.putString("color_name", color_name);
            bundle.putString("color_img", color_img);
            startActivity(DesignerActivity.class, bundle);
        } else {
            // The capture is posted to the main-thread handler, so it runs in a later message
            // rather than inside the click handler.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = ScreenUtil.getBitmapByView(scrollView);
                    // A random UUID file name keeps repeated uploads from sharing one name.
                    Binary binary = new FileBinary(FileUtil.compressImage(bitmap, 80), UUID.randomUUID().toString() + ".png");
                    // Each flow assigns the inherited mRequest just before calling getRequest,
                    // which takes no request argument here. That assignment and that call must
                    // stay next to each other.
                    mRequest = NoHttp.createStringRequest("https://app.example/app_ai/qpCtr/postfile", HttpIp.POST);
                    mRequest.add("file", binary);
                    mRequest.add("picturekind", "35");
                    mRequest.add("fileName", binary.getFileName());
                    mRequest.setMultipartFormEnable(true);
                    getRequest(new CustomHttpListener<UploadImage>(ColorResultActivity.this, true, UploadImage.class) {
                        @Override
                        public void doWork(UploadImage loginResult, String msg) {
                            Bundle bundle = new Bundle();
                            bundle.putString("color_name", color_name);
                            bundle.putString("color_img", loginResult.getData());
                            ColorResultActivity.this.startActivity(DesignerActivity.class, bundle);
                        }
                    }, true);
                }
            });
        }

    }

    /**
     * The codes match set_permission. If only some permissions are granted, the user sees a toast
     * and no action runs. A permanent denial (quick) opens the permission settings screen.
     */
    public void requestPermission(int onClick) {
        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll && onClick == 1) {
                            go_designer();
                        } else if (isAll && onClick == 2) {
                            save_down();
                        } else if (isAll && onClick == 3) {
                            save_scene();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        //请求权限失败
                        if (quick) {
                            //被永久拒绝授权，请手动授予权限
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(ColorResultActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * The first save uploads a screenshot and stores the returned URL in color_img. Later saves
     * and go_designer then reuse that URL without uploading again.
     */
    private void save_scene() {
        String color_name = tv_result.getText().toString();
        if (!TextUtils.isEmpty(color_img)) {
            Dialog_save(color_name, color_img);
        } else {
            // The worker thread only posts a runnable to uiHandler, so the view capture and the
            // request setup still run on the main thread.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = ScreenUtil.getBitmapByView(scrollView);
                            Binary binary = new FileBinary(FileUtil.compressImage(bitmap, 80), UUID.randomUUID().toString() + ".png");
                            mRequest = NoHttp.createStringRequest("https://app.example/app_ai/qpCtr/postfile", HttpIp.POST);
                            mRequest.add("file", binary);
                            mRequest.add("picturekind", "35");
                            mRequest.add("fileName", binary.getFileName());
                            mRequest.setMultipartFormEnable(true);
                            getRequest(new CustomHttpListener<UploadImage>(ColorResultActivity.this, true, UploadImage.class) {
                                @Override
                                public void doWork(UploadImage loginResult, String msg) {
                                    color_img = loginResult.getData();
                                    Dialog_save(color_name, color_img);
                                }
                            }, true);
                        }
                    });
                }
            };
            thread.start();
        }
    }

    /**
     * The dialog is shown before its listener is attached. When confirmed, it posts a JSON body
     * with the screenshot URL, the result text and the title the user entered, then shows the
     * server's message in a toast.
     */
    private void Dialog_save(String color_name, String color_img) {
        ColorSaveDialog saveDialog = new ColorSaveDialog(this, "");
        saveDialog.show(getFragmentManager(), "ColorSaveDialog");
        saveDialog.OnSchemeClickListener(new ColorSaveDialog.OnSchemeClickListener() {
            @Override
            public void OnDemandClickListener(String title) {
                mRequest = NoHttp.createStringRequest("https://app.example/app_ai/color/result", HttpIp.POST);
                Map<String, Object> map = new HashMap<>();
                map.put("img", color_img);
                map.put("result", color_name);
                map.put("title", title);
                mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
                getRequest(new CustomHttpListener<RequestEntity>(ColorResultActivity.this, true, RequestEntity.class) {
                    @Override
                    public void doWork(RequestEntity loginResult, String msg) {
                        ColorResultActivity.this.showToast(loginResult.getMsg());
                    }
                }, true);
            }
        });
    }

    /**
     * Captures scrollView and writes it to the gallery through FileUtil. Nothing is uploaded and
     * color_img is left unchanged.
     */
    private void save_down() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = ScreenUtil.getBitmapByView(scrollView);
                        FileUtil.saveImageToGallery(ColorResultActivity.this, bitmap);
                    }
                });
            }
        };
        thread.start();
    }

    /**
     * An item whose name is in both intent lists lands in both like_list and no_like_list. Items
     * whose names are in neither list are skipped.
     */
    private void load_view() {
        List<ColorItemEntity> like_list = new ArrayList<>();
        List<ColorItemEntity> no_like_list = new ArrayList<>();
        for (ColorItemEntity item : list_all) {
            if (list_like_name.contains(item.getName())) {
                like_list.add(item);
            }
            if (list_no_like_name.contains(item.getName())) {
                no_like_list.add(item);
            }
        }
        // The style array has one entry per liked item in catalogue order. With no liked items it
        // has length zero.
        String[] style = new String[like_list.size()];
        for (int i = 0; i < like_list.size(); i++) {
            style[i] = like_list.get(i).getStyle();
        }
        // The string that qbbUtils.getShowNumberMax returns becomes the text of tv_result.
        // load_img, OnClick, go_designer and save_scene all read that text later, so it sets the
        // key for the image queries and the saved result.
        String most_style = qbbUtils.getShowNumberMax(style);
        setText(R.id.text_result, most_style);
        ColorResultListAdapter likeAdapter = new ColorResultListAdapter(this, R.layout.item_color, like_list);
        ColorResultListAdapter nolikeAdapter = new ColorResultListAdapter(this, R.layout.item_color, no_like_list);
        gridView_like.setAdapter(likeAdapter);
        gridView_no_like.setAdapter(nolikeAdapter);
        //先隐藏全部色块，再显示喜欢的色块
        for (ColorItemEntity items : list_all) {
            int name = Integer.parseInt(items.getName());
            int image = getResources().getIdentifier("ll_color_" + name, "id", getPackageName());
            setVisibility2(image, false);
        }
        for (ColorItemEntity items : like_list) {
            int name = Integer.parseInt(items.getName());
            int image = getResources().getIdentifier("ll_color_" + name, "id", getPackageName());
            setVisibility2(image, true);
        }
        // The screen width is used for both sides in override, so the snapshot is shown in a
        // square of width × width.
        int width = ScreenUtil.getScreenWidth(this);

        // The snapshot runs in a later main-thread message after onCreate returns, not while the
        // visibility changes are still being made in onCreate.
        Thread thread = new Thread() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = ScreenUtil.getBitmapFromView(frameLayout);
                        //将bitmap放入Imageview中
                        Glide.with(ColorResultActivity.this).load(bitmap).override(width, width).into(iv_color_show);
                        //隐藏原布局
                        frameLayout.setVisibility(View.GONE);
                    }
                });
            }
        };
        thread.start();
        ColorResultKeywordListAdapter keywordAdapter = new ColorResultKeywordListAdapter(this, R.layout.item_color_keyword, like_list);
        gridView_keyword.setAdapter(keywordAdapter);
        Handler handler = new Handler();
        // Waits one second, then starts the three image queries in order 1, 2, 3. tv_result was
        // already set synchronously above, so each query reads the final result text.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //加载图片
                load_img(1);
                load_img(2);
                load_img(3);
            }
        }, 1000);
    }

    /**
     * The viewer receives the URLs of every item currently in the adapter and opens at the tapped
     * position. onItemClick03 and onItemClick04 do the same with their own adapters.
     */
    public void onItemClick02(BaseQuickAdapter adapter, View view, int position) {
        List<String> imgSrc = new ArrayList<>();
        List<ColorResultImgEntity.DataBean.ListBean> list = adapter_img_02.getData();
        for (ColorResultImgEntity.DataBean.ListBean item : list) {
            imgSrc.add(item.getImg_url());
        }
        ImageZoom.show(this, position, imgSrc);
    }

    public void onItemClick03(BaseQuickAdapter adapter, View view, int position) {
        List<String> imgSrc = new ArrayList<>();
        List<ColorResultImgEntity.DataBean.ListBean> list = adapter_img_03.getData();
        for (ColorResultImgEntity.DataBean.ListBean item : list) {
            imgSrc.add(item.getImg_url());
        }
        ImageZoom.show(this, position, imgSrc);
    }

    public void onItemClick04(BaseQuickAdapter adapter, View view, int position) {
        List<String> imgSrc = new ArrayList<>();
        List<ColorResultImgEntity.DataBean.ListBean> list = adapter_img_04.getData();
        for (ColorResultImgEntity.DataBean.ListBean item : list) {
            imgSrc.add(item.getImg_url());
        }
        ImageZoom.show(this, position, imgSrc);
    }

    /**
     * Asks for page 1 with 6 images for type 1 and 3 images for the other types, keyed by the
     * current result text. Each "more" link is shown only when the server total exceeds the number
     * loaded. For example, a total of 8 with a limit of 6 shows the type-1 link, while a total of
     * 3 with a limit of 3 hides the type-2 link.
     */
    private void load_img(int type) {
        String result = tv_result.getText().toString();
        mRequest = NoHttp.createStringRequest("https://app.example/app_ai/color/result_img", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("name", result);
        map.put("type", type);
        map.put("page", 1);
        map.put("limit", type == 1 ? 6 : 3);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ColorResultImgEntity>(this, true, ColorResultImgEntity.class) {
            @Override
            public void doWork(ColorResultImgEntity loginResult, String msg) {
                // Only the type-3 response also calls notifyDataSetChanged on all three adapters.
                // The other two responses rely on setNewData alone to refresh their lists.
                if (type == 1) {
                    setVisibility(R.id.text_img02_more, loginResult.getData().getTotal() > 6);
                    adapter_img_02.setNewData(loginResult.getData().getList());
                } else if (type == 2) {
                    setVisibility(R.id.text_img03_more, loginResult.getData().getTotal() > 3);
                    adapter_img_03.setNewData(loginResult.getData().getList());
                } else if (type == 3) {
                    setVisibility(R.id.text_img04_more, loginResult.getData().getTotal() > 3);
                    adapter_img_04.setNewData(loginResult.getData().getList());
                    //刷新三个列表
                    adapter_img_02.notifyDataSetChanged();
                    adapter_img_03.notifyDataSetChanged();
                    adapter_img_04.notifyDataSetChanged();
                }
            }
        }, false);
    }
}
