/*
 * A bottom popup that shows a bitmap as a round avatar, uploads a shrunken copy as a multipart
 * file, then posts the returned image address as JSON for comparison and lists the returned
 * products. show drives the whole flow. It assigns the shared static mRequest, getRequest sends
 * whatever mRequest holds at that moment, and the upload callback calls initdata, which replaces
 * mRequest before sending the second request. The views and adapter are built once in the
 * constructor through initView and initViewSetting, so show and the network callbacks can use
 * them. Tapping the close icon dismisses the popup.
 */
package com.mall.ai.Camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.mall.Adapter.ShouyeProductGoodsAdapter;
import com.mall.ai.R;
import com.mall.model.ToolProductPixelListEntity;
import com.mall.model.UploadImage;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.FileUtil;
import com.mall.utils.RequestUtils;
import com.mall.utils.ScreenUtil;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DiscernPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * The activity is used to inflate the layout, to anchor the popup on its decor view, for
     * Glide, and as the owner passed to each network listener.
     */
    private Activity context;

    private ImageView iv_head;
    /**
     * A non-null value given to the constructor is drawn during view setup; show later replaces it
     * with the resized copy that is uploaded.
     */
    private Bitmap bitmap_head = null;

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    /**
     * The adapter starts with no data, so its empty view shows until initdata delivers results
     * through setNewData.
     */
    private ShouyeProductGoodsAdapter adapter_goods = new ShouyeProductGoodsAdapter(null);

    private TextView tv_01, tv_02, tv_03, tv_04, tv_05, tv_06;

    private OnMaterialClickListener listener;

    public void setOnMaterialClickListener(OnMaterialClickListener onMaterialListener) {
        this.listener = onMaterialListener;
    }

    public interface OnMaterialClickListener {
        void OnMaterialClickListener(String text, int position);
    }

    /**
     * The bitmap is stored before initView runs so that initViewSetting can draw it into the head
     * view.
     */
    public DiscernPopupWindow(Activity context, Bitmap bitmap_head) {
        this.context = context;
        this.bitmap_head = bitmap_head;
        initView(context);
    }

    public void show(Bitmap bitmap) {
        // The upload uses a 320x320 resized copy, while Glide still loads the full bitmap passed
        // in for display.
        bitmap_head = FileUtil.resizeImage(bitmap, 320, 320);
        // Anchoring to the decor view with Gravity.BOTTOM puts the popup, 90% of the screen tall,
        // against the bottom edge.
        this.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        Glide.with(context).load(bitmap).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);

        // A random UUID file name with a .jpg suffix keeps uploads from sharing a name.
        FileBinary fileBinary = new FileBinary(FileUtil.compressImage(bitmap_head, 100), UUID.randomUUID().toString() + ".jpg");
        mRequest = NoHttp.createStringRequest("https://shop-api.example/app_ai/file/upload_one", HttpIp.POST);
        mRequest.add("file", fileBinary);
        mRequest.add("picturekind", "1400");
        // Multipart mode is needed for the FileBinary to go out as a file part rather than a plain
        // field.
        mRequest.setMultipartFormEnable(true);
        getRequest(new CustomHttpListener<UploadImage>(context, true, UploadImage.class) {
            @Override
            public void doWork(UploadImage userinfo, String Msg) {
                String imaurl = userinfo.getData();
                // A null or empty address means no usable upload, so a toast is shown and no
                // comparison request is made.
                if (!TextUtils.isEmpty(imaurl)) {
                    initdata(imaurl);
                } else {
                    ToastUtil.showToast("上传失败！");
                }
            }
        }, true);
    }

    //弹窗设置
    private View view;

    /**
     * The views are inflated and bound first, because setContentView needs the inflated view.
     */
    private void initView(Activity context) {
        initViewSetting(context);
        this.setContentView(view);
        //设置弹出窗体的宽和高
        this.setWidth(RelativeLayout.LayoutParams.FILL_PARENT);
        // Multiplying before dividing keeps integer precision; a 2000 px screen gives 2000 * 9 /
        // 10 = 1800 px.
        this.setHeight(ScreenUtil.getScreenHeight(context) * 9 / 10);
        //设置弹出窗体可点击
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_bottom_animation);
        //设置窗口背景色
        this.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        //设置触摸外面时消失
        if (Build.VERSION.SDK_INT >= 3) {
            this.setOutsideTouchable(true);
        }

        if (Build.VERSION.SDK_INT >= 4) {
            // With ADJUST_RESIZE, the popup shrinks rather than being covered when the soft
            // keyboard opens.
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private void initViewSetting(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null root, so its own root layout params are not applied
        // to a parent here.
        view = inflater.inflate(R.layout.dialog_discern, null);

        tv_01 = view.findViewById(R.id.text_bac01);
        tv_02 = view.findViewById(R.id.text_bac02);
        tv_03 = view.findViewById(R.id.text_bac03);
        tv_04 = view.findViewById(R.id.text_bac04);
        tv_05 = view.findViewById(R.id.text_bac05);
        tv_06 = view.findViewById(R.id.text_bac06);

        recyclerView = view.findViewById(R.id.recycle_camera);
        iv_head = view.findViewById(R.id.image_head);
        ImageView iv_close = view.findViewById(R.id.image_close);

        // Only a bitmap passed to the constructor is drawn here; show draws its own later.
        if (bitmap_head != null) {
            Glide.with(context).load(bitmap_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
        }
        // Every click is sent to onClick, which dismisses the popup.
        iv_close.setOnClickListener(this::onClick);

        // This local view holds the empty-state layout and shadows the field that holds the
        // popup's content.
        View view = context.getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        adapter_goods.setEmptyView(view);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter_goods);
    }

    /**
     * Because this request is static, all instances share it. Each builder assigns it right before
     * getRequest sends it, so building and sending must stay together.
     */
    private static Request<String> mRequest;

    /**
     * The image address is sent as a JSON body. On success the list is replaced and scrolled back
     * to its first item, so a new result set starts at the top.
     */
    private void initdata(String url) {
        mRequest = NoHttp.createStringRequest("https://shop-api.example/app_ai/product/comparison", HttpIp.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("img_url", url);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(params));
        getRequest(new CustomHttpListener<ToolProductPixelListEntity>(context, true, ToolProductPixelListEntity.class) {
            @Override
            public void doWork(ToolProductPixelListEntity results, String Msg) {
                adapter_goods.setNewData(results.getData());
                recyclerView.scrollToPosition(0);
            }
        }, true);
    }

    @Override
    public void onClick(View view) {
        // The switch has only a default branch, so every id falls through to dismiss.
        switch (view.getId()) {
            default:
                break;
        }
        this.dismiss();
    }

    // 网络请求
    public <T> void getRequest(CustomHttpListener<T> httpListener, boolean isShowProgress) {
        // This queues whatever mRequest currently holds, so the caller must assign it first;
        // isShowProgress is passed on to CallServer.
        CallServer.getRequestInstance().add(context, mRequest, httpListener, isShowProgress);
    }

    /**
     * With a null bundle no extras are attached; otherwise all its entries are copied into the
     * intent.
     */
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        //已在栈顶时不重复创建Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
