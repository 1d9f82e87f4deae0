/*
 * Lets a user fill in a designer demand form with scene photos, pay for it and submit it. If JSON
 * for an earlier form arrives in the intent, it shows that form read-only instead. onCreate picks
 * the mode, and the adapter's callbacks take image taps through a permission check, the Matisse
 * picker and Luban compression. A multipart upload then writes the returned value into the chosen
 * list entry, while description taps open DemandDialog. Commit checks every field, calls the
 * payment endpoint, and posts the form only when the code is "0". list_img, Choose_pos and is_play
 * are the state these steps share.
 */
package com.mall.ai.MyActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.liji.imagezoom.util.ImageZoom;
import com.mall.Adapter.DemandImageAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.model.DemandImageEntity;
import com.mall.model.DesignerDemandEntity;
import com.mall.model.RequestEntity;
import com.mall.model.UploadImage;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.FileUtil;
import com.mall.utils.MyGlideEngine;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 设计师-需求表
 */
public class DemandActivity extends BaseActivity implements DemandImageAdapter.OnChooseImageClickListener {
    /**
     * Set by DemandActivity$$ViewBinder during ButterKnife.bind in onCreate; they are null before
     * that call and after unbind.
     */
    RecyclerView recyclerView;
    EditText ev_title;
    EditText ev_people;
    EditText ev_age;
    EditText ev_occupation;
    EditText ev_character;
    EditText ev_style;
    EditText ev_hobby;

    /**
     * Scene entries shown by the adapter and sent as scene_list on submit; an entry whose
     * scene_img is empty is an open photo slot.
     */
    private List<DemandImageEntity> list_img = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(null);
    private DemandImageAdapter adapter = new DemandImageAdapter(list_img);

    /**
     * designer_id goes into both the payment request and the submit request; a non-empty
     * json_demand switches the screen to read-only.
     */
    private String designer_id = null;
    private String json_demand = null;

    /**
     * The color choice from the intent, sent unchanged with the submitted form.
     */
    private String color_name = "";
    private String color_img = "";

    /**
     * Request code for the Matisse picker; onActivityResult acts only on results that carry it.
     */
    private int IMAGE_REQUESTCODE = 130;
    /**
     * Index of the entry whose empty photo slot was tapped last; the upload response writes into
     * this index when it arrives.
     */
    private int Choose_pos = 0;

