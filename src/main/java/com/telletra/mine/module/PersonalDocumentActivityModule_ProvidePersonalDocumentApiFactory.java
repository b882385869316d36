/*
 * Turns a Retrofit into the HttpApi used by the personal document screen. get pulls a Retrofit
 * from its provider and passes it to PersonalDocumentActivityModule.providePersonalDocumentApi.
 * The result must be non-null, and the same check applies when the static helper is called
 * directly.
 */
package com.telletra.mine.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PersonalDocumentActivityModule_ProvidePersonalDocumentApiFactory implements Factory<HttpApi> {
  private final PersonalDocumentActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PersonalDocumentActivityModule_ProvidePersonalDocumentApiFactory(
      PersonalDocumentActivityModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // The Retrofit is fetched per call rather than stored, so the factory follows whatever the
    // Retrofit binding provides.
    return providePersonalDocumentApi(module, retrofitProvider.get());
  }

  public static PersonalDocumentActivityModule_ProvidePersonalDocumentApiFactory create(
      PersonalDocumentActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new PersonalDocumentActivityModule_ProvidePersonalDocumentApiFactory(module, retrofitProvider);
  }

  public static HttpApi providePersonalDocumentApi(PersonalDocumentActivityModule instance,
      Retrofit retrofit) {
    // A null returned by the module stops injection here with a NullPointerException.
    return Preconditions.checkNotNull(instance.providePersonalDocumentApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
