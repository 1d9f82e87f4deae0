/*
 * Shows a VR scene in a web view and keeps two horizontal lists in step with it: the scenes of the
 * exhibit and the goods in the current scene. onCreate reads vr_url and first_scene_id from the
 * intent, loads the page, exposes the activity to page scripts as qbb and fetches details for the
 * first scene. Scene changes from a tapped scene item or from the page calling getSceneInfo go
 * through load_details, which refreshes both lists and the current-scene header. Taps on list
 * items drive the page back through evaluateJavascript calls on its skin object. The voice button
 * runs a permission check, then one of two room requests chosen by flag_customer, and then shows
 * an AudioDialog whose enter and exit callbacks swap the button image and clear the shared dialog
 * field.
 */
package com.mall.ai.VR;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.VRDetailGoodsListAdapter;
import com.mall.Adapter.VRDetailSceneListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.base.BaseActivity;
import com.mall.model.AudioSignatureEntity;
import com.mall.model.VRDetailEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.ScreenUtil;
import com.mall.utils.StatusNavUtils;
import com.mall.utils.ToastUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both AudioDialog listener interfaces so the dialog can report entering and leaving a
 * room back here. mRequest, getRequest, setHeight, setVisibility, setImageURI and setText are
 * inherited and used below.
 */
public class VRWebViewActivity extends BaseActivity implements AudioDialog.OnExitClickListener,AudioDialog.OnEnterClickListener{//继承BaseActivity
    /**
     * These five fields are package-private so the generated ViewBinder can assign them in bind
     * and null them in unbind. They stay null until ButterKnife.bind runs.
     */
    LinearLayout ll_status;//虚拟状态栏
    X5WebView webView;//加载webView
    RecyclerView rv_scene;//横向展示所有场景的Ui
    RecyclerView rv_goods;//如果当前场景有商品，那么展示商品的Ui
    ImageView iv_customer;//语音对话图片控件

