/*
 * Provides ZhiBoPlayPreseneter objects through the dagger Factory interface: get() fetches an
 * HttpApi and then a Context from the stored providers and passes them to the constructor. Nothing
 * is cached, so each call yields a new presenter.
 */
package com.telletra.SelectCourse.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZhiBoPlayPreseneter_Factory implements Factory<ZhiBoPlayPreseneter> {
  /**
   * Queried again on each get() call.
   */
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public ZhiBoPlayPreseneter_Factory(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {  
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override 
  public ZhiBoPlayPreseneter get() {  
    return new ZhiBoPlayPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  /**
   * Stores the providers without reading them.
   */
  public static ZhiBoPlayPreseneter_Factory create(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new ZhiBoPlayPreseneter_Factory(httpApiProvider, contextProvider);
  }

  /**
   * Builds the presenter from given values, without providers.
   */
  public static ZhiBoPlayPreseneter newInstance(HttpApi httpApi, Context context) {
    return new ZhiBoPlayPreseneter(httpApi, context);
  }
}
