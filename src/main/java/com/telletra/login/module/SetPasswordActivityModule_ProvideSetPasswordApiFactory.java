/*
 * Builds an HttpApi from a Retrofit. get() takes the Retrofit from retrofitProvider at call time,
 * hands it to SetPasswordActivityModule.provideSetPasswordApi, and returns the result only if it
 * is non-null. Holding a Provider rather than a Retrofit defers obtaining the Retrofit until an
 * HttpApi is requested.
 */
package com.telletra.login.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SetPasswordActivityModule_ProvideSetPasswordApiFactory implements Factory<HttpApi> {
  private final SetPasswordActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SetPasswordActivityModule_ProvideSetPasswordApiFactory(SetPasswordActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return provideSetPasswordApi(module, retrofitProvider.get());
  }

  public static SetPasswordActivityModule_ProvideSetPasswordApiFactory create(
      SetPasswordActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new SetPasswordActivityModule_ProvideSetPasswordApiFactory(module, retrofitProvider);
  }

  /**
   * A null from the module ends in a NullPointerException carrying the message below.
   */
  public static HttpApi provideSetPasswordApi(SetPasswordActivityModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSetPasswordApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
