/*
 * Supplies a Retrofit made by SetPasswordActivityModule.provideSetPasswordRetrofit from a
 * Retrofit.Builder and an OkHttpClient. On each get(), the builder provider is called first, then
 * the client provider, then the module, and a null Retrofit is replaced by a NullPointerException.
 * The providers are stored rather than their values, so each get() starts the chain afresh.
 */
package com.telletra.login.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SetPasswordActivityModule_ProvideSetPasswordRetrofitFactory implements Factory<Retrofit> {
  private final SetPasswordActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public SetPasswordActivityModule_ProvideSetPasswordRetrofitFactory(
      SetPasswordActivityModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideSetPasswordRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static SetPasswordActivityModule_ProvideSetPasswordRetrofitFactory create(
      SetPasswordActivityModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new SetPasswordActivityModule_ProvideSetPasswordRetrofitFactory(module, builderProvider, clientProvider);
  }

  /**
   * Static form of the same call and null check, usable when the builder and client are already at
   * hand.
   */
  public static Retrofit provideSetPasswordRetrofit(SetPasswordActivityModule instance,
      Retrofit.Builder builder, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideSetPasswordRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
