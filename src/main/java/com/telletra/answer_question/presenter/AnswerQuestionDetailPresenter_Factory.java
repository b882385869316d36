/*
 * Builds AnswerQuestionDetailPresenter objects from two providers, one for HttpApi and one for
 * Context, either through get or directly from values via newInstance.
 */
package com.telletra.answer_question.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnswerQuestionDetailPresenter_Factory implements Factory<AnswerQuestionDetailPresenter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public AnswerQuestionDetailPresenter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call reads both providers again and builds a new presenter. Nothing is cached here, so
   * whether the HttpApi or Context is shared depends on the providers passed in.
   */
  @Override
  public AnswerQuestionDetailPresenter get() {
    return newInstance(httpApiProvider.get(), contextProvider.get());
  }

  public static AnswerQuestionDetailPresenter_Factory create(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new AnswerQuestionDetailPresenter_Factory(httpApiProvider, contextProvider);
  }

  public static AnswerQuestionDetailPresenter newInstance(HttpApi httpApi, Context context) {
    return new AnswerQuestionDetailPresenter(httpApi, context);
  }
}
