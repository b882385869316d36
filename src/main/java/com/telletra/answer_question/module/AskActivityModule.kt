/*
 * Supplies activity-scoped Dagger bindings for the ask screen: the Activity passed in, a @BaseURL
 * Retrofit on ConstantUtils.HOST, and an HttpApi derived from it.
 */
package com.telletra.answer_question.module

import android.app.Activity

import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.qualifier.BaseURL
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.CommonLibrary.utils.ConstantUtils

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AskActivityModule(private val activity: Activity) {

    /**
     * Returns the constructor's Activity, so the component can inject it wherever an Activity is
     * required.
     */
    @ActivityScope
    @Provides
    fun provideActivity() = activity

    @BaseURL
    @ActivityScope
    @Provides
    fun provideAskRetrofit(
        builder: Retrofit.Builder,
        client: OkHttpClient?
    ): Retrofit {
        // Gson converts request and response bodies, and the RxJava2 adapter lets HttpApi calls
        // return RxJava2 types instead of Call.
        return builder.baseUrl(ConstantUtils.HOST)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @ActivityScope
    @Provides
    fun provideAskApi(@BaseURL retrofit: Retrofit): HttpApi {
        return retrofit.create(HttpApi::class.java)
    }
}
