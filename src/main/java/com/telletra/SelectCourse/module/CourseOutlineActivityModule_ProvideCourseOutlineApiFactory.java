/*
 * Supplies an HttpApi by asking the stored CourseOutlineActivityModule to build it from a Retrofit
 * taken from the injected provider. get() resolves that Retrofit only when it is called, then
 * passes it through the static helper, which rejects a null result; create() is the static way to
 * build the factory itself.
 */
package com.telletra.SelectCourse.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CourseOutlineActivityModule_ProvideCourseOutlineApiFactory implements Factory<HttpApi> {
  private final CourseOutlineActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CourseOutlineActivityModule_ProvideCourseOutlineApiFactory(
      CourseOutlineActivityModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // The Retrofit is fetched here rather than in the constructor, so it is resolved again on
    // every call, and this class keeps no copy of it or of the HttpApi it returns.
    return provideCourseOutlineApi(module, retrofitProvider.get());
  }

  public static CourseOutlineActivityModule_ProvideCourseOutlineApiFactory create(
      CourseOutlineActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new CourseOutlineActivityModule_ProvideCourseOutlineApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideCourseOutlineApi(CourseOutlineActivityModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideCourseOutlineApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
