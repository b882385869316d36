/*
 * Produces CourseDetailPreseneter objects for dagger by pairing an HttpApi with a Context. get()
 * reads both from the stored providers at call time and passes them to the constructor in that
 * order, returning a new presenter each time.
 */
package com.telletra.SelectCourse.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseDetailPreseneter_Factory implements Factory<CourseDetailPreseneter> {
  /**
   * Queried on every get() call rather than once.
   */
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public CourseDetailPreseneter_Factory(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {  
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override 
  public CourseDetailPreseneter get() {  
    return new CourseDetailPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  /**
   * Only stores the providers; no values are taken from them here.
   */
  public static CourseDetailPreseneter_Factory create(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new CourseDetailPreseneter_Factory(httpApiProvider, contextProvider);
  }

  /**
   * Uses the given values directly instead of the providers.
   */
  public static CourseDetailPreseneter newInstance(HttpApi httpApi, Context context) {
    return new CourseDetailPreseneter(httpApi, context);
  }
}
