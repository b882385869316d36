/*
 * Builds the banner detail Retrofit from a Retrofit.Builder and an OkHttpClient through
 * BannerDetailActivityModule. get() takes both inputs from their providers and passes them to the
 * static provideBannerDetailRetrofit. That method calls the module and rejects a null result. This
 * factory keeps no result, so each get() calls the module again unless a component wraps the
 * factory in a caching provider such as DoubleCheck.
 */
package com.telletra.SelectCourse.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 提供Banner详情的Retrofit
 */
public final class BannerDetailActivityModule_ProvideBannerDetailRetrofitFactory implements Factory<Retrofit>{
    private final BannerDetailActivityModule module;
    private final Provider<Retrofit.Builder> builderProvider;
    private final Provider<OkHttpClient> clientProvider;

    public BannerDetailActivityModule_ProvideBannerDetailRetrofitFactory(BannerDetailActivityModule module,
                                                                         Provider<Retrofit.Builder> builderProvider,
                                                                         Provider<OkHttpClient> clientProvider){
        this.module = module;
        this.builderProvider = builderProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get(){
        // Java evaluates the arguments left to right, so the builder is fetched before the client.
        // If either provider throws, the module method is never reached.
        return provideBannerDetailRetrofit(module, builderProvider.get(), clientProvider.get());
    }

    public static BannerDetailActivityModule_ProvideBannerDetailRetrofitFactory create (BannerDetailActivityModule module,
                                                                                       Provider<Retrofit.Builder> builderProvider,
                                                                                       Provider<OkHttpClient> clientProvider){
        return new BannerDetailActivityModule_ProvideBannerDetailRetrofitFactory(module, builderProvider, clientProvider);
    }

    public static Retrofit provideBannerDetailRetrofit(BannerDetailActivityModule module,
                                                       Retrofit.Builder builder,
                                                       OkHttpClient client){
        // The module's result is checked here, so a null Retrofit stops at this point rather than
        // failing later inside the API factory.
        return Preconditions.checkNotNull(module.provideBannerDetailRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
