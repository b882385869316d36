/*
 * Builds the HttpApi for MyCourseFragmentModule from a Retrofit taken from an injected Provider.
 * get fetches that Retrofit on each call and hands it to the static provideCourseApi, which lets
 * the module build the API.
 */
package com.telletra.main.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyCourseFragmentModule_ProvideCourseApiFactory implements Factory<HttpApi> {
  private final MyCourseFragmentModule module;

  /**
   * Whether each get sees a shared or a new Retrofit depends on this Provider, not on the factory.
   */
  private final Provider<Retrofit> retrofitProvider;

  public MyCourseFragmentModule_ProvideCourseApiFactory(MyCourseFragmentModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return provideCourseApi(module, retrofitProvider.get());
  }

  public static MyCourseFragmentModule_ProvideCourseApiFactory create(MyCourseFragmentModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MyCourseFragmentModule_ProvideCourseApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideCourseApi(MyCourseFragmentModule module, Retrofit retrofit) {
    // A null from the module makes checkNotNull throw with this message.
    return Preconditions.checkNotNull(module.provideCourseApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
