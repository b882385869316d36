package com.telletra.answer_question;

import com.alibaba.sdk.android.oss.common.utils.CaseInsensitiveHashMap;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The OSS SDK looks response headers up as "ETag", "Content-Type", ... (or all lower case); the JDK
 * HTTP server under the backend stand-in writes them as "Etag", "Content-type". HTTP header names
 * are case-insensitive, so the uploads' tests look them up that way.
 */
@Implements(value = CaseInsensitiveHashMap.class, isInAndroidSdk = false)
public class ShadowCaseInsensitiveHashMap {
  @RealObject private HashMap<Object, Object> realMap;

  @Implementation
  protected Object get(Object key) {
    for (Map.Entry<Object, Object> e : realMap.entrySet()) {
      Object k = e.getKey();
      if (k == null ? key == null : (key instanceof String && k instanceof String && ((String) k).equalsIgnoreCase((String) key))) {
        return e.getValue();
      }
    }
    return null;
  }
}
