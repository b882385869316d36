/*
 * Creates a Retrofit for Dagger through SecretPolicyActivityModule.provideSecretPolicyRetrofit,
 * feeding it a builder and a client drawn from two providers. get() evaluates builderProvider
 * before clientProvider, then calls the module and rejects a null result with
 * NullPointerException. The factory keeps the module and both providers for its lifetime, but
 * never the Retrofit it produces.
 */
package com.telletra.login.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SecretPolicyActivityModule_ProvideSecretPolicyRetrofitFactory implements Factory<Retrofit> {
  private final SecretPolicyActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public SecretPolicyActivityModule_ProvideSecretPolicyRetrofitFactory(
      SecretPolicyActivityModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // A failure in either provider stops get() before the module runs.
    return provideSecretPolicyRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static SecretPolicyActivityModule_ProvideSecretPolicyRetrofitFactory create(
      SecretPolicyActivityModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new SecretPolicyActivityModule_ProvideSecretPolicyRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideSecretPolicyRetrofit(SecretPolicyActivityModule instance,
      Retrofit.Builder builder, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideSecretPolicyRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
