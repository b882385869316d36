/*
 * Creates UserProtocolPreseneter objects for injection. A factory built by create holds providers
 * for HttpApi and Context and turns each get call into a new presenter built from freshly resolved
 * values.
 */
package com.telletra.login.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProtocolPreseneter_Factory implements Factory<UserProtocolPreseneter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public UserProtocolPreseneter_Factory(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserProtocolPreseneter get() {
    // No scoping is applied here, so repeated get calls return distinct presenters even when the
    // providers hand back the same dependencies.
    return new UserProtocolPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  public static UserProtocolPreseneter_Factory create(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new UserProtocolPreseneter_Factory(httpApiProvider, contextProvider);
  }

  public static UserProtocolPreseneter newInstance(HttpApi httpApi, Context context) {
    return new UserProtocolPreseneter(httpApi, context);
  }
}
