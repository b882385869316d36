/*
 * Produces a Retrofit by fetching a Retrofit.Builder and an OkHttpClient from their providers and
 * handing both to the module, which assembles the result. The module, builder provider and client
 * provider are fixed at construction, and either the constructor or create() sets them up the same
 * way. Each get() repeats both provider calls and the module call, because no Retrofit is cached
 * here.
 */
package com.telletra.answer_question.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.Retrofit.Builder;

public final class AnswerQuestionActivityModule_ProvideAnswerQuestionRetrofitFactory implements Factory<Retrofit> {
  private final AnswerQuestionActivityModule module;

  private final Provider<Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public AnswerQuestionActivityModule_ProvideAnswerQuestionRetrofitFactory(
      AnswerQuestionActivityModule module, Provider<Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the builder is requested before the client; if
    // either provider throws, the module is not reached.
    return provideAnswerQuestionRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static AnswerQuestionActivityModule_ProvideAnswerQuestionRetrofitFactory create(
      AnswerQuestionActivityModule module, Provider<Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new AnswerQuestionActivityModule_ProvideAnswerQuestionRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideAnswerQuestionRetrofit(AnswerQuestionActivityModule module,
      Builder builder, OkHttpClient client) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.provideAnswerQuestionRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
