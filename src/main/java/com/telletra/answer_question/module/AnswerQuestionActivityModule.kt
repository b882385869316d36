/*
 * Supplies activity-scoped Dagger bindings for the answer-question screen: the Activity given to
 * the constructor, a Retrofit built on ConstantUtils.HOST, and an HttpApi created from that
 * Retrofit; with @ActivityScope each is made once per component.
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
class AnswerQuestionActivityModule(private val activity: Activity) {

    @ActivityScope
    @Provides
    fun provideActivity() = activity

    @BaseURL
    @ActivityScope
    @Provides
    fun provideAnswerQuestionRetrofit(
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
    fun provideAnswerQuestionApi(@BaseURL retrofit: Retrofit): HttpApi {
        return retrofit.create(HttpApi::class.java)
    }
}