    /**
     * True in edit mode; false once a saved form is shown, which blocks photo picking and
     * description editing.
     */
    private boolean is_play = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand);
        ButterKnife.bind(this);
        ShowTit("填写需求表");

        // A key missing from the extras reads as null, which replaces the empty-string defaults of
        // the color fields.
        if (getIntent().getExtras() != null) {
            designer_id = getIntent().getExtras().getString("designer_id");

            color_name = getIntent().getExtras().getString("color_name");
            color_img = getIntent().getExtras().getString("color_img");

            json_demand = getIntent().getExtras().getString("json_demand");
        }

        // Read-only mode: every input is disabled and filled from the parsed JSON, and the commit
        // button is hidden. Each saved scene becomes an entry, with no blank slots and no add
        // footer.
        if (!TextUtils.isEmpty(json_demand)) {
            ShowTit("需求表");
            is_play = false;
            ev_title.setEnabled(false);
            ev_people.setEnabled(false);
            ev_age.setEnabled(false);
            ev_occupation.setEnabled(false);
            ev_character.setEnabled(false);
            ev_style.setEnabled(false);
            ev_hobby.setEnabled(false);

            Gson gson = new Gson();
            DesignerDemandEntity.DataBean.ListBean listBean = gson.fromJson(json_demand, DesignerDemandEntity.DataBean.ListBean.class);

            ev_title.setText(listBean.getTitle());
            ev_people.setText(listBean.getPeople());
            ev_age.setText(listBean.getAge());
            ev_occupation.setText(listBean.getOccupation());
            ev_character.setText(listBean.getCharacter());
            ev_style.setText(listBean.getStyle());
            ev_hobby.setText(listBean.getHobby());

            setVisibility(R.id.button_commit, false);

            // Only the image and the description are copied from each saved scene.
            for (DesignerDemandEntity.DataBean.ListBean.SceneListBean item : listBean.getScene_list()) {
                DemandImageEntity entity = new DemandImageEntity();
                entity.setScene_img(item.getScene_img());
                entity.setScene_describe(item.getScene_describe());
                list_img.add(entity);
            }
            adapter.notifyDataSetChanged();
        }


        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        recyclerView.setAdapter(adapter);
        adapter.setOnChooseImgListener(this);

        // Edit mode starts with two blank photo slots followed by the add footer; each footer tap
        // appends one more slot.
        if (is_play) {
            add_image();
            add_image();
            add_footer();
        }

    }

    /**
     * Handles the commit button. Fields are checked in form order, and the first empty one shows
     * its own hint as the message; a form missing both age and hobby reports only the age hint.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.button_commit:
                if (TextUtils.isEmpty(ev_title.getText())) {
                    showToast(ev_title.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(ev_people.getText())) {
                    showToast(ev_people.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(ev_age.getText())) {
                    showToast(ev_age.getHint().toString());
                    return;
                }

                if (TextUtils.isEmpty(ev_occupation.getText())) {
                    showToast(ev_occupation.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(ev_character.getText())) {
                    showToast(ev_character.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(ev_style.getText())) {
                    showToast(ev_style.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(ev_hobby.getText())) {
                    showToast(ev_hobby.getHint().toString());
                    return;
                }

                // At least one entry must hold an uploaded image, but blank slots are allowed and
                // are sent with empty values. For example, two slots with one filled give a count
                // of 1, and the form goes on to payment.
                int count = 0;
                for (DemandImageEntity item : list_img) {
                    if (!TextUtils.isEmpty(item.getScene_img()))
                        count++;
                }
                if (count == 0) {
                    ToastUtil.showToast("请添加现场图片");
                    return;
                }

                // The form is not sent here; payment posts it only after the charge succeeds.
                payment();

                break;
        }
    }

    /**
     * 支付，成功后提交需求表
     */
    private void payment() {
        Map<String, Object> req = new HashMap<>();
        // The payment body holds only designer_id, serialized as JSON.
        req.put("designer_id", designer_id);

        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/designer/payment", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(req));
        // The response message is always shown. Only code "0" goes on to load_commit; any other
        // code stops after the toast and leaves the form on screen.
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity requestEntity, String code) {
                ToastUtil.showToast(requestEntity.getMsg());

                if (TextUtils.equals(code, "0"))
                    load_commit();
            }
        }, true);
    }


    /**
     * Posts the whole form as JSON: the seven field texts, the color pair from the intent, and
     * list_img serialized by Gson as scene_list, blank entries included. Whatever code comes back,
     * the message is shown and the screen closes.
     */
    private void load_commit() {
        Map<String, Object> req = new HashMap<>();
        req.put("designer_id", designer_id);

        req.put("title", ev_title.getText().toString());
        req.put("people", ev_people.getText().toString());
        req.put("age", ev_age.getText().toString());

        req.put("occupation", ev_occupation.getText().toString());
        req.put("character", ev_character.getText().toString());
        req.put("style", ev_style.getText().toString());
        req.put("hobby", ev_hobby.getText().toString());

        req.put("color_img", color_img);
        req.put("color_name", color_name);
        req.put("scene_list", list_img);

        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/designer/result", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(req));
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity requestEntity, String code) {
                ToastUtil.showToast(requestEntity.getMsg());
                onBackPressed();
            }
        }, true);
    }


    //添加现场图片
    private void add_image() {
        // A blank entry has an empty image and an empty description; the commit check does not
        // count it, and the image callback treats it as a slot to fill.
        DemandImageEntity entity = new DemandImageEntity();
        entity.setScene_img("");
        entity.setScene_describe("");
        list_img.add(entity);
        adapter.notifyDataSetChanged();
    }

    //添加Footer
    private void add_footer() {
        // Removing the existing footers first keeps a repeated call from stacking a second add
        // button.
        adapter.removeAllFooterView();

        // The add button is a square one fifth of the screen width; on a 1080 px wide screen that
        // is 216 × 216 px.
        int width = App.ScreenWidth;
        width = width / 5;

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_demand_add);
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width, width);
        parms.setMargins(20, 20, 10, 10);
        parms.gravity = Gravity.CENTER;
        imageView.setLayoutParams(parms);

        adapter.addFooterView(imageView);

        // The click is set on the adapter's footer layout, so a tap anywhere in it appends one
        // blank entry.
        adapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_image();
            }
        });
    }


    /**
     * Called by the adapter with an entry's image and position. A filled slot opens a zoomed view
     * in either mode. In edit mode, an empty slot stores pos and opens the picker, asking first
     * for any of perms that is missing.
     */
    @Override
    public void onChooseImageListener(String img, int pos) {
        if (!TextUtils.isEmpty(img)) {
            //展示图片
            ImageZoom.show(this, img);
            return;
        }

        if (!is_play) return;


        Choose_pos = pos;

        if (XXPermissions.hasPermission(this, perms)) {
            open_camera();
        } else {
            requestPermission();
        }
    }

    /**
     * Opens DemandDialog prefilled with the current description; on save, the returned text, empty
     * or not, replaces the description of the entry at pos.
     */
    @Override
    public void onChooseDescribleListener(String describle, int pos) {
        if (!is_play) return;

        DemandDialog dialog = new DemandDialog(this, describle);
        dialog.show(getFragmentManager(), "demandDialog");
        dialog.OnSchemeClickListener(new DemandDialog.OnSchemeClickListener() {
            @Override
            public void OnDemandClickListener(String describle) {
                list_img.get(pos).setScene_describe(describle);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Storage read, storage write and camera; all three must be granted before the picker opens.
     */
    private String[] perms = {
            Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.CAMERA
    };

    /**
     * Only a full grant opens the picker. A partial grant just shows a message, and a permanent
     * denial sends the user to the app's system permission settings.
     */
    public void requestPermission() {
        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            open_camera();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(DemandActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }


    /**
     * Starts the picker for a single image, with camera capture allowed and the screen locked to
     * portrait; the chosen Uri comes back through onActivityResult under IMAGE_REQUESTCODE.
     */
    private void open_camera() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, HttpIp.Camera_address))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Qbb_Matisse)
                .imageEngine(new MyGlideEngine())
                .forResult(IMAGE_REQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this screen's picker request when it returns RESULT_OK, so a cancelled pick
        // or an empty selection leaves the list unchanged. Only the first Uri is used, which
        // matches maxSelectable(1).
        if (requestCode == IMAGE_REQUESTCODE) {
            if (resultCode == RESULT_OK) {
                List<Uri> mSelected = Matisse.obtainResult(data);
                if (mSelected.size() == 0) return;

                compressImageByFile(mSelected.get(0));
            }
        }
    }

    //压缩图片
    public void compressImageByFile(Uri uri) {
        // Turns the Uri into a file path for Luban. On success the compressed file is uploaded; on
        // failure a message asks for another pick and nothing is uploaded.
        String fileA = FileUtil.getPathByUri(this, uri);
        Luban.with(this)
                .load(fileA)
                .ignoreBy(800)
                .putGear(Luban.THIRD_GEAR)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        System.out.println("压缩路径==" + file.getPath());
                        load_upload(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast("图片压缩失败，请重新选择");
                    }
                }).launch();
    }

    /**
     * Uploads the file as the multipart field "file", together with picturekind and the file name.
     * A response with null data shows an error. Otherwise the returned value becomes scene_img of
     * the entry at Choose_pos, read at the moment the response arrives.
     */
    private void load_upload(String path) {
        List<Binary> list = new ArrayList<>();
        FileBinary fileBinarya = new FileBinary(new File(path), FileUtil.getFileName(path));
        list.add(fileBinarya);

        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/qpCtr/postfile", HttpIp.POST);
        mRequest.add("file", list);
        mRequest.add("picturekind", "34");
        mRequest.add("fileName", fileBinarya.getFileName());
        mRequest.setMultipartFormEnable(true);
        getRequest(new CustomHttpListener<UploadImage>(this, true, UploadImage.class) {
            @Override
            public void doWork(UploadImage uploadImage, String code) {
                if (uploadImage.getData() == null) {
                    ToastUtil.showToast("图片错误，上传失败！");
                    return;
                }

                list_img.get(Choose_pos).setScene_img(uploadImage.getData());
                adapter.notifyDataSetChanged();
            }
        }, true);
    }
}
