/*
 * Supplies activity-scoped Dagger bindings for the reply screen: the constructor's Activity, a
 * Retrofit on ConstantUtils.HOST qualified with @BaseURL, and an HttpApi from that Retrofit.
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
class ReplyActivityModule(private val activity: Activity) {

    @ActivityScope
    @Provides
    fun provideActivity() = activity

    @BaseURL
    @ActivityScope
    @Provides
    fun provideReplyRetrofit(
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
    fun provideReplyApi(@BaseURL retrofit: Retrofit): HttpApi {
        return retrofit.create(HttpApi::class.java)
    }
}
