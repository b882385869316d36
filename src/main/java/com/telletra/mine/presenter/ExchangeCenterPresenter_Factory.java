/*
 * Creates ExchangeCenterPresenter objects for Dagger injection from two stored providers, one for
 * HttpApi and one for Context; create() wraps providers into the factory, while newInstance()
 * skips providers and takes ready values.
 */
package com.telletra.mine.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeCenterPresenter_Factory implements Factory<ExchangeCenterPresenter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public ExchangeCenterPresenter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExchangeCenterPresenter get() {
    // Resolves both providers on each call and caches nothing, so repeated get() calls yield
    // distinct presenters.
    return new ExchangeCenterPresenter(httpApiProvider.get(), contextProvider.get());
  }

  public static ExchangeCenterPresenter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new ExchangeCenterPresenter_Factory(httpApiProvider, contextProvider);
  }

  public static ExchangeCenterPresenter newInstance(HttpApi httpApi, Context context) {
    return new ExchangeCenterPresenter(httpApi, context);
  }
}
