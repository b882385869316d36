/*
 * Makes the course detail HttpApi from a Retrofit through CourseDetailActivityModule. On every
 * get() the Retrofit provider is asked again and its value is passed to the static
 * provideCourseDetailApi. That method calls the module and rejects null. No instance is cached
 * inside the factory.
 */
package com.telletra.SelectCourse.module;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * 提供课程详情的Api
 */
public final class CourseDetailActivityModule_ProvideCourseDetailApiFactory implements Factory<HttpApi>{
    private final CourseDetailActivityModule module;
    private final Provider<Retrofit> retrofitProvider;

    public CourseDetailActivityModule_ProvideCourseDetailApiFactory(CourseDetailActivityModule module, Provider<Retrofit> retrofitProvider){
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public HttpApi get(){
        // Whether calls share one Retrofit depends only on the provider given to the constructor,
        // not on this factory.
        return provideCourseDetailApi(module, retrofitProvider.get());
    }

    public static CourseDetailActivityModule_ProvideCourseDetailApiFactory create(CourseDetailActivityModule module, Provider<Retrofit> retrofitProvider){
        return new CourseDetailActivityModule_ProvideCourseDetailApiFactory(module, retrofitProvider);
    }

    public static HttpApi provideCourseDetailApi(CourseDetailActivityModule module, Retrofit retrofit){
        // If the module returns null, this throws with the message instead of letting a null
        // HttpApi spread.
        return Preconditions.checkNotNull(module.provideCourseDetailApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
