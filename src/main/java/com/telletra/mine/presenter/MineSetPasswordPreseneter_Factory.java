/*
 * Produces MineSetPasswordPreseneter instances on demand: the constructor keeps an HttpApi
 * provider and a Context provider, and each get() pulls one value from each and builds the
 * presenter with them.
 */
package com.telletra.mine.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineSetPasswordPreseneter_Factory implements Factory<MineSetPasswordPreseneter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public MineSetPasswordPreseneter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MineSetPasswordPreseneter get() {
    // HttpApi goes first and Context second; no result is kept between calls, so each call gives a
    // new presenter.
    return new MineSetPasswordPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  public static MineSetPasswordPreseneter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new MineSetPasswordPreseneter_Factory(httpApiProvider, contextProvider);
  }

  /**
   * Builds the presenter from values already in hand, bypassing the providers.
   */
  public static MineSetPasswordPreseneter newInstance(HttpApi httpApi, Context context) {
    return new MineSetPasswordPreseneter(httpApi, context);
  }
}
