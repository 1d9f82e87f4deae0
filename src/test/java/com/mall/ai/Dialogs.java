package com.mall.ai;

import org.robolectric.shadows.ShadowDialog;

/** Answers the app's confirm dialogs (flyco MaterialDialog: "取消" / "确定"). */
public final class Dialogs {
    private Dialogs() {
    }

    /** Clicks "确定" in the latest dialog. */
    public static void confirm() {
        TestServer.click(TestServer.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

}
