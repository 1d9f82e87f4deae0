/*
 * Reads the ID of an NFC tag held to the device through NfcUtils.readNFCId and, on commit, posts
 * that ID with the typed remark to the server. Tag reads arrive through onNewIntent while
 * foreground dispatch is enabled, between onResume and onPause. The last ID read stays in nfc_id
 * until another read succeeds. Each step is appended to a running log shown in tv_msg.
 */
package com.mall.ai.NFC;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.NfcUtils;
import com.mall.utils.RequestUtils;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//NFC芯片ID写入
public class NFCWriteByYTJActivity extends BaseActivity {
    EditText editText;
    TextView tv_msg;

    /**
     * Null until a tag is read. A failed read leaves the previous ID in place because the
     * assignment never happens.
     */
    private String nfc_id = null;
    private StringBuffer stringBuffer = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfcwrite_ipad);
        ButterKnife.bind(this);
        ShowTit("芯片(NFC)ID写入");
        new NfcUtils(this);
        add_msg("开启NFC！");
    }

    @Override
    protected void onResume() {
        super.onResume();
        NfcUtils.mNfcAdapter.enableForegroundDispatch(NFCWriteByYTJActivity.this, NfcUtils.mPendingIntent, NfcUtils.mIntentFilter, NfcUtils.mTechList);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NfcUtils.mNfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            nfc_id = NfcUtils.readNFCId(intent);
            setText(R.id.text_code, nfc_id);
            add_msg("获取到NFC信息-"+nfc_id);
        } catch (IOException e) {
            add_msg("获取NFC信息失败!");
            e.printStackTrace();
        }
    }

    public void Clicked_commit(View v) {
        // Commit is refused until a tag has been read, so the server never receives an empty ID.
        if (TextUtils.isEmpty(nfc_id)) {
            ToastUtil.showToast("请获取NFC信息");
            add_msg("请先获取NFC信息！");
            return;
        }
        WriteNFCId(nfc_id);
    }

    //写入nfcid
    private void WriteNFCId(String nfc_id) {
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/nfc/writeid", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("nfc_id", nfc_id);
        // The remark is read at send time, so edits made after the tag read are included.
        map.put("remark", editText.getText().toString());
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        CustomHttpListener<RequestEntity> httpListener = new CustomHttpListener<RequestEntity>(NFCWriteByYTJActivity.this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity requestEntity, String msg) {
                ToastUtil.showToast(requestEntity.getMsg());
            }

            @Override
            public void onFinally(JSONObject jsonObject, String Status, boolean isOk) {
                // Logs the server's msg field next to the ID. The ID here is the method parameter,
                // which shadows the field, so a tag read during the request does not change the
                // logged ID.
                super.onFinally(jsonObject, Status, isOk);
                try {
                    String Msg = jsonObject.getString("msg");
                    add_msg(nfc_id + " - " + Msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        getRequest(httpListener, false);
    }

    private void add_msg(String s) {
        // Each message gets its own line, and the view is reset to the whole log so far on every
        // call.
        stringBuffer.append(s + "\n");
        tv_msg.setText(stringBuffer.toString());
    }
}
