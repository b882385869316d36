/*
 * Dagger factory for MineFragmentPreseneter. get() pulls one HttpApi and one Context from the
 * stored providers and constructs a fresh presenter with them every time it runs. create is the
 * static entry that binds the providers, while newInstance skips providers and takes concrete
 * values.
 */
package com.telletra.main.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineFragmentPreseneter_Factory implements Factory<MineFragmentPreseneter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public MineFragmentPreseneter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MineFragmentPreseneter get() {
    // Argument order matches the presenter constructor: the HTTP API first, the context second.
    return new MineFragmentPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  public static MineFragmentPreseneter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new MineFragmentPreseneter_Factory(httpApiProvider, contextProvider);
  }

  public static MineFragmentPreseneter newInstance(HttpApi httpApi, Context mContext) {
    return new MineFragmentPreseneter(httpApi, mContext);
  }
}
