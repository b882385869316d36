/*
 * Requests a course package's outline and the live-stream or playback info for one course, and
 * passes each reply or failure to the attached CourseOutlineContract.View. All three methods
 * follow the same path: they build a parameter map from the stored phone, add one id, derive a
 * key-sorted TreeMap from those parameters, build headers from the stored token, phone, student id
 * and that map, and post the HttpApi call through NetUtils. The returned subscription goes to
 * RxPresenter's addSubscribe. Results reach the view only through mView's safe calls, so nothing
 * is delivered while mView is null.
 */
package com.telletra.SelectCourse.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.CourseOutlineBean
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import com.telletra.CommonLibrary.bean.ZhiBoInfoBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.SelectCourse.contract.CourseOutlineContract

import java.util.TreeMap

import javax.inject.Inject

class CourseOutlinePreseneter @Inject constructor(private val httpApi: HttpApi,private val context: Context) : RxPresenter<CourseOutlineContract.View>(),
    CourseOutlineContract.Presenter {
    override fun getCourseOutlineData(packageId: String) {
        val paramMap = AppUtil.getParamMap(true, "${SpUtils.getSpPhone()}")
        // The id must be put in before getSignTreeMap runs, because the sorted map, and so the
        // headers, are built from paramMap as it stands at that point.
        paramMap["packageId"]="$packageId"

        val signTreeMap: TreeMap<String, String> = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap("${SpUtils.getSpToken()}", "${SpUtils.getSpPhone()}", "${SpUtils.getSpStudentId()}", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getCourseOutlineData(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<CourseOutlineBean>() {
            override fun onSuccess(courseOutlineBean: CourseOutlineBean) {
                mView?.getCourseOutlineDataSuccess(courseOutlineBean)
            }

            override fun onError(t: Throwable?) {
                mView?.getCourseOutlineDataFail()
            }
        }))
    }

    /**
     * videoTitle is never sent to the server; the success callback captures it and hands it back
     * to the view alongside the reply.
     */
    override fun getZhiBoInfo(courseId: String,videoTitle:String) {
        val paramMap = AppUtil.getParamMap(true, "${SpUtils.getSpPhone()}")
        paramMap["courseId"]="$courseId"

        val signTreeMap: TreeMap<String, String> = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap("${SpUtils.getSpToken()}", "${SpUtils.getSpPhone()}", "${SpUtils.getSpStudentId()}", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getZhiBoInfo(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<ZhiBoInfoBean>() {
            override fun onSuccess(zhiBoInfoBean: ZhiBoInfoBean) {
                mView?.getZhiBoInfoSuccess(zhiBoInfoBean,videoTitle)
            }

            override fun onError(t: Throwable?) {
                // Failure reports carry neither the Throwable nor the title, so the view only
                // learns that this call failed.
                mView?.getZhiBoInfoFail()
            }
        }))
    }

    override fun getPlayBackInfo(courseId: String,videoTitle:String) {
        val paramMap = AppUtil.getParamMap(true, "${SpUtils.getSpPhone()}")
        paramMap["courseId"]="$courseId"

        val signTreeMap: TreeMap<String, String> = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap("${SpUtils.getSpToken()}", "${SpUtils.getSpPhone()}", "${SpUtils.getSpStudentId()}", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getPlayBackInfo(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<PlayBackInfoBean>() {
            override fun onSuccess(playBackInfoBean: PlayBackInfoBean) {
                mView?.getPlayBackInfoSuccess(playBackInfoBean,videoTitle)
            }

            override fun onError(t: Throwable?) {
                mView?.getPlayBackInfoFail()
            }
        }))
    }
}
