/*
 * Collects characters from a barcode scanner that types like a keyboard and shows each finished
 * scan in a TextView. dispatchKeyEvent buffers every key-down character and reschedules
 * mScanningFishedRunnable on mHandler: at once on Enter, otherwise 500 ms after the latest key.
 * The runnable shows the buffered text, appends it to a running history and empties the buffer.
 */
package com.mall.ai.QrCode;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.BaseActivity;

public class QrCodeActivity extends BaseActivity {

    TextView tv_result;

    /**
     * History of every completed scan, one per line; it is only appended to.
     */
    private StringBuffer stringBuffer = new StringBuffer("");
    private StringBuilder mStringBufferResult = new StringBuilder();
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        ButterKnife.bind(QrCodeActivity.this);
        ShowTit("扫码枪");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key-down except Back is consumed here, so scanner keys never reach focused views.
        // Back and other actions get the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            // 获取键值,这里获取的值是android中定义好的常量
            int keyCode = event.getKeyCode();
            // 获取扫描出来的字符,注意扫描枪的字符是全局的
            char pressedKey = (char) event.getUnicodeChar();
            if (pressedKey != 0x00) {// 过滤掉系统内置的自动添加的字符(如shift)
                // 这里注意,某些扫描枪最后的回车键是自定义的,这里默认是系统的回车键
                mStringBufferResult.append(pressedKey);
            }
            // Removing the pending runnable first collapses a burst of keys into one completion;
            // with keys 30 ms apart, the scan finishes 500 ms after the last one.
            mHandler.removeCallbacks(mScanningFishedRunnable);
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // 如果是回车键的话，就立即触发扫描完成的操作
                mHandler.post(mScanningFishedRunnable);
            } else {
                mHandler.postDelayed(mScanningFishedRunnable, 500);
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    // 扫描完成后进行的操作
    private Runnable mScanningFishedRunnable = new Runnable() {
        @Override
        public void run() {
            String result = mStringBufferResult.toString();
            // An empty buffer, for example a lone Enter with nothing before it, leaves the text
            // view unchanged.
            if (!TextUtils.isEmpty(result)) {
                stringBuffer.append(result + "\n");
                setText(tv_result, result);
                mStringBufferResult.setLength(0);
            }
        }
    };
}
