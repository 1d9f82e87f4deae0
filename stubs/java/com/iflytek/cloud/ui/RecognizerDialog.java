// Stand-in for iFlytek MSC's RecognizerDialog (com.iflytek.cloud.ui): the dictation dialog. It shows a
// title and a status line (a TextView tagged "textlink"). There is no microphone or speech service here:
// once shown, it hands back as the dictated text whatever the system property mall.speech.text holds
// (set by the test or user), or, when that is unset or empty, reports "speech service not available";
// then it closes.
package com.iflytek.cloud.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
import com.iflytek.cloud.RecognizerResult;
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

    /** Property holding the text that a dictation hands back. */
    public static final String TEXT_PROPERTY = "mall.speech.text";

    /** Shows the dialog, then hands back the provided text (or reports that listening cannot start) and closes it. */
    @Override
    public void show() {
        super.show();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                String text = System.getProperty(TEXT_PROPERTY, "");
                if (mListener != null && text.isEmpty()) {
                    mListener.onError(SpeechError.notAvailable());
                } else if (mListener != null) {
                    // The service's result JSON: one sentence (sn 1), last piece, one word.
                    JSONObject word = new JSONObject();
                    JSONObject result = new JSONObject();
                    try {
                        word.put("cw", new JSONArray().put(new JSONObject().put("w", text)));
                        result.put("sn", 1).put("ls", true).put("ws", new JSONArray().put(word));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    mListener.onResult(new RecognizerResult(result.toString()), true);
                }
                dismiss();
            }
        });
    }
}
