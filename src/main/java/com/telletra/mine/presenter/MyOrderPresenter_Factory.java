/*
 * Constructs MyOrderPresenter instances for injection, reading an HttpApi and a Context from the
 * two providers fixed at construction and passing them straight into the presenter.
 */
package com.telletra.mine.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyOrderPresenter_Factory implements Factory<MyOrderPresenter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public MyOrderPresenter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MyOrderPresenter get() {
    // Each call yields a new presenter.
    return new MyOrderPresenter(httpApiProvider.get(), contextProvider.get());
  }

  public static MyOrderPresenter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new MyOrderPresenter_Factory(httpApiProvider, contextProvider);
  }

  /**
   * Same construction as get(), but from caller-supplied values, so no provider is consulted.
   */
  public static MyOrderPresenter newInstance(HttpApi httpApi, Context context) {
    return new MyOrderPresenter(httpApi, context);
  }
}
