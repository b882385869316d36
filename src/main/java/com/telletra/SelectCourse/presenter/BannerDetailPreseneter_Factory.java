/*
 * Builds BannerDetailPreseneter objects for dagger: get() asks the stored providers for an HttpApi
 * and a Context and passes them, in that order, to the presenter constructor. Each get() call
 * makes a new presenter and queries both providers again.
 */
package com.telletra.SelectCourse.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannerDetailPreseneter_Factory implements Factory<BannerDetailPreseneter> {
  /**
   * Asked for a value on every get() call.
   */
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public BannerDetailPreseneter_Factory(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {  
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override 
  public BannerDetailPreseneter get() {  
    return new BannerDetailPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  /**
   * Wraps the two providers without asking them for anything.
   */
  public static BannerDetailPreseneter_Factory create(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new BannerDetailPreseneter_Factory(httpApiProvider, contextProvider);
  }

  /**
   * Builds a presenter directly from ready values, bypassing the providers.
   */
  public static BannerDetailPreseneter newInstance(HttpApi httpApi, Context context) {
    return new BannerDetailPreseneter(httpApi, context);
  }
}
