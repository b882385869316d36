/*
 * Supplies ForgetPasswordActivity's graph with its Activity and with an HttpApi backed by a
 * Retrofit aimed at ConstantUtils.HOST, each created once per component.
 */
package com.telletra.login.module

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

/**
 * Built with the live activity and handed to the component builder; it holds that activity for as
 * long as the component exists.
 */
@Module
class ForgetPasswordActivityModule(private val activity: Activity) {

    @ActivityScope
    @Provides
    fun provideActivity(): Activity {
        return activity
    }

    @ActivityScope
    @Provides
    @BaseURL
    fun provideForgetPasswordRetrofit(builder: Retrofit.Builder, client: OkHttpClient?): Retrofit {
        // RxJava2CallAdapterFactory.create() runs each call synchronously on the subscribing
        // thread, so subscribers must pick a background scheduler.
        return builder
            .baseUrl(ConstantUtils.HOST)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @ActivityScope
    @Provides
    fun provideForgetPasswordApi(@BaseURL retrofit: Retrofit): HttpApi {
        return retrofit.create(HttpApi::class.java)
    }

}
