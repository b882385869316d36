/*
 * Provides the Retrofit that ModifyPasswordActivityModule assembles from a Retrofit.Builder and an
 * OkHttpClient. get() resolves the builder and then the client from their providers and hands
 * both, with the module, to the static provideModifyPasswordRetrofit. That method delegates to the
 * module and throws on a null result, and the factory caches nothing.
 */
package com.telletra.mine.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ModifyPasswordActivityModule_ProvideModifyPasswordRetrofitFactory implements Factory<Retrofit> {
  private final ModifyPasswordActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  /**
   * Supplies the OkHttpClient handed to the module together with the builder.
   */
  private final Provider<OkHttpClient> clientProvider;

  public ModifyPasswordActivityModule_ProvideModifyPasswordRetrofitFactory(
      ModifyPasswordActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideModifyPasswordRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static ModifyPasswordActivityModule_ProvideModifyPasswordRetrofitFactory create(
      ModifyPasswordActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ModifyPasswordActivityModule_ProvideModifyPasswordRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideModifyPasswordRetrofit(ModifyPasswordActivityModule instance,
                                                       Retrofit.Builder builder,
                                                       OkHttpClient okHttpClient) {
    // A null Retrofit from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions
            .checkNotNull(instance.provideModifyPasswordRetrofit(builder, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
