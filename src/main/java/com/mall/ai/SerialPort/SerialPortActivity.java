/*
 * Screen that starts the serial manager, opens it after a short delay and shows the connection
 * result in the title; each data callback is turned into a hex id and handed to the NFC screen.
 * The manager receives this activity through init, then open_08 runs 500 ms later from the
 * handler. onDestroy cancels that pending open before closing the manager.
 */
package com.mall.ai.SerialPort;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mall.ai.NFC.NFCIndexActivity;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.utils.NfcUtils;

public class SerialPortActivity extends BaseActivity implements SerialInter {

    @Bind(R.id.device_title)
    TextView tv_device_title;

    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_port);
        ButterKnife.bind(this);
        ShowTit("NFC读取");

        tv_device_title.setText("等待初始化...");
        SerialManage.getInstance().init(this);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SerialManage.getInstance().open_08();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed open so it cannot run after the close below.
        mHandler.removeCallbacksAndMessages(null);
        SerialManage.getInstance().colse();
    }

    @Override
    public void readData(String str, byte[] readByte, int length) {
        String msg = NfcUtils.ByteArrayToHexString(readByte);
        // Caps the id at 30 characters; shorter or empty strings pass through unchanged.
        if (!TextUtils.isEmpty(msg) && msg.length() > 30) {
            msg = msg.substring(0, 30);
        }

        Bundle bundle = new Bundle();
        bundle.putString("nfc_id", msg);
        startActivity(NFCIndexActivity.class, bundle);
    }

    @Override
    public void connectMsg(String str, boolean isConnect) {
        String s = "";
        if (isConnect) {
            s = "初始化成功！";
        } else {
            s = "初始化失败！";
        }
        tv_device_title.setText(s);
    }
}
