/*
 * Lets the user create an electronic album, or edit an existing one, by choosing a cover image, a
 * back-cover image and a title, then submitting them to the photo service. onCreate picks the mode
 * from the intent extras. A tap on either image sets type to mark the active slot and opens a
 * three-choice action sheet. The chosen picture comes back through onActivityResult, sometimes via
 * Luban compression, into cover_img_url or back_cover_img_url. commit_cover uploads any slot still
 * holding a local path, re-entering itself from each upload callback, and posts the album once
 * both slots hold http URLs.
 */
package com.mall.ai.Photo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.liji.imagezoom.util.ImageZoom;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.PhotoCreatedCoverEntity;
import com.mall.model.UploadImage;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.ActivityStack;
import com.mall.utils.FileUtil;
import com.mall.utils.MyGlideEngine;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @描述 电子相册 --- 新建电子相册 --- 修改电子相册封面
 */

public class PhotoCoverActivity extends BaseActivity {


    ImageView iv_cover;        //   封面
    ImageView iv_back_cover;   //   封底
    EditText ev_title;         //   电子相册标题

    /**
     * Built on first use and then reused, so both image slots share one dialog whose item listener
     * is replaced each time it is shown.
     */
    private ActionSheetDialog actionSheetDialog = null;
    /**
     * Request codes that onActivityResult uses to tell a Matisse pick from a system-cover pick;
     * the two values must stay different.
     */
    private int IMAGE_REQUESTCODE = 1250;
    private int COVER_REQUESTCODE = 1260;
    /**
     * Each slot holds either a remote URL starting with http or a local file path; commit_cover
     * uses that prefix to decide whether an upload is still needed.
     */
    private String cover_img_url="";
    private String back_cover_img_url="";
    /**
     * Stays null for a new album, which selects the add endpoint; any value, including 0 from a
     * missing extra in edit mode, selects update.
     */
    private Integer album_id = null;
    /**
     * Active slot: 1 for the cover, 2 for the back cover. It is set on each image tap and read
     * later, when the chosen picture returns.
     */
    private Integer type =1;
    private String album_title = null;
    private String album_cover = null;
    private String album_back_cover= null;

    /**
     * Order must match the position switch in choose_img: 0 opens the picker, 1 the system cover
     * list, 2 shows the current image.
     */
    private String[] stringItems = {"手机相册", "系统图片", "查看图片"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_cover);
        ButterKnife.bind(this);

