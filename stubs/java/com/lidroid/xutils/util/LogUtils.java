// Stand-in for xUtils 2 LogUtils (no registry serves xUtils 2): only the member this app calls.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void i(String content) {
        // The tag is always "LogUtils" here, while xUtils 2 builds the tag from the caller.
        Log.i("LogUtils", String.valueOf(content));
    }
}
