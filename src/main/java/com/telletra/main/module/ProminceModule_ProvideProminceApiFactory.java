/*
 * Builds the HttpApi for ProminceModule from a Retrofit taken from an injected Provider. get
 * fetches that Retrofit on each call and hands it to the static provideProminceApi, which lets the
 * module build the API.
 */
package com.telletra.main.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProminceModule_ProvideProminceApiFactory implements Factory<HttpApi> {
  private final ProminceModule module;

  /**
   * Whether each get sees a shared or a new Retrofit depends on this Provider, not on the factory.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ProminceModule_ProvideProminceApiFactory(ProminceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return provideProminceApi(module, retrofitProvider.get());
  }

  public static ProminceModule_ProvideProminceApiFactory create(ProminceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProminceModule_ProvideProminceApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideProminceApi(ProminceModule module, Retrofit retrofit) {
    // A null from the module makes checkNotNull throw with this message.
    return Preconditions.checkNotNull(module.provideProminceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
