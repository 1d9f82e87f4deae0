// Stand-in for the Pgyer SDK (com.pgyer.pgyersdk): crash reporting and update checks through Pgyer's
// service, which is not reachable here. Starting it and checking for updates do nothing.
package com.pgyer.pgyersdk;

import android.app.Activity;
import android.content.Context;

public final class PgyerSDKManager {

    private PgyerSDKManager() {
    }

    public static void checkSoftwareUpdate(Activity activity) {
    }

    public static class Init {

        public Init setContext(Context context) {
            return this;
        }

        public void start() {
        }
    }
}
