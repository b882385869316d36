/*
 * Fetches data for a course-detail view: a package's course list, playback and live info for a
 * course, a package's recorded lessons, and the URL of one recording. Every request method takes
 * the same path. It builds a parameter map from the stored phone and adds its id, derives a signed
 * map from those parameters, and builds headers from the stored token, phone, student id and that
 * signed map. It then posts through NetUtils and hands the subscription to addSubscribe. Each
 * response reaches mView only when mView is not null.
 */
package com.telletra.mine.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.LuBoCourseBean
import com.telletra.CommonLibrary.bean.MyCourseListBean
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import com.telletra.CommonLibrary.bean.RecordUrlBean
import com.telletra.CommonLibrary.bean.ZhiBoInfoBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.mine.contract.MyCourseDetailContract

import javax.inject.Inject

class MyCourseDetailPreseneter @Inject
constructor(private val httpApi: HttpApi, private val context: Context) : RxPresenter<MyCourseDetailContract.View>(), MyCourseDetailContract.Presenter {

    override fun getMyCourseList(packageId: String) {
        // The map returned here must be mutable, because the id is written into it on the next
        // line.
        val paramMap = AppUtil.getParamMap(true, SpUtils.spPhone + "")
        // The id goes in before getSignTreeMap runs, so it is part of the signed input; a
        // parameter added after the signing step would be missing from the signed map that feeds
        // the headers.
        paramMap["packageId"] = packageId.toString() + ""
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        // The headers depend on signTreeMap, so this line must come after the signing step.
        val headMap = AppUtil.getHeadMap(SpUtils.spToken + "", SpUtils.spPhone + "", SpUtils.spStudentId + "", signTreeMap)
        // The same paramMap is passed as the request body and was used for signing, so the body
        // and the signed values match.
        addSubscribe(NetUtils.postMethod(httpApi.getMyCourseList(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<MyCourseListBean>() {

            override fun onSuccess(myCourseListBean: MyCourseListBean) {
                // When mView is null the result is dropped with no other effect.
                if (mView != null) {
                    mView!!.getMyCourseListSuccess(myCourseListBean)
                }
            }

            // The Throwable is not passed on; the view only learns that this request failed.
            override fun onError(t: Throwable?) {
                if (mView != null) {
                    mView!!.getMyCourseListFail()
                }
            }
        }))
    }

    // videoTitle is not sent; the callback captures it and hands it back with the
    // PlayBackInfoBean.
    override fun getPlayBackInfo(courseId: String, videoTitle: String) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.spPhone + "")
        paramMap["courseId"] = courseId.toString() + ""
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.spToken + "", SpUtils.spPhone + "", SpUtils.spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getPlayBackInfo(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<PlayBackInfoBean>() {

            override fun onSuccess(playBackInfoBean: PlayBackInfoBean) {
                if (mView != null) {
                    mView!!.getPlayBackInfoSuccess(playBackInfoBean, videoTitle)
                }
            }

            override fun onError(t: Throwable?) {
                if (mView != null) {
                    mView!!.getPlayBackInfoFail()
                }
            }
        }))
    }

    // Same request shape as getPlayBackInfo, but it posts to getZhiBoInfo and also only echoes
    // videoTitle back.
    override fun getZhiBoInfo(courseId: String, videoTitle: String) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.spPhone + "")
        paramMap["courseId"] = courseId.toString() + ""
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.spToken + "", SpUtils.spPhone + "", SpUtils.spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getZhiBoInfo(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<ZhiBoInfoBean>() {

            override fun onSuccess(zhiBoInfoBean: ZhiBoInfoBean) {
                if (mView != null) {
                    mView!!.getZhiBoInfoSuccess(zhiBoInfoBean, videoTitle)
                }
            }

            override fun onError(t: Throwable?) {
                if (mView != null) {
                    mView!!.getZhiBoInfoFail()
                }
            }
        }))
    }

    // Keyed by packageId like getMyCourseList, but it posts to getLuBoData and yields a
    // LuBoCourseBean.
    override fun getLuBoData(packageId: String) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.spPhone + "")
        paramMap["packageId"] = packageId.toString() + ""
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.spToken + "", SpUtils.spPhone + "", SpUtils.spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getLuBoData(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<LuBoCourseBean>() {

            override fun onSuccess(luBoCourseBean: LuBoCourseBean) {
                if (mView != null) {
                    mView!!.getLuBoDataSuccess(luBoCourseBean)
                }
            }

            override fun onError(t: Throwable?) {
                if (mView != null) {
                    mView!!.getLuBoDataFail()
                }
            }
        }))
    }

    // recordData may be null and is not read here; on success it is returned with the
    // RecordUrlBean so the view can pair the URL with its record.
    override fun getRecordUrlById(recordId: String, recordData: LuBoCourseBean.Record?) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.spPhone + "")
        paramMap["recordId"] = recordId.toString() + ""
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.spToken + "", SpUtils.spPhone + "", SpUtils.spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getRecordUrlById(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<RecordUrlBean>() {

            override fun onSuccess(recordUrlBean: RecordUrlBean) {
                if (mView != null) {
                    mView!!.getRecordUrlByIdSuccess(recordUrlBean, recordData)
                }
            }

            override fun onError(t: Throwable?) {
                if (mView != null) {
                    mView!!.getRecordUrlByIdFail()
                }
            }
        }))
    }
}
