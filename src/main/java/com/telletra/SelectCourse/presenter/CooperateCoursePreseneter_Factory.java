/*
 * Supplies CooperateCoursePreseneter objects through the dagger Factory interface: the two stored
 * providers yield an HttpApi and a Context, which get() passes to the constructor in that order.
 * The factory keeps no presenter, so each get() call builds a fresh one.
 */
package com.telletra.SelectCourse.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CooperateCoursePreseneter_Factory implements Factory<CooperateCoursePreseneter> {
  /**
   * Read again on each get() call.
   */
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public CooperateCoursePreseneter_Factory(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {  
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override 
  public CooperateCoursePreseneter get() {  
    return new CooperateCoursePreseneter(httpApiProvider.get(), contextProvider.get());
  }

  /**
   * Stores the providers; they are not queried until get() runs.
   */
  public static CooperateCoursePreseneter_Factory create(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new CooperateCoursePreseneter_Factory(httpApiProvider, contextProvider);
  }

  /**
   * Takes ready values, so no provider is involved.
   */
  public static CooperateCoursePreseneter newInstance(HttpApi httpApi, Context context) {
    return new CooperateCoursePreseneter(httpApi, context);
  }
}
