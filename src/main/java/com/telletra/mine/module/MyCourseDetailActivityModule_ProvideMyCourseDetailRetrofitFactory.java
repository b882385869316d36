/*
 * Supplies a Retrofit to Dagger for the course detail screen. It takes a Retrofit.Builder and an
 * OkHttpClient from their providers and passes both to
 * MyCourseDetailActivityModule.provideMyCourseDetailRetrofit. Both get and the static helper go
 * through the same null check, so a null from the module fails at once instead of reaching an
 * injected field.
 */
package com.telletra.mine.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class MyCourseDetailActivityModule_ProvideMyCourseDetailRetrofitFactory implements Factory<Retrofit> {
  private final MyCourseDetailActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public MyCourseDetailActivityModule_ProvideMyCourseDetailRetrofitFactory(
      MyCourseDetailActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are asked again on every call. Whether that returns new or shared objects
    // depends on how those bindings are scoped, not on this class.
    return provideMyCourseDetailRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static MyCourseDetailActivityModule_ProvideMyCourseDetailRetrofitFactory create(
      MyCourseDetailActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new MyCourseDetailActivityModule_ProvideMyCourseDetailRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideMyCourseDetailRetrofit(
      MyCourseDetailActivityModule instance,
      Retrofit.Builder builder,
      OkHttpClient client) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideMyCourseDetailRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
