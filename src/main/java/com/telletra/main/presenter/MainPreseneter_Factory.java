/*
 * Dagger factory for MainPreseneter. Each get() call resolves the HttpApi provider and then the
 * Context provider, and passes both in that order to a new presenter, so this class caches no
 * instance. create wraps the two providers, and newInstance builds a presenter from arguments that
 * are already resolved.
 */
package com.telletra.main.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPreseneter_Factory implements Factory<MainPreseneter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public MainPreseneter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainPreseneter get() {
    return new MainPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  public static MainPreseneter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new MainPreseneter_Factory(httpApiProvider, contextProvider);
  }

  public static MainPreseneter newInstance(HttpApi httpApi, Context mContext) {
    return new MainPreseneter(httpApi, mContext);
  }
}
