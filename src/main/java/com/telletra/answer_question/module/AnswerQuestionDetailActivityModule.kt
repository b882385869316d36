/*
 * Supplies activity-scoped Dagger bindings for the answer-detail screen: the constructor's
 * Activity, an HttpApi, and the qualified Retrofit it comes from, built on ConstantUtils.HOST.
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
class AnswerQuestionDetailActivityModule(private val activity: Activity) {

    @ActivityScope
    @Provides
    fun provideActivity() = activity

    @BaseURL
    @ActivityScope
    @Provides
    fun provideAnswerQuestionDetailRetrofit(
        builder: Retrofit.Builder,
        client: OkHttpClient?
    ): Retrofit {
        // Starts from the graph's Retrofit.Builder and the injected client; Gson converts bodies
        // and the RxJava2 adapter lets HttpApi methods return RxJava2 types.
        return builder.baseUrl(ConstantUtils.HOST)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @ActivityScope
    @Provides
    fun provideAnswerQuestionDetailApi(@BaseURL retrofit: Retrofit): HttpApi {
        return retrofit.create(HttpApi::class.java)
    }
}
