package com.mall.ai;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Answers the app's confirm dialogs (flyco MaterialDialog: "取消" / "确定"). */
public final class Dialogs {
    private Dialogs() {
    }

    /** Clicks "确定" in the latest dialog. */
    public static void confirm() {
        TestServer.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
