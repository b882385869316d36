/*
 * Provides an HttpApi that RegisterActivityModule.provideRegisterApi builds from a Retrofit
 * supplied by retrofitProvider. The Retrofit is not resolved at construction but only when get()
 * runs. Every get() resolves it again and calls the module again.
 */
package com.telletra.login.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegisterActivityModule_ProvideRegisterApiFactory implements Factory<HttpApi> {
  private final RegisterActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RegisterActivityModule_ProvideRegisterApiFactory(RegisterActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return provideRegisterApi(module, retrofitProvider.get());
  }

  public static RegisterActivityModule_ProvideRegisterApiFactory create(RegisterActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RegisterActivityModule_ProvideRegisterApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, so consumers of this HttpApi can rely
   * on a non-null value.
   */
  public static HttpApi provideRegisterApi(RegisterActivityModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideRegisterApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
