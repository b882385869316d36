/*
 * Supplies a Retrofit by handing a Retrofit.Builder and an OkHttpClient, both drawn from injected
 * providers, to CourseOutlineActivityModule. get() pulls both values on every call and delegates
 * to the static helper, which throws if the module yields null, so nothing is cached between
 * calls.
 */
package com.telletra.SelectCourse.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class CourseOutlineActivityModule_ProvideCourseOutlineRetrofitFactory implements Factory<Retrofit> {
  private final CourseOutlineActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public CourseOutlineActivityModule_ProvideCourseOutlineRetrofitFactory(
      CourseOutlineActivityModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the builder provider is always queried before the
    // client provider; neither value is held once the call returns.
    return provideCourseOutlineRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static CourseOutlineActivityModule_ProvideCourseOutlineRetrofitFactory create(
      CourseOutlineActivityModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new CourseOutlineActivityModule_ProvideCourseOutlineRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideCourseOutlineRetrofit(CourseOutlineActivityModule instance,
      Retrofit.Builder builder, OkHttpClient client) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so a caller never receives a null Retrofit from this path.
    return Preconditions.checkNotNull(instance.provideCourseOutlineRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
