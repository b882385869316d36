/*
 * Produces the cooperate course Retrofit by passing a Retrofit.Builder and an OkHttpClient to
 * CooperateCourseActivityModule. get() resolves both providers and calls the static
 * provideCooperateCourseRetrofit, which holds the module call and the null check. Because this
 * factory keeps nothing, repeated get() calls build repeatedly unless a component wraps it in a
 * caching provider such as DoubleCheck.
 */
package com.telletra.SelectCourse.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 提供 合作课程 的Retrofit
 */
public final class CooperateCourseActivityModule_ProvideCooperateCourseRetrofitFactory implements Factory<Retrofit>{
    private final CooperateCourseActivityModule module;
    private final Provider<Retrofit.Builder> builderProvider;
    private final Provider<OkHttpClient> clientProvider;

    public CooperateCourseActivityModule_ProvideCooperateCourseRetrofitFactory(CooperateCourseActivityModule module,
                                                                               Provider<Retrofit.Builder> builderProvider,
                                                                               Provider<OkHttpClient> clientProvider){
        this.module = module;
        this.builderProvider = builderProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get(){
        // The builder provider is asked before the client provider. A failure in either one stops
        // the call before the module is used.
        return  provideCooperateCourseRetrofit(module, builderProvider.get(), clientProvider.get());
    }

    public static CooperateCourseActivityModule_ProvideCooperateCourseRetrofitFactory create(CooperateCourseActivityModule module,
                                                                                            Provider<Retrofit.Builder> builderProvider,
                                                                                            Provider<OkHttpClient> clientProvider){
        return new CooperateCourseActivityModule_ProvideCooperateCourseRetrofitFactory(module, builderProvider, clientProvider);
    }

    public static Retrofit provideCooperateCourseRetrofit(CooperateCourseActivityModule module,
                                                          Retrofit.Builder builder,
                                                          OkHttpClient client){
        // The module's return value is checked here, so a null Retrofit is reported with this
        // message at its source.
        return Preconditions.checkNotNull(module.provideCooperateCourseRetrofit(builder, client),"Cannot return null from a non-@Nullable @Provides method");
    }
}
