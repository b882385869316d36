/*
 * Supplies a Retrofit by handing a Retrofit.Builder and an OkHttpClient, drawn from injected
 * providers, to ZhiBoPlayActivityModule. get() resolves both values at each call and routes them
 * through the static helper, which refuses a null Retrofit.
 */
package com.telletra.SelectCourse.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ZhiBoPlayActivityModule_ProvideZhiBoPlayRetrofitFactory implements Factory<Retrofit> {
  private final ZhiBoPlayActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ZhiBoPlayActivityModule_ProvideZhiBoPlayRetrofitFactory(ZhiBoPlayActivityModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so the builder provider runs before the client
    // provider; neither result is kept after the call.
    return provideZhiBoPlayRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static ZhiBoPlayActivityModule_ProvideZhiBoPlayRetrofitFactory create(
      ZhiBoPlayActivityModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ZhiBoPlayActivityModule_ProvideZhiBoPlayRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideZhiBoPlayRetrofit(ZhiBoPlayActivityModule instance,
      Retrofit.Builder builder, OkHttpClient client) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // every successful call yields a non-null Retrofit.
    return Preconditions.checkNotNull(instance.provideZhiBoPlayRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
