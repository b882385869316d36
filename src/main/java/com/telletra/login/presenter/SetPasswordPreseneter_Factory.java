/*
 * Produces SetPasswordPreseneter objects from an HttpApi and a Context, either through get, which
 * resolves the two stored providers each time, or through newInstance, which takes the values
 * directly.
 */
package com.telletra.login.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetPasswordPreseneter_Factory implements Factory<SetPasswordPreseneter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  /**
   * Both providers are final and set once here, so one factory always draws from the same two
   * sources.
   */
  public SetPasswordPreseneter_Factory(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SetPasswordPreseneter get() {
    return new SetPasswordPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  public static SetPasswordPreseneter_Factory create(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new SetPasswordPreseneter_Factory(httpApiProvider, contextProvider);
  }

  public static SetPasswordPreseneter newInstance(HttpApi httpApi, Context context) {
    return new SetPasswordPreseneter(httpApi, context);
  }
}
