/*
 * Produces SetSchoolPreseneter instances through Dagger's Factory contract; the factory is made
 * with create() from an HttpApi provider and a Context provider, and get() turns their current
 * values into a presenter.
 */
package com.telletra.mine.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetSchoolPreseneter_Factory implements Factory<SetSchoolPreseneter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public SetSchoolPreseneter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SetSchoolPreseneter get() {
    // Each get() resolves both providers again and builds a distinct presenter; newInstance()
    // below does the same from plain values.
    return new SetSchoolPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  public static SetSchoolPreseneter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new SetSchoolPreseneter_Factory(httpApiProvider, contextProvider);
  }

  public static SetSchoolPreseneter newInstance(HttpApi httpApi, Context context) {
    return new SetSchoolPreseneter(httpApi, context);
  }
}
