/*
 * Supplies a Retrofit by passing a Retrofit.Builder and an OkHttpClient from injected providers to
 * PlayBackActivityModule. Both providers are consulted on every get(), and the static helper turns
 * a null module result into an exception.
 */
package com.telletra.SelectCourse.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class PlayBackActivityModule_ProvidePlayBackRetrofitFactory implements Factory<Retrofit> {
  private final PlayBackActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public PlayBackActivityModule_ProvidePlayBackRetrofitFactory(PlayBackActivityModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The builder provider is called before the client provider because Java evaluates arguments
    // left to right; a failure in either stops the call before the module runs.
    return providePlayBackRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static PlayBackActivityModule_ProvidePlayBackRetrofitFactory create(
      PlayBackActivityModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new PlayBackActivityModule_ProvidePlayBackRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit providePlayBackRetrofit(PlayBackActivityModule instance,
      Retrofit.Builder builder, OkHttpClient client) {
    // The module's return value is checked here, so a null Retrofit surfaces as a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePlayBackRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
