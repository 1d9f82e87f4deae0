/*
 * Shows the user's profile page inside the main screen and reloads it on every start, every
 * pull-to-refresh and every ClickChangeHeadEntity event. A load posts a request, stores the
 * returned data in dataBean, then fills the name, level, invitation code, counters and avatar on
 * the handler's thread. Clicks arrive through OnClick, which opens the order list at a tab, and
 * OnClick2, which opens other pages, copies the invitation code or shows the avatar sheet.
 * Changing the avatar runs a chain: permission check, Matisse picker with camera,
 * onActivityResult, then a square UCrop into the cache directory. dataBean and invitationcode are
 * shared between the load path and the click handlers.
 */
package com.mall.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.ai.AI.DrawMaskActivity;
import com.mall.ai.BrandActivity.BrandActivityList;
import com.mall.ai.Calculation.ToolOrderActivity;
import com.mall.ai.Camera.ShowImgDialog;
import com.mall.ai.FractionGoods.GoodsListActivity;
import com.mall.ai.MyActivity.MaterialActivity;
import com.mall.ai.MyActivity.MessageActivity;
import com.mall.ai.MyActivity.MyCollectActivity;
import com.mall.ai.MyActivity.MyCouponActivity;
import com.mall.ai.MyActivity.MyCustomerActivity;
import com.mall.ai.MyActivity.MyFootActivity;
import com.mall.ai.MyActivity.MyWalletActivity;
import com.mall.ai.MyActivity.ScemeActivity;
import com.mall.ai.R;
import com.mall.ai.Setting.MySettingActivity;
import com.mall.ai.Wallet.CommissionActivity;
import com.mall.base.BaseFragment;
import com.mall.model.ClickChangeHeadEntity;
import com.mall.model.MyInfoEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.MyGlideEngine;
import com.mall.utils.RoundRectLayout;
import com.mall.utils.ScreenUtil;
import com.mall.utils.ToastUtil;
import com.mall.utils.qbbUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yolanda.nohttp.NoHttp;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Mainfragment--旗下的碎片：我的
 */
public class Fragment05 extends BaseFragment implements OnRefreshListener {

    /**
     * These fields are not private because the generated binder assigns them directly. They are
     * null before bind and after unbind.
     */
    TextView tv_setting;
    TextView tv_message;
    ImageView iv_head;
    SmartRefreshLayout smartRefreshLayout;

    RoundRectLayout rectLayout;
    LinearLayout ll_top;

    /**
     * The Handler is tied to the looper of the thread that constructs the fragment. load_data uses
     * it to move view updates off its worker thread.
     */
    private Handler uiHandler = new Handler();
    /**
     * Stays null until the first load delivers data; the view-avatar item in OnClick2 checks for
     * this before showing anything.
     */
    private MyInfoEntity.DataBean dataBean = null;

    /**
     * Always a non-null string, so the copy handler can test it with TextUtils.isEmpty.
     */
    private String invitationcode = "";

    /**
     * EventBus delivers this on the main thread, so it can start a load directly. It is only
     * received between registration in onCreateView and unregistration in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void click_pos(ClickChangeHeadEntity clickChangeHeadEntity) {
        load_data();
    }

    public Fragment05() {}

    public static Fragment05 instantiation() {
        return new Fragment05();
    }


    /**
     * Hides the root view whenever the host marks this fragment's menu as not visible. Before the
     * view exists, getView is null and only the base call runs.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() == null) {
            return;
        }
        if (menuVisible) {
            getView().setVisibility(View.VISIBLE);
        } else {
            getView().setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife.bind must come before setIconText and the refresh setup, because both use the
     * injected fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment5, container, false);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView. A recreated view therefore registers again
        // without a duplicate registration, which EventBus would reject with an exception.
        EventBus.getDefault().register(this);

        setIconText(tv_setting);
        setIconText(tv_message);

        // Pushes the top bar down by the status bar height so its content sits below the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(ll_top);

        //禁止上拉事件
        smartRefreshLayout.setEnableLoadMore(false);
        //设置 刷新 监听器
        smartRefreshLayout.setOnRefreshListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Reloads each time the fragment starts, so returning from pages opened here shows fresh
     * counts and a fresh avatar.
     */
    @Override
    public void onStart() {
        super.onStart();
        load_data();
    }

