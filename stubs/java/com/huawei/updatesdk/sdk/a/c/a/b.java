// Stand-in for an internal class of the Huawei HMS Update SDK (not on any registry served here):
// only the members com.huawei.updatesdk.service.a.b calls.
package com.huawei.updatesdk.sdk.a.c.a;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import com.huawei.updatesdk.sdk.a.c.a_2;

public class b {
    /** RSA/PKCS1 encryption of data with the public key given as hex DER (X.509). */
    public static byte[] a(byte[] data, String hexPublicKey) throws GeneralSecurityException {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(a_2.a(hexPublicKey)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
