/*
 * Builds ForgetPasswordPresenter objects for Dagger. An instance holds two providers and asks each
 * for a value every time get is called, while the static newInstance skips providers and takes
 * values already in hand.
 */
package com.telletra.login.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPasswordPresenter_Factory implements Factory<ForgetPasswordPresenter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public ForgetPasswordPresenter_Factory(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ForgetPasswordPresenter get() {
    // Each call asks both providers again, so whether the HttpApi and Context are shared or new
    // depends on how those providers were bound.
    return new ForgetPasswordPresenter(httpApiProvider.get(), contextProvider.get());
  }

  public static ForgetPasswordPresenter_Factory create(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new ForgetPasswordPresenter_Factory(httpApiProvider, contextProvider);
  }

  public static ForgetPasswordPresenter newInstance(
      HttpApi httpApi, Context context) {
    return new ForgetPasswordPresenter(httpApi, context);
  }
}
