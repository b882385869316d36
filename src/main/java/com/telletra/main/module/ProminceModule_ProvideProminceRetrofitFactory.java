/*
 * Produces the Retrofit for ProminceModule by passing a Retrofit.Builder and an OkHttpClient, each
 * taken from its own Provider, to the module. The factory keeps no result, so each get asks both
 * providers and the module again.
 */
package com.telletra.main.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProminceModule_ProvideProminceRetrofitFactory implements Factory<Retrofit> {
  private final ProminceModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ProminceModule_ProvideProminceRetrofitFactory(ProminceModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The builder is requested before the client, and both are fetched on every call.
    return provideProminceRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static ProminceModule_ProvideProminceRetrofitFactory create(ProminceModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new ProminceModule_ProvideProminceRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideProminceRetrofit(ProminceModule module, Retrofit.Builder builder,
      OkHttpClient client) {
    // checkNotNull throws with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideProminceRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
