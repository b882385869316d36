/*
 * Supplies the Retrofit that MineSetPasswordActivityModule builds from a Retrofit.Builder and an
 * OkHttpClient. get() obtains the builder and then the client from their providers and passes both
 * with the module to the static provideMineSetPasswordRetrofit. That method delegates to the
 * module and turns a null result into a NullPointerException, and nothing is kept between calls.
 */
package com.telletra.mine.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class MineSetPasswordActivityModule_ProvideMineSetPasswordRetrofitFactory implements Factory<Retrofit> {
  private final MineSetPasswordActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public MineSetPasswordActivityModule_ProvideMineSetPasswordRetrofitFactory(
      MineSetPasswordActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so builderProvider.get() runs before
    // clientProvider.get().
    return provideMineSetPasswordRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static MineSetPasswordActivityModule_ProvideMineSetPasswordRetrofitFactory create(
      MineSetPasswordActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new MineSetPasswordActivityModule_ProvideMineSetPasswordRetrofitFactory(module, builderProvider, clientProvider);
  }

  /**
   * Static entry that skips the providers when the caller already has a builder and client.
   */
  public static Retrofit provideMineSetPasswordRetrofit(MineSetPasswordActivityModule instance,
                                                        Retrofit.Builder builder,
                                                        OkHttpClient okHttpClient) {
    // Guards against the module returning null by throwing with this message.
    return Preconditions
            .checkNotNull(instance.provideMineSetPasswordRetrofit(builder, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
