/*
 * Dagger factory that yields a Retrofit instance. On every get() call it fetches a
 * Retrofit.Builder and an OkHttpClient from its two providers and passes both to the module's
 * provideStudyRetrofit method. The factory stores no Retrofit itself, so any reuse of instances
 * depends on how the providers and module are scoped.
 */
package com.telletra.main.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class StudyFragmentModule_ProvideStudyRetrofitFactory implements Factory<Retrofit> {
  private final StudyFragmentModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public StudyFragmentModule_ProvideStudyRetrofitFactory(StudyFragmentModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideStudyRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static StudyFragmentModule_ProvideStudyRetrofitFactory create(StudyFragmentModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new StudyFragmentModule_ProvideStudyRetrofitFactory(module, builderProvider, clientProvider);
  }

  /**
   * Static wrapper around the module method. Preconditions.checkNotNull throws with the fixed
   * message if the module returns null, so a bad binding fails at injection time rather than at
   * first network use.
   */
  public static Retrofit provideStudyRetrofit(StudyFragmentModule instance, Retrofit.Builder builder,
      OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideStudyRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
