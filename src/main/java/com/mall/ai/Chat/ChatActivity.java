/*
 * Runs a chat screen that answers the user from the server. On creation it loads the chat history,
 * the user's avatar URL and a dictation hot-word list, and creates an iFlytek recognizer and its
 * dialog. A message can come from typed text, dictation or a picked photo, and each path ends in
 * send_msg. send_msg appends the user's bubble to ChatAdapter and posts the text or image URL to
 * get_answer, whose replies are appended as further items and may open another Activity. Every
 * request reuses the inherited mRequest field, which each method sets right before calling
 * getRequest.
 */
package com.mall.ai.Chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.mall.ai.Camera.ShowImgDialog;
import com.mall.ai.R;
import com.mall.ai.Search.SearchListActivity;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.base.BaseActivity;
import com.mall.iflytek.speech.util.JsonParser;
import com.mall.model.MyInfoEntity;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements the adapter's click interface, so taps on products, "more" and images inside chat
 * items call back into this Activity.
 */
public class ChatActivity extends BaseActivity implements ChatAdapter.OnChatClickListener {
    private static String TAG = ChatActivity.class.getSimpleName();

    /**
     * Filled by ButterKnife.bind in onCreate, so these are null before that call and after unbind.
     */
    RecyclerView recyclerView;
    EditText ev_msg;

    private SpeechRecognizer mIat;//语音听写
    private RecognizerDialog mIatDialog;//语音听写UI
    private SharedPreferences mSharedPreferences;
    // 引擎类型
    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    private String resultType = "json";
    private String language = "zh_cn";

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Holds the code returned by the latest updateLexicon call; the asynchronous result arrives
     * separately in mLexiconListener.
     */
    int ret = 0; // 函数调用返回值

    /**
     * Starts with no data; history, sent messages and replies are all appended to the same list,
     * in arrival order.
     */
    private ChatAdapter adapter = new ChatAdapter(null);
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

    /**
     * Passed to Matisse.forResult and checked in onActivityResult to recognise the picker's
     * result.
     */
    private int IMAGE_REQUESTCODE = 120;

    /**
     * Stays empty until load_my_head's response arrives, so messages sent before then carry an
     * empty avatar.
     */
    private String MY_HEAD = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Must run before any use of recyclerView or ev_msg, since the view binder assigns those
        // fields.
        ButterKnife.bind(this);
        ShowTit("聊天");
        //去除动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        adapter.setOnChatClickListener(this);

        //初始化聊天记录
        load_record();

        //获取自己的头像
        load_my_head();

