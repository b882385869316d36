/*
 * Provides the HttpApi for the set school screen. get retrieves a Retrofit from its provider,
 * passes it to SetSchoolActivityModule.provideSetSchoolApi, and checks the result for null. create
 * builds the factory, while the static provision method runs the same checked call without one.
 */
package com.telletra.mine.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SetSchoolActivityModule_ProvideSetSchoolApiFactory implements Factory<HttpApi> {
  private final SetSchoolActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SetSchoolActivityModule_ProvideSetSchoolApiFactory(SetSchoolActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // The Retrofit is requested from its provider on every call, so this factory holds no Retrofit
    // of its own.
    return provideSetSchoolApi(module, retrofitProvider.get());
  }

  public static SetSchoolActivityModule_ProvideSetSchoolApiFactory create(
      SetSchoolActivityModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SetSchoolActivityModule_ProvideSetSchoolApiFactory(module, retrofitProvider);
  }

  public static HttpApi provideSetSchoolApi(SetSchoolActivityModule instance, Retrofit retrofit) {
    // If the module returns null, injection fails here with a NullPointerException naming the
    // non-@Nullable rule.
    return Preconditions.checkNotNull(instance.provideSetSchoolApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
