// Stand-in for an internal class of the Huawei HMS Update SDK (not on any registry served here):
// only the members com.huawei.updatesdk.service.a.b calls.
package com.huawei.updatesdk.sdk.a.c.a;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.huawei.updatesdk.sdk.a.c.a_2;

/** AES/CBC of UTF-8 text: a() encrypts to hex, b() decrypts hex (null when that fails). */
public class a {
    public static String a(String text, byte[] key, byte[] iv) throws GeneralSecurityException, UnsupportedEncodingException {
        return a_2.a(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes("UTF-8")));
    }

    public static String b(String hex, byte[] key, byte[] iv) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(a_2.a(hex)), "UTF-8");
        } catch (Exception ex) {
            return null;
        }
    }

    private static Cipher cipher(int mode, byte[] key, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