        //初始化语音转录
        load_userKeywords();
        // Created after load_userKeywords has started, but that method only touches mIat inside a
        // callback delayed by three seconds.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);//语音转录对象
        mIatDialog = new RecognizerDialog(this, mInitListener);//语音听写UI对象
        // setParam and open_audio read their dictation options from these preferences.
        mSharedPreferences = getSharedPreferences("com.iflytek.setting", Activity.MODE_PRIVATE);
    }

    //我的头像
    private void load_my_head() {
        mRequest = NoHttp.createStringRequest("https://shop-api.example/app_ai/qdCtr/selectByUserId", HttpIp.POST);
        getRequest(new CustomHttpListener<MyInfoEntity>(this, true, MyInfoEntity.class) {
            @Override
            public void doWork(MyInfoEntity myInfoEntity, String json) {
                // Only the picture URL is kept; send_msg stamps it on each of the user's own
                // messages.
                MY_HEAD = myInfoEntity.getData().getPictureurl();
            }
        }, false);
    }

    /**
     * 初始化听写热词
     */
    private void load_userKeywords() {
        mRequest = NoHttp.createStringRequest("https://shop-api.example/app_ai/chat/userwords", HttpIp.POST);
        getRequest(new CustomHttpListener<ChatUserKeywordsEntity>(this, true, ChatUserKeywordsEntity.class) {
            @Override
            public void doWork(ChatUserKeywordsEntity myInfoEntity, String json) {
                // The keyword data is serialized back to a JSON string because updateLexicon takes
                // the word list as text.
                String data = new Gson().toJson(myInfoEntity.getData());
                LogUtils.e("上传词表内容=" + data);
                //延迟3秒后上传热词
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIat.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");//cloud
                        mIat.setParameter(SpeechConstant.TEXT_ENCODING, "utf-8");
                        // A non-success code only produces a toast; dictation still works without
                        // the hot words.
                        ret = mIat.updateLexicon("userword", data, mLexiconListener);
                        if (ret != ErrorCode.SUCCESS) {
                            ToastUtil.showToast("上传热词失败,错误码：" + ret);
                        }
                    }
                }, 3 * 1000);
            }
        }, false);
    }

    //初始化聊天记录
    private void load_record() {
        mRequest = NoHttp.createStringRequest("https://shop-api.example/app_ai/chat/record", HttpIp.POST);
        getRequest(new CustomHttpListener<ChatRecordListEntity>(this, true, ChatRecordListEntity.class) {
            @Override
            public void doWork(ChatRecordListEntity myInfoEntity, String json) {
                // Scrolling to size minus one shows the newest record after the history is
                // appended.
                adapter.addData(myInfoEntity.getData());
                recyclerView.scrollToPosition(adapter.getData().size() - 1);
            }
        }, true);
    }

    /**
     * One handler serves all three bound views and dispatches on the view id.
     */
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.bt_send://发送
                // Type 10 marks the user's own text bubble in ChatAdapter.
                send_msg(10, ev_msg.getText().toString());
                break;
            case R.id.image_audio://语音
                open_audio();
                break;
            case R.id.image_photo://相册
                open_camera();
                break;
        }
    }

    /**
     * 开启语音
     */
    private String[] perms_audios = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    private void open_audio() {
        // Without RECORD_AUDIO it asks for the permission and returns; the grant callback calls
        // open_audio again.
        if (!XXPermissions.hasPermission(this, perms_audios)) {
            requestPermission_audio();
            return;
        }
        // Clears the input and earlier partial results so the new dictation does not join the
        // previous one.
        ev_msg.setText(null);// 清空显示内容
        mIatResults.clear();
        // 设置参数
        setParam();
        // When the preference is false, no dialog or listener is set up here.
        boolean isShowDialog = mSharedPreferences.getBoolean(getString(R.string.pref_key_iat_show), true);
        if (isShowDialog) {
            // 显示听写对话框
            mIatDialog.setListener(mRecognizerDialogListener);
            mIatDialog.show();
            // Finds the dialog's text view by its "textlink" tag and replaces that text with the
            // app's own start prompt.
            TextView txt = (TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("textlink");
            txt.setText(getString(R.string.text_begin));
        }
    }

    /**
     * 上传热词监听器。
     */
    private LexiconListener mLexiconListener = new LexiconListener() {
        @Override
        public void onLexiconUpdated(String lexiconId, SpeechError error) {
            LogUtils.e("上传词表1=" + lexiconId);
            LogUtils.e("上传词表error=" + new Gson().toJson(error));
        }
    };

    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Any non-success code from creating the recognizer or the dialog produces a toast
            // with that code.
            if (code != ErrorCode.SUCCESS) {
                ToastUtil.showToast("初始化失败，错误码：" + code);
            }
        }
    };

    //文字处理并展示
    private void send_msg(int type, String msg) {
        ChatRecordEntity recordEntity = new ChatRecordEntity();
        recordEntity.setUser_head(MY_HEAD);
        recordEntity.setItemType(type);
        if (type == 10) {
            recordEntity.setChat_content(msg);
        } else if (type == 11) {
            recordEntity.setChat_img_url(msg);
        }
        //展示我发送的信息
        adapter.addData(recordEntity);
        recyclerView.scrollToPosition(adapter.getData().size() - 1);

        // The input is cleared even when msg came from dictation or an upload.
        ev_msg.setText("");//清空输入框
        //请求智能回复
        get_answer(msg);
    }

    //智能回复
    private void get_answer(String msg) {
        mRequest = NoHttp.createStringRequest("https://shop-api.example/app_ai/chat/response", HttpIp.POST);
        // The request body is a JSON object with a single chat_question field, e.g.
        // {"chat_question":"hello"}.
        Map<String, String> map = new HashMap<>();
        map.put("chat_question", msg);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<ChatRecordListEntity>(this, true, ChatRecordListEntity.class) {
            @Override
            public void doWork(ChatRecordListEntity chatRecordListEntity, String json) {
                //展示回复信息
                adapter.addData(chatRecordListEntity.getData());
                recyclerView.scrollToPosition(adapter.getData().size() - 1);
                //跳转
                if (chatRecordListEntity.getData().size() > 0) {
                    String param = chatRecordListEntity.getData().get(0).getChat_skip_parameter();
                    try {
                        String goalStr = chatRecordListEntity.getData().get(0).getAction_android_class();
                        if (!TextUtils.isEmpty(goalStr)) {
                            // The server names the target Activity class. An unknown name throws
                            // ClassNotFoundException, which is caught, and the reply stays on
                            // screen.
                            Class goal = Class.forName(goalStr);
                            // Only SearchListActivity gets an extra, the skip parameter under
                            // "goodsname"; any other class opens with no extras.
                            if (goal.equals(SearchListActivity.class)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("goodsname", param);
                                startActivity(goal, bundle);
                            } else {
                                startActivity(goal);
                            }
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, false);
    }

    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, resultType);
        // language is never reassigned, so this branch always runs and the accent comes from the
        // preference, "mandarin" by default.
        if (language.equals("zh_cn")) {
            String lag = mSharedPreferences.getString("iat_language_preference", "mandarin");
            Log.e(TAG, "language = " + language);
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            mIat.setParameter(SpeechConstant.ACCENT, lag);
        } else {
            mIat.setParameter(SpeechConstant.LANGUAGE, language);
        }
        Log.e(TAG, "last language:" + mIat.getParameter(SpeechConstant.LANGUAGE));
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, mSharedPreferences.getString("iat_vadbos_preference", "4000"));
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, mSharedPreferences.getString("iat_vadeos_preference", "1000"));
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, mSharedPreferences.getString("iat_punc_preference", "0"));
        // 设置音频保存格式和路径
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The recording is written to iat.wav under the app's "msc" external files directory,
        // replacing it on each session.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, getExternalFilesDir("msc").getAbsolutePath() + "/iat.wav");
    }

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        // Called once per result chunk; isLast is true only for the final one.
        public void onResult(RecognizerResult results, boolean isLast) {
            LogUtils.e(isLast + "听写UI监听器==" + results);
            printResult(results, isLast);
        }

        //识别回调错误.
        public void onError(SpeechError error) {
            ToastUtil.showToast(error.getPlainDescription(true));
        }
    };

    private void printResult(RecognizerResult results, boolean isLast) {
        // The readable text comes from JsonParser, while the sn key is read from the same raw JSON
        // separately.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString returns "" when sn is absent; if parsing fails, sn stays null and the text
            // is stored under a null key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Chunks are keyed by sn, so a repeated sn replaces its earlier text. The map is a
        // LinkedHashMap, so keys keep arrival order: sn 1 "ab" then sn 2 "cd" joins to "abcd".
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Partial chunks are only collected; the joined text is sent once, as a type 10 message,
        // on the final chunk.
        if (isLast) {
            LogUtils.e("返回结果==" + resultBuffer.toString());
            send_msg(10, resultBuffer.toString());
        }
    }

    /**
     * 开启相机
     */
    private String[] perms_camera = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    private void open_camera() {
        // Needs storage and camera permissions; without them it requests them, and the grant
        // callback calls open_camera again.
        if (!XXPermissions.hasPermission(this, perms_camera)) {
            requestPermission();
            return;
        }
        // Opens the picker for a single image, with camera capture allowed and portrait
        // orientation. The result returns through onActivityResult with IMAGE_REQUESTCODE.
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

    public void requestPermission() {
        XXPermissions.with(this)
                .permission(perms_camera)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Only a full grant retries the action; a partial grant just shows a
                        // toast.
                        if (isAll) {
                            open_camera();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick is true when the permission was permanently denied, so the user is
                        // sent to the app's system settings page.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(ChatActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    public void requestPermission_audio() {
        XXPermissions.with(this)
                .permission(perms_audios)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Same flow as the camera request, but a full grant restarts dictation.
                        if (isAll) {
                            open_audio();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(ChatActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code is ignored.
        if (requestCode == IMAGE_REQUESTCODE && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            // maxSelectable(1) allows at most one image, so only the first Uri is used.
            if (mSelected.size() > 0) {
                Uri uris = mSelected.get(0);
                compressImageByFile(uris);
            }
        }
    }

    //鲁班压缩
    public void compressImageByFile(Uri uri) {
        // The Uri is turned into a file path because Luban loads from that path.
        String real_path = FileUtil.getPathByUri(this, uri);
        Luban.with(this)
                .load(real_path)
                .ignoreBy(800)// 不压缩的阈值，单位为K
                .putGear(Luban.THIRD_GEAR)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Uploads the compressed file; no message appears until the upload
                        // succeeds.
                        load_upload(file.getPath());
                        // 压缩成功后调用，返回压缩后的图片文件
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();
    }

    //上传图片
    private void load_upload(String path) {
        // The file goes into a list because the request's "file" part takes a list of binaries.
        List<Binary> binaries = new ArrayList<>();
        FileBinary binary = new FileBinary(new File(path), FileUtil.getFileName(path));
        binaries.add(binary);
        //需要上传文件（多文件上传）
        mRequest = NoHttp.createStringRequest("https://shop-api.example/app_ai/qpCtr/postfile", HttpIp.POST);
        mRequest.add("file", binaries);
        mRequest.add("picturekind", "1000");
        mRequest.add("fileName", binary.getFileName());
        //开启多文件上传模式
        mRequest.setMultipartFormEnable(true);
        getRequest(new CustomHttpListener<UploadImage>(this, true, UploadImage.class) {
            @Override
            public void doWork(UploadImage baseResult, String json) {
                // A response without data shows a toast and adds no message.
                if (baseResult.getData() == null) {
                    ToastUtil.showToast("图片错误，上传失败！");
                    return;
                }
                // The returned image URL becomes a type 11 message, which also sends the URL to
                // get_answer.
                send_msg(11,baseResult.getData());
            }
        }, true);
    }

    //跳转到产品详情
    @Override
    public void OnClickProductListener(ChatRecordProductListEntity entity) {
        // The product detail screen receives the product id under "product_id".
        Bundle bundle = new Bundle();
        bundle.putInt("product_id", entity.getProduct_id());
        startActivity(MallDetailActivity.class, bundle);
    }

    //跳转到查看更多
    @Override
    public void OnClickProductMoreListener(String product_name) {
        Bundle bundle = new Bundle();
        // The search list receives the product name under "goodsname", the same key get_answer
        // uses.
        bundle.putString("goodsname", product_name);
        startActivity(SearchListActivity.class, bundle);
    }

    private ShowImgDialog showImgDialog = null;

    //查看图片大图
    @Override
    public void OnClickImageListener(String url) {
        // The dialog is created on the first image tap and then reused for every later image.
        if (showImgDialog == null) {
            showImgDialog = new ShowImgDialog(this);
        }
        showImgDialog.show(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops any session in progress before destroy releases the recognizer.
        if (null != mIat) {
            // 退出时释放连接
            mIat.cancel();
            mIat.destroy();
        }
    }
}
