/*
 * Keeps per-device session values for the update SDK. A lazily created singleton wraps the store
 * d, opened under the name "DeviceSessionUpdateSDK_V1", and serves a salt, an IV, a sign key, a
 * secret key and a work key. Each of these is read from d on first use, generated and written back
 * when it is absent or too short, and then cached in a field. The monitor b_3 guards creation and
 * the salt, while a_4 guards the key fields and the timestamp j, so g(), h(), i(), l() and m() run
 * one at a time. j() and k() pass the cached keys through a further transform for callers, and
 * plain getters and setters hold signing parameters, the language and a backup store URL.
 */
package com.huawei.updatesdk.service.a;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.updatesdk.sdk.a.c.a_2;
import com.huawei.updatesdk.support.f.e;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.GeneralSecurityException;

public final class b
{
  /**
   * Monitor for singleton creation in a() and for the salt field k; it is separate from a_4, so
   * salt reads do not wait on key generation.
   */
  private static final Object b_3 = new Object();
  /**
   * Zero-length array used only as the lock for f, g, h, i and j.
   */
  private static final byte[] a_4 = new byte[0];
  private static b c_3;
  /**
   * Set by d(String) and returned by f(); held only in this field and never written to d.
   */
  private String e_3;
  private String f = null;

  private String g = null;

  private String h = null;

  private String i;

  /**
   * Time in milliseconds of the last key generation; it is 0 until then, so the first i() call is
   * never throttled.
   */
  private long j = 0L;
  private String k;
  private com.huawei.updatesdk.support.e.c d;

  private b(Context arg)
  {
    this.d = com.huawei.updatesdk.support.e.b.a("DeviceSessionUpdateSDK_V1", arg);
  }

  /**
   * Creates the instance on the first call while holding b_3, so concurrent first calls still
   * build only one instance.
   */
  public static b a() {
    synchronized (b_3)
    {
      if (c_3 == null)
      {
        c_3 = new b(com.huawei.updatesdk.sdk.service.a.a.a().b());
      }
      return c_3;
    }
  }

  /**
   * Generates a fresh value with com.huawei.updatesdk.sdk.a.c.a.c.b(), writes it to d under key
   * and returns it; both the sign key and the secret key are made here.
   */
  private String f(String key)
  {
    String str = com.huawei.updatesdk.sdk.a.c.a.c.b();
    this.d.a(key, str);
    return str;
  }

  /**
   * Only event 3 is handled, by passing param to e(String); any other id is ignored.
   */
  public void a(int eventId, String param) {
    if (eventId == 3)
    {
      e(param);
    }
  }

  /**
   * Written under the key that c() reads, so a(String) pairs with c(), b(String) with d(), and
   * c(String) with e().
   */
  public void a(String arg) {
    this.d.a().putString("appstore.client.sign.param", arg).commit();
  }

  public String b() {
    synchronized (b_3)
    {
      // The first call reads the salt from d; if none is stored, a new one built from e.c() is
      // written back, so every later call returns the same value.
      if (this.k == null)
      {
        this.k = this.d.d("appstore.seed.salt.param", null);
        if (this.k == null) {
          this.k = a_2.a(e.c());
          this.d.c("appstore.seed.salt.param", this.k);
        }
      }
      return this.k;
    }
  }

  public void b(String arg) {
    this.d.a().putString("appstore.client.hcrId.param", arg).commit();
  }

  public String c() {
    return this.d.d("appstore.client.sign.param", "");
  }

  public void c(String arg) {
    this.d.a().putString("updatesdk.language.key.param", arg).commit();
  }

  public String d() {
    return this.d.d("appstore.client.hcrId.param", "");
  }

  public void d(String arg)
  {
    this.e_3 = arg;
  }

  public String e() {
    return this.d.d("updatesdk.language.key.param", "");
  }

