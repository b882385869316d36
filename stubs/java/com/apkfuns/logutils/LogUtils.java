// Stand-in for LogUtils (com.apkfuns, not served by any registry here): only the members this app calls.
package com.apkfuns.logutils;

import android.util.Log;

/** Logs the message and any further values, space-separated, to android.util.Log. */
public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void i(Object msg, Object... args) {
        Log.i(TAG, text(msg, args));
    }

    public static void d(Object msg, Object... args) {
        Log.d(TAG, text(msg, args));
    }

    private static String text(Object msg, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }
}
