/*
 * Yields the Retrofit for the set school screen. A Retrofit.Builder and an OkHttpClient come from
 * their providers, and SetSchoolActivityModule.provideSetSchoolRetrofit combines them. The static
 * create and provision methods share the work, and the provision method alone enforces that the
 * result is non-null.
 */
package com.telletra.mine.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SetSchoolActivityModule_ProvideSetSchoolRetrofitFactory implements Factory<Retrofit> {
  private final SetSchoolActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public SetSchoolActivityModule_ProvideSetSchoolRetrofitFactory(
      SetSchoolActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Each call resolves the builder and then the client. Whether repeated calls share objects
    // depends on the scoping of those bindings.
    return provideSetSchoolRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static SetSchoolActivityModule_ProvideSetSchoolRetrofitFactory create(
      SetSchoolActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new SetSchoolActivityModule_ProvideSetSchoolRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideSetSchoolRetrofit(
      SetSchoolActivityModule instance,
      Retrofit.Builder builder,
      OkHttpClient client) {
    // A null from provideSetSchoolRetrofit surfaces as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSetSchoolRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
