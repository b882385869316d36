/*
 * Produces the Retrofit that ExchangeCenterActivityModule builds from a Retrofit.Builder and an
 * OkHttpClient. get() resolves the builder, then the client, from their providers and passes them
 * with the module to the static provideExchangeCenterRetrofit, which delegates and enforces a
 * non-null result. No instance is kept, so repeated get() calls rerun both providers and the
 * module method.
 */
package com.telletra.mine.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ExchangeCenterActivityModule_ProvideExchangeCenterRetrofitFactory implements Factory<Retrofit> {
  private final ExchangeCenterActivityModule module;

  /**
   * Supplies the builder given to the module; how builder and client are combined is decided by
   * the module.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ExchangeCenterActivityModule_ProvideExchangeCenterRetrofitFactory(
      ExchangeCenterActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideExchangeCenterRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static ExchangeCenterActivityModule_ProvideExchangeCenterRetrofitFactory create(
      ExchangeCenterActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ExchangeCenterActivityModule_ProvideExchangeCenterRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideExchangeCenterRetrofit(ExchangeCenterActivityModule instance,
                                                       Retrofit.Builder builder,
                                                       OkHttpClient okHttpClient) {
    // A null Retrofit from the module raises a NullPointerException with this message.
    return Preconditions
            .checkNotNull(instance.provideExchangeCenterRetrofit(builder, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
