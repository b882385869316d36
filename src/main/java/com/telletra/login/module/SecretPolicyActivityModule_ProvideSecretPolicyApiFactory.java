/*
 * Produces an HttpApi by passing a Retrofit from retrofitProvider to
 * SecretPolicyActivityModule.provideSecretPolicyApi. The Retrofit is fetched only when get() is
 * called, and the module's result is checked for null before it is returned. Each get() triggers a
 * new provider lookup and a new module call.
 */
package com.telletra.login.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SecretPolicyActivityModule_ProvideSecretPolicyApiFactory implements Factory<HttpApi> {
  private final SecretPolicyActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SecretPolicyActivityModule_ProvideSecretPolicyApiFactory(
      SecretPolicyActivityModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return provideSecretPolicyApi(module, retrofitProvider.get());
  }

  public static SecretPolicyActivityModule_ProvideSecretPolicyApiFactory create(
      SecretPolicyActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new SecretPolicyActivityModule_ProvideSecretPolicyApiFactory(module, retrofitProvider);
  }

  /**
   * Public and static, so the null-checked call can be made directly with a module and a Retrofit,
   * without going through the providers.
   */
  public static HttpApi provideSecretPolicyApi(SecretPolicyActivityModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSecretPolicyApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
