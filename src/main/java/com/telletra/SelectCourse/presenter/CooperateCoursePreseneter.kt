/*
 * Fetches one page of cooperating courses for a grade and subject, and reports the result to the
 * attached view. The request body comes from getParamMap with the stored phone, plus the page,
 * grade and subject fields. getSignTreeMap derives a signature map from it, and getHeadMap
 * combines that map with the stored token, phone and student id into headers. NetUtils.postMethod
 * runs the call, and its subscription is handed to addSubscribe.
 */
package com.telletra.SelectCourse.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.CourseBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil.Companion.getHeadMap
import com.telletra.CommonLibrary.utils.AppUtil.Companion.getParamMap
import com.telletra.CommonLibrary.utils.AppUtil.Companion.getSignTreeMap
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils.Companion.spPhone
import com.telletra.CommonLibrary.utils.SpUtils.Companion.spStudentId
import com.telletra.CommonLibrary.utils.SpUtils.Companion.spToken
import com.telletra.SelectCourse.contract.CooperateCourseContract

import javax.inject.Inject

class CooperateCoursePreseneter @Inject
constructor(private val httpApi: HttpApi, private val context: Context) : RxPresenter<CooperateCourseContract.View>(), CooperateCourseContract.Presenter {

    override fun getCooperateCourseData(pageNum: Int, gradeId: String, subjectId: String) {
        val paramMap = getParamMap(true, spPhone + "")
        paramMap["pageNum"] = "" + pageNum
        paramMap["gradeId"] = "" + gradeId
        paramMap["subjectId"] = "" + subjectId
        val signTreeMap = getSignTreeMap(paramMap)
        val headMap = getHeadMap(spToken + "", spPhone + "", spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getCooperateCourseData(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<CourseBean>(){
                    override fun onSuccess(courseBean: CourseBean) {
                        // pageNum and subjectId come from the method arguments through the
                        // closure, so the view can match the response to the page and subject it
                        // requested.
                        mView?.getCooperateCourseDataSuccess(courseBean, pageNum, subjectId)
                    }

                    override fun onError(t: Throwable?) {
                        // The Throwable is dropped, so the view gets only the page and subject of
                        // the failed request.
                        mView?.getCooperateCourseDataFail(pageNum, subjectId)
                    }
                }))
    }
}
