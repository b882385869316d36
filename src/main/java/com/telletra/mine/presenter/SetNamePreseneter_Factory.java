/*
 * Makes SetNamePreseneter objects for Dagger from two providers held in final fields, one giving
 * HttpApi and one giving Context; get() reads each once per call.
 */
package com.telletra.mine.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetNamePreseneter_Factory implements Factory<SetNamePreseneter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public SetNamePreseneter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SetNamePreseneter get() {
    // A new presenter comes back on every call; nothing is cached.
    return new SetNamePreseneter(httpApiProvider.get(), contextProvider.get());
  }

  public static SetNamePreseneter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new SetNamePreseneter_Factory(httpApiProvider, contextProvider);
  }

  /**
   * Direct construction from given values, bypassing the providers.
   */
  public static SetNamePreseneter newInstance(HttpApi httpApi, Context context) {
    return new SetNamePreseneter(httpApi, context);
  }
}
