// Stand-in for an internal class of the Huawei HMS Update SDK (not on any registry served here):
// only the members com.huawei.updatesdk.service.a.b calls.
package com.huawei.updatesdk.sdk.a.c.a;

import java.security.SecureRandom;

import com.huawei.updatesdk.sdk.a.c.a_2;

public class c {
    /** A new random key: 16 random bytes as 32 hex digits. */
    public static String b() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return a_2.a(bytes);
    }
}
