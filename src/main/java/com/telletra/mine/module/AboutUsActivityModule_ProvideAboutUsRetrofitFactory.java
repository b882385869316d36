/*
 * Supplies Dagger with the Retrofit that AboutUsActivityModule assembles from a Retrofit.Builder
 * and an OkHttpClient. Calling get() resolves both from their providers and hands them, with the
 * module, to the static provideAboutUsRetrofit, which delegates to the module and rejects null. No
 * result is kept, so each get() asks both providers and the module again.
 */
package com.telletra.mine.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 关于我们Retrofit实现类
 */
public final class AboutUsActivityModule_ProvideAboutUsRetrofitFactory implements Factory<Retrofit> {
  private final AboutUsActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public AboutUsActivityModule_ProvideAboutUsRetrofitFactory(
      AboutUsActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the builder provider runs before the client
    // provider, and an exception from either stops the call before the module is reached.
    return provideAboutUsRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static AboutUsActivityModule_ProvideAboutUsRetrofitFactory create(AboutUsActivityModule module,
                                                                          Provider<Retrofit.Builder> builderProvider,
                                                                          Provider<OkHttpClient> clientProvider
  ) {
    return new AboutUsActivityModule_ProvideAboutUsRetrofitFactory(module, builderProvider, clientProvider);
  }

  /**
   * Static so that a caller already holding a builder and client can get the module's Retrofit
   * without going through the providers.
   */
  public static Retrofit provideAboutUsRetrofit(AboutUsActivityModule instance,
                                                Retrofit.Builder builder,
                                                OkHttpClient okHttpClient) {
    // Turns a null Retrofit from the module into a NullPointerException carrying this message.
    return Preconditions
            .checkNotNull(instance.provideAboutUsRetrofit(builder, okHttpClient),
                    "Cannot return null from a non-@Nullable @Provides method");
  }
}
