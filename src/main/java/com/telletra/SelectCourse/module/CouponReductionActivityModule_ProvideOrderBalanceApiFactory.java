/*
 * Gives the HttpApi named provideOrderBalanceApi on CouponReductionActivityModule, built from a
 * Retrofit. get() takes a Retrofit from its provider on each call and forwards it to the static
 * method, which calls the module and rejects null. Caching is left to the component that uses this
 * factory.
 */
package com.telletra.SelectCourse.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * 提供优惠券减免的Api
 */
public final class CouponReductionActivityModule_ProvideOrderBalanceApiFactory implements Factory<HttpApi>{
    private final CouponReductionActivityModule module;
    private final Provider<Retrofit> retrofitProvider;

    public CouponReductionActivityModule_ProvideOrderBalanceApiFactory(CouponReductionActivityModule module, Provider<Retrofit> retrofitProvider){
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public HttpApi get(){
        // The Retrofit is fetched first, so any error in building it comes up before the module
        // runs.
        return provideOrderBalanceApi(module, retrofitProvider.get());
    }

    public static CouponReductionActivityModule_ProvideOrderBalanceApiFactory create(CouponReductionActivityModule module, Provider<Retrofit> retrofitProvider){
        return new CouponReductionActivityModule_ProvideOrderBalanceApiFactory(module, retrofitProvider);
    }

    public static HttpApi provideOrderBalanceApi(CouponReductionActivityModule module, Retrofit retrofit){
        // A null from the module throws here with this message instead of giving a null API to
        // dependents.
        return Preconditions.checkNotNull(module.provideOrderBalanceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
