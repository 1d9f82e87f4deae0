/*
 * Streams AI-written copy over a WebSocket. onCreate binds the views, opens the socket for the
 * stored user id and loads the category tags. Pressing send packs the selected tag and the typed
 * text into requestEntity and sends it on the socket as JSON. Each incoming frame goes through
 * myHandler on the main thread: a start marker clears the result and locks the send button, an end
 * marker unlocks it, and any other text is appended and scrolled into view. The button label
 * doubles as the busy flag that onBackPressed checks.
 */
package com.mall.ai.ChatGPT;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.entity.AiChatRequestEntity;
import com.mall.model.AiChatTypeListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class AiChatActivity extends BaseActivity {

    TagFlowLayout mFlowLayout;

    ScrollView scrollView;

    AppCompatTextView tv_result;

    EditText ev_text;

    Button but_send;

    /**
     * Reused for every send, and each send overwrites its template and text before it is
     * serialized.
     */
    private AiChatRequestEntity requestEntity = new AiChatRequestEntity();
    private TagAdapter tagAdapter;

    private WebSocketClient webSocketClient;

    /**
     * volatile because onDestroy sets it on the main thread while the connect thread reads it
     * after connectBlocking returns.
     */
    private volatile boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_chat);
        ButterKnife.bind(this);
        ShowTit("AI-文案生成");
        setVisibility(R.id.text_toolbor_right,true);
        setText(R.id.text_toolbor_right,"生成记录");
        // Runs after ButterKnife.bind, since initSocketClient clears tv_result and the handler
        // later writes to the bound views.
        initSocketClient();
        load_tag();
        ev_text.setText("");

    }

    private void load_tag() {
        mRequest= NoHttp.createStringRequest("https://ai-service.example/app_ai/ai_chat/type_list", HttpIp.POST);
        getRequest(new CustomHttpListener<AiChatTypeListEntity>(this,true,AiChatTypeListEntity.class) {
            @Override
            public void doWork(AiChatTypeListEntity listEntity, String method) {
                // Each category string becomes one TextView inflated from the tag item layout.
                tagAdapter=new TagAdapter<String>(listEntity.getData()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String entity) {
                        TextView tv= (TextView) LayoutInflater.from(baseContext).inflate(R.layout.item_ai_chat_type_text,
                                mFlowLayout,false);
                        tv.setText(entity);
                        return tv;
                    }
                };
                mFlowLayout.setAdapter(tagAdapter);
                //默认选中第一个
                tagAdapter.setSelectedList(new int[]{0});
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Resets the selection to just the tapped position.
                        tagAdapter.setSelectedList(new int[]{position});
                        return false;
                    }
                });
            }
        },false);
    }

    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.text_copy://复制
                ClipboardUtils.copyText(tv_result.getText());
                ToastUtil.showToast("已复制");
                break;

            case R.id.text_toolbor_right://生成记录
                startActivity(AiChatRecordActivity.class);
                break;

            case R.id.button_click_send://获取提交数据
                // Copies the set of selected positions into a list so that one of them can be
                // taken by index.
                List<Integer> selectList=new ArrayList<Integer>(mFlowLayout.getSelectedList());
                if(selectList.size()==0){
                    ToastUtil.showToast("请选择类别");
                    return;
                }
                if(selectList.size()>0){
                    // The tag text at the first selected position becomes the request's template.
                    String data = (String) mFlowLayout.getAdapter().getItem(selectList.get(0));
                    requestEntity.setChat_template(data);
                }
                requestEntity.setChat_text(ev_text.getText().toString());

                //隐藏软键盘
                KeyboardUtils.hideSoftInput(ev_text);
                // Sends even when the text is empty. The server's start and end markers, not this
                // method, drive the button state.
                sendMsg(GsonUtils.toJson(requestEntity));
                break;
        }
    }

    private void initSocketClient() {
        tv_result.setText("");
        String userid= PreferencesUtils.getString(baseContext,"qbb_userid");
        // The socket address is MainActivity.BaseIp_ws with the stored user id appended.
        final URI uri = URI.create(MainActivity.BaseIp_ws+userid);
        webSocketClient = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                Log.e("webSocket", "onOpen: "+handshakedata.getHttpStatus()+"");
            }

            @Override
            public void onMessage(String message) {
                if (message != null) {
                    // Frames arrive on the socket's own thread, so they are passed to myHandler,
                    // which touches the views on the main thread.
                    Message msg = new Message();
                    msg.obj = message;
                    myHandler.sendMessage(msg);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.e("webSocket", "onClose: "+reason+"----"+code+"");
                // Any close, remote or local, finishes the activity, including the close that
                // closeConnect issues on back or destroy.
                finish();
            }

            @Override
            public void onError(Exception ex) {
                Log.e("webSocket", "onError: "+ex.toString());
            }
        };
        // connect returns at once. Until the background handshake completes, send fails and
        // sendMsg shows its retry toast.
        connect();
    }

    /**
     * Built on the thread that constructs the activity, so its messages run on the main thread.
     */
    Handler myHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result=msg.obj.toString();
            // The server brackets one generation with these exact-match markers, and any other
            // frame is a chunk of text.
            if(result.equals("{qbb_ai_chat_start}")){
                Log.e("webSocket", "开始: "+result );
                tv_result.setText("");
                but_send.setText("生成中...");
                // onBackPressed compares the button label, so back stays blocked until the end
                // marker restores the idle label.
                but_send.setClickable(false);
                but_send.setBackgroundResource(R.drawable.shape_circle_hui_5);
            }else {
                if(result.equals("{qbb_ai_chat_end}")){
                    Log.e("webSocket", "结束: "+result );
                    but_send.setText("立即生成");
                    but_send.setClickable(true);
                    but_send.setBackgroundResource(R.drawable.shape_circle_zhutise_5);
                }else {
                    load_chat_text(result);
                }
            }
        }
    };

    private void load_chat_text(String text) {
        if (tv_result!=null&&text!=null){
            // Posting keeps the appended chunks in the order they arrived.
            tv_result.post(new Runnable() {
                @Override
                public void run() {
                    tv_result.append(text);
                }
            });
            ViewTreeObserver viewTreeObserver = scrollView.getViewTreeObserver();
            // Scrolls after a layout pass, when the appended text has its measured height.
            // Scrolling sooner would stop short of the new lines.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            });
        }
    }

    //连接webSocket
    private void connect() {
        // Kept in a local, so the thread works on this client even if the field is later set to
        // null.
        final WebSocketClient client = webSocketClient;
        new Thread(){
            @Override
            public void run() {
                try {
                    // connectBlocking waits for the handshake. If the activity was destroyed in
                    // the meantime, the new socket is closed here, because closeConnect only
                    // closes a client that is already open.
                    if (client.connectBlocking() && destroyed) {
                        client.close();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        // Leaves only while the button shows its idle label, that is, when no generation is
        // running. Otherwise a toast asks the user to wait.
        if(but_send.getText().equals("立即生成")){
            closeConnect();
            super.onBackPressed();
        }else{
            ToastUtil.showToast("生成中,请稍等...");
        }
    }

    //关闭webSocket
    private void closeConnect() {
        // Runs on a background thread and closes and clears only an open client. A client that is
        // still connecting is left to the connect thread's destroyed check.
        new Thread(){
            @Override
            public void run() {
                if (null != webSocketClient) {
                    if (webSocketClient.isOpen()) {
                        try {
                            webSocketClient.close();
                            webSocketClient=null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Send failures, such as a socket that is not yet open, are caught and shown as a retry toast.
     * Nothing is queued for later.
     */
    public void sendMsg(String msg) {
        KeyboardUtils.hideSoftInput(ev_text);
        if (null != webSocketClient) {
            try {
                webSocketClient.send(msg);
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.showToast("连接中,请稍后重试");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before closeConnect, so a handshake that finishes later is closed by the connect
        // thread.
        destroyed = true;
        closeConnect();
    }

}
