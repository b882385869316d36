/*
 * Supplies a Retrofit made by SlidingVideoFragmentModule from a Retrofit.Builder and an
 * OkHttpClient, each taken from its own injected provider. get() queries both providers on every
 * call and passes the results through the static helper, which rejects null, so each call may
 * yield a fresh Retrofit.
 */
package com.telletra.SelectCourse.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SlidingVideoFragmentModule_ProvideSlidingVideoFragmentRetrofitFactory implements Factory<Retrofit> {
  private final SlidingVideoFragmentModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public SlidingVideoFragmentModule_ProvideSlidingVideoFragmentRetrofitFactory(
      SlidingVideoFragmentModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The builder is obtained before the client because Java evaluates these arguments left to
    // right; if either provider throws, the module is not reached.
    return provideSlidingVideoFragmentRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static SlidingVideoFragmentModule_ProvideSlidingVideoFragmentRetrofitFactory create(
      SlidingVideoFragmentModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new SlidingVideoFragmentModule_ProvideSlidingVideoFragmentRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideSlidingVideoFragmentRetrofit(SlidingVideoFragmentModule instance,
      Retrofit.Builder builder, OkHttpClient client) {
    // The static form performs the same null-checked provision for callers that already hold a
    // module, builder and client, without building a factory.
    return Preconditions.checkNotNull(instance.provideSlidingVideoFragmentRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
