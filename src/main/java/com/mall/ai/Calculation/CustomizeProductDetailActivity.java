/*
 * Lets the user pick a fabric for each customizable position of one product, renders the combined
 * result on the server, and then offers to continue, save the image to the gallery or save it as
 * material. onCreate builds one empty entry per position in list_request. load_position draws a
 * tile for each entry, and tapping a tile opens FabriclListActivity. onActivityResult writes the
 * chosen fabric back, redraws the tiles and calls load_render. That request is sent only when
 * every entry has a fabric, and its result URL, together with complete entries, enables the commit
 * button through ShowButton.
 */
package com.mall.ai.Calculation;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.liji.imagezoom.util.ImageZoom;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.entity.ToolCustomizeProductRenderEntity;
import com.mall.model.Image2DRenderResultEntity;
import com.mall.model.RequestEntity;
import com.mall.model.ToolCustomizeProductListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.BitmapUtil;
import com.mall.utils.FileUtil;
import com.mall.utils.RequestUtils;
import com.mall.utils.SelectableRoundedImageView;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomizeProductDetailActivity extends BaseActivity {


    /**
     * Set by the ViewBinder during ButterKnife.bind in onCreate; it shows the product image and
     * later the rendered result.
     */
    ImageView iv_show;

    LinearLayout ll_position;


    Button button_commit;

    /**
     * Request code used to start FabriclListActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_POSITION = 1;

    /**
     * URL of the last successful render, null until one succeeds; it gates the commit button and
     * both save actions, and it decides which image the zoom view opens.
     */
    private String img_url_result = null;
    private ToolCustomizeProductListEntity.DataBean.ListBean bean = null;


    /**
     * One entry per customize position, in the order of the bean's position list; each holds the
     * chosen fabric's id, title and image, and an id of 0 means no fabric is chosen yet.
     */
    private List<ToolCustomizeProductRenderEntity> list_request = new ArrayList<>();


    private String[] perms = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_product_detail);
        ButterKnife.bind(this);
        ShowTit("");
        // The product comes from CustomizeProductFragment as a Serializable extra, and the rest of
        // onCreate reads it directly.
        bean = (ToolCustomizeProductListEntity.DataBean.ListBean) getIntent().getExtras().getSerializable("customize_product_info");
        if (!StringUtils.isEmpty(bean.getCustomize_title())) {
            ShowTit(bean.getCustomize_title());
        }
        if (!StringUtils.isEmpty(bean.getCustomize_img())) {
            Glide.with(this)
                    .load(bean.getCustomize_img())
                    .into(iv_show);
        }
        //设置为空的部位素材
        for (String str : bean.getCustomize_position()) {
            ToolCustomizeProductRenderEntity entity = new ToolCustomizeProductRenderEntity();
            entity.setPosition_title(str);
            list_request.add(entity);
        }

        load_position(list_request);
        // Runs before any render, so img_url_result is still null and the commit button starts
        // disabled.
        ShowButton();
    }

    /**
     * 加载部位素材信息
     */
    private void load_position(List<ToolCustomizeProductRenderEntity> list) {
        // Clears the old tiles so that a redraw after each pick does not add duplicates.
        ll_position.removeAllViews();
        // Each tile is a square a quarter of the screen width, for example 270 px on a screen 1080
        // px wide.
        int size = ScreenUtils.getScreenWidth() / 4;
        for (ToolCustomizeProductRenderEntity entity : list) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_tool_customize_product_position, null);
            SelectableRoundedImageView image_position_img = view.findViewById(R.id.image_position_img);
            TextView text_position_title = view.findViewById(R.id.text_position_title);

            setWidthAndHeight(image_position_img, size, size);

            if (!StringUtils.isEmpty(entity.getFabric_img())) {
                image_position_img.setPadding(1, 1, 1, 1);
                Glide.with(this)
                        .load(entity.getFabric_img())
                        .into(image_position_img);
            } else {
                // With no fabric chosen, the tile shows the add icon with 90 px padding on each
                // side; a chosen fabric image fills the tile with 1 px padding.
                image_position_img.setPadding(90, 90, 90, 90);
                Glide.with(this)
                        .load(R.drawable.ic_add_photo)
                        .into(image_position_img);
            }
            // The caption is the fabric title once a fabric is chosen, otherwise the position
            // name.
            if (!StringUtils.isEmpty(entity.getFabric_title())) {
                text_position_title.setText(entity.getFabric_title());
            } else {
                text_position_title.setText(entity.getPosition_title());
            }

            image_position_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //必须先选择主布
                    Intent intent = new Intent(CustomizeProductDetailActivity.this, FabriclListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("position_title", entity.getPosition_title());
                    // Positions other than 主布 can be picked only after 主布 has a fabric, and that
                    // fabric's id is passed on as fabric_id; if the list has no 主布 entry, the
                    // picker opens with only the position title.
                    if (!entity.getPosition_title().equals("主布")) {
                        for (ToolCustomizeProductRenderEntity entity : list) {
                            if (entity.getPosition_title().equals("主布") && entity.getFabric_id() == 0) {
                                ToastUtil.showToast("请先选择主布");
                                return;
                            }
                            if (entity.getPosition_title().equals("主布") && entity.getFabric_id() > 0) {
                                bundle.putInt("fabric_id", entity.getFabric_id());
                                break;
                            }
                        }
                    }
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_POSITION);
                }
            });
            ll_position.addView(view);
        }
    }

    /**
     * 去渲染接口
     */
    private void load_render(List<ToolCustomizeProductRenderEntity> list) {
        // Any entry without a fabric id or image stops this method silently, so a request goes out
        // only once every position is filled; an empty list passes this check.
        for (ToolCustomizeProductRenderEntity entity : list) {
            if (entity.getFabric_id() == 0 || StringUtils.isEmpty(entity.getFabric_img())) {
                return;
            }
        }
        LogUtils.e("去渲染请求数据=" + GsonUtils.toJson(list));
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/customize_product/render", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("customize_id", bean.getCustomize_id());
        // The JSON body carries the product id and the full entry list, serialized by Gson.
        map.put("list_position", list);
        mRequest.setDefineRequestBodyForJson(GsonUtils.toJson(map));
        getRequest(new CustomHttpListener<Image2DRenderResultEntity>(this, true, Image2DRenderResultEntity.class) {
            @Override
            public void doWork(Image2DRenderResultEntity jsonObject, String jsonString) {
                img_url_result = jsonObject.getData().getResult_img();
                if (!StringUtils.isEmpty(img_url_result)) {
                    Glide.with(CustomizeProductDetailActivity.this)
                            .load(img_url_result)
                            .placeholder(iv_show.getDrawable())
                            .into(iv_show);
                }
                // Checks the button again, since img_url_result may have just changed.
                ShowButton();
            }

        }, true);
    }

    /**
     * 设置提交按钮样式
     */
    private void ShowButton() {
        // The button becomes active only when every entry has a fabric id and image and a render
        // URL exists; for example, two positions with one still empty leave it disabled even if an
        // earlier render URL remains.
        boolean isAllDone = true;
        for (ToolCustomizeProductRenderEntity entity : list_request) {
            if (entity.getFabric_id() == 0 || StringUtils.isEmpty(entity.getFabric_img())) {
                isAllDone = false;
                break;
            }
        }
        boolean isComplete = !StringUtils.isEmpty(img_url_result);
        // The background switches between the active and inactive shapes together with
        // clickability.
        button_commit.setClickable(isAllDone && isComplete);
        button_commit.setBackgroundResource(isAllDone && isComplete ? R.drawable.shape_mallpop_goumai : R.drawable.shape_mallpop_goumai_n);
    }

    /**
     * Called by the ViewBinder for all four bound views, and dispatches on the view id.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.image_show://弹出
                // Zooms the rendered image if there is one, otherwise the product's base image.
                if (!TextUtils.isEmpty(img_url_result)) {
                    ImageZoom.show(this, img_url_result);
                } else {
                    ImageZoom.show(this, bean.getCustomize_img());
                }
                break;

            case R.id.click_button:
                Bundle bundle = new Bundle();
                // Passes the style, the title, the render URL and the whole entry list on to the
                // calculation screen.
                bundle.putInt("customize_style_id", bean.getStyle_id());//款式
                bundle.putString("customize_title", bean.getCustomize_title());//标题
                bundle.putString("customize_img", img_url_result);//定制渲染图

                //部位参数
                bundle.putSerializable("customize_position_list", (Serializable) list_request);
                // Style id 1011 opens CalculationListActivity and 1009 opens
                // CalculationValanceActivity; any other style id starts nothing.
                if (bean.getStyle_id() == 1011) {
                    startActivity(CalculationListActivity.class, bundle);
                } else if (bean.getStyle_id() == 1009) {
                    startActivity(CalculationValanceActivity.class, bundle);
                }
                break;
            case R.id.text_save_local:
                // Saving needs a render URL; when storage permission is missing it is requested
                // first, and SaveImg then runs from the permission callback.
                if (TextUtils.isEmpty(img_url_result)) {
                    ToastUtil.showToast("请先补充位置素材");
                    return;
                }
                if (!XXPermissions.hasPermission(this, perms)) {
                    requestPermission();
                } else {
                    SaveImg();
                }
                break;
            case R.id.text_save_sucai:
                // save_material checks for an empty URL itself.
                save_material(img_url_result);
                break;
            default:
                break;

        }
    }

    /**
     * 请求权限
     */
    public void requestPermission() {
        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // Saves only when every requested permission was granted; a partial grant
                        // just shows a message.
                        if (all) {
                            SaveImg();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // When the denial is permanent, the user is sent to the app's permission
                        // settings, because asking again would not show a dialog.
                        if (never) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(CustomizeProductDetailActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * 保存图片
     */
    private void SaveImg() {
        // Fetches the bitmap for img_url_result and writes it to the gallery on a new thread,
        // which keeps this work off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Bitmap bitmap_share = BitmapUtil.getBitmapByUrl(CustomizeProductDetailActivity.this, img_url_result);
                FileUtil.saveImageToGallery(CustomizeProductDetailActivity.this, bitmap_share);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    /**
     * 保存为素材
     */
    private void save_material(String img_url_result) {
        // Without a render there is nothing to save, so this shows the same hint as the local
        // save.
        if (TextUtils.isEmpty(img_url_result)) {
            ToastUtil.showToast("请先补充位置素材");
            return;
        }
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/qbb_2D/insertPicture_2DToML", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("pictureurl", img_url_result);
        // Unlike load_render, this body is built by RequestUtils.RequestParam, with the picture
        // URL as its only field.
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity jsonObject, String jsonString) {
                // Shows the message from the server response.
                showToast(jsonObject.getMsg());
            }

        }, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_POSITION) {//部位素材选择
                String position_title = (String) data.getExtras().get("position_title");
                Integer fabric_id = (Integer) data.getExtras().get("fabric_id");
                String fabric_title = (String) data.getExtras().get("fabric_title");
                String fabric_img = (String) data.getExtras().get("fabric_img");
                // Choosing a new 主布 clears every other position, because their fabric choices were
                // made against the previous 主布 id.
                if (StringUtils.equals("主布", position_title)) {
                    //重置之前选择
                    for (ToolCustomizeProductRenderEntity entity : list_request) {
                        if (!StringUtils.equals(entity.getPosition_title(), "主布")) {
                            entity.setFabric_id(0);
                            entity.setFabric_title(null);
                            entity.setFabric_img(null);
                        }
                    }
                }
                // Only the first entry whose title matches gets the fabric, so a duplicate
                // position title would leave the later entry empty.
                for (ToolCustomizeProductRenderEntity entity : list_request) {
                    if (StringUtils.equals(entity.getPosition_title(), position_title)) {
                        entity.setFabric_id(fabric_id);
                        entity.setFabric_title(fabric_title);
                        entity.setFabric_img(fabric_img);
                        break;
                    }
                }
                // Updates the button, redraws every tile from the changed list and then asks for a
                // render, which is skipped while any position is still empty.
                ShowButton();
                load_position(list_request);
                load_render(list_request);
            }
        }
    }
}
