/*
 * Creates CouponReductionPreseneter objects on demand for dagger. get() draws an HttpApi and then
 * a Context from the stored providers and hands both to the constructor; nothing is cached, so
 * each call gives a new presenter.
 */
package com.telletra.SelectCourse.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponReductionPreseneter_Factory implements Factory<CouponReductionPreseneter> {
  /**
   * Providers are kept, not their values, so each get() can receive different instances.
   */
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public CouponReductionPreseneter_Factory(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {  
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override 
  public CouponReductionPreseneter get() {  
    return new CouponReductionPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  /**
   * Wraps the providers only; no presenter is built yet.
   */
  public static CouponReductionPreseneter_Factory create(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new CouponReductionPreseneter_Factory(httpApiProvider, contextProvider);
  }

  /**
   * Builds the presenter straight from given values, without providers.
   */
  public static CouponReductionPreseneter newInstance(HttpApi httpApi, Context context) {
    return new CouponReductionPreseneter(httpApi, context);
  }
}
