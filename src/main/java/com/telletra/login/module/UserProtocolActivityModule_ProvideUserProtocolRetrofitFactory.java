/*
 * Yields a Retrofit from UserProtocolActivityModule.provideUserProtocolRetrofit, given a builder
 * and a client taken from two providers. get() resolves the builder, then the client, then calls
 * the module, and a null result becomes a NullPointerException. Only the module and the two
 * providers persist, so every get() runs the whole sequence again.
 */
package com.telletra.login.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class UserProtocolActivityModule_ProvideUserProtocolRetrofitFactory implements Factory<Retrofit> {
  private final UserProtocolActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public UserProtocolActivityModule_ProvideUserProtocolRetrofitFactory(
      UserProtocolActivityModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideUserProtocolRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static UserProtocolActivityModule_ProvideUserProtocolRetrofitFactory create(
      UserProtocolActivityModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new UserProtocolActivityModule_ProvideUserProtocolRetrofitFactory(module, builderProvider, clientProvider);
  }

  /**
   * The builder and client are passed straight to the module; this method adds only the null check
   * on its result.
   */
  public static Retrofit provideUserProtocolRetrofit(UserProtocolActivityModule instance,
      Retrofit.Builder builder, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideUserProtocolRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
