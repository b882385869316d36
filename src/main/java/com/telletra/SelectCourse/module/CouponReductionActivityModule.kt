/*
 * Supplies one activity-scoped Dagger component with the Activity given to the constructor, a
 * Retrofit on ConstantUtils.HOST tagged @BaseURL, and an HttpApi generated from that Retrofit. The
 * builder and OkHttpClient are supplied by other modules. Each binding is created once per
 * component because of @ActivityScope.
 */
package com.telletra.SelectCourse.module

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
class CouponReductionActivityModule(private val activity: Activity) {

    /**
     * 返回Activity
     */
    @ActivityScope
    @Provides
    fun provideActivity(): Activity {
        return activity
    }

    /**
     * 返回 CouponReduction 的 Retrofit
     */
    @BaseURL
    @ActivityScope
    @Provides
    fun provideOrderBalanceRetrofit(builder: Retrofit.Builder, client: OkHttpClient?): Retrofit {
        // build() throws if no base URL has been set. Gson handles JSON bodies, and the RxJava 2
        // factory lets HttpApi methods return Rx types.
        return builder
            .baseUrl(ConstantUtils.HOST)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * 返回HttpApi接口对象
     */
    @ActivityScope
    @Provides
    fun provideOrderBalanceApi(@BaseURL retrofit: Retrofit): HttpApi {
        // @BaseURL picks the Retrofit from the provider above. create returns a proxy that
        // implements HttpApi.
        return retrofit.create(HttpApi::class.java)
    }
}
