/*
 * Supplies MyCoursePresenter objects to Dagger from an HttpApi provider and a Context provider;
 * create() builds the factory from those providers, and get() resolves them into a new presenter.
 */
package com.telletra.mine.presenter;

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
    // No instance is kept, so every get() constructs a new presenter from freshly resolved
    // dependencies.
    return new MyCoursePresenter(httpApiProvider.get(), contextProvider.get());
  }

  public static MyCoursePresenter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new MyCoursePresenter_Factory(httpApiProvider, contextProvider);
  }

  public static MyCoursePresenter newInstance(HttpApi httpApi, Context context) {
    return new MyCoursePresenter(httpApi, context);
  }
}
