/*
 * Creates AskPresenter objects from an HttpApi and a Context, either through the stored providers
 * or from values passed in directly.
 */
package com.telletra.answer_question.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskPresenter_Factory implements Factory<AskPresenter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public AskPresenter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * There is no caching, so every call yields a distinct AskPresenter built from whatever the two
   * providers return at that moment.
   */
  @Override
  public AskPresenter get() {
    return newInstance(httpApiProvider.get(), contextProvider.get());
  }

  /**
   * Only wraps the providers without reading them, so nothing is resolved until get runs.
   */
  public static AskPresenter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new AskPresenter_Factory(httpApiProvider, contextProvider);
  }

  public static AskPresenter newInstance(HttpApi httpApi, Context context) {
    return new AskPresenter(httpApi, context);
  }
}
