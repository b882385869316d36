/*
 * Dagger factory for SelectCourseFragmentPreseneter. It holds two providers, and on every get() it
 * resolves the HttpApi first and the Context second before calling the presenter constructor, so
 * each call yields a distinct presenter unless a caller caches it. create binds the providers, and
 * newInstance accepts resolved arguments.
 */
package com.telletra.main.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCourseFragmentPreseneter_Factory implements Factory<SelectCourseFragmentPreseneter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public SelectCourseFragmentPreseneter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SelectCourseFragmentPreseneter get() {
    return new SelectCourseFragmentPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  public static SelectCourseFragmentPreseneter_Factory create(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new SelectCourseFragmentPreseneter_Factory(httpApiProvider, contextProvider);
  }

  public static SelectCourseFragmentPreseneter newInstance(HttpApi httpApi, Context mContext) {
    return new SelectCourseFragmentPreseneter(httpApi, mContext);
  }
}
