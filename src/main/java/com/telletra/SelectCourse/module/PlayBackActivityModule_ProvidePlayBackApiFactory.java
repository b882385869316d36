/*
 * Supplies an HttpApi built by PlayBackActivityModule from a Retrofit supplied by the injected
 * provider. get() fetches the Retrofit at call time and passes it through the static helper, which
 * throws if the module returns null.
 */
package com.telletra.SelectCourse.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PlayBackActivityModule_ProvidePlayBackApiFactory implements Factory<HttpApi> {
  private final PlayBackActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PlayBackActivityModule_ProvidePlayBackApiFactory(PlayBackActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // Because the Retrofit is requested here on each call, the module receives whatever the
    // provider yields at that moment; nothing is cached in this class.
    return providePlayBackApi(module, retrofitProvider.get());
  }

  public static PlayBackActivityModule_ProvidePlayBackApiFactory create(
      PlayBackActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new PlayBackActivityModule_ProvidePlayBackApiFactory(module, retrofitProvider);
  }

  public static HttpApi providePlayBackApi(PlayBackActivityModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providePlayBackApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
