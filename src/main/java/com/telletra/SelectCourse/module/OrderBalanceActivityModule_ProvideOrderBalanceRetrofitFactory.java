/*
 * Supplies a Retrofit produced by OrderBalanceActivityModule from a Retrofit.Builder and an
 * OkHttpClient, each obtained from its own injected provider. get() resolves both on every call
 * and passes them to the static helper, which throws rather than return null; this class holds no
 * built Retrofit.
 */
package com.telletra.SelectCourse.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class OrderBalanceActivityModule_ProvideOrderBalanceRetrofitFactory implements Factory<Retrofit> {
  private final OrderBalanceActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public OrderBalanceActivityModule_ProvideOrderBalanceRetrofitFactory(
      OrderBalanceActivityModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so the builder is requested before the client; if
    // either provider throws, the module is never called.
    return provideOrderBalanceRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static OrderBalanceActivityModule_ProvideOrderBalanceRetrofitFactory create(
      OrderBalanceActivityModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new OrderBalanceActivityModule_ProvideOrderBalanceRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideOrderBalanceRetrofit(OrderBalanceActivityModule instance,
      Retrofit.Builder builder, OkHttpClient client) {
    // The static form lets code that already holds a module, builder and client perform the same
    // null-checked provision without creating a factory.
    return Preconditions.checkNotNull(instance.provideOrderBalanceRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
