/*
 * Assembles a Retrofit for Dagger from two providers and LoginActivityModule.provideLoginRetrofit.
 * On get(), the builder is obtained before the client, both are passed to the module, and a null
 * result becomes a NullPointerException. The three fields are fixed at construction, and no result
 * is kept between calls.
 */
package com.telletra.login.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class LoginActivityModule_ProvideLoginRetrofitFactory implements Factory<Retrofit> {
  private final LoginActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public LoginActivityModule_ProvideLoginRetrofitFactory(LoginActivityModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // If either provider throws, the module method is never called.
    return provideLoginRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static LoginActivityModule_ProvideLoginRetrofitFactory create(LoginActivityModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new LoginActivityModule_ProvideLoginRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideLoginRetrofit(LoginActivityModule instance, Retrofit.Builder builder,
      OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideLoginRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
