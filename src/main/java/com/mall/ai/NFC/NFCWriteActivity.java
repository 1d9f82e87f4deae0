/*
 * Writes a numeric NFC code onto tags held to the device and reports each written code to the
 * server. The code comes from the launching extras, from a dialog opened by tapping the code
 * label, or from the server through the toolbar refresh button. Each source stores it in nfc_code
 * and shows it in the code label. While the screen is in the foreground, each tag arriving through
 * onNewIntent receives the current code, provided that code is positive.
 */
package com.mall.ai.NFC;

import android.content.Intent;
import android.nfc.FormatException;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.NFCCodeEntity;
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

public class NFCWriteActivity extends BaseActivity {
    TextView tv_right;

    /**
     * Code to write; a value of 0 or less means none is available, and onNewIntent then refuses to
     * write.
     */
    int nfc_code = 0;

    public void Clicked_refrech(View v) {
        getCode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfcwrite);
        ButterKnife.bind(this);
        setVisibility(tv_right, true);
        tv_right.setText("刷新");
        tv_right.setTextSize(14);
        ShowTit("NFC写入");

        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the key is absent, which counts as a failed lookup. NfcUtils is
        // still set up on that path so that onResume can enable dispatch.
        nfc_code = bundle.getInt("code");
        if (nfc_code == 0) {
            ToastUtil.showToast("NFC编号获取失败！");
            new NfcUtils(this);
            return;
        }
        setText(R.id.text_code, "NFC编号:" + nfc_code);

        new NfcUtils(this);
    }

    public void Clicked_code(View v) {
        NFCDialog nfcDialog = new NFCDialog(this);
        nfcDialog.show(getFragmentManager(), "NFCDialog");
        nfcDialog.OnNfcClickListener(new NFCDialog.OnNfcClickListener() {
            @Override
            public void OnNfcClickListener(String result) {
                // The dialog's text is parsed as a decimal int and replaces nfc_code before the 0
                // check.
                nfc_code = Integer.parseInt(result);
                if (nfc_code == 0) {
                    ToastUtil.showToast("NFC编号获取失败！");
                    return;
                }
                setText(R.id.text_code, "NFC编号:" + nfc_code);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        NfcUtils.mNfcAdapter.enableForegroundDispatch(NFCWriteActivity.this, NfcUtils.mPendingIntent, NfcUtils.mIntentFilter, NfcUtils.mTechList);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NfcUtils.mNfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (nfc_code <= 0) {
            ToastUtil.showToast("NFC编号获取失败！");
            return;
        }
        try {
            // The code is written as its decimal string. The server upload runs only if the tag
            // write did not throw, and either outcome is shown in the result label.
            NfcUtils.writeNFCToTag("" + nfc_code, intent);
            WriteCode("" + nfc_code);
            setText(R.id.text_result, nfc_code + " - " + "写入成功！");
        } catch (IOException e) {
            setText(R.id.text_result, nfc_code + " - " + "写入失败！");
            e.printStackTrace();
        } catch (FormatException e) {
            setText(R.id.text_result, nfc_code + " - " + "写入失败！");
            e.printStackTrace();
        }
    }

    //上传写入的NFC编号
    private void WriteCode(String code) {
        // Posts the written code, and the reply's message is shown as a toast.
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/nfc/writecode", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        CustomHttpListener<RequestEntity> httpListener = new CustomHttpListener<RequestEntity>(NFCWriteActivity.this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity requestEntity, String msg) {
                ToastUtil.showToast(requestEntity.getMsg());
            }
        };
        getRequest(httpListener, false);
    }

    //获取NFC编号
    private void getCode() {
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/nfc/getcode", HttpIp.POST);

        CustomHttpListener<NFCCodeEntity> httpListener = new CustomHttpListener<NFCCodeEntity>(NFCWriteActivity.this, true, NFCCodeEntity.class) {
            @Override
            public void doWork(NFCCodeEntity nfcCodeEntity, String msg) {
                // The server's code replaces nfc_code, and the label is updated only when that
                // code is positive.
                nfc_code = nfcCodeEntity.getData().getCode();
                if (nfc_code > 0) {
                    if (nfc_code == 0) {
                        ToastUtil.showToast("NFC编号获取失败！");
                        return;
                    }
                    setText(R.id.text_code, "NFC编号:" + nfc_code);
                }
            }
        };
        getRequest(httpListener, false);
    }
}
