/*
 * Supplies the HttpApi built by ExchangeCenterActivityModule. get() first obtains a Retrofit from
 * retrofitProvider, then calls the static provideExchangeCenterApi with the module and that
 * Retrofit. The static method delegates to the module and checks the result for null, and nothing
 * is stored between calls.
 */
package com.telletra.mine.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ExchangeCenterActivityModule_ProvideExchangeCenterApiFactory implements Factory<HttpApi> {
  private final ExchangeCenterActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ExchangeCenterActivityModule_ProvideExchangeCenterApiFactory(
      ExchangeCenterActivityModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // If retrofitProvider.get() throws, the module method is never called.
    return provideExchangeCenterApi(module, retrofitProvider.get());
  }

  public static ExchangeCenterActivityModule_ProvideExchangeCenterApiFactory create(
      ExchangeCenterActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new ExchangeCenterActivityModule_ProvideExchangeCenterApiFactory(module, retrofitProvider);
  }

  /**
   * Static form usable with a Retrofit already in hand; the instance path through get() adds only
   * the provider lookup.
   */
  public static HttpApi provideExchangeCenterApi(ExchangeCenterActivityModule instance,
                                                 Retrofit retrofit) {
    // Rejects a null HttpApi from the module with a NullPointerException carrying this message.
    return Preconditions
            .checkNotNull(instance.provideExchangeCenterApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
