/*
 * Produces ReplyPresenter objects. get resolves an HttpApi and a Context from the providers and
 * feeds them to newInstance, which calls the constructor.
 */
package com.telletra.answer_question.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplyPresenter_Factory implements Factory<ReplyPresenter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public ReplyPresenter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The result is not kept, so a caller that wants one shared presenter has to wrap this factory,
   * for example with DoubleCheck.
   */
  @Override
  public ReplyPresenter get() {
    return newInstance(httpApiProvider.get(), contextProvider.get());
  }

  public static ReplyPresenter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new ReplyPresenter_Factory(httpApiProvider, contextProvider);
  }

  public static ReplyPresenter newInstance(HttpApi httpApi, Context context) {
    return new ReplyPresenter(httpApi, context);
  }
}
