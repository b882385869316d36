/*
 * Supplies OrderBalancePreseneter objects through the dagger Factory interface. Each get() call
 * pulls fresh values from the HttpApi and Context providers and passes them in that order to the
 * constructor; no presenter is retained between calls.
 */
package com.telletra.SelectCourse.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderBalancePreseneter_Factory implements Factory<OrderBalancePreseneter> {
  /**
   * Held as a provider so that the value is fetched anew on each get().
   */
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public OrderBalancePreseneter_Factory(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {  
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override 
  public OrderBalancePreseneter get() {  
    return new OrderBalancePreseneter(httpApiProvider.get(), contextProvider.get());
  }

  /**
   * Keeps the providers without calling them.
   */
  public static OrderBalancePreseneter_Factory create(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new OrderBalancePreseneter_Factory(httpApiProvider, contextProvider);
  }

  /**
   * Skips the providers and uses the given values.
   */
  public static OrderBalancePreseneter newInstance(HttpApi httpApi, Context context) {
    return new OrderBalancePreseneter(httpApi, context);
  }
}
