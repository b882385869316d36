/*
 * Supplies Dagger with the HttpApi that AboutUsActivityModule builds from a Retrofit instance.
 * Calling get() pulls a Retrofit from the injected provider and passes it, with the module, to the
 * static provideAboutUsApi, which delegates to the module and refuses a null result. No value is
 * cached here, so every get() repeats the provider lookup and the module call.
 */
package com.telletra.mine.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * 关于我们Api实现类
 */
public final class AboutUsActivityModule_ProvideAboutUsApiFactory implements Factory<HttpApi> {
  private final AboutUsActivityModule module;

  /**
   * Consulted only inside get(), never in the constructor, so the Retrofit is resolved at the
   * moment an HttpApi is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AboutUsActivityModule_ProvideAboutUsApiFactory(
      AboutUsActivityModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return provideAboutUsApi(module, retrofitProvider.get());
  }

  public static AboutUsActivityModule_ProvideAboutUsApiFactory create(
      AboutUsActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new AboutUsActivityModule_ProvideAboutUsApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideAboutUsApi(AboutUsActivityModule instance, Retrofit retrofit) {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // HttpApi.
    return Preconditions
            .checkNotNull(instance.provideAboutUsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
