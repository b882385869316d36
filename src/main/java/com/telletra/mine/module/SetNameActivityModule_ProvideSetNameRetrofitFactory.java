/*
 * Creates the Retrofit used by the set name screen. get takes a Retrofit.Builder and an
 * OkHttpClient from their providers and delegates to SetNameActivityModule.provideSetNameRetrofit.
 * A null from the module raises a NullPointerException instead of propagating.
 */
package com.telletra.mine.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SetNameActivityModule_ProvideSetNameRetrofitFactory implements Factory<Retrofit> {
  private final SetNameActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public SetNameActivityModule_ProvideSetNameRetrofitFactory(
      SetNameActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The two providers are called in argument order, builder then client, each time get runs.
    return provideSetNameRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static SetNameActivityModule_ProvideSetNameRetrofitFactory create(
      SetNameActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new SetNameActivityModule_ProvideSetNameRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideSetNameRetrofit(
      SetNameActivityModule instance,
      Retrofit.Builder builder,
      OkHttpClient client) {
    // Both get and direct callers reach this line, so a null Retrofit is rejected on either path.
    return Preconditions.checkNotNull(instance.provideSetNameRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
