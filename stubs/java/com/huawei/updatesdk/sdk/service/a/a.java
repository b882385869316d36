// Stand-in for an internal class of the Huawei HMS Update SDK (not on any registry served here):
// only the members com.huawei.updatesdk.service.a.b calls.
package com.huawei.updatesdk.sdk.service.a;

import android.content.Context;

/** Holds the application context of the SDK. */
public class a {
    private static final a INSTANCE = new a();
    private Context context;

    public static a a() {
        return INSTANCE;
    }

    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context b() {
        return context;
    }
}
