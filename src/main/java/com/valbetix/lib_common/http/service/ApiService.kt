/*
 * Declares a Retrofit interface whose endpoints each POST a nullable fastjson JSONObject as the
 * body. Each returns an RxJava Observable of a ResultBean wrapping a response bean. Paths are
 * relative to the Retrofit base URL, and Retrofit builds the implementation from these
 * annotations.
 */
package com.valbetix.lib_common.http.service

import com.alibaba.fastjson.JSONObject
import com.valbetix.lib_common.bean.LoginBean
import com.valbetix.lib_common.bean.ResultBean
import com.valbetix.lib_common.bean.functionbean.NsInsBean
import com.valbetix.lib_common.bean.functionbean.YunSchoolBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService{
    @POST("")
     fun attenDance(@Body json: JSONObject?): Observable<ResultBean<LoginBean>>

    @POST("api/user/topicHomePage")
     fun getfounds(@Body json: JSONObject?): Observable<ResultBean<LoginBean>>


    @POST("api/ConfigShoppingWalk/index")
     fun getwalk(@Body json: JSONObject?): Observable<ResultBean<LoginBean>>


    /**
     * This path has no api/ prefix, unlike the others, but still resolves against the same base
     * URL.
     */
    @POST("user-center/user/login")
    fun login(@Body json: JSONObject?): Observable<ResultBean<LoginBean>>





    /**
     * nstch and nsins post to the same path but parse the response into different bean types.
     */
    @POST("api/index/getDeployMore")
    fun nstch(@Body json: JSONObject?): Observable<ResultBean<YunSchoolBean.ListBean>>

    @POST("api/index/getDeployMore")
    fun nsins(@Body json: JSONObject?): Observable<ResultBean<NsInsBean>>

    @POST("api/index/getCloudSchool")
    fun nsinstch(@Body json: JSONObject?): Observable<ResultBean<YunSchoolBean>>

}
