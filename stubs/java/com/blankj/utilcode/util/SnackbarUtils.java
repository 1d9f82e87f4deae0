// Stand-in for utilcode's SnackbarUtils (com.blankj.utilcode.util): the served class is built on
// AndroidX Material's Snackbar, which cannot run beside the project's support library; this one
// shows the same coloured snackbars with the support library's Snackbar (android.support.design).
// android-build.sh leaves the served class out when it unpacks utilcode.
package com.blankj.utilcode.util;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class SnackbarUtils {

    private static final int COLOR_SUCCESS = 0xFF52BA97;
    private static final int COLOR_WARNING = 0xFFFFC107;
    private static final int COLOR_ERROR = 0xFFFF0000;

    private final View view;
    private CharSequence message = "";

    private SnackbarUtils(View view) {
        this.view = view;
    }

    /** A snackbar shown in the screen that holds the view. */
    public static SnackbarUtils with(View view) {
        return new SnackbarUtils(view);
    }

    public SnackbarUtils setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    /** Shows the message on green, at the top of the screen when isShowTop. */
    public void showSuccess(boolean isShowTop) {
        show(COLOR_SUCCESS, isShowTop);
    }

    /** Shows the message on amber at the bottom. */
    public void showWarning() {
        show(COLOR_WARNING, false);
    }

    /** Shows the message on red, at the top of the screen when isShowTop. */
    public void showError(boolean isShowTop) {
        show(COLOR_ERROR, isShowTop);
    }

    private void show(int background, boolean isShowTop) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        View bar = snackbar.getView();
        bar.setBackgroundColor(background);
        ((android.widget.TextView) bar.findViewById(android.support.design.R.id.snackbar_text)).setTextColor(Color.WHITE);
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        if (isShowTop && params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
            bar.setLayoutParams(params);
        }
        snackbar.show();
    }
}
