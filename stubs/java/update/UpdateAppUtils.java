// Stand-in for UpdateAppUtils (package update): shows an update dialog with the configured title and
// content. "Update" hands the apk URL to the system (ACTION_VIEW) and closes the dialog; the stand-in
// itself downloads nothing. "Cancel" calls the cancel listener and closes the dialog unless the
// listener returns true. A forced update has no cancel button.
package update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import listener.OnBtnClickListener;
import model.UiConfig;
import model.UpdateConfig;

public final class UpdateAppUtils {

    private static Context sContext;
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    private String mApkUrl;
    private String mTitle;
    private String mContent;
    private UpdateConfig mUpdateConfig = new UpdateConfig();
    private OnBtnClickListener mCancelListener;

    private UpdateAppUtils() {
    }

    /** The context the dialog is shown in; pass the current activity. */
    public static void init(Context context) {
        sContext = context;
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        mApkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        mTitle = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        mContent = content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        mUpdateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setCancelBtnClickListener(OnBtnClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public void update() {
        final Context context = sContext;
        final String apkUrl = mApkUrl;
        final OnBtnClickListener cancelListener = mCancelListener;
        boolean force = mUpdateConfig.isForce();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(mTitle)
                .setMessage(mContent)
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(apkUrl)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                });
        if (!force) {
            builder.setNegativeButton("暂不更新", null);
        }
        final AlertDialog dialog = builder.show();
        if (!force) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener == null || !cancelListener.onClick()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
