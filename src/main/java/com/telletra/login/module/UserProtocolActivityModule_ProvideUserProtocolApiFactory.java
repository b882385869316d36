/*
 * Produces an HttpApi by feeding a Retrofit from retrofitProvider into
 * UserProtocolActivityModule.provideUserProtocolApi. The Retrofit is fetched when get() runs
 * rather than when the factory is built, and the result is checked for null before it is returned.
 * Nothing is cached between get() calls.
 */
package com.telletra.login.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserProtocolActivityModule_ProvideUserProtocolApiFactory implements Factory<HttpApi> {
  private final UserProtocolActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserProtocolActivityModule_ProvideUserProtocolApiFactory(
      UserProtocolActivityModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return provideUserProtocolApi(module, retrofitProvider.get());
  }

  public static UserProtocolActivityModule_ProvideUserProtocolApiFactory create(
      UserProtocolActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new UserProtocolActivityModule_ProvideUserProtocolApiFactory(module, retrofitProvider);
  }

  /**
   * Runs the same null check as get(), reachable without a factory when the Retrofit is already
   * available.
   */
  public static HttpApi provideUserProtocolApi(UserProtocolActivityModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideUserProtocolApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
