/*
 * Factory that returns HttpModule.provideOkHttpBuilder's result through get() or the static
 * method, both going through one null check.
 */
package com.telletra.CommonLibrary.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  public HttpModule_ProvideOkHttpBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpBuilder(module);
  }

  public static HttpModule_ProvideOkHttpBuilderFactory create(HttpModule module) {
    return new HttpModule_ProvideOkHttpBuilderFactory(module);
  }

  public static OkHttpClient.Builder provideOkHttpBuilder(HttpModule instance) {
    // checkNotNull throws NullPointerException with this message if the module hands back null,
    // and every call asks the module again.
    return Preconditions.checkNotNull(instance.provideOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
