/*
 * Dagger factory for ProcincePreseneter. get() resolves the HttpApi and Context providers on each
 * call and builds a new presenter from them, keeping no reference to earlier results. create
 * stores the providers, and newInstance constructs directly from supplied values.
 */
package com.telletra.main.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcincePreseneter_Factory implements Factory<ProcincePreseneter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public ProcincePreseneter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProcincePreseneter get() {
    return new ProcincePreseneter(httpApiProvider.get(), contextProvider.get());
  }

  public static ProcincePreseneter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new ProcincePreseneter_Factory(httpApiProvider, contextProvider);
  }

  public static ProcincePreseneter newInstance(HttpApi httpApi, Context mContext) {
    return new ProcincePreseneter(httpApi, mContext);
  }
}
