/*
 * Shows a centered call dialog that cannot be cancelled with the back key or an outside tap. It
 * joins a real-time audio room using the credentials in dataBean and shows a call timer that ticks
 * every second. onCreateDialog builds the views, starts the timer and enters the room. Room events
 * then drive the rest: a remote join loads that user's name and avatar, and a remote leave or
 * error -3301 runs exitRoom, which tears the call down, dismisses the dialog, posts a close
 * request and notifies the exit callback. Both callbacks must be registered before the dialog is
 * shown, because enterRoom and exitRoom invoke them directly.
 */
package com.mall.ai.VR;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.AudioSignatureEntity;
import com.mall.model.AudioUserInfoEntity;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SelectableRoundedImageView;
import com.mall.utils.ToastUtil;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 语音通话
 */
public class AudioDialog extends DialogFragment implements View.OnClickListener{
    private Context context;
    private Handler handler = new Handler();
    /**
     * Kept so exitRoom can remove the pending timer tick from handler.
     */
    private Runnable runnable = null;
    private TextView mTextTitle,mTextTime,mTextEnd;
    private SelectableRoundedImageView iv_head;

    /**
     * Elapsed call time in seconds, reset by showTimeCount.
     */
    private int mTimeCount;
    private TRTCCloud mTRTCCloud;
    private AudioSignatureEntity.DataBean dataBean;
    /**
     * When true, the title shows a waiting placeholder until a remote user joins; otherwise it
     * shows dataBean's customer name.
     */
    private boolean flag_customer = false;//标识是用户还是客服

