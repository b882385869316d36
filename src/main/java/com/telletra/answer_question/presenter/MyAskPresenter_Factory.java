/*
 * Hands out MyAskPresenter objects, each built with an HttpApi and a Context taken from the
 * providers held in its fields.
 */
package com.telletra.answer_question.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAskPresenter_Factory implements Factory<MyAskPresenter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public MyAskPresenter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Delegates to newInstance, so both ways of building share one constructor call. Each invocation
   * produces a new presenter.
   */
  @Override
  public MyAskPresenter get() {
    return newInstance(httpApiProvider.get(), contextProvider.get());
  }

  /**
   * Only stores the providers. They are first asked for values when get is called.
   */
  public static MyAskPresenter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new MyAskPresenter_Factory(httpApiProvider, contextProvider);
  }

  public static MyAskPresenter newInstance(HttpApi httpApi, Context context) {
    return new MyAskPresenter(httpApi, context);
  }
}
