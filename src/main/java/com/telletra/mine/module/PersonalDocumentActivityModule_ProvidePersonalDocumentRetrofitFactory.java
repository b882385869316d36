/*
 * Assembles the Retrofit for the personal document screen. A Retrofit.Builder and an OkHttpClient
 * are taken from their providers and handed to
 * PersonalDocumentActivityModule.providePersonalDocumentRetrofit. create wraps the three inputs in
 * a factory. The static provision method lets callers skip the factory but keeps the same null
 * check.
 */
package com.telletra.mine.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class PersonalDocumentActivityModule_ProvidePersonalDocumentRetrofitFactory implements Factory<Retrofit> {
  private final PersonalDocumentActivityModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public PersonalDocumentActivityModule_ProvidePersonalDocumentRetrofitFactory(
      PersonalDocumentActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Builder first, then client. Each is resolved again on every get, so scoping of those
    // bindings decides whether instances are shared.
    return providePersonalDocumentRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static PersonalDocumentActivityModule_ProvidePersonalDocumentRetrofitFactory create(
      PersonalDocumentActivityModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new PersonalDocumentActivityModule_ProvidePersonalDocumentRetrofitFactory(module, builderProvider, clientProvider);
  }

  /**
   * Static so a component can call the module directly. The non-null rule still applies because
   * the check sits here and not in get.
   */
  public static Retrofit providePersonalDocumentRetrofit(
      PersonalDocumentActivityModule instance,
      Retrofit.Builder builder,
      OkHttpClient client) {
    return Preconditions.checkNotNull(instance.providePersonalDocumentRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
