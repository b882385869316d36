/*
 * Supplies RegisterPresenter objects: the factory keeps providers for HttpApi and Context, and get
 * pulls one value from each and passes them to the constructor.
 */
package com.telletra.login.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public RegisterPresenter_Factory(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegisterPresenter get() {
    return new RegisterPresenter(httpApiProvider.get(), contextProvider.get());
  }

  public static RegisterPresenter_Factory create(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new RegisterPresenter_Factory(httpApiProvider, contextProvider);
  }

  /**
   * Builds a presenter from values already in hand, for callers that have no providers; neither
   * this method nor get caches what it builds.
   */
  public static RegisterPresenter newInstance(HttpApi httpApi, Context context) {
    return new RegisterPresenter(httpApi, context);
  }
}
