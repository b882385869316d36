// Stand-in for an internal class of the Huawei HMS Update SDK (not on any registry served here):
// only the members com.huawei.updatesdk.service.a.b calls.
package com.huawei.updatesdk.support.e;

import android.content.Context;

public class b {
    /** The private store of the given name. */
    public static c a(String name, Context context) {
        return new c(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
