/*
 * Supplies the Retrofit that MyCourseActivityModule assembles from a Retrofit.Builder and an
 * OkHttpClient. get() resolves the builder, then the client, and passes both with the module to
 * the static provideMyCourseRetrofit, which delegates and throws on null. Nothing is cached, so
 * each get() reruns both providers and the module.
 */
package com.telletra.mine.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class MyCourseActivityModule_ProvideMyCourseRetrofitFactory implements Factory<Retrofit> {
  private final MyCourseActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public MyCourseActivityModule_ProvideMyCourseRetrofitFactory(
      MyCourseActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideMyCourseRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  /**
   * Just calls the constructor; null arguments are not checked here and surface only when get()
   * runs.
   */
  public static MyCourseActivityModule_ProvideMyCourseRetrofitFactory create(
      MyCourseActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new MyCourseActivityModule_ProvideMyCourseRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideMyCourseRetrofit(MyCourseActivityModule instance,
                                                 Retrofit.Builder builder,
                                                 OkHttpClient okHttpClient) {
    // Rejects a null Retrofit from the module with a NullPointerException and this message.
    return Preconditions
            .checkNotNull(instance.provideMyCourseRetrofit(builder, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
