/*
 * Provides activity-scoped Dagger bindings: the hosting Activity, a Retrofit pointed at
 * ConstantUtils.HOST with Gson conversion and RxJava2 call adapting, and an HttpApi built from
 * that Retrofit. Within one ActivityScope, each provider hands out a single shared instance.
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
class ZhiBoPlayActivityModule(private val activity: Activity) {
  @ActivityScope
  @Provides
  fun provideActivity(): Activity {
    return activity
  }

  @BaseURL
  @ActivityScope
  @Provides
  fun provideZhiBoPlayRetrofit(builder: Retrofit.Builder, client: OkHttpClient?): Retrofit {
    return builder.baseUrl(ConstantUtils.HOST) //配置服务器路径
      .client(client)
      .addConverterFactory(GsonConverterFactory.create()) //配置转化库，使用Gson
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .build()

  }


  @ActivityScope
  @Provides
  fun provideZhiBoPlayApi(@BaseURL retrofit: Retrofit): HttpApi {

    return retrofit.create(HttpApi::class.java)
  }

}
