/*
 * Lets the user type a feedback message, attach up to nine images picked or shot through Matisse,
 * and post both as one multipart request. The chosen file paths live in arrayList, the same list
 * the FeedbackAdapter displays. A footer tile with a camera icon opens the picker, but only once
 * storage and camera permissions are all granted. onActivityResult appends the picked paths and
 * drops the add tile at nine, and ImageClearnClickListener deletes one image and restores the
 * tile. The commit button checks the text before anything is sent.
 */
package com.mall.ai.Setting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.Adapter.FeedbackAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.FileUtil;
import com.mall.utils.GridSpacingItemDecoration;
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
import java.util.List;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements FeedbackAdapter.ImageClearnClickListener {
    RecyclerView rv_yjfk;
    EditText ev_message;

    /**
     * The footer click checks all three together, and the picker opens only when every one is
     * granted.
     */
    private String[] perms = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA};

    private int maxLen = 9;
    /**
     * Side of each square cell: the screen width less 100 px of spacing, split in three. For a
     * 1080 px screen, (1080 - 100) / 3 = 326.
     */
    private int item_width = (App.ScreenWidth - 100) / 3;
    private FeedbackAdapter adapter;
    private int IMAGE_REQUESTCODE = 0x71;
    /**
     * Paths of the attached images. The adapter is built on this list, and the footer logic, the
     * picker limit and the upload all read it.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        ShowTit("意见反馈");

        rv_yjfk.addItemDecoration(new GridSpacingItemDecoration(3, 25, true));//设置条目之间间隙
        adapter = new FeedbackAdapter(item_width, arrayList);
        rv_yjfk.setAdapter(adapter);
        adapter.setOnItemClearnClickListener(this);

        add_footer();
        rv_yjfk.setLayoutManager(gridLayoutManager);
    }

    private void add_footer() {
        // Existing footers are cleared first, so repeated calls never stack two add tiles.
        adapter.removeAllFooterView();
        View footerView = getLayoutInflater().inflate(R.layout.item_image_yjfk, null);
        // The add tile gets the same width and height as the image cells so it sits in the grid as
        // one more square.
        footerView.setLayoutParams(new LinearLayout.LayoutParams(item_width, item_width));

        ImageView iv_item = (ImageView) footerView.findViewById(R.id.image_item);
        iv_item.setImageResource(R.drawable.ic_add_camera);

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hasPermission checks every entry of perms, so one missing permission sends the
                // click to the request flow instead.
                if (XXPermissions.hasPermission(FeedbackActivity.this, perms)) {
                    open_camera();
                } else {
                    requestPermission();
                }
            }
        });
        adapter.addFooterView(footerView);
    }

    private void open_camera() {
        // 剩余可选数量 = 总上限9 - 已选数量
        if (9 - arrayList.size() >= 0) {
            maxLen = 9 - arrayList.size();
        } else {
            maxLen = 0;
        }

        Matisse.from(FeedbackActivity.this)
                .choose(MimeType.ofImage())//只显示图片
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.mall.ai.fileprovider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                .maxSelectable(maxLen)//最大选择数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//图片显示表格的方向
                .thumbnailScale(0.85f)//缩放比例
                .theme(R.style.Qbb_Matisse)//主题
                .imageEngine(new MyGlideEngine())//加载方式
                .forResult(IMAGE_REQUESTCODE);//请求码
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.button_commit:
                // isEmpty treats null and zero-length text alike, so a blank message never reaches
                // the server.
                if (TextUtils.isEmpty(ev_message.getText())) {
                    showToast("请输入反馈内容");
                    return;
                }
                load_commit();
                break;
        }
    }

    private void load_commit() {
        // The request carries the form fields plus one file part per attached path. With no
        // images, the file list is simply empty.
        mRequest = NoHttp.createStringRequest("https://app.shop.example/app_ai/qbbMessageCtr/commitQbbMessage", HttpIp.POST);
        mRequest.add("companyid", "1");
        mRequest.add("fileName", "qbb");
        mRequest.add("messagecontent", ev_message.getText().toString());

        List<Binary> binaryList = new ArrayList<>();
        for (String path : arrayList) {
            // Each part takes the file name FileUtil derives from its path.
            binaryList.add(new FileBinary(new File(path), FileUtil.getFileName(path)));
        }

        mRequest.add("file", binaryList);
        // Multipart must be on for the FileBinary parts to go out as file uploads rather than
        // plain parameters.
        mRequest.setMultipartFormEnable(true);

        getRequest(new CustomHttpListener<RequestEntity>(FeedbackActivity.this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity responseBean, String response) {
                showToast(responseBean.getMsg());
                // The server's message is shown first, and after 1000 ms onBackPressed closes the
                // screen, so the toast is seen before leaving.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 1000);
            }

            @Override
            public void onFinally(JSONObject jsonObject, String response, boolean isSuccess) {
                super.onFinally(jsonObject, response, isSuccess);
            }
        }, true);
    }

    public void requestPermission() {
        XXPermissions.with(FeedbackActivity.this)
                .permission(perms)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // isAll is true only when every requested permission was granted. On a
                        // partial grant the picker stays closed and only a toast appears.
                        if (isAll) {
                            open_camera();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick marks a permanent denial, where the system dialog can no longer
                        // ask, so the app's permission settings page is opened instead.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(FeedbackActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    @Override
    public void ImageClearnClickListener(View v, int position) {
        // position indexes arrayList, the list the adapter shows. After a removal fewer than nine
        // images remain, so the add tile is rebuilt and the grid redrawn.
        arrayList.remove(position);
        add_footer();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled picker, is ignored.
        if (requestCode == IMAGE_REQUESTCODE && resultCode == RESULT_OK) {
            List<Uri> uriList = Matisse.obtainResult(data);
            if (uriList.size() == 0)
                return;

            for (Uri u : uriList) {
                // Uris are turned into file paths because the upload builds FileBinary objects
                // from paths.
                String url = FileUtil.getPathByUri(this, u);//获取图片绝对路径
                arrayList.add(url);
            }

            // Example: 7 attached plus 2 picked makes 9, so the add tile is removed; with 8 it
            // stays.
            if (arrayList.size() >= 9) {
                adapter.removeAllFooterView();
            } else {
                add_footer();
            }

            adapter.setNewData(arrayList);
        }
    }
}
