/*
 * Supplies one Retrofit.Builder, one OkHttpClient.Builder, and an OkHttpClient built from that
 * builder with the module's timeout, each scoped once per component.
 */
package com.telletra.CommonLibrary.di.module

import android.content.Context
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

/**
 * Shared HTTP pieces; each screen's module builds its Retrofit from them. timeout is in seconds.
 */
@Module
class HttpModule(private val timeout: Int) {

    @Singleton
    @Provides
    fun provideRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
    }

    @Singleton
    @Provides
    fun provideOkHttpBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }

    @Singleton
    @Provides
    fun provideOkHttpClient(builder: OkHttpClient.Builder, context: Context): OkHttpClient {
        // All three timeouts get the same value: timeout 15 gives 15 s to connect, read and write.
        // OkHttp treats 0 as no timeout and throws on a negative value.
        return builder
            .connectTimeout(timeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeout.toLong(), TimeUnit.SECONDS)
            .writeTimeout(timeout.toLong(), TimeUnit.SECONDS)
            .build()
    }
}
