/*
 * Builds a Retrofit through CouponReductionActivityModule's provideOrderBalanceRetrofit from a
 * Retrofit.Builder and an OkHttpClient. get() resolves both providers and forwards them to the
 * static provideOrderBalanceRetrofit. That method makes the module call and the null check. No
 * result is kept here, so each get() creates again unless a component wraps the factory in a
 * caching provider such as DoubleCheck.
 */
package com.telletra.SelectCourse.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 提供优惠券减免的Retrofit
 */
public final class CouponReductionActivityModule_ProvideOrderBalanceRetrofitFactory implements Factory<Retrofit>{
    private final CouponReductionActivityModule module;
    private final Provider<Retrofit.Builder> builderProvider;
    private final Provider<OkHttpClient> clientProvider;

    public CouponReductionActivityModule_ProvideOrderBalanceRetrofitFactory(CouponReductionActivityModule module,
                                                                            Provider<Retrofit.Builder> builderProvider,
                                                                            Provider<OkHttpClient> clientProvider){
        this.module = module;
        this.builderProvider = builderProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get(){
        // Arguments are evaluated left to right, so the builder is fetched before the client. If
        // either provider throws, the module is never called.
        return provideOrderBalanceRetrofit(module, builderProvider.get(), clientProvider.get());
    }

    public static CouponReductionActivityModule_ProvideOrderBalanceRetrofitFactory create(CouponReductionActivityModule module,
                                                                                          Provider<Retrofit.Builder> builderProvider,
                                                                                          Provider<OkHttpClient> clientProvider){
        return new CouponReductionActivityModule_ProvideOrderBalanceRetrofitFactory(module, builderProvider, clientProvider);
    }

    public static Retrofit provideOrderBalanceRetrofit(CouponReductionActivityModule module,
                                                       Retrofit.Builder builder,
                                                       OkHttpClient client){
        // A null Retrofit from the module stops here with this message, before the API factory
        // could receive it.
        return Preconditions.checkNotNull(module.provideOrderBalanceRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
    }

}
