/*
 * Exposes the settings-package password dialog under this package name and passes both
 * constructors straight through.
 */
package com.mall.ai.Camera;

import android.content.Context;

/**
 * 口令弹框，与设置页的 com.mall.ai.Setting.PasswordDialog 相同（本包页面直接使用 PasswordDialog）。
 */
public class PasswordDialog extends com.mall.ai.Setting.PasswordDialog {

    public PasswordDialog() {
    }

    public PasswordDialog(Context context) {
        super(context);
    }
}
