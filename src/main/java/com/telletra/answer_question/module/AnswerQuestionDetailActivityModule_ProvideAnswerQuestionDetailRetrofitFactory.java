/*
 * Assembles the detail Retrofit from two injected inputs: get() asks the builder provider, then
 * the client provider, and hands both to the module's provideAnswerQuestionDetailRetrofit. The
 * static method applies the same null check to callers that already hold a builder and a client.
 * Nothing is kept between calls, so each get() yields whatever the providers and the module return
 * at that moment.
 */
package com.telletra.answer_question.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.Retrofit.Builder;

public final class AnswerQuestionDetailActivityModule_ProvideAnswerQuestionDetailRetrofitFactory implements Factory<Retrofit> {
  private final AnswerQuestionDetailActivityModule module;

  private final Provider<Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public AnswerQuestionDetailActivityModule_ProvideAnswerQuestionDetailRetrofitFactory(
      AnswerQuestionDetailActivityModule module, Provider<Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right: the builder is requested first, and an exception from
    // either provider means the module is not called.
    return provideAnswerQuestionDetailRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static AnswerQuestionDetailActivityModule_ProvideAnswerQuestionDetailRetrofitFactory create(
      AnswerQuestionDetailActivityModule module, Provider<Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new AnswerQuestionDetailActivityModule_ProvideAnswerQuestionDetailRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideAnswerQuestionDetailRetrofit(
      AnswerQuestionDetailActivityModule module, Builder builder, OkHttpClient client) {
    // Turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAnswerQuestionDetailRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
