/*
 * Provides the HttpApi that MineSetPasswordActivityModule creates from a Retrofit. get() takes a
 * Retrofit from retrofitProvider and passes it with the module to the static
 * provideMineSetPasswordApi, which calls the module and fails on null. Nothing is cached, so each
 * get() reaches both the provider and the module.
 */
package com.telletra.mine.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MineSetPasswordActivityModule_ProvideMineSetPasswordApiFactory implements Factory<HttpApi> {
  private final MineSetPasswordActivityModule module;

  /**
   * Read only in get(); the constructor merely stores it, so a provider that fails shows up only
   * when the HttpApi is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public MineSetPasswordActivityModule_ProvideMineSetPasswordApiFactory(
      MineSetPasswordActivityModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return provideMineSetPasswordApi(module, retrofitProvider.get());
  }

  /**
   * Only wraps the constructor and checks neither argument, so a null module or provider fails
   * later, inside get().
   */
  public static MineSetPasswordActivityModule_ProvideMineSetPasswordApiFactory create(
      MineSetPasswordActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new MineSetPasswordActivityModule_ProvideMineSetPasswordApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideMineSetPasswordApi(MineSetPasswordActivityModule instance,
                                                  Retrofit retrofit) {
    // A null HttpApi from the module throws a NullPointerException with this message.
    return Preconditions
            .checkNotNull(instance.provideMineSetPasswordApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
