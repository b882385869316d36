/*
 * Yields a Retrofit made by RegisterActivityModule.provideRegisterRetrofit from a Retrofit.Builder
 * and an OkHttpClient, each taken from its own provider. get() resolves the builder, then the
 * client, then calls the module, and a null Retrofit becomes a NullPointerException. Nothing is
 * memoized, so repeated get() calls repeat the whole sequence.
 */
package com.telletra.login.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RegisterActivityModule_ProvideRegisterRetrofitFactory implements Factory<Retrofit> {
  private final RegisterActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  /**
   * Uses the same deferred lookup as builderProvider: the client is fetched only inside get().
   */
  private final Provider<OkHttpClient> clientProvider;

  public RegisterActivityModule_ProvideRegisterRetrofitFactory(RegisterActivityModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRegisterRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static RegisterActivityModule_ProvideRegisterRetrofitFactory create(
      RegisterActivityModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new RegisterActivityModule_ProvideRegisterRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideRegisterRetrofit(RegisterActivityModule instance,
      Retrofit.Builder builder, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideRegisterRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
