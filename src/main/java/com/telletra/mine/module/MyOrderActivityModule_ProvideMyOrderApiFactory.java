/*
 * Builds the HttpApi used by the order screen. get takes a Retrofit from the injected provider,
 * passes it to MyOrderActivityModule.provideMyOrderApi, and rejects a null result. The static
 * create and provideMyOrderApi methods let a component build the factory, or run the provision
 * directly, with the same check.
 */
package com.telletra.mine.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyOrderActivityModule_ProvideMyOrderApiFactory implements Factory<HttpApi> {
  private final MyOrderActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MyOrderActivityModule_ProvideMyOrderApiFactory(MyOrderActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // The Retrofit provider is queried on every get, so each HttpApi is built from whatever
    // Retrofit that binding supplies at that moment.
    return provideMyOrderApi(module, retrofitProvider.get());
  }

  public static MyOrderActivityModule_ProvideMyOrderApiFactory create(MyOrderActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MyOrderActivityModule_ProvideMyOrderApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideMyOrderApi(MyOrderActivityModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideMyOrderApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
