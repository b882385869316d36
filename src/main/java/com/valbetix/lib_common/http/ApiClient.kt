/*
 * Builds Retrofit services for a given base URL, and all of them share one OkHttpClient whose
 * interceptor adds JSON, device, city, user-token and signing headers to every request. Before
 * each service is created, initService reloads the city code and token from the Lite table cache.
 * It also drops the cached Retrofit when the base URL differs from the last one, so the next read
 * of retrofit builds a new instance for that host. Retrofit uses Gson for conversion and RxJava2
 * call adapters.
 */
package com.valbetix.lib_common.http

import com.valbetix.lib_common.http.service.ApiService

import compat.StringCompat

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import tools.Lite

import com.valbetix.lib_common.util.UtilSystem

/**
 * LiteOkHttp  client
 */
object ApiClient {
    private var okHttpClientInstance: OkHttpClient? = null// okHttpclient单例
    private var retrofitInstance: Retrofit? = null//retorfit单例
    /**
     * Both values are refreshed in initService and read by the interceptor on each request, so
     * later updates also apply to services that were built earlier.
     */
    private var citicode = ""
    private var user_token = ""

    /***PHP输入接口***/
    var HOSTPHP = ""

    /***java输入接口***/
    var HOSTJAVA = ""

    /***H5输入接口***/
    var HOSTH5 = ""
    /**
     * Base URL the current retrofitInstance was built for; initService compares against it to
     * detect a change of host.
     */
    private var UrlClinte = ""

    /**
     * 获得ApiService实例对象
     */
    fun getNetWorkDataService(HOST: String): ApiService {
        return initService(HOST,ApiService::class.java)
    }

    /**
     * 获得OKhttp实例对象
     *
     * @return 返回okhttpclient
     */
    private val okHttpClient: OkHttpClient?
        private get() {
            // The unlocked check skips the lock once the client exists; the check inside the lock
            // keeps two threads from both building a client.
            if (okHttpClientInstance == null) {
                synchronized(ApiClient::class.java) {
                    if (okHttpClientInstance == null) {
                        val builder = OkHttpClient().newBuilder()
                        builder.addInterceptor { chain ->
                            val request = chain.request().newBuilder()
                                    .addHeader("Accept-Language", "UTF-8")
                                    .addHeader("Content-Type", "application/json")
                                    .addHeader("timestamp", "" + Sort.date)
                                    .addHeader("signature", Sort.md5Data)
                                    .addHeader("art-Device-Type", "android")
                                    .addHeader("User-Agent", "" + UtilSystem.getModel())
                                    .addHeader("art-phone-model", "" + UtilSystem.getPhoneBrand())
                                    .addHeader("art-city-code", "" + citicode)
                                    .addHeader("art-client-type", "4")
                                    .addHeader("art-user-token", user_token)
                                    .build()
                            chain.proceed(request)
                        }
                        okHttpClientInstance = builder.build()
                    }
                }
            }
            return okHttpClientInstance
        }

    /**
     * 发送数据请求基础方法 不同域名
     */
    private fun <T> initService(baseUrl: String, clazz: Class<T>): T {
        // When StringCompat.isNull reports the cached value as missing, the field falls back to an
        // empty string instead of the cached value.
        citicode = if (StringCompat.isNull(Lite.tableCache.readString("city_code"))) {
            ""
        } else {
            Lite.tableCache.readString("city_code")
        }

        user_token = if (StringCompat.isNull(Lite.tableCache.readString("user_token"))) {
            ""
        } else {
            Lite.tableCache.readString("user_token")
        }
        // Example: after a service is made for HOSTJAVA, a call with HOSTPHP clears
        // retrofitInstance and stores HOSTPHP; a second call with HOSTPHP then reuses that
        // Retrofit.
        if (baseUrl != UrlClinte) {
            retrofitInstance = null
            UrlClinte = baseUrl
        }
        // The OkHttpClient is never reset, so every host shares one client and one interceptor.
        return retrofit!!.create(clazz)
    }

    /**
     * 获得Retrofit实例对象
     *
     * @return 返回retorfit并配置
     */
    private val retrofit: Retrofit?
        private get() {
            if (retrofitInstance == null) {
                synchronized(ApiClient::class.java) {
                    if (retrofitInstance == null) {
                        // The base URL comes from UrlClinte, so initService must set it first;
                        // Retrofit throws if the URL is not absolute, or if it has path segments
                        // and does not end in a slash.
                        retrofitInstance = Retrofit.Builder().baseUrl(UrlClinte).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(okHttpClient).build()
                    }
                }
            }
            return retrofitInstance
        }

    /**
     * Return the configured Java and PHP hosts, which stay empty strings until a caller assigns
     * them.
     */
    fun getJavaHost(): String {
        return HOSTJAVA
    }

    fun getPhpHost(): String {
        return HOSTPHP
    }
}
