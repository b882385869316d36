/*
 * Creates PlayBackPreseneter objects for dagger from an HttpApi and a Context, both taken from
 * stored providers at each get() call and passed to the constructor in that order. Each call
 * returns a new presenter.
 */
package com.telletra.SelectCourse.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayBackPreseneter_Factory implements Factory<PlayBackPreseneter> {
  /**
   * Called once per get() invocation.
   */
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public PlayBackPreseneter_Factory(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {  
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override 
  public PlayBackPreseneter get() {  
    return new PlayBackPreseneter(httpApiProvider.get(), contextProvider.get());
  }

  /**
   * Stores the providers; building waits until get().
   */
  public static PlayBackPreseneter_Factory create(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new PlayBackPreseneter_Factory(httpApiProvider, contextProvider);
  }

  /**
   * Direct construction from ready values.
   */
  public static PlayBackPreseneter newInstance(HttpApi httpApi, Context context) {
    return new PlayBackPreseneter(httpApi, context);
  }
}
