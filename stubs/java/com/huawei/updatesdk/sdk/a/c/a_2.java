// Stand-in for an internal class of the Huawei HMS Update SDK (not on any registry served here):
// only the members com.huawei.updatesdk.service.a.b calls.
package com.huawei.updatesdk.sdk.a.c;

/** Hex text of bytes, and back. */
public class a_2 {
    public static String a(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) {
            sb.append(Character.forDigit((x >> 4) & 0xf, 16)).append(Character.forDigit(x & 0xf, 16));
        }
        return sb.toString();
    }

    public static byte[] a(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
