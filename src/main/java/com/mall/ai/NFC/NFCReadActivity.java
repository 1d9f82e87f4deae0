/*
 * Waits for an NFC tag while in the foreground, reads its text through NfcUtils and opens
 * NFCIndexActivity with the digits of that text as the code. Foreground dispatch is enabled in
 * onResume and disabled in onPause, so tags are routed here only while the screen is visible.
 */
package com.mall.ai.NFC;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.utils.NfcUtils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class NFCReadActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfcread);
        ShowTit("");
        new NfcUtils(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NfcUtils.mNfcAdapter.enableForegroundDispatch(NFCReadActivity.this, NfcUtils.mPendingIntent, NfcUtils.mIntentFilter, NfcUtils.mTechList);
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
            String result = NfcUtils.readNFCFromTag(intent);
            if (!TextUtils.isEmpty(result)) {
                LogUtils.e("读取NFC=" + result);
                // Every non-digit character is removed, e.g. "ab12c3" becomes "123". Text with no
                // digits yields an empty code, which NFCIndexActivity rejects because no nfc_id is
                // passed.
                String code = Pattern.compile("[^0-9]").matcher(result).replaceAll("").trim();
                Bundle bundle = new Bundle();
                bundle.putString("code", code);
                startActivity(NFCIndexActivity.class, bundle);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
