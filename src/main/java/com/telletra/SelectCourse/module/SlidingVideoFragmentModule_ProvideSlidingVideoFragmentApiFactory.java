/*
 * Supplies an HttpApi built by SlidingVideoFragmentModule from a Retrofit obtained through the
 * injected provider. The constructor just stores both references; get() requests the Retrofit when
 * called and delegates to the static helper, which throws if the module produces null.
 */
package com.telletra.SelectCourse.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements Factory so the stored module and provider can be invoked on demand; the class keeps
 * no HttpApi between calls.
 */
public final class SlidingVideoFragmentModule_ProvideSlidingVideoFragmentApiFactory implements Factory<HttpApi> {
  private final SlidingVideoFragmentModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SlidingVideoFragmentModule_ProvideSlidingVideoFragmentApiFactory(
      SlidingVideoFragmentModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // The Retrofit is resolved lazily at each call rather than when the factory is built, so
    // constructing this factory never triggers creation of the Retrofit.
    return provideSlidingVideoFragmentApi(module, retrofitProvider.get());
  }

  public static SlidingVideoFragmentModule_ProvideSlidingVideoFragmentApiFactory create(
      SlidingVideoFragmentModule module, Provider<Retrofit> retrofitProvider) {
    return new SlidingVideoFragmentModule_ProvideSlidingVideoFragmentApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideSlidingVideoFragmentApi(SlidingVideoFragmentModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSlidingVideoFragmentApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
