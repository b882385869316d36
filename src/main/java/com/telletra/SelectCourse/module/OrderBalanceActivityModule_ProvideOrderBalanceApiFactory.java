/*
 * Supplies an HttpApi built by OrderBalanceActivityModule from a Retrofit obtained through the
 * injected provider. The constructor only stores the module and provider; the Retrofit is
 * requested in get(), which then routes through the static helper that refuses a null HttpApi.
 */
package com.telletra.SelectCourse.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OrderBalanceActivityModule_ProvideOrderBalanceApiFactory implements Factory<HttpApi> {
  private final OrderBalanceActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public OrderBalanceActivityModule_ProvideOrderBalanceApiFactory(
      OrderBalanceActivityModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // The provider is asked for a Retrofit at each call, so whether callers share one instance
    // depends entirely on that provider, not on this class.
    return provideOrderBalanceApi(module, retrofitProvider.get());
  }

  public static OrderBalanceActivityModule_ProvideOrderBalanceApiFactory create(
      OrderBalanceActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new OrderBalanceActivityModule_ProvideOrderBalanceApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideOrderBalanceApi(OrderBalanceActivityModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideOrderBalanceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
