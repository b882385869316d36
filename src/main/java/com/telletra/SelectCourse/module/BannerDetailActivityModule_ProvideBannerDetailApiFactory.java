/*
 * Turns a Retrofit into the banner detail HttpApi through BannerDetailActivityModule. get() pulls
 * a Retrofit from the provider on each call and passes it to the static provideBannerDetailApi,
 * which can also be called directly with a Retrofit already in hand. Nothing is cached here, so
 * any sharing comes from how a component wraps the providers.
 */
package com.telletra.SelectCourse.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * 提供Banner详情的Api
 */
public final class BannerDetailActivityModule_ProvideBannerDetailApiFactory implements Factory<HttpApi>{
    private final BannerDetailActivityModule module;
    private final Provider<Retrofit> retrofitProvider;

    public BannerDetailActivityModule_ProvideBannerDetailApiFactory(BannerDetailActivityModule module, Provider<Retrofit> retrofitProvider){
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public HttpApi get(){
        // The Retrofit is fetched first, so if building it fails, the module method never runs.
        return provideBannerDetailApi(module, retrofitProvider.get());
    }

    public static BannerDetailActivityModule_ProvideBannerDetailApiFactory create(BannerDetailActivityModule module,
                                                                                 Provider<Retrofit> retrofitProvider){
        return new BannerDetailActivityModule_ProvideBannerDetailApiFactory(module, retrofitProvider);
    }

    public static HttpApi provideBannerDetailApi(BannerDetailActivityModule module, Retrofit retrofit){
        // If the module returns null, this throws with the message instead of giving dependents a
        // missing API.
        return Preconditions.checkNotNull(module.provideBannerDetailApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
