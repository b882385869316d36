/*
 * Builds the reply HttpApi: get() takes a Retrofit from the stored provider and hands it to the
 * module's provideReplyApi, then checks the result for null. Both steps run again on every get(),
 * since only the constructor arguments are kept.
 */
package com.telletra.answer_question.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ReplyActivityModule_ProvideReplyApiFactory implements Factory<HttpApi> {
  private final ReplyActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ReplyActivityModule_ProvideReplyApiFactory(ReplyActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // The provider is called before the module, so an exception there means provideReplyApi does
    // not run.
    return provideReplyApi(module, retrofitProvider.get());
  }

  public static ReplyActivityModule_ProvideReplyApiFactory create(ReplyActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ReplyActivityModule_ProvideReplyApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideReplyApi(ReplyActivityModule module, Retrofit retrofit) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideReplyApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
