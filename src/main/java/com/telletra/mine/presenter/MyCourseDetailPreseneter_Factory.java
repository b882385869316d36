/*
 * Builds MyCourseDetailPreseneter objects through Dagger's Factory interface; the HttpApi and
 * Context it needs come from two providers set once in the constructor and read again on each
 * get().
 */
package com.telletra.mine.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCourseDetailPreseneter_Factory implements Factory<MyCourseDetailPreseneter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public MyCourseDetailPreseneter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MyCourseDetailPreseneter get() {
    // Each call creates a separate presenter; whether the HttpApi or Context are shared between
    // presenters depends on how those providers are scoped.
    return new MyCourseDetailPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  public static MyCourseDetailPreseneter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new MyCourseDetailPreseneter_Factory(httpApiProvider, contextProvider);
  }

  public static MyCourseDetailPreseneter newInstance(HttpApi httpApi, Context context) {
    return new MyCourseDetailPreseneter(httpApi, context);
  }
}
