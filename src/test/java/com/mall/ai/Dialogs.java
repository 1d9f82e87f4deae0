package com.mall.ai;

import android.app.Dialog;

import org.robolectric.shadows.ShadowDialog;

/** Answers the app's confirm dialogs (flyco MaterialDialog: "取消" / "确定"). */
public final class Dialogs {
    private Dialogs() {
    }

    /** The latest showing dialog that holds the view, or null; a loading dialog may show after it. */
    public static Dialog shownWith(int viewId) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Clicks "确定" in the latest dialog. */
    public static void confirm() {
        TestServer.click(TestServer.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

}
