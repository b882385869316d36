/*
 * Gives dagger CourseOutlinePreseneter objects: get() takes an HttpApi and then a Context from the
 * stored providers and passes them to the constructor. The factory holds only the providers, so
 * each get() yields a separate presenter.
 */
package com.telletra.SelectCourse.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseOutlinePreseneter_Factory implements Factory<CourseOutlinePreseneter> {
  /**
   * Read each time get() runs.
   */
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public CourseOutlinePreseneter_Factory(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {  
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override 
  public CourseOutlinePreseneter get() {  
    return new CourseOutlinePreseneter(httpApiProvider.get(), contextProvider.get());
  }

  /**
   * Wraps the providers; they stay unqueried until get().
   */
  public static CourseOutlinePreseneter_Factory create(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new CourseOutlinePreseneter_Factory(httpApiProvider, contextProvider);
  }

  /**
   * Builds the presenter from values already in hand, skipping the providers.
   */
  public static CourseOutlinePreseneter newInstance(HttpApi httpApi, Context context) {
    return new CourseOutlinePreseneter(httpApi, context);
  }
}
