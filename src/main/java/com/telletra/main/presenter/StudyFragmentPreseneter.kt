/*
 * Turns each course request from the study screen into a network call and routes the typed result
 * back to the view. Every method follows the same order: build the parameter map from the stored
 * phone, add any request-specific field, derive the sign tree map from that map, build headers
 * from the stored token, phone, student id and the tree map, then post through
 * NetUtils.postMethod. The subscription is handed to addSubscribe, and the listener reports either
 * success with the parsed bean or a failure with no details. The only state shared across calls is
 * what SpUtils holds and the current mView.
 */
package com.telletra.main.presenter

import android.content.Context
import android.util.Log

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.DayCourseListBean
import com.telletra.CommonLibrary.bean.MonthCoursePlanBean
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import com.telletra.CommonLibrary.bean.WeekCoursePlanBean
import com.telletra.CommonLibrary.bean.ZhiBoInfoBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.main.contract.StudyFragmentContract

import javax.inject.Inject

/**
 *
 * describe:课程的逻辑处理层
 */
class StudyFragmentPreseneter @Inject constructor(private val httpApi: HttpApi,
                                                  private val context: Context) : RxPresenter<StudyFragmentContract.View>(),
                                                          StudyFragmentContract.Presenter {
    override fun getMonthCoursePlan(plusParam: String) {
        // Appending an empty string gives a String even if the stored phone is null, in which case
        // the text null is sent.
        val paramMap = AppUtil.getParamMap(true, SpUtils.spPhone + "")
        paramMap.put("plusParam", plusParam + "")
        // This must come after every put, because signTreeMap is derived from paramMap at this
        // point; a field added later would be sent but would not be reflected in signTreeMap or in
        // the headers built from it.
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.spToken + "", SpUtils.spPhone + "", SpUtils.spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getMonthCoursePlan(headMap, paramMap), context, mView,
                object : NetUtils.BaseNetListener<MonthCoursePlanBean>() {
                    override fun onSuccess(t: MonthCoursePlanBean) {
                        // mView is read when the response arrives, so if the view is null by then,
                        // the result is dropped.
                        mView?.getMonthCoursePlanSuccess(t)
                    }

                    override fun onError(e: Throwable?) {
                        // The Throwable is ignored, so the view only learns that the month plan
                        // request failed.
                        mView?.getMonthCoursePlanFail()
                    }
                }))
    }

    /**
     * This uses the same request flow as getMonthCoursePlan but adds no extra field, so the sign
     * tree map is built from the base parameters only.
     */
    override fun getWeekCoursePlan() {
        val paramMap = AppUtil.getParamMap(true, SpUtils.spPhone + "")
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.spToken + "", SpUtils.spPhone + "", SpUtils.spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getWeekCoursePlan(headMap, paramMap), context, mView,
                object : NetUtils.BaseNetListener<WeekCoursePlanBean>() {
                    override fun onSuccess(t: WeekCoursePlanBean) {
                        mView?.getWeekCoursePlanSuccess(t)
                    }

                    override fun onError(e: Throwable?) {
                        mView?.getWeekCoursePlanFail()
                    }
                }))
    }

    override fun getDayCourseList(currentDate: String) {
        Log.i("getDayCourseList", "getDayCourseList===start")
        val paramMap = AppUtil.getParamMap(true, SpUtils.spPhone + "")
        // currentDate is put into the map as given, with no format check here.
        paramMap.put("currentDate", currentDate)
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.spToken + "", SpUtils.spPhone + "", SpUtils.spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getDayCourseList(headMap, paramMap), context, mView,
                object : NetUtils.BaseNetListener<DayCourseListBean>() {
                    override fun onSuccess(t: DayCourseListBean) {
                        mView?.getDayCourseListSuccess(t)
                    }

                    override fun onError(e: Throwable?) {
                        mView?.getDayCourseListFail()
                    }
                }))
    }

    /**
     * videoTitle is not sent to the server; the listener captures it and returns it unchanged
     * alongside the playback bean on success.
     */
    override fun getPlayBackInfo(courseId: String, videoTitle: String) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.spPhone + "")
        paramMap.put("courseId", courseId + "")
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.spToken + "", SpUtils.spPhone + "", SpUtils.spStudentId +
                "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getPlayBackInfo(headMap, paramMap), context,
                mView, object : NetUtils.BaseNetListener<PlayBackInfoBean>() {
            override fun onSuccess(t: PlayBackInfoBean) {
                mView?.getPlayBackInfoSuccess(t, videoTitle)
            }

            override fun onError(e: Throwable?) {
                mView?.getPlayBackInfoFail()
            }
        }))
    }

    /**
     * Only courseId goes into the request; videoTitle and chatGroupId are captured by the
     * listener, returned unchanged with the ZhiBoInfoBean on success, and dropped on failure.
     */
    override fun getZhiBoInfo(courseId: String, videoTitle: String, chatGroupId: String) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.spPhone + "")
        paramMap.put("courseId", courseId + "")
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.spToken + "", SpUtils.spPhone + "", SpUtils.spStudentId +
                "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getZhiBoInfo(headMap, paramMap), context,
                mView, object : NetUtils.BaseNetListener<ZhiBoInfoBean>() {
            override fun onSuccess(t: ZhiBoInfoBean) {
                mView?.getZhiBoInfoSuccess(t, videoTitle, chatGroupId)
            }

            override fun onError(e: Throwable?) {
                mView?.getZhiBoInfoFail()
            }
        }))
    }
}
