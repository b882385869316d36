/*
 * Supplies the HttpApi that MyCourseDetailActivityModule creates from a Retrofit. get() fetches a
 * Retrofit from retrofitProvider and passes it with the module to the static
 * provideMyCourseDetailApi, which delegates to the module and checks the result for null. No
 * instance is kept, so every get() repeats the lookup and the module call.
 */
package com.telletra.mine.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyCourseDetailActivityModule_ProvideMyCourseDetailApiFactory implements Factory<HttpApi> {
  private final MyCourseDetailActivityModule module;

  /**
   * Read only inside get(), so the Retrofit is resolved when the HttpApi is requested, not when
   * the factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public MyCourseDetailActivityModule_ProvideMyCourseDetailApiFactory(
      MyCourseDetailActivityModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return provideMyCourseDetailApi(module, retrofitProvider.get());
  }

  public static MyCourseDetailActivityModule_ProvideMyCourseDetailApiFactory create(
      MyCourseDetailActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new MyCourseDetailActivityModule_ProvideMyCourseDetailApiFactory(module, retrofitProvider);
  }

  /**
   * Static form that lets a caller supply a Retrofit directly instead of going through the
   * provider.
   */
  public static HttpApi provideMyCourseDetailApi(MyCourseDetailActivityModule instance,
                                                 Retrofit retrofit) {
    // A null HttpApi from the module throws a NullPointerException with this message.
    return Preconditions
            .checkNotNull(instance.provideMyCourseDetailApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
