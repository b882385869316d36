/*
 * Produces the Retrofit for SelectCourseFragmentModule by passing a Retrofit.Builder and an
 * OkHttpClient, each taken from its own Provider, to the module. The factory keeps no result, so
 * each get asks both providers and the module again; create simply wraps the constructor.
 */
package com.telletra.main.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SelectCourseFragmentModule_ProvideSelectCourseRetrofitFactory implements Factory<Retrofit> {
  private final SelectCourseFragmentModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public SelectCourseFragmentModule_ProvideSelectCourseRetrofitFactory(
      SelectCourseFragmentModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The builder is requested before the client, and both are fetched on every call.
    return provideSelectCourseRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static SelectCourseFragmentModule_ProvideSelectCourseRetrofitFactory create(
      SelectCourseFragmentModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new SelectCourseFragmentModule_ProvideSelectCourseRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideSelectCourseRetrofit(SelectCourseFragmentModule module,
      Retrofit.Builder builder, OkHttpClient client) {
    // checkNotNull throws with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideSelectCourseRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
