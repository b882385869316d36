/*
 * Produces a Retrofit for Dagger by passing a Retrofit.Builder and an OkHttpClient to
 * ForgetPasswordActivityModule.provideForgetPasswordRetrofit. get() resolves the builder provider
 * first and the client provider second, following Java's left-to-right argument order. It then
 * calls the module. No value is stored, so each get() repeats all three calls.
 */
package com.telletra.login.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ForgetPasswordActivityModule_ProvideForgetPasswordRetrofitFactory implements Factory<Retrofit> {
  private final ForgetPasswordActivityModule module;

  /**
   * Queried on every get(). Whether the same builder comes back each time depends on how this
   * provider is bound.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ForgetPasswordActivityModule_ProvideForgetPasswordRetrofitFactory(
      ForgetPasswordActivityModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideForgetPasswordRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static ForgetPasswordActivityModule_ProvideForgetPasswordRetrofitFactory create(
      ForgetPasswordActivityModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ForgetPasswordActivityModule_ProvideForgetPasswordRetrofitFactory(module, builderProvider, clientProvider);
  }

  /**
   * A null from the module fails here with NullPointerException instead of reaching anything that
   * depends on this Retrofit.
   */
  public static Retrofit provideForgetPasswordRetrofit(ForgetPasswordActivityModule instance,
      Retrofit.Builder builder, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideForgetPasswordRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
