/*
 * Supplies the HttpApi for the set name screen. get obtains a Retrofit from its provider and
 * passes it to SetNameActivityModule.provideSetNameApi, refusing a null result. The static create
 * and provideSetNameApi methods expose the construction and the checked provision separately.
 */
package com.telletra.mine.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SetNameActivityModule_ProvideSetNameApiFactory implements Factory<HttpApi> {
  private final SetNameActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SetNameActivityModule_ProvideSetNameApiFactory(SetNameActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // A fresh lookup of the Retrofit provider happens on every call. Nothing is cached in this
    // factory.
    return provideSetNameApi(module, retrofitProvider.get());
  }

  public static SetNameActivityModule_ProvideSetNameApiFactory create(SetNameActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SetNameActivityModule_ProvideSetNameApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideSetNameApi(SetNameActivityModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSetNameApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
