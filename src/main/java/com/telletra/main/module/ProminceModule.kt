/*
 * Feeds a Dagger component the activity it was constructed with and an HttpApi. The HttpApi is
 * obtained by asking for the @BaseURL Retrofit, which this module builds against
 * ConstantUtils.HOST.
 */
package com.telletra.main.module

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
class ProminceModule(private val activity: Activity) {

    @ActivityScope
    @Provides
    fun provideActivity(): Activity {
        return activity
    }

    @ActivityScope
    @BaseURL
    @Provides
    fun provideProminceRetrofit(builder: Retrofit.Builder, client: OkHttpClient?): Retrofit {
        // Gson converts bodies and RxJava2 call types are allowed. Passing a null client makes
        // Retrofit reject it.
        return builder.baseUrl(ConstantUtils.HOST)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    @ActivityScope
    @Provides
    fun provideProminceApi(@BaseURL retrofit: Retrofit): HttpApi {
        return retrofit.create(HttpApi::class.java)
    }
}