    /**
     * Builds a POST request into the inherited mRequest, and getRequest then sends it with this
     * listener; every trigger (start, refresh, event) comes through here.
     */
    private void load_data() {
        String url = "https://mall.example/app_ai/qdCtr/selectByUserId";
        mRequest = NoHttp.createStringRequest(url, HttpIp.POST);
        getRequest(new CustomHttpListener<MyInfoEntity>(getActivity(), true, MyInfoEntity.class) {
            @Override
            public void doWork(MyInfoEntity jsonBean, String jsonString) {
                // The worker thread only stores the data; all view work is posted through
                // uiHandler so it runs on the handler's looper thread.
                new Thread() {
                    @Override
                    public void run() {
                        dataBean = jsonBean.getData();
                        uiHandler.post(UpdateData);
                    }
                }.start();
            }

            @Override
            public void onFinally(JSONObject jsonObject, String s, boolean isSuccess) {
                super.onFinally(jsonObject, s, isSuccess);
                smartRefreshLayout.finishRefresh(true);
            }
        }, false);
    }

    /**
     * Expects dataBean to have been assigned by doWork before this is posted. It reads dataBean
     * and the bound views directly.
     */
    private Runnable UpdateData = new Runnable() {
        @Override
        public void run() {

            // A null code becomes an empty string; anything else becomes a string through
            // concatenation, so a value of 1234 gives "1234".
            invitationcode = dataBean.getInvitationcode() == null ? "" : "" + dataBean.getInvitationcode();
            if (TextUtils.isEmpty(invitationcode)) invitationcode = "";

            rectLayout.setCornerRadius(ScreenUtil.dip2px(getContext(), 33));

            // A null or empty picture URL falls back to the placeholder drawable, so the avatar
            // never keeps a stale image.
            if (!TextUtils.isEmpty(dataBean.getPictureurl())) {
                setCircleImageURI(iv_head, dataBean.getPictureurl());
            } else {
                setCircleImageURI(iv_head, R.drawable.ic_zhanwei_loading03);
            }
            // Concatenating with "" means a null field shows as the text "null" instead of
            // throwing.
            setText(R.id.text_my_name, "" + dataBean.getName()); //昵称
            setText(R.id.text_my_level_name, "" + dataBean.getLevel_name()); //当前级别
            // The prefix label is always shown, even when the code is empty.
            setText(R.id.text_my_invitationcode, "我的邀请码:" + invitationcode); //邀请码
            setText(R.id.text_my_collectionnumber, "" + dataBean.getCollectionnumber()); //我的收藏
            setText(R.id.text_my_footprintnumber, "" + dataBean.getFootprintnumber()); //我的足迹
            setText(R.id.text_my_wallet, "" + dataBean.getBalance()); //我的钱包
            setText(R.id.text_my_yongjin, "" + dataBean.getAllcommission()); //我的佣金
        }
    };

    /**
     * Pulling down starts a normal load; onFinally in load_data stops the indicator.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_data();
    }

    /**
     * 快捷通道（订单）
     */
    public void OnClick(View view) {
        // Maps the six order entries to index 0 through 5 for ToolOrderActivity; for example,
        // text_order_03 sends index 3. Any other id sends an empty bundle, and the activity still
        // starts.
        Bundle bundle = new Bundle();
        if (view.getId() == R.id.text_order_all) {
            bundle.putInt("index", 0);
        } else if (view.getId() == R.id.text_order_01) {
            bundle.putInt("index", 1);
        } else if (view.getId() == R.id.text_order_02) {
            bundle.putInt("index", 2);
        } else if (view.getId() == R.id.text_order_03) {
            bundle.putInt("index", 3);
        } else if (view.getId() == R.id.text_order_04) {
            bundle.putInt("index", 4);
        } else if (view.getId() == R.id.text_order_05) {
            bundle.putInt("index", 5);
        }
        startActivity(ToolOrderActivity.class, bundle);
    }