        // Any extras at all switch the screen to edit mode; PhotoDetailActivity supplies these
        // four keys.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            album_id = bundle.getInt("album_id");
            album_title = bundle.getString("album_title");
            album_cover = bundle.getString("album_cover");
            album_back_cover = bundle.getString("album_back_cover");
            // Seeding the slots with the existing URLs lets an unchanged edit submit without any
            // upload, since both already start with http.
            cover_img_url = album_cover;
            back_cover_img_url = album_back_cover;
            ShowTit("修改相册");
            ev_title.setText(album_title);
            Glide.with(this).load(cover_img_url).fitCenter().into(iv_cover);
            Glide.with(this).load(back_cover_img_url).fitCenter().into(iv_back_cover);
        }else {
            ShowTit("新建电子相册");
        }


    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.image_cover:  //   封面
                type = 1;
                choose_img(1);
                break;
            case R.id.image_back_cover:  //   封底
                type = 2;
                choose_img(2);
                break;
            case R.id.button_clone:  //   提交
                commit_cover();
                break;
            default:
                break;
        }
    }


    private void choose_img(int picturekind) {
        if (actionSheetDialog == null) {
            actionSheetDialog = new ActionSheetDialog(this, stringItems, null);
        }
        // Styling is reapplied on every call, even when the dialog is reused.
        actionSheetDialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.qbb_nav)).cancelText(getResources().getColor(R.color.c98)).itemTextSize(15);

        actionSheetDialog.show();

        // Replaces the previous listener before the user can pick; it reads type and the URL
        // fields when an item is clicked, not when the listener is set.
        actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                          /*
                           打开相机相册选择图片
                         */
                        open_camera();
                        break;
                    case 1:
                           /*
                           系统图片
                         */
                        Bundle b = new Bundle();
                        // Passes the active slot to the list screen; its pick comes back under
                        // COVER_REQUESTCODE as a cover_img extra.
                        b.putInt("type",type);
                        Intent intent = new Intent(PhotoCoverActivity.this,PhotoSystemCoverListActivity.class);
                        intent.putExtras(b);
                        startActivityForResult(intent, COVER_REQUESTCODE);
                        break;
                    case 2:
                         /*
                              查看图片
                            */
                        String url = type == 1 ? cover_img_url : back_cover_img_url;
                        ImageZoom.show(PhotoCoverActivity.this, url, url != null && url.startsWith("http") ? -1 : 0);
                        break;
                }
                // Dismissed after every choice, including the picker path, which may first ask for
                // permissions.
                actionSheetDialog.dismiss();
            }
        });
    }

    /**
     * Steps run in order: validate the title and both slots, upload the cover, upload the back
     * cover, then post. Each upload callback calls back here, so with two local files this method
     * runs three times: upload cover, upload back cover, send album.
     */
    private void commit_cover(){
        // Shadows the album_title field. The title is reread from the text box on each re-entry,
        // so an edit made during an upload is what gets sent.
        String album_title = ev_title.getText().toString();

        if (TextUtils.isEmpty(album_title)){
            ToastUtil.showToast("请输入相册标题");
            return;
        }

        if (TextUtils.isEmpty(cover_img_url)){
            ToastUtil.showToast("请上传封面");
            return;
        }

        if (TextUtils.isEmpty(back_cover_img_url)){
            ToastUtil.showToast("请上传封底");
            return;
        }

        // A local path means the picture has not been uploaded yet; returning here hands control
        // to the upload callback.
        if (!cover_img_url.startsWith("http")){
            uplod_cover(cover_img_url);
            return;
        }

        if (!back_cover_img_url.startsWith("http")){
            uplod_back_cover(back_cover_img_url);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("album_id", album_id);
        params.put("album_cover", cover_img_url);
        params.put("album_back_cover", back_cover_img_url);
        params.put("album_title",album_title);

        // album_id decides the endpoint: null adds a new album, anything else updates that album.
        // The map is sent as a JSON body.
        mRequest = NoHttp.createStringRequest(album_id == null ? "https://photo-service.example/app_ai/photo/add"
                : "https://photo-service.example/app_ai/photo/update", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(params));
        getRequest(new CustomHttpListener<PhotoCreatedCoverEntity>(this, true, PhotoCreatedCoverEntity.class) {
            @Override
            public void doWork(PhotoCreatedCoverEntity result, String error) {
                // On success this opens the album page for the returned id, asks ActivityStack to
                // pop the detail screen, and closes this screen.
                ToastUtil.showToast(result.getMsg());
                Bundle b = new Bundle();
                b.putInt("album_id",result.getData().getAlbum_id());
                startActivity(PhotoPageActivity.class, b);
                ActivityStack.getScreenManager().popOneActivity(PhotoDetailActivity.class);
                onBackPressed();
            }
        }, true);
    }



    private void uplod_cover(String filepath) {
        // Sends the file as the multipart field file; the picturekind value tells this upload
        // apart from the back-cover one.
        FileBinary bin = new FileBinary(new File(filepath), FileUtil.getFileName(filepath));
        mRequest = NoHttp.createStringRequest("https://photo-service.example/app_ai/file/upload_one",HttpIp.POST);
        mRequest.add("file", bin);
        mRequest.add("picturekind", "1201"); // 图片种类
        mRequest.setMultipartFormEnable(true);
        getRequest(new CustomHttpListener<UploadImage>(this, true,UploadImage.class) {
            @Override
            public void doWork(UploadImage result, String error) {
                // The returned URL replaces the local path, so the http test in commit_cover now
                // passes for this slot.
                cover_img_url = result.getData();
                commit_cover();
            }
        }, true);

    }

    private void uplod_back_cover(String filepath) {
        // Same request as uplod_cover except for the picturekind value and the slot the result
        // fills.
        FileBinary bin = new FileBinary(new File(filepath), FileUtil.getFileName(filepath));
        mRequest = NoHttp.createStringRequest("https://photo-service.example/app_ai/file/upload_one",HttpIp.POST);
        mRequest.add("file", bin);
        mRequest.add("picturekind", "1202"); // 图片种类
        mRequest.setMultipartFormEnable(true);
        getRequest(new CustomHttpListener<UploadImage>(this, true,UploadImage.class) {
            @Override
            public void doWork(UploadImage result, String error) {
                back_cover_img_url = result.getData();
                commit_cover();
            }
        }, true);

    }


    private void open_camera(){
        // Without every permission in perms, requestPermission runs instead and calls back here
        // once all of them are granted.
        if (!XXPermissions.hasPermission(PhotoCoverActivity.this, perms)) {
            requestPermission(); //请求权限
        } else {
            // maxSelectable(1) means onActivityResult reads at most one Uri; capture(true) adds a
            // camera entry that uses the given CaptureStrategy.
            Matisse.from(PhotoCoverActivity.this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .capture(true)
                    .captureStrategy(
                            new CaptureStrategy(true, HttpIp.Camera_address))
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    .thumbnailScale(0.85f)
                    .theme(R.style.Qbb_Matisse) //设置样式
                    .imageEngine(new MyGlideEngine())
                    .forResult(IMAGE_REQUESTCODE);
        }
    }


    ////              6.0 动态权限管理              ////
    String[] perms = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    public void requestPermission() {
        XXPermissions.with(this)
                .constantRequest()
                .permission(perms)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {

                        // isAll is true only when every requested permission was granted;
                        // open_camera then passes its check and opens the picker.
                        if (isAll) {
                            open_camera();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick marks a permanent denial, which the user can only undo from the
                        // app's permission settings page.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(PhotoCoverActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK, so a cancelled picker or list leaves the slots unchanged.
        if (requestCode == IMAGE_REQUESTCODE && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            if (mSelected.size() > 0) {
                // The Uri is turned into a file path for Luban, whose output is a local path that
                // commit_cover later uploads.
                String filepath01 = FileUtil.getPathByUri(this, mSelected.get(0));
                 compressImageByFile(filepath01);
            }
        }else if (requestCode == COVER_REQUESTCODE && resultCode == RESULT_OK) {
            // The slot is chosen by type when the result returns; any value other than 1 or 2
            // drops the image.
            String img = data.getStringExtra("cover_img");
            if (type == 1){
                cover_img_url = img;
                Glide.with(this).load(cover_img_url).fitCenter().into(iv_cover);
            }else if (type == 2){
                back_cover_img_url = img;
                Glide.with(this).load(back_cover_img_url).fitCenter().into(iv_back_cover);
            }
        }
    }


    /**
     * @param filepath01 原图片地址
     *
     */
    public void compressImageByFile(final String filepath01) {
        // Runs asynchronously, so the slot is taken from type when compression starts: a tap on the
        // other slot meanwhile does not move the picture there.
        final int slot = type;
        // ignoreBy(2048) leaves files under that size uncompressed; onSuccess gets a file either
        // way and stores its path as the slot's local image.
        Luban.with(this)
                .load(filepath01)
                .ignoreBy(2048)
                .putGear(4)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (slot == 1){
                            cover_img_url = file.getPath();
                            Glide.with(PhotoCoverActivity.this).load(cover_img_url).fitCenter().into(iv_cover);
                        }else if (slot == 2){
                            back_cover_img_url = file.getPath();
                            Glide.with(PhotoCoverActivity.this).load(back_cover_img_url).fitCenter().into(iv_back_cover);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the slot keeps its previous value, so the user must pick
                        // again.
                        ToastUtil.showToast("图片压缩失败，请重新选择");
                    }
                }).launch();
    }

}
