/*
 * Dagger factory for StudyFragmentPreseneter. Each get() fetches an HttpApi and a Context from the
 * stored providers and passes them into a newly constructed presenter, with no caching here.
 * create wraps the providers for the component, and newInstance builds the presenter from values
 * the caller already has.
 */
package com.telletra.main.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyFragmentPreseneter_Factory implements Factory<StudyFragmentPreseneter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public StudyFragmentPreseneter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StudyFragmentPreseneter get() {
    return new StudyFragmentPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  public static StudyFragmentPreseneter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new StudyFragmentPreseneter_Factory(httpApiProvider, contextProvider);
  }

  public static StudyFragmentPreseneter newInstance(HttpApi httpApi, Context mContext) {
    return new StudyFragmentPreseneter(httpApi, mContext);
  }
}
