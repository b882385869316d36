/*
 * Supplies AnswerQuestionPresenter objects by reading an HttpApi provider and a Context provider
 * and passing both values to the presenter's constructor.
 */
package com.telletra.answer_question.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnswerQuestionPresenter_Factory implements Factory<AnswerQuestionPresenter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public AnswerQuestionPresenter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a new presenter on every call, reading HttpApi first and then Context. Whether those
   * providers hand back shared objects is up to them.
   */
  @Override
  public AnswerQuestionPresenter get() {
    return newInstance(httpApiProvider.get(), contextProvider.get());
  }

  public static AnswerQuestionPresenter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new AnswerQuestionPresenter_Factory(httpApiProvider, contextProvider);
  }

  /**
   * Used when both arguments are already at hand, so the providers are skipped.
   */
  public static AnswerQuestionPresenter newInstance(HttpApi httpApi, Context context) {
    return new AnswerQuestionPresenter(httpApi, context);
  }
}
