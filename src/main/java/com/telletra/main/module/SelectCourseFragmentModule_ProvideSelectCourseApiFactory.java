/*
 * Builds the HttpApi for SelectCourseFragmentModule from a Retrofit taken from an injected
 * Provider. get fetches that Retrofit on each call and hands it to the static
 * provideSelectCourseApi, which lets the module build the API and rejects a null result.
 */
package com.telletra.main.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SelectCourseFragmentModule_ProvideSelectCourseApiFactory implements Factory<HttpApi> {
  private final SelectCourseFragmentModule module;

  /**
   * Whether each get sees a shared or a new Retrofit depends on this Provider, not on the factory.
   */
  private final Provider<Retrofit> retrofitProvider;

  public SelectCourseFragmentModule_ProvideSelectCourseApiFactory(SelectCourseFragmentModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return provideSelectCourseApi(module, retrofitProvider.get());
  }

  public static SelectCourseFragmentModule_ProvideSelectCourseApiFactory create(
      SelectCourseFragmentModule module, Provider<Retrofit> retrofitProvider) {
    return new SelectCourseFragmentModule_ProvideSelectCourseApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideSelectCourseApi(SelectCourseFragmentModule module, Retrofit retrofit) {
    // A null from the module makes checkNotNull throw with this message.
    return Preconditions.checkNotNull(module.provideSelectCourseApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
