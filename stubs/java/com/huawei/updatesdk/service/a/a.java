// Stand-in for an internal class of the Huawei HMS Update SDK (not on any registry served here):
// only the members com.huawei.updatesdk.service.a.b calls.
package com.huawei.updatesdk.service.a;

public class a {
    /** Service addresses of the SDK. */
    public static class a_2 {
        /** The default store address; its path is kept when a backup store host is set. */
        public static String a() {
            return "https://store.update.example/updatesdk/api/";
        }
    }
}
