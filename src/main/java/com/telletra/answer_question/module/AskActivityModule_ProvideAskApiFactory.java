/*
 * Builds the ask HttpApi from a Retrofit: get() takes one from the stored provider, then lets the
 * module's provideAskApi create the API and checks that the result is not null. Each get() repeats
 * both steps.
 */
package com.telletra.answer_question.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AskActivityModule_ProvideAskApiFactory implements Factory<HttpApi> {
  private final AskActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AskActivityModule_ProvideAskApiFactory(AskActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return provideAskApi(module, retrofitProvider.get());
  }

  public static AskActivityModule_ProvideAskApiFactory create(AskActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AskActivityModule_ProvideAskApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideAskApi(AskActivityModule module, Retrofit retrofit) {
    // A null from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideAskApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
