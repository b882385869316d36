/*
 * Builds the HttpApi for MainActivityModule from a Retrofit taken from an injected Provider. get
 * fetches that Retrofit on each call and hands it to the static provideMainApi, which lets the
 * module build the API.
 */
package com.telletra.main.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainActivityModule_ProvideMainApiFactory implements Factory<HttpApi> {
  private final MainActivityModule module;

  /**
   * Whether each get sees a shared or a new Retrofit depends on this Provider, not on the factory.
   */
  private final Provider<Retrofit> retrofitProvider;

  public MainActivityModule_ProvideMainApiFactory(MainActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return provideMainApi(module, retrofitProvider.get());
  }

  public static MainActivityModule_ProvideMainApiFactory create(MainActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MainActivityModule_ProvideMainApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideMainApi(MainActivityModule module, Retrofit retrofit) {
    // A null from the module makes checkNotNull throw with this message.
    return Preconditions.checkNotNull(module.provideMainApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
