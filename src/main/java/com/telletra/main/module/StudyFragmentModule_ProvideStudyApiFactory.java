/*
 * Builds the HttpApi for StudyFragmentModule from a Retrofit taken from an injected Provider. get
 * fetches that Retrofit on each call and hands it to the static provideStudyApi, which lets the
 * module build the API.
 */
package com.telletra.main.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StudyFragmentModule_ProvideStudyApiFactory implements Factory<HttpApi> {
  private final StudyFragmentModule module;

  /**
   * Whether each get sees a shared or a new Retrofit depends on this Provider, not on the factory.
   */
  private final Provider<Retrofit> retrofitProvider;

  public StudyFragmentModule_ProvideStudyApiFactory(StudyFragmentModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return provideStudyApi(module, retrofitProvider.get());
  }

  public static StudyFragmentModule_ProvideStudyApiFactory create(StudyFragmentModule module,
      Provider<Retrofit> retrofitProvider) {
    return new StudyFragmentModule_ProvideStudyApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideStudyApi(StudyFragmentModule module, Retrofit retrofit) {
    // A null from the module makes checkNotNull throw with this message.
    return Preconditions.checkNotNull(module.provideStudyApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
