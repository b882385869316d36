/*
 * Builds the HttpApi for MineFragmentModule from a Retrofit taken from an injected Provider. get
 * fetches that Retrofit on each call and hands it to the static provideMineApi, which lets the
 * module build the API.
 */
package com.telletra.main.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MineFragmentModule_ProvideMineApiFactory implements Factory<HttpApi> {
  private final MineFragmentModule module;

  /**
   * Whether each get sees a shared or a new Retrofit depends on this Provider, not on the factory.
   */
  private final Provider<Retrofit> retrofitProvider;

  public MineFragmentModule_ProvideMineApiFactory(MineFragmentModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return provideMineApi(module, retrofitProvider.get());
  }

  public static MineFragmentModule_ProvideMineApiFactory create(MineFragmentModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MineFragmentModule_ProvideMineApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideMineApi(MineFragmentModule module, Retrofit retrofit) {
    // A null from the module makes checkNotNull throw with this message.
    return Preconditions.checkNotNull(module.provideMineApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
