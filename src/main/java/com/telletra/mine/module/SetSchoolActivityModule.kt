/*
 * Module of one screen's Dagger component. It exposes the given activity, assembles a Retrofit on
 * ConstantUtils.HOST with Gson and RxJava2 factories, and turns it into HttpApi, each made once
 * per @ActivityScope component.
 */
package com.telletra.mine.module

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
class SetSchoolActivityModule(private val activity: Activity) {

    @ActivityScope
    @Provides
    fun provideActivity(): Activity {
        return activity
    }

    @ActivityScope
    @Provides
    @BaseURL
    fun provideSetSchoolRetrofit(builder: Retrofit.Builder, client: OkHttpClient?): Retrofit {
        return builder
            .baseUrl(ConstantUtils.HOST)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @ActivityScope
    @Provides
    fun provideSetSchoolApi(@BaseURL retrofit: Retrofit): HttpApi {
        return retrofit.create(HttpApi::class.java)
    }

}
