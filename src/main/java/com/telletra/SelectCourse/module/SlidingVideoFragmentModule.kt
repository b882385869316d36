/*
 * Provides the Dagger bindings that SlidingVideoFragment's component is built with: the Activity
 * passed in, which the fragment supplies as mActivity, a @BaseURL Retrofit on ConstantUtils.HOST,
 * and the HttpApi from it. The builder and client come from other modules. @ActivityScope gives
 * each binding one instance per component.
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
class SlidingVideoFragmentModule(private val activity: Activity) {

    /**
     * 返回Activity
     */
    @ActivityScope
    @Provides
    fun provideActivity(): Activity {
        return activity
    }

    /**
     * 返回 SlidingVideoFragment 的 Retrofit
     */
    @BaseURL
    @ActivityScope
    @Provides
    fun provideSlidingVideoFragmentRetrofit(builder: Retrofit.Builder, client: OkHttpClient?): Retrofit {
        // A base URL must be set before build(), or it throws. Gson handles JSON, and the RxJava 2
        // adapter permits Rx return types.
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
    fun provideSlidingVideoFragmentApi(@BaseURL retrofit: Retrofit): HttpApi {
        // @BaseURL picks the Retrofit provided above. create returns a proxy that implements
        // HttpApi.
        return retrofit.create(HttpApi::class.java)
    }
}
