/*
 * Supplies an HttpApi built by ZhiBoPlayActivityModule from a Retrofit taken from the injected
 * provider. get() obtains the Retrofit at call time and passes it through the static helper, which
 * throws when the module returns null.
 */
package com.telletra.SelectCourse.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ZhiBoPlayActivityModule_ProvideZhiBoPlayApiFactory implements Factory<HttpApi> {
  private final ZhiBoPlayActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ZhiBoPlayActivityModule_ProvideZhiBoPlayApiFactory(ZhiBoPlayActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // The provider is consulted on every call, so whether successive HttpApi objects share a
    // Retrofit depends on that provider, not on this class.
    return provideZhiBoPlayApi(module, retrofitProvider.get());
  }

  public static ZhiBoPlayActivityModule_ProvideZhiBoPlayApiFactory create(
      ZhiBoPlayActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new ZhiBoPlayActivityModule_ProvideZhiBoPlayApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideZhiBoPlayApi(ZhiBoPlayActivityModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideZhiBoPlayApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
