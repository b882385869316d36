// Stand-in for an internal class of the Huawei HMS Update SDK (not on any registry served here):
// only the members com.huawei.updatesdk.service.a.b calls.
package com.huawei.updatesdk.sdk.a.b.a.a;

import android.util.Log;

/** SDK log. */
public class a {
    public static void d(String tag, String msg) {
        Log.e(tag, msg);
    }
}
