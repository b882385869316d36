/*
 * Makes SecretPolicyPreseneter objects on demand. create stores two providers in a new factory,
 * and each get call resolves them and constructs a new presenter, so every call yields a separate
 * object.
 */
package com.telletra.login.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecretPolicyPreseneter_Factory implements Factory<SecretPolicyPreseneter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public SecretPolicyPreseneter_Factory(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SecretPolicyPreseneter get() {
    return new SecretPolicyPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  /**
   * Stores the providers without calling them, so they are first resolved when get runs.
   */
  public static SecretPolicyPreseneter_Factory create(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new SecretPolicyPreseneter_Factory(httpApiProvider, contextProvider);
  }

  public static SecretPolicyPreseneter newInstance(HttpApi httpApi, Context context) {
    return new SecretPolicyPreseneter(httpApi, context);
  }
}
