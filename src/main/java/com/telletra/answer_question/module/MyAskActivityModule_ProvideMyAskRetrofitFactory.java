/*
 * Produces the my-ask Retrofit from a Retrofit.Builder and an OkHttpClient, each pulled from its
 * own provider inside get() and combined by the module's provideMyAskRetrofit. The static method
 * lets a caller that already has both inputs skip the providers but keeps the null check. Nothing
 * is cached.
 */
package com.telletra.answer_question.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.Retrofit.Builder;

public final class MyAskActivityModule_ProvideMyAskRetrofitFactory implements Factory<Retrofit> {
  private final MyAskActivityModule module;

  private final Provider<Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public MyAskActivityModule_ProvideMyAskRetrofitFactory(MyAskActivityModule module,
      Provider<Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Left-to-right evaluation requests the builder first, then the client; a failure in either
    // stops the call before the module runs.
    return provideMyAskRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static MyAskActivityModule_ProvideMyAskRetrofitFactory create(MyAskActivityModule module,
      Provider<Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new MyAskActivityModule_ProvideMyAskRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideMyAskRetrofit(MyAskActivityModule module, Builder builder,
      OkHttpClient client) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideMyAskRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