    /**
     * 全部点击事件
     */
    public void OnClick2(View view) {
        // One switch handles every view the binder routes here; an id with no case does nothing.
        switch (view.getId()) {
            case R.id.my_click_1:
                startActivity(MyCouponActivity.class);
                break;
            case R.id.my_click_2:
                startActivity(ScemeActivity.class);
                break;
            case R.id.my_click_3:
                startActivity(MaterialActivity.class);
                break;
            case R.id.my_click_4:
                startActivity(MyCustomerActivity.class);
                break;
            case R.id.my_click_5:
                startActivity(BrandActivityList.class);
                break;
            case R.id.my_click_6:
                startActivity(GoodsListActivity.class);
                break;
            case R.id.my_click_7:
                startActivity(DrawMaskActivity.class);
                break;
            case R.id.text_my_setting:
                startActivity(MySettingActivity.class);
                break;
            case R.id.text_my_message:
                startActivity(MessageActivity.class);
                break;
            case R.id.image_my_head: //头像
                // The sheet is built once and reused; its styling and show run again on every tap
                // of the avatar.
                if (actionSheetDialog == null) {
                    actionSheetDialog = new ActionSheetDialog(getActivity(), stringItems, null);
                }
                actionSheetDialog.isTitleShow(false)
                        .itemTextColor(getResources().getColor(R.color.zhutise)) //item文字颜色
                        .cancelText(getResources().getColor(R.color.c98))        //取消文字颜色
                        .titleTextSize_SP(14.5f)
                        .show();
                // The item listener is set again on each tap, which replaces the previous one.
                actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions follow stringItems: 0 shows the current avatar, 1 starts the
                        // change flow. The sheet is dismissed after either choice.
                        switch (position) {
                            case 0: //查看头像
                                // Before the first load, dataBean is null, so choosing to view
                                // does nothing except close the sheet.
                                if (dataBean != null) {
                                    new ShowImgDialog(getActivity())
                                            .show(dataBean.getPictureurl());
                                }
                                break;
                            case 1: //更换头像
                                open_camera();
                                break;
                        }
                        actionSheetDialog.dismiss();
                    }
                });
                break;
            case R.id.text_my_invitationcode: //复制邀请码
                // An empty code means no load has finished or the server sent none; in that case
                // copying is skipped and a failure toast is shown.
                if (TextUtils.isEmpty(invitationcode)) {
                    showToast("复制失败！");
                } else {
                    qbbUtils.copy(getActivity(), invitationcode);
                    showToast("已复制");
                }
                break;
            //我的收藏、我的足迹、我的钱包、我的佣金
            case R.id.linear_my_01:
                startActivity(MyCollectActivity.class);
                break;

            case R.id.linear_my_02:
                startActivity(MyFootActivity.class);
                break;

            case R.id.linear_my_03:
                startActivity(MyWalletActivity.class);
                break;

            case R.id.linear_my_04:
                startActivity(CommissionActivity.class);
                break;
        }
    }


    /**
     * 头像选择
     */
    private String[] stringItems = {"查看头像", "更换头像"};
    private ActionSheetDialog actionSheetDialog = null;

    /**
     * 唤起相机
     */
    private int IMAGE_REQUESTCODE = 125;
    /**
     * Storage and camera permissions are all checked before the picker opens, because the picker
     * also offers capture. Together with IMAGE_REQUESTCODE, 125, they link open_camera,
     * requestPermission and onActivityResult.
     */
    private String[] perms = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Opens the picker only when every permission in perms is held; otherwise it requests them.
     * The grant callback calls this method again, so the second pass reaches the picker.
     */
    private void open_camera() {
        if (XXPermissions.hasPermission(getActivity(), perms)) {
            // Matisse.from(this) returns the result to this fragment's onActivityResult under
            // IMAGE_REQUESTCODE. It allows one image, in portrait only, with a capture option
            // whose photo file is shared through the authority in HttpIp.Camera_address.
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true,
                            HttpIp.Camera_address))
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) //竖屏拍照
                    .thumbnailScale(0.85f)
                    .theme(R.style.Qbb_Matisse)
                    .imageEngine(new MyGlideEngine())
                    .forResult(IMAGE_REQUESTCODE);
        } else {
            requestPermission();
        }
    }

    //动态申请权限
    public void requestPermission() {
        // Requests the same permission set that open_camera checks, so a full grant lets that
        // check pass on the retry.
        XXPermissions.with(getActivity())
                .constantRequest()
                .permission(perms)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // all is true only when every requested permission was granted; a partial
                        // grant only shows a toast and does not open the picker.
                        if (all) {
                            open_camera();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // never signals a permanent denial, so the user is sent to the permission
                        // settings screen, since asking again cannot succeed.
                        if (never) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(getActivity());
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result is handled here; the crop result is not delivered to this
        // fragment.
        if (requestCode == IMAGE_REQUESTCODE && resultCode == getActivity().RESULT_OK) {
            List<Uri> result = Matisse.obtainResult(data);
            // Because of maxSelectable(1) the list holds at most one Uri; an empty list, when
            // nothing was chosen, does nothing.
            if (result.size() > 0) {
                startUCrop(result.get(0));
            }
        }
    }

    //裁剪
    private void startUCrop(Uri sourceUri) {
        // A random UUID name gives every crop its own file in the cache directory, so repeated
        // crops never overwrite each other.
        Uri destinationUri = Uri.fromFile(new File(getActivity().getCacheDir(), UUID.randomUUID() + ".jpg"));
        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
        // A 1:1 ratio makes the cropped avatar square.
        uCrop.withAspectRatio(1, 1);

        UCrop.Options options = new UCrop.Options();
        options.setToolbarTitle("裁剪头像");
        // The three arguments set the gestures for UCrop's three tabs: scaling only, rotation
        // only, and all gestures.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(getActivity(), R.color.zhutise));
        options.setStatusBarColor(ActivityCompat.getColor(getActivity(), R.color.zhutise));

        uCrop.withOptions(options);
        // Starting from the activity sends UCrop's result to the host activity's onActivityResult,
        // not to this fragment's.
        uCrop.start(getActivity());
    }

}
