/*
 * Makes the cooperate course HttpApi from a Retrofit through CooperateCourseActivityModule. Each
 * get() fetches a fresh value from the Retrofit provider and passes it to the static
 * provideCooperateCourseApi. That method can also be used without a factory instance. The factory
 * stores no result, so a component must wrap it if it wants one shared API.
 */
package com.telletra.SelectCourse.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * 提供 合作课程 的Api
 */
public final class CooperateCourseActivityModule_ProvideCooperateCourseApiFactory implements Factory<HttpApi>{
    private final CooperateCourseActivityModule module;
    private final Provider<Retrofit> retrofitProvider;

    public CooperateCourseActivityModule_ProvideCooperateCourseApiFactory(CooperateCourseActivityModule module, Provider<Retrofit> retrofitProvider){
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public HttpApi get(){
        // The provider is asked on every call. If it is not caching, each API gets its own
        // Retrofit.
        return provideCooperateCourseApi(module, retrofitProvider.get());
    }

    public static CooperateCourseActivityModule_ProvideCooperateCourseApiFactory create(CooperateCourseActivityModule module,
                                                                                       Provider<Retrofit> retrofitProvider){
        return new CooperateCourseActivityModule_ProvideCooperateCourseApiFactory(module, retrofitProvider);
    }

    public static HttpApi provideCooperateCourseApi(CooperateCourseActivityModule module, Retrofit retrofit){
        // A null API from the module throws with this message here, so dependents never see a null
        // HttpApi.
        return Preconditions.checkNotNull(module.provideCooperateCourseApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
