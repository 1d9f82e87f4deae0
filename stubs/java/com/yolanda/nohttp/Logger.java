// Stand-in for NoHttp's Logger (com.yolanda.nohttp): writes to android.util.Log under one tag
// while debug is on.
package com.yolanda.nohttp;

import android.util.Log;

public class Logger {

    private static String sTag = "NoHttp";
    private static boolean sDebug;

    public static void setTag(String tag) {
        sTag = tag;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void e(String msg) {
        if (sDebug) {
            Log.e(sTag, msg);
        }
    }
}
