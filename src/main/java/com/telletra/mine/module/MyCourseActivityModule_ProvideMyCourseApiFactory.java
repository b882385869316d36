/*
 * Supplies the HttpApi that MyCourseActivityModule builds from a Retrofit. get() takes the
 * Retrofit from retrofitProvider and passes it with the module to the static provideMyCourseApi,
 * which delegates and refuses null.
 */
package com.telletra.mine.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyCourseActivityModule_ProvideMyCourseApiFactory implements Factory<HttpApi> {
  private final MyCourseActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MyCourseActivityModule_ProvideMyCourseApiFactory(
      MyCourseActivityModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // The provider is consulted on every call, since no HttpApi is kept here.
    return provideMyCourseApi(module, retrofitProvider.get());
  }

  public static MyCourseActivityModule_ProvideMyCourseApiFactory create(
      MyCourseActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new MyCourseActivityModule_ProvideMyCourseApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideMyCourseApi(MyCourseActivityModule instance, Retrofit retrofit) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions
            .checkNotNull(instance.provideMyCourseApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
