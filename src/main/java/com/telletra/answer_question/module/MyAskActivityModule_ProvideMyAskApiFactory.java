/*
 * Builds the my-ask HttpApi: get() asks the stored provider for a Retrofit, then passes it to the
 * module's provideMyAskApi and rejects a null result. No API object is held here, so each get()
 * builds through the module again.
 */
package com.telletra.answer_question.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyAskActivityModule_ProvideMyAskApiFactory implements Factory<HttpApi> {
  private final MyAskActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MyAskActivityModule_ProvideMyAskApiFactory(MyAskActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // The Retrofit is obtained first; if the provider throws, provideMyAskApi is not called.
    return provideMyAskApi(module, retrofitProvider.get());
  }

  public static MyAskActivityModule_ProvideMyAskApiFactory create(MyAskActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MyAskActivityModule_ProvideMyAskApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideMyAskApi(MyAskActivityModule module, Retrofit retrofit) {
    // A null result throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideMyAskApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
