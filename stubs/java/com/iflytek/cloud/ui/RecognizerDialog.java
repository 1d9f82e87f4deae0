// Stand-in for iFlytek MSC's RecognizerDialog (com.iflytek.cloud.ui): the dictation dialog. It shows a
// title and a status line (a TextView tagged "textlink"). The speech service is not available here, so
// once shown it reports a "speech service not available" error to its listener and closes.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends Dialog {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, final InitListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("语音听写");
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(title);

        TextView status = new TextView(context);
        status.setTag("textlink");
        status.setTextColor(Color.GRAY);
        status.setPadding(0, pad / 2, 0, 0);
        root.addView(status);
        setContentView(root);

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInit(ErrorCode.SUCCESS);
            }
        });
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    /** Shows the dialog, then reports that listening cannot start and closes it. */
    @Override
    public void show() {
        super.show();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(SpeechError.notAvailable());
                }
                dismiss();
            }
        });
    }
}
