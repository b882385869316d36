/*
 * Builds SlidingVideoFragmentPreseneter objects for dagger. get() reads an HttpApi and a Context
 * from the two stored providers and hands them to the constructor in that order; since the factory
 * keeps no presenter, every call produces a new one.
 */
package com.telletra.SelectCourse.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlidingVideoFragmentPreseneter_Factory implements Factory<SlidingVideoFragmentPreseneter> {
  /**
   * Asked for its value on each get(), not once at construction.
   */
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public SlidingVideoFragmentPreseneter_Factory(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {  
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override 
  public SlidingVideoFragmentPreseneter get() {  
    return new SlidingVideoFragmentPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  /**
   * Wraps the providers; nothing is fetched from them here.
   */
  public static SlidingVideoFragmentPreseneter_Factory create(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new SlidingVideoFragmentPreseneter_Factory(httpApiProvider, contextProvider);
  }

  /**
   * Takes already-resolved values and bypasses the providers.
   */
  public static SlidingVideoFragmentPreseneter newInstance(HttpApi httpApi, Context context) {
    return new SlidingVideoFragmentPreseneter(httpApi, context);
  }
}
