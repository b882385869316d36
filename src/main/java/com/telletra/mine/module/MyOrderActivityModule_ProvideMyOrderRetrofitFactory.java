/*
 * Produces the Retrofit for the order screen. get pulls a Retrofit.Builder and an OkHttpClient
 * from their providers, then lets MyOrderActivityModule.provideMyOrderRetrofit combine them. A
 * null result is turned into a NullPointerException, because the provision is not declared
 * @Nullable.
 */
package com.telletra.mine.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class MyOrderActivityModule_ProvideMyOrderRetrofitFactory implements Factory<Retrofit> {
  private final MyOrderActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public MyOrderActivityModule_ProvideMyOrderRetrofitFactory(
      MyOrderActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the builder is obtained before the client,
    // matching the parameter order of provideMyOrderRetrofit. Both are resolved anew on each call.
    return provideMyOrderRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static MyOrderActivityModule_ProvideMyOrderRetrofitFactory create(
      MyOrderActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new MyOrderActivityModule_ProvideMyOrderRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideMyOrderRetrofit(
      MyOrderActivityModule instance,
      Retrofit.Builder builder,
      OkHttpClient client) {
    // Shared by get and by direct callers, so the null check holds on both paths.
    return Preconditions.checkNotNull(instance.provideMyOrderRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