    public AudioDialog(Context context){
        this.context = context;
    }
    /**
     * dataBean supplies the app id, user id, room id and signature that enterRoom needs, plus the
     * customer name for the title.
     */
    public AudioDialog(Context context,boolean flag_customer, AudioSignatureEntity.DataBean dataBean){
        this.context = context;
        this.flag_customer = flag_customer;
        this.dataBean = dataBean;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    //弹窗消失要干什么就写这里
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        System.out.println("-------------消失了");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.dialog_audio, null);
        mTextTitle = inflate.findViewById(R.id.text_title);
        iv_head = inflate.findViewById(R.id.user_head);
        mTextTime = inflate.findViewById(R.id.tv_time);
        mTextEnd = inflate.findViewById(R.id.text_end);
        // For the customer side, the title is replaced later by get_user_info once the remote user
        // enters.
        mTextTitle.setText(flag_customer ? "等待用户..." : dataBean.getCustomer_name());
        iv_head.setCornerRadiiDP(45,45,45,45);
        iv_head.setImageResource(R.drawable.ic_audio_user_head);
        mTextEnd.setOnClickListener(this::onClick);
        inflate.findViewById(R.id.image_close).setOnClickListener(this::onClick);
        // The timer and room entry start here, before the content view is attached, because they
        // only need the inflated views and dataBean.
        showTimeCount();
        enterRoom();
        dialog.setContentView(inflate);
        dialog.setCancelable(false);//手机返回键不可取消对话框显示
        dialog.setCanceledOnTouchOutside(false);//点击空白区域是否取消显示
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            // The width is 80% of the screen width, so a 1080-pixel-wide screen gives a 864-pixel
            // dialog.
            attributes.width = (int) (ScreenUtil.getScreenWidth(context) * 0.8);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        return dialog;
    }


    protected void enterRoom() {
        if (mTRTCCloud == null) {
            // The engine is a shared singleton; exitRoom destroys it, so a later call obtains a
            // fresh instance here.
            mTRTCCloud = TRTCCloud.sharedInstance(App.mInstance);
        }
        // The listener holds the context only weakly, so room callbacks do not keep it alive.
        mTRTCCloud.setListener(new TRTCCloudImplListener(context));
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = dataBean.getApp_id();                                                             // 腾讯云账号
        trtcParams.userId = String.valueOf(dataBean.getUser_id());                                             // 用户标识
        trtcParams.roomId = dataBean.getRoom_id();                                                                 //音频 房间 id
        trtcParams.userSig = dataBean.getUser_sig(); // 签名

        // 开启音频大小提示
        mTRTCCloud.enableAudioVolumeEvaluation(2000);
        // 开启本地音频
        mTRTCCloud.startLocalAudio(1);
        // 进入房间
        mTRTCCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL);

        // Called as soon as entry is requested; the join itself completes asynchronously, and no
        // entry-result callback is handled here.
        listener_enter.OnEnterClickListener();

    }
    private void showTimeCount() {
        mTimeCount = 0;
        mTextTime.setText(getShowTime(mTimeCount));
        // The task re-posts itself every 1000 ms on handler until exitRoom removes it, so each
        // tick adds one second.
        runnable = new Runnable() {
            @Override
            public void run() {
                //每秒刷新通话时长
                mTimeCount++;
                mTextTime.setText(getShowTime(mTimeCount));
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable,1000);
    }
    //时间计算
    private String getShowTime(int count) {
        // Splits the seconds into minutes and remainder seconds for the audio_time string
        // resource, e.g. 125 gives 2 and 5.
        return context.getString(R.string.audio_time, count / 60, count % 60);
    }

    /**
     * Shared by both requests in this class: each builder overwrites it right before getRequest
     * submits it.
     */
    public static Request<String> mRequest;
    /**
     * Posts the user id and room id as JSON; on success it sets the title to the user's name and
     * loads the avatar, keeping the current image as the placeholder.
     */
    private void get_user_info(String user_id){//获取用户信息
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/audio/usr_info", HttpIp.POST);
            Map<String, Object> map = new HashMap<>();
                map.put("user_id",user_id);
                map.put("room_id",dataBean.getRoom_id());
            Gson gson = new Gson();
            String jsonStr = gson.toJson(map);
        mRequest.setDefineRequestBodyForJson(jsonStr);
        getRequest(new CustomHttpListener<AudioUserInfoEntity>(context, true, AudioUserInfoEntity.class) {
            @Override
            public void doWork(AudioUserInfoEntity response, String msg) {
                mTextTitle.setText(response.getData().getUser_name());
                Glide.with(context).load(response.getData().getHead_url()).placeholder(iv_head.getDrawable()).into(iv_head);
            }
        }, false);
    }




    /**
     * 基础回调事件
     */
    private class TRTCCloudImplListener extends TRTCCloudListener {
        /**
         * Toasts are shown only while the context is still reachable.
         */
        private WeakReference<Context> mSelfAccReference;
        /**
         * 构造函数
         *
         * @param context
         */
        public TRTCCloudImplListener(Context context) {
            super();
            mSelfAccReference = new WeakReference<>(context);
        }

        /**
         * 错误回调，给用户提示错误信息，进房失败时退出通话
         *
         * @param errCode  错误码
         * @param errMsg   错误信息
         * @param extraInfo 扩展信息字段
         */
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // 错误控制流程
            Log.e("弹窗=错误事件回调==", "sdk callback onError");
            Context context = mSelfAccReference.get();
            int code = errCode;                 // 错误码
            if (null != context) {
                Toast.makeText(context, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
                // Only code -3301 ends the call; any other error is just shown to the user.
                if (code == -3301) {
                    exitRoom();
                }
            }

        }

        /**
         * 远端用户进入了房间
         *
         * @param userId 该用户的 userId
         */
        @Override
        public void onRemoteUserEnterRoom(String userId) {
            Log.e("弹窗=有用户加入当前房间==", "onRemoteUserEnterRoom userId " + userId);

            // Each remote join triggers a profile fetch that replaces the title and avatar.
            get_user_info(userId);

        }


        /**
         * 远端用户退出了房间
         *
         * @param userId 该用户的 userId
         * @param reason 离开原因
         */
        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            Log.e("弹窗=有用户离开当前房间==", "onRemoteUserLeaveRoom userId " + userId);
            // Any remote leave ends the call, whatever the reason.
            exitRoom();
        }
    }
    protected void exitRoom() {
        // The timer stops first, so no further ticks update the views after the teardown.
        handler.removeCallbacks(runnable);
        ToastUtil.showToast("退出通话");
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
        }
        // The field is cleared and the shared instance destroyed together, so enterRoom cannot
        // reuse a destroyed engine.
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();
        // When the screen is destroyed with the call open, the fragment has already left its
        // manager and is not dismissed again. The other side may hang up while the screen is in
        // the background, after its state was saved, so the dismissal allows state loss.
        if (getFragmentManager() != null) dismissAllowingStateLoss();
        // Runs after the dismissal; it relies on the stored context, not on the fragment's views.
        close_room();
        // The exit callback runs last, after the dismissal and the close request have been issued.
        listener_exit.OnExitClickListener();
    }
    /**
     * Posts without a body, and the response is ignored.
     */
    private void close_room(){//关闭三方语音房间

        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/audio/close_room", HttpIp.POST);
        getRequest(new CustomHttpListener<AudioUserInfoEntity>(context, true, AudioUserInfoEntity.class) {
            @Override
            public void doWork(AudioUserInfoEntity response, String msg) {

            }
        }, false);
    }
    /**
     * Set through the OnExitClickListener method and invoked at the end of exitRoom.
     */
    OnExitClickListener listener_exit;
    public interface OnExitClickListener {
        void OnExitClickListener();
    }
    public void OnExitClickListener(OnExitClickListener listener) {
        listener_exit = listener;
    }
    /**
     * Set through the OnEnterClickListener method and invoked at the end of enterRoom.
     */
    OnEnterClickListener listener_enter;
    public interface OnEnterClickListener {
        void OnEnterClickListener();
    }
    public void OnEnterClickListener(OnEnterClickListener listener) {
        listener_enter = listener;
    }
    /**
     * Submits whatever mRequest currently holds, so it must follow directly after mRequest is
     * built.
     */
    public <T> void getRequest(CustomHttpListener<T> customHttpListener, boolean isFull) {
        CallServer.getRequestInstance().add(context, mRequest, customHttpListener, isFull);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_end:
                exitRoom();
                break;
            case R.id.image_close:
                // This dismisses without going through exitRoom, so the timer, the room and the
                // exit callback are left as they are.
                dismiss();
                break;

        }
    }
}
