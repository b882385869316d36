/*
 * Supplies UserProtocolActivity's graph with its Activity and with an HttpApi backed by a Retrofit
 * aimed at ConstantUtils.HOST, each made once per component.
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
 * Built with the live activity when the component is created; the activity is held while the
 * component lives.
 */
@Module
class UserProtocolActivityModule(private val activity: Activity) {

    @ActivityScope
    @Provides
    fun provideActivity(): Activity {
        return activity
    }

    @ActivityScope
    @Provides
    @BaseURL
    fun provideUserProtocolRetrofit(builder: Retrofit.Builder, client: OkHttpClient?): Retrofit {
        // RxJava2CallAdapterFactory.create() makes calls run on the subscribing thread, so callers
        // choose the scheduler themselves.
        return builder
            .baseUrl(ConstantUtils.HOST)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @ActivityScope
    @Provides
    fun provideUserProtocolApi(@BaseURL retrofit: Retrofit): HttpApi {
        return retrofit.create(HttpApi::class.java)
    }

}
