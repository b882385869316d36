/*
 * Builds an HttpApi for Dagger from a Retrofit. get() first pulls a Retrofit from
 * retrofitProvider, then hands it to ForgetPasswordActivityModule.provideForgetPasswordApi, and
 * returns the result only if it is non-null. Nothing is cached, so each get() asks the provider
 * and the module again.
 */
package com.telletra.login.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ForgetPasswordActivityModule_ProvideForgetPasswordApiFactory implements Factory<HttpApi> {
  private final ForgetPasswordActivityModule module;

  /**
   * Resolved only inside get(), so the Retrofit is not obtained until an HttpApi is actually
   * requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ForgetPasswordActivityModule_ProvideForgetPasswordApiFactory(
      ForgetPasswordActivityModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return provideForgetPasswordApi(module, retrofitProvider.get());
  }

  public static ForgetPasswordActivityModule_ProvideForgetPasswordApiFactory create(
      ForgetPasswordActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new ForgetPasswordActivityModule_ProvideForgetPasswordApiFactory(module, retrofitProvider);
  }

  /**
   * Static, so a caller that already holds a module and a Retrofit can run the same null-checked
   * call without a factory. A null from the module becomes a NullPointerException.
   */
  public static HttpApi provideForgetPasswordApi(ForgetPasswordActivityModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideForgetPasswordApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
