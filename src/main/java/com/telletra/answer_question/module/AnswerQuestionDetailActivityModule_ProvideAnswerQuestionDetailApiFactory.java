/*
 * Builds the HttpApi for the detail screen's injection: get() takes a Retrofit from the stored
 * provider and passes it to the module's provideAnswerQuestionDetailApi, rejecting a null result.
 * Both the provider and the module are asked again on every get(), since the factory stores only
 * its two constructor arguments.
 */
package com.telletra.answer_question.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AnswerQuestionDetailActivityModule_ProvideAnswerQuestionDetailApiFactory implements Factory<HttpApi> {
  private final AnswerQuestionDetailActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AnswerQuestionDetailActivityModule_ProvideAnswerQuestionDetailApiFactory(
      AnswerQuestionDetailActivityModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // The Retrofit is fetched before the module method runs, so a provider exception stops the
    // call before the module sees anything.
    return provideAnswerQuestionDetailApi(module, retrofitProvider.get());
  }

  public static AnswerQuestionDetailActivityModule_ProvideAnswerQuestionDetailApiFactory create(
      AnswerQuestionDetailActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new AnswerQuestionDetailActivityModule_ProvideAnswerQuestionDetailApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideAnswerQuestionDetailApi(AnswerQuestionDetailActivityModule module,
      Retrofit retrofit) {
    // A null result throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideAnswerQuestionDetailApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