  // Stores the given host (and port) combined with the path of the default store URL
  public void e(String arg)
  {
    // Empty or null input leaves any stored backup URL unchanged.
    if (TextUtils.isEmpty(arg)) {
      return;
    }
    try
    {
      String baseUrl = a.a_2.a();

      String path = new URL(baseUrl).getPath();
      URL url = new URL(arg);
      StringBuilder builder = new StringBuilder();
      builder.append(url.getProtocol());
      builder.append("://");
      builder.append(url.getHost());
      int port = url.getPort();
      // URL.getPort() returns -1 when the argument names no port; no colon is then written, and
      // the scheme's default port applies.
      if (port > -1) {
        builder.append(':');
        builder.append(port);
      }
      builder.append(path);

      this.d.a().putString("appstore.client.storeBackupUrl.param", builder.toString()).commit();
    } catch (Exception ex) {
      // A malformed argument or base URL is only logged: nothing is stored and no exception
      // reaches the caller.
      com.huawei.updatesdk.sdk.a.b.a.a.a.d("DeviceSession", "setStoreUrl error:" + ex.toString());
    }
  }

  public String f()
  {
    return this.e_3;
  }

  public String g() {
    synchronized (a_4)
    {
      if (this.g == null)
      {
        this.g = this.d.b("appstore.sign.secret.key.param", "");;
        // A stored value shorter than 32 characters, including the "" default, counts as missing.
        if ((this.g == null) || (this.g.length() < 32))
        {
          // Generating a sign key also replaces the secret key and its cache and stamps j, so both
          // keys are renewed together and an i() call within 120 s does nothing.
          this.g = f("appstore.sign.secret.key.param");
          this.f = f("appstore.secret.key.param");
          this.j = System.currentTimeMillis();
        }
      }
      return this.g;
    }
  }

  public String h() {
    synchronized (a_4)
    {
      if (this.f == null)
      {
        this.f = this.d.b("appstore.secret.key.param", "");
        // Unlike g(), a missing secret key is regenerated on its own, and the sign key is left as
        // it is.
        if ((this.f == null) || (this.f.length() < 32)) {
          this.f = f("appstore.secret.key.param");
          this.j = System.currentTimeMillis();
        }
      }
      return this.f;
    }
  }

  public void i() {
    try {
      synchronized (a_4) {
        long currentTimeMillis = System.currentTimeMillis();
        // keys are regenerated at most once every two minutes
        if (currentTimeMillis - this.j < 120000L) {
            return;
        }
        // Example: with keys generated at 1,000,000 ms, a call at 1,100,000 returns early because
        // 100,000 < 120,000, while a call at 1,130,000 renews both keys and sets j to 1,130,000.
        this.j = currentTimeMillis;
        this.f = f("appstore.secret.key.param");
        this.g = f("appstore.sign.secret.key.param");
      }
    } catch (Exception ex) {
      // Any exception is logged without its message and swallowed.
      com.huawei.updatesdk.sdk.a.b.a.a.a.d("DeviceSession", "resetEncryptKey error: ");
    }
  }

  public String j() {
    try {
      // g() may generate and store a new key on this path. Its UTF-8 bytes are passed with the hex
      // literal to com.huawei.updatesdk.sdk.a.c.a.b.a, and that output goes to a_2.a.
      String signSecretKey = g();
      String rsaPublicKey2 = "30820122300D06092A864886F70D01010105000382010F003082010A0282010100BC7FE63C76D3854E930178CE25023738A0F8DFB41B795F8281B69B0E37EF253908A229ECAEAD7F53374F024EFEB8F7A77ABC94BA57F27F6C6886952AF8BEACF6B73A0B1BDB565A505C1BDD9070B4E73A2541174862429AE07071D5D96D37C212F13C323CC263E05E71F8BB1DE112A69CBDE37B042D9C64FC04FD9B69ED3C5D60CF79AA35AE0A544F52CD7762856B930DE7B945ED9DA17559F1E2E0D3172695794FECEFB1FD267F4F89B6A279BB77919312195C91A85974AD9DF74C35B0F068186189806C4FF2A9E238E63BCC7C76B943A0FF6C20C79889006C55B6D2F740DE1811E28E77C93E57E01D28F627876DB0C42C8834B172A3EB354C779F10E6312CA50203010001";
          
      signSecretKey = a_2.a(com.huawei.updatesdk.sdk.a.c.a.b.a(signSecretKey.getBytes("UTF-8"), rsaPublicKey2));
      return signSecretKey;
    } catch (Exception ex) {
      com.huawei.updatesdk.sdk.a.b.a.a.a.d("DeviceSession", "getSignEncryptKey() ");
    }
    // Reached only after a caught exception, so callers must handle null.
    return null;
  }

