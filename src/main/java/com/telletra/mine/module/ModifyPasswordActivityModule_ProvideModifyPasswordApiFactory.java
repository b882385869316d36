/*
 * Supplies the HttpApi that ModifyPasswordActivityModule makes from a Retrofit. get() fetches the
 * Retrofit from retrofitProvider and passes it with the module to the static
 * provideModifyPasswordApi, which delegates and rejects null. Each get() repeats the provider
 * lookup and the module call, since no result is stored.
 */
package com.telletra.mine.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModifyPasswordActivityModule_ProvideModifyPasswordApiFactory implements Factory<HttpApi> {
  private final ModifyPasswordActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ModifyPasswordActivityModule_ProvideModifyPasswordApiFactory(
      ModifyPasswordActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // The Retrofit is fetched first; if that throws, the module is not called.
    return provideModifyPasswordApi(module, retrofitProvider.get());
  }

  public static ModifyPasswordActivityModule_ProvideModifyPasswordApiFactory create(
      ModifyPasswordActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ModifyPasswordActivityModule_ProvideModifyPasswordApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideModifyPasswordApi(ModifyPasswordActivityModule instance,
                                                 Retrofit retrofit) {
    // Converts a null HttpApi from the module into a NullPointerException with this message.
    return Preconditions
            .checkNotNull(instance.provideModifyPasswordApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
