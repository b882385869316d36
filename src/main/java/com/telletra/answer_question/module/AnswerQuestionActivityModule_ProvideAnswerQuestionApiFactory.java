/*
 * Builds the HttpApi for injection from a Retrofit instance. get() first pulls a Retrofit from the
 * held provider, then passes it to the module's provideAnswerQuestionApi and rejects a null
 * result. Nothing is cached here, so each get() asks both the provider and the module again.
 */
package com.telletra.answer_question.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AnswerQuestionActivityModule_ProvideAnswerQuestionApiFactory implements Factory<HttpApi> {
  private final AnswerQuestionActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AnswerQuestionActivityModule_ProvideAnswerQuestionApiFactory(
      AnswerQuestionActivityModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // The provider is asked before the module method runs, so an exception from
    // retrofitProvider.get() means the module is not called at all.
    return provideAnswerQuestionApi(module, retrofitProvider.get());
  }

  public static AnswerQuestionActivityModule_ProvideAnswerQuestionApiFactory create(
      AnswerQuestionActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new AnswerQuestionActivityModule_ProvideAnswerQuestionApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideAnswerQuestionApi(AnswerQuestionActivityModule module,
      Retrofit retrofit) {
    // A null from the module becomes a NullPointerException with this message rather than an
    // injected null.
    return Preconditions.checkNotNull(module.provideAnswerQuestionApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