    /**
     * Counts granted results within a single permission callback and is reset to 0 after each
     * REQ_PERMISSION_CODE result, so grants from earlier requests never add up.
     */
    protected int mGrantedCount = 0;//判断权限组是否全部通过的一个标志，默认是0.
    protected static final int REQ_PERMISSION_CODE = 0x1000;//申请语音通话权限的请求码
    /**
     * When non-null, a voice dialog is in use: OnClick then leaves the room instead of requesting
     * a new one, and OnExitClickListener sets it back to null.
     */
    private AudioDialog dialog = null;//语音引擎Dialog
    private String vr_url = null;//VR内容url
    /**
     * Stays false until the first detail response arrives, then is overwritten by each response.
     * It picks customer_created_room over get_customer and is passed into the AudioDialog.
     */
    private boolean flag_customer = false;//判断是否是客服的对话
    private VRDetailSceneListAdapter adapter_scene = new VRDetailSceneListAdapter(null);//展示场景列表的Adapter，初始数据为null
    private VRDetailGoodsListAdapter adapter_goods = new VRDetailGoodsListAdapter(null);//展示场景中商品列表的Adapter，初始数据为null
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//横向左右滑动
    private LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);//横向左右滑动
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vrweb_view);//绑定当前界面
        ButterKnife.bind(this);//启用butterknife
        StatusNavUtils.setStatusBarColor(this,0);//设置状态栏颜色
        Bundle bundle = getIntent().getExtras();//获取从上一个界面传递过来的数据
        if(bundle == null){//如果为空的话
            ToastUtil.showToast("打开失败！");//打开失败
            // The return stops the rest of setup, which would otherwise read extras from the null
            // bundle.
            onBackPressed();//直接退出
            return;//结束
        }
        QbSdk.setDownloadWithoutWifi(true);//调用X5 浏览器引擎需要的代码
        //X5内核初始化设置
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        int statusHeight = ScreenUtil.getStatusHeight(this);//获取状态栏高度
        setHeight(ll_status,statusHeight);//动态设置状态栏高度
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);//左右滑动
        rv_scene.setLayoutManager(linearLayoutManager);//设置横向排序左右滑动
        rv_scene.addItemDecoration(new SpaceItemDecoration(20));//设置横向排序左右滑动
        rv_scene.setAdapter(adapter_scene);//设置Adapter
        // The method references route item clicks to the two handlers below. The position they
        // receive indexes the adapter's current data list.
        adapter_scene.setOnItemClickListener(this::onItemClick);//设置点击监听事件
        linearLayoutManager2 .setOrientation(RecyclerView.HORIZONTAL);//左右滑动
        rv_goods.setLayoutManager(linearLayoutManager2);//设置横向排序左右滑动
        rv_goods.addItemDecoration(new SpaceItemDecoration(20));//设置横向排序左右滑动
        rv_goods.setAdapter(adapter_goods);//设置adapter
        adapter_goods.setOnItemClickListener(this::onItemClick_goods);//设置点击事件
        vr_url = bundle.getString("vr_url");//获取传过来的值
        String vr_id = bundle.getString("first_scene_id");//获取传过来的值
        // Only methods marked JavascriptInterface are reachable through qbb. Registering before
        // loadUrl makes the object available to the page being loaded.
        webView.addJavascriptInterface(this, "qbb");//增加webview与js交互对象
        webView.loadUrl(vr_url);//根据得到的url加载VR场景
        // Both adapters start with no data, so the lists stay empty until this first response
        // fills them.
        load_details(vr_id);
    }
    //如果点击了对应位置的Item的话(多场景，rv_item)

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Marks the tapped scene as selected, reloads both lists for it, and tells the page to
        // switch to it.
        adapter_scene.setClickPostion(position);
        String vr_id = adapter_scene.getData().get(position).getScene_id();
        String vr_guid = adapter_scene.getData().get(position).getScene_target();
        load_details(vr_id);
        // The id is wrapped in braces before quoting. For example, id 12 with target abc produces
        // skin.qbb_switch_scene("{12}","abc").
        webView.evaluateJavascript("skin.qbb_switch_scene(" + toJsString("{" + vr_id + "}") + "," + toJsString(vr_guid) + ")", null);
    }
    //将字符串转换为JS字符串字面量
    private static String toJsString(String value) {
        // Gson writes the string as a JSON string literal, with surrounding quotes and escaped
        // quotes and backslashes, which JavaScript also accepts. A null value becomes the quoted
        // text "null", not a JS null.
        return new Gson().toJson(value == null ? "null" : value);
    }
    //如果点击了对应位置的Item的话(商品，rv_item)
    public void onItemClick_goods(BaseQuickAdapter adapter, View view, int position) {
        // Rotation happens only when all three coordinates are non-empty and parse as numbers.
        // Otherwise the tap does nothing.
        String position_x = adapter_goods.getData().get(position).getPosition_x();
        String position_y = adapter_goods.getData().get(position).getPosition_y();
        String position_z = adapter_goods.getData().get(position).getPosition_z();
        if(!TextUtils.isEmpty(position_x) && !TextUtils.isEmpty(position_y) && !TextUtils.isEmpty(position_z)){
            double x, y, z;
            try {
                // trim allows surrounding whitespace. The parsed doubles are concatenated, so
                // inputs 1.5, 0 and 3 give skin.qbb_rotate(1.5,0.0,3.0).
                x = Double.parseDouble(position_x.trim());
                y = Double.parseDouble(position_y.trim());
                z = Double.parseDouble(position_z.trim());
            } catch (NumberFormatException e) {
                return;
            }
            webView.evaluateJavascript("skin.qbb_rotate(" + x + "," + y + "," + z + ")", null);
        }
    }

    @JavascriptInterface //加载到js接口中，给js调用的
    public void getSceneInfo(String sceneId) {//切换场景
        load_details(sceneId);
    }
    //设置点击事件
    public void OnClick(View view){
        // This is the shared handler for the three views wired by the ViewBinder. For
        // linear_scene_head, the test passes true only when the scene list is currently GONE.
        switch(view.getId()){
            case R.id.linear_scene_head://显示场景列表的
                setVisibility(rv_scene, rv_scene.getVisibility() == View.GONE);
                break;
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.image_kefu://语音对话
                // If a dialog exists, this tap leaves the room. Otherwise flag_customer picks
                // which room request to send.
                if(dialog != null)
                    dialog.exitRoom();
                else{
                    if(flag_customer)
                        customer_created_room();
                    else
                        get_customer();
                }
                break;
        }
    }
    //获取VR 的场景 和商品info
    private void load_details(String scene_id){
        // mRequest is inherited shared state, so each call replaces the previous request before
        // getRequest is invoked. The scene id goes in a JSON body under the key scene_id.
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/vr_exhibition/detail", HttpIp.POST);
        Map<String, String> params = new HashMap<>();
        params.put("scene_id", scene_id);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(params));//设置传参
        getRequest(new CustomHttpListener<VRDetailEntity>(VRWebViewActivity.this,true,VRDetailEntity.class) {
            //请求成功
            @Override
            public void doWork(VRDetailEntity data, String message) {
                // Because this is refreshed on every response, the voice request follows the most
                // recently loaded scene.
                flag_customer = data.getData().isFlag_customer();//判断是否展示语音对话
                adapter_scene.setNewData(data.getData().getSceneList());//将数据写入到场景列表中
                // Marks the last scene whose id equals the requested one. With no match the old
                // click position remains, and the range check below guards it: old position 5 with
                // a new list of 3 fails the check and leaves the header unchanged.
                for(int i = 0;i < adapter_scene.getData().size();i++){
                    String scene_tmp_id = adapter_scene.getData().get(i).getScene_id();
                    if(TextUtils.equals(scene_id,scene_tmp_id)){
                        adapter_scene.setClickPostion(i);
                    }
                }
                int pos = adapter_scene.getClickPostion();
                if(pos >= 0 && pos < adapter_scene.getData().size()){
                    setImageURI(R.id.scene_now_image,adapter_scene.getData().get(pos).getScene_img());//设置当前场景的照片
                    setText(R.id.scene_now_title,adapter_scene.getData().get(pos).getScene_name());//设置当前场景的标题
                }
                adapter_goods.setNewData(data.getData().getGoodsList());//将数据写入到底部
            }
        },false);
    }
    //客服创建语音房间
    private void customer_created_room(){
        // Sends a request with no body. A response without data shows a toast and stops; otherwise
        // enterRoom receives the data.
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/audio/created_room", HttpIp.POST);
        getRequest(new CustomHttpListener<AudioSignatureEntity>(VRWebViewActivity.this,true,AudioSignatureEntity.class) {
            //请求成功
            @Override
            public void doWork(AudioSignatureEntity data, String message) {
                if(data.getData() == null){
                    ToastUtil.showToast("打开语音有误！");
                    return;
                }
                enterRoom(data.getData());
            }
        },false);
    }
    /**
     * Follows the same flow as customer_created_room, but uses a different endpoint and shows a
     * different toast when the response has no data.
     */
    private void get_customer(){
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/audio/online_customer", HttpIp.POST);
        getRequest(new CustomHttpListener<AudioSignatureEntity>(VRWebViewActivity.this,true,AudioSignatureEntity.class) {
            //请求成功
            @Override
            public void doWork(AudioSignatureEntity data, String message) {
                if(data.getData() == null){
                    ToastUtil.showToast("没有找到客服");
                    return;
                }
                enterRoom(data.getData());
            }
        },false);
    }

    private void enterRoom(AudioSignatureEntity.DataBean data){
        // When permissions are missing, this returns after requesting them and drops data.
        // onRequestPermissionsResult later sends the room request again instead of reusing it.
        if(!checkPermission())
            return;
        // An existing dialog is reused, so the flag and data passed at its construction stay in
        // effect until OnExitClickListener clears it.
        if(dialog == null){
            dialog = new AudioDialog(VRWebViewActivity.this,flag_customer,data);
            dialog.OnExitClickListener(this);
            dialog.OnEnterClickListener(this);
        }
        dialog.show(getFragmentManager(),"AudioDialog");
    }

    @Override
    public void OnEnterClickListener() {
        // Called by the dialog after a room is entered, to change the voice button's image.
        iv_customer.setImageResource(R.drawable.ic_audio_end_2);
    }

    @Override
    public void OnExitClickListener() {
        // Clearing dialog makes the next tap on the voice button start a new request instead of
        // calling exitRoom.
        iv_customer.setImageResource(R.drawable.ic_vr_kefu);
        dialog = null;
    }
    protected boolean checkPermission() {
        // Below API 23 this returns true at once. From API 23 it collects each of the three
        // permissions not yet granted and, if there are any, requests them together and returns
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> perms = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (perms.size() != 0) {
                // The request is asynchronous, and its outcome arrives in
                // onRequestPermissionsResult under REQ_PERMISSION_CODE.
                ActivityCompat.requestPermissions(this, perms.toArray(new String[0]), REQ_PERMISSION_CODE);
                return false;
            } else
                return true;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The room is left only if a dialog is open. The web view is destroyed before
        // super.onDestroy so its page stops running with the activity.
        if(dialog != null)
            dialog.exitRoom();
        if(webView != null)
            webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //检查语音通话权限
        switch (requestCode) {
            case REQ_PERMISSION_CODE:
                // Every requested permission must be granted: with 3 requested and 2 granted, the
                // count 2 does not equal 3 and the failure toast is shown.
                for (int ret : grantResults) {
                    if (ret == PackageManager.PERMISSION_GRANTED) mGrantedCount++;
                }
                // On success, the room request is sent again from scratch, chosen by
                // flag_customer, because enterRoom dropped its data when it asked for permissions.
                if (mGrantedCount == permissions.length) {
                    // 加入聊天室
                    if(flag_customer)
                        customer_created_room();
                    else
                        get_customer();
                } else {
                    Toast.makeText(this, "用户没有允许需要的权限，加入通话失败!", Toast.LENGTH_SHORT).show();
                }
                // Reset so the next permission result starts counting from zero.
                mGrantedCount = 0;
                break;
        }
    }

}
