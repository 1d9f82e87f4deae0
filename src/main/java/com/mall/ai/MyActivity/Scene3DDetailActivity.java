/*
 * Shows a 3D scene page in an X5 web view and lets the user rename or delete the scene on the
 * server. onCreate reads d3url, pictureid and picturename from the launching intent, closes at
 * once if the URL is empty, configures the TBS engine and loads the page. Renaming goes through
 * SchemeDialog, and picturename is updated only after the server answers. Deleting asks for
 * confirmation, posts pictureid and then leaves the screen.
 */
package com.mall.ai.MyActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.mall.ai.Camera.SchemeDialog;
import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.base.BaseActivity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.mall.utils.ScreenUtil;
import com.mall.utils.StatusNavUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Scene3DDetailActivity extends BaseActivity {

    LinearLayout ll_status;

    X5WebView webView;

    ImageView iv_del;

    /**
     * The scene id sent with both rename and delete. It comes from the extras, and an empty value
     * makes delete stop with a toast.
     */
    private String pictureid = "";

    /**
     * The name shown as the title and passed to the rename dialog; it changes only after a rename
     * request reaches doWork.
     */
    private String picturename = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene3_ddetail);
        ButterKnife.bind(this);
        StatusNavUtils.setStatusBarColor(this, 0);

        // The launching intent must carry extras, because getExtras returns null when there are
        // none and the next line would then throw.
        Bundle bundle = getIntent().getExtras();
        String d3url = bundle.getString("d3url");
        pictureid = bundle.getString("pictureid");
        picturename = bundle.getString("picturename");

        // A null or empty name shows a blank title rather than the text "null".
        if (TextUtils.isEmpty(picturename)) {
            setText(R.id.scheme_title, "");
        } else {
            setText(R.id.scheme_title, picturename);
        }

        // With no URL, shows a toast and closes; the return skips the web setup below.
        if (TextUtils.isEmpty(d3url)) {
            showToast("打开失败！");
            onBackPressed();
            return;
        }

        // Configures the Tencent X5 (TBS) engine before loading. It allows the core to download
        // without Wi-Fi and turns on the speedy class loader and dex loader service options.
        QbSdk.setDownloadWithoutWifi(true);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        //设置状态栏高度
        int statusHeight = ScreenUtil.getStatusHeight(this);
        // The spacer is as tall as the status bar, so content starts below it while the bar itself
        // is given color 0 above.
        setHeight(ll_status, statusHeight);
        //加载网页
        webView.loadUrl(d3url);

    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.image_back: //返回
                onBackPressed();
                break;
            case R.id.scheme_title: //修改方案名称
                // The dialog opens with the current name.
                SchemeDialog schemeDialog = new SchemeDialog(this, picturename);
                schemeDialog.show(getFragmentManager(), "schemeDialog_3d_detail");
                schemeDialog.OnSchemeClickListener(new SchemeDialog.OnSchemeClickListener() {
                    @Override
                    public void OnMaterialClickListener(final String SchemeTitle) {
                        // The request body is the map of pictureid and the new name, passed
                        // through RequestUtils.RequestParam.
                        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/qbb_3D/updatePicture_3DName", HttpIp.POST);
                        Map<String, String> mMap = new HashMap<>();
                        mMap.put("pictureid", pictureid);
                        mMap.put("picturename", SchemeTitle);
                        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(mMap));
                        getRequest(new CustomHttpListener<RequestEntity>(Scene3DDetailActivity.this, true, RequestEntity.class) {
                            @Override
                            public void doWork(RequestEntity requestEntity, String Result) {
                                showToast(requestEntity.getMsg());
                                // The local name and the title change only when doWork runs, so if
                                // doWork never runs, both keep their old values.
                                picturename = SchemeTitle;
                                setText(R.id.scheme_title, SchemeTitle);
                            }
                        }, false);
                    }
                });
                break;
            case R.id.image_del: //删除

                final MaterialDialog dialog = new MaterialDialog(this);
                dialog.title("删除")
                        .content("确定要删除吗？")
                        .btnText("取消", "确定")
                        .show();
                // The first listener matches the left button, which only closes the dialog; the
                // second matches the right button, which calls delete_sceme.
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                delete_sceme();
                                dialog.dismiss();
                            }
                        });
                break;
        }
    }

    /**
     * 删除场景
     */
    private void delete_sceme() {
        if (TextUtils.isEmpty(pictureid)) {
            showToast("删除失败");
            return;
        }
        // The body is a one-element JSON array of maps; for id 42 it is [{"pictureid":"42"}].
        List<Map<String, String>> arrayList_check = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("pictureid", pictureid);
        arrayList_check.add(map);

        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/qbb_3D/deletePicture_3D", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(arrayList_check));
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity requestEntity, String Result) {
                showToast(requestEntity.getMsg());
                // Leaves the screen once the server reply has been shown.
                onBackPressed();
            }
        }, true);
    }
}
