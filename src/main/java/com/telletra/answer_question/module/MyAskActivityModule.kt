/*
 * Supplies activity-scoped Dagger bindings for the my-ask screen, in the same shape as the other
 * modules here: the given Activity, a qualified Retrofit, and the HttpApi it creates.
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
class MyAskActivityModule(private val activity: Activity) {

    @ActivityScope
    @Provides
    fun provideActivity() = activity

    @BaseURL
    @ActivityScope
    @Provides
    fun provideMyAskRetrofit(
        builder: Retrofit.Builder,
        client: OkHttpClient?
    ): Retrofit {
        return builder.baseUrl(ConstantUtils.HOST)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @ActivityScope
    @Provides
    fun provideMyAskApi(@BaseURL retrofit: Retrofit): HttpApi {
        return retrofit.create(HttpApi::class.java)
    }
}
