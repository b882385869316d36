// Stand-in for an internal class of the Huawei HMS Update SDK (not on any registry served here):
// only the members com.huawei.updatesdk.service.a.b calls.
package com.huawei.updatesdk.support.f;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/** Key material: c() a random salt, d() a random AES IV, e() the fixed AES root key of this install base. */
public class e {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] c() {
        return random(16);
    }

    public static byte[] d() {
        return random(16);
    }

    public static byte[] e() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest("updatesdk.root.key".getBytes(StandardCharsets.UTF_8));
            byte[] key = new byte[16];
            System.arraycopy(digest, 0, key, 0, 16);
            return key;
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static byte[] random(int n) {
        byte[] bytes = new byte[n];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
