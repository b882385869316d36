// Stand-in for an internal class of the Huawei HMS Update SDK (not on any registry served here):
// only the members com.huawei.updatesdk.service.a.b calls.
package com.huawei.updatesdk.support.e;

import android.content.SharedPreferences;

/** A named SharedPreferences store of strings. */
public class c {
    private final SharedPreferences prefs;

    c(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public SharedPreferences.Editor a() {
        return prefs.edit();
    }

    public void a(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public String b(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void c(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public String d(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
