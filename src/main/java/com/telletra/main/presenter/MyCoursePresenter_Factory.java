/*
 * Dagger factory for MyCoursePresenter in the main presenter package. Every get() asks both
 * providers for values and hands them to a new presenter. create captures the providers once, and
 * newInstance is used when the caller already holds an HttpApi and a Context.
 */
package com.telletra.main.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCoursePresenter_Factory implements Factory<MyCoursePresenter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public MyCoursePresenter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MyCoursePresenter get() {
    return new MyCoursePresenter(httpApiProvider.get(), contextProvider.get());
  }

  public static MyCoursePresenter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new MyCoursePresenter_Factory(httpApiProvider, contextProvider);
  }

  public static MyCoursePresenter newInstance(HttpApi httpApi, Context mContext) {
    return new MyCoursePresenter(httpApi, mContext);
  }
}
