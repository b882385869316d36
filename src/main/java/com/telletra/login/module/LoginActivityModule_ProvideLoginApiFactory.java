/*
 * Turns a Retrofit into an HttpApi. get() fetches the Retrofit from retrofitProvider at call time
 * and passes it to LoginActivityModule.provideLoginApi, whose result must be non-null. Each get()
 * repeats both calls, since the factory caches nothing.
 */
package com.telletra.login.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginActivityModule_ProvideLoginApiFactory implements Factory<HttpApi> {
  private final LoginActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LoginActivityModule_ProvideLoginApiFactory(LoginActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return provideLoginApi(module, retrofitProvider.get());
  }

  public static LoginActivityModule_ProvideLoginApiFactory create(LoginActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LoginActivityModule_ProvideLoginApiFactory(module, retrofitProvider);
  }

  /**
   * A null HttpApi from the module raises NullPointerException with the message below rather than
   * being injected.
   */
  public static HttpApi provideLoginApi(LoginActivityModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideLoginApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
