/*
 * Supplies AboutUsPresenter objects to a Dagger graph: it stores an HttpApi provider and a Context
 * provider, and get() asks both for values and passes them to the presenter constructor in that
 * order.
 */
package com.telletra.mine.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutUsPresenter_Factory implements Factory<AboutUsPresenter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public AboutUsPresenter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AboutUsPresenter get() {
    // Both providers are called again on every get(), so each call returns a new presenter.
    return new AboutUsPresenter(httpApiProvider.get(), contextProvider.get());
  }

  public static AboutUsPresenter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new AboutUsPresenter_Factory(httpApiProvider, contextProvider);
  }

  public static AboutUsPresenter newInstance(HttpApi httpApi, Context context) {
    return new AboutUsPresenter(httpApi, context);
  }
}
