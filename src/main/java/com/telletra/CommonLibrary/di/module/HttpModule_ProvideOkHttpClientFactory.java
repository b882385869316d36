/*
 * Factory for the OkHttpClient. It holds the module plus providers for the builder and the
 * Context. On get() it pulls one value from each and passes them to HttpModule.provideOkHttpClient
 * through the static method.
 */
package com.telletra.CommonLibrary.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  /**
   * Providers are read on each get(), not when the factory is built.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<Context> contextProvider;

  public HttpModule_ProvideOkHttpClientFactory(HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, builderProvider.get(), contextProvider.get());
  }

  public static HttpModule_ProvideOkHttpClientFactory create(HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider, Provider<Context> contextProvider) {
    return new HttpModule_ProvideOkHttpClientFactory(module, builderProvider, contextProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpModule instance, OkHttpClient.Builder builder,
      Context context) {
    // Same null rule as the other factories: a null client throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(builder, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
