/*
 * Creates the reply Retrofit by drawing a Retrofit.Builder and an OkHttpClient from their
 * providers and passing both to the module's provideReplyRetrofit. The constructor and create()
 * store the same three references, and each get() repeats the provider and module calls because no
 * Retrofit is kept.
 */
package com.telletra.answer_question.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.Retrofit.Builder;

public final class ReplyActivityModule_ProvideReplyRetrofitFactory implements Factory<Retrofit> {
  private final ReplyActivityModule module;

  private final Provider<Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ReplyActivityModule_ProvideReplyRetrofitFactory(ReplyActivityModule module,
      Provider<Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so the builder comes first; an exception from either
    // provider prevents the module call.
    return provideReplyRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static ReplyActivityModule_ProvideReplyRetrofitFactory create(ReplyActivityModule module,
      Provider<Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new ReplyActivityModule_ProvideReplyRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideReplyRetrofit(ReplyActivityModule module, Builder builder,
      OkHttpClient client) {
    // A null from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideReplyRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