  public String k() {
    try {
      // Same steps as j(), but starting from the secret key returned by h().
      String secretKey = h();
      String rsaPublicKey2 = "30820122300D06092A864886F70D01010105000382010F003082010A0282010100BC7FE63C76D3854E930178CE25023738A0F8DFB41B795F8281B69B0E37EF253908A229ECAEAD7F53374F024EFEB8F7A77ABC94BA57F27F6C6886952AF8BEACF6B73A0B1BDB565A505C1BDD9070B4E73A2541174862429AE07071D5D96D37C212F13C323CC263E05E71F8BB1DE112A69CBDE37B042D9C64FC04FD9B69ED3C5D60CF79AA35AE0A544F52CD7762856B930DE7B945ED9DA17559F1E2E0D3172695794FECEFB1FD267F4F89B6A279BB77919312195C91A85974AD9DF74C35B0F068186189806C4FF2A9E238E63BCC7C76B943A0FF6C20C79889006C55B6D2F740DE1811E28E77C93E57E01D28F627876DB0C42C8834B172A3EB354C779F10E6312CA50203010001";
      
      secretKey = a_2.a(com.huawei.updatesdk.sdk.a.c.a.b.a(secretKey.getBytes("UTF-8"), rsaPublicKey2));
      
      return secretKey;
    } catch (Exception ex) {
      com.huawei.updatesdk.sdk.a.b.a.a.a.d("DeviceSession", "getEncryptKey() " + ex.toString());
    }

    // Null signals failure here too; unlike j(), the log line includes the exception text.
    return null;
  }

  public String l() {
    synchronized (a_4)
    {
      if (this.i == null) {
        // The IV is created once from e.d() and stored, so later calls reuse the same value.
        this.i = this.d.d("appstore.aes.iv.param", null);
        if (this.i == null) {
          this.i = a_2.a(e.d());
          this.d.c("appstore.aes.iv.param", this.i);
        }
      }
      return this.i;
    }
  }

  public String m() {
    synchronized (a_4)
    {
      if (this.h == null) {
        String encryptedKey = this.d.d("appstore.work.secret.key.param", null);
        String encodedIv = this.d.d("appstore.work.iv.key.param", null);
        // The work key is kept in d only in transformed form, next to the IV used for it, and both
        // entries are needed to recover it.
        if ((encryptedKey != null) && (encodedIv != null)) {
          this.h = com.huawei.updatesdk.sdk.a.c.a.a.b(encryptedKey, e.e(), a_2.a(encodedIv));
        }
        // If recovery fails or yields fewer than 32 characters, a new key and a new IV are made,
        // and the pair is written together so the stored IV goes with the value it produced.
        if ((this.h == null) || (this.h.length() < 32)) {
          this.h = com.huawei.updatesdk.sdk.a.c.a.c.b();
          byte[] iv = e.d();
          try {
            encryptedKey = com.huawei.updatesdk.sdk.a.c.a.a.a(this.h, e.e(), iv);
          } catch (GeneralSecurityException ex) {
            com.huawei.updatesdk.sdk.a.b.a.a.a.d("DeviceSession", "getWorkSecretKey AESBaseEncrypt GeneralSecurityException error.");
          } catch (UnsupportedEncodingException ex) {
            com.huawei.updatesdk.sdk.a.b.a.a.a.d("DeviceSession", "getWorkSecretKey AESBaseEncrypt UnsupportedEncodingException error.");
          }
          this.d.c("appstore.work.secret.key.param", encryptedKey);
          this.d.c("appstore.work.iv.key.param", a_2.a(iv));
        }
      }
      return this.h;
    }
  }

  public String n() {
    // Returns "" until e(String) has stored a URL.
    return this.d.d("appstore.client.storeBackupUrl.param", "");
  }
}
