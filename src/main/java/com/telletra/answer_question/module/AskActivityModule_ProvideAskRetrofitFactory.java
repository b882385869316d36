/*
 * Creates the ask Retrofit by obtaining a Retrofit.Builder and an OkHttpClient from their
 * providers and passing both to the module's provideAskRetrofit. The factory holds only the module
 * and the two providers, so every get() calls them all again.
 */
package com.telletra.answer_question.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.Retrofit.Builder;

public final class AskActivityModule_ProvideAskRetrofitFactory implements Factory<Retrofit> {
  private final AskActivityModule module;

  private final Provider<Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public AskActivityModule_ProvideAskRetrofitFactory(AskActivityModule module,
      Provider<Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The builder is requested before the client because arguments are evaluated left to right; an
    // exception from either provider means the module is not reached.
    return provideAskRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static AskActivityModule_ProvideAskRetrofitFactory create(AskActivityModule module,
      Provider<Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new AskActivityModule_ProvideAskRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideAskRetrofit(AskActivityModule module, Builder builder,
      OkHttpClient client) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAskRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
