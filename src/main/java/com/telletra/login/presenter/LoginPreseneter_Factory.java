/*
 * Creates LoginPreseneter objects from an HttpApi and a Context. create wraps two providers into a
 * factory whose get resolves them on each call, and newInstance builds directly from the given
 * values.
 */
package com.telletra.login.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPreseneter_Factory implements Factory<LoginPreseneter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public LoginPreseneter_Factory(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginPreseneter get() {
    // The providers are read in constructor order, HttpApi first and Context second, matching the
    // LoginPreseneter constructor.
    return new LoginPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  public static LoginPreseneter_Factory create(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new LoginPreseneter_Factory(httpApiProvider, contextProvider);
  }

  public static LoginPreseneter newInstance(HttpApi httpApi, Context context) {
    return new LoginPreseneter(httpApi, context);
  }
}
