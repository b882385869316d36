/*
 * Drives a course package detail screen: it loads the package outline, the LuBo data and the
 * payment state, creates an order, and fetches ZhiBo or playback info for a single course. Every
 * method follows the same sequence. It builds the base parameter map from getParamMap with the
 * stored phone and adds one id field. It derives the signature map from those parameters, then
 * builds headers from the stored token, phone, student id and that signature. The HttpApi request
 * is passed to NetUtils.postMethod with the context and mView, and the resulting subscription goes
 * to addSubscribe. Each listener forwards the parsed bean to a matching success method on the
 * view, or calls a matching fail method without the error.
 */
package com.telletra.SelectCourse.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.CourseOutlineBean
import com.telletra.CommonLibrary.bean.CreateOrderBean
import com.telletra.CommonLibrary.bean.LuBoCourseBean
import com.telletra.CommonLibrary.bean.PayStateBean
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import com.telletra.CommonLibrary.bean.ZhiBoInfoBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil.Companion.getHeadMap
import com.telletra.CommonLibrary.utils.AppUtil.Companion.getParamMap
import com.telletra.CommonLibrary.utils.AppUtil.Companion.getSignTreeMap
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils.Companion.spPhone
import com.telletra.CommonLibrary.utils.SpUtils.Companion.spStudentId
import com.telletra.CommonLibrary.utils.SpUtils.Companion.spToken
import com.telletra.SelectCourse.contract.CourseDetailContract

import javax.inject.Inject

class CourseDetailPreseneter @Inject
constructor(private val httpApi: HttpApi, private val context: Context) : RxPresenter<CourseDetailContract.View>(), CourseDetailContract.Presenter {

    // Requests the outline for packageId and hands the CourseOutlineBean to
    // getCourseOutlineDataSuccess; on error only getCourseOutlineDataFail is called, with no
    // details.
    override fun getCourseOutlineData(packageId: String) {
        val paramMap = getParamMap(true, spPhone + "")
        paramMap["packageId"] = "" + packageId
        val signTreeMap = getSignTreeMap(paramMap)
        val headMap = getHeadMap(spToken + "", spPhone + "", spStudentId + "", signTreeMap)
        // headMap already holds the signature derived from paramMap, so the two are passed
        // together to the same HttpApi call.
        addSubscribe(NetUtils.postMethod(httpApi.getCourseOutlineData(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<CourseOutlineBean>(){
                    override fun onSuccess(courseOutlineBean: CourseOutlineBean) {
                        // mView is nullable; if no view is attached when the response arrives, the
                        // result is discarded without any call.
                        mView?.getCourseOutlineDataSuccess(courseOutlineBean)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.getCourseOutlineDataFail()
                    }
                }))
    }

    // Uses the same request shape as getCourseOutlineData, with packageId as the only added field,
    // but targets getLuBoData and yields a LuBoCourseBean.
    override fun getLuBoData(packageId: String) {
        val paramMap = getParamMap(true, spPhone + "")
        paramMap["packageId"] = "" + packageId
        val signTreeMap = getSignTreeMap(paramMap)
        val headMap = getHeadMap(spToken + "", spPhone + "", spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getLuBoData(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<LuBoCourseBean>(){
                    override fun onSuccess(luBoCourseBean: LuBoCourseBean) {
                        mView?.getLuBoDataSuccess(luBoCourseBean)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.getLuBoDataFail()
                    }
                }))
    }

    // Queries the pay state for packageId; the view receives the PayStateBean on success, or
    // getPayStateFail on error.
    override fun getPayState(packageId: String) {
        val paramMap = getParamMap(true, spPhone + "")
        paramMap["packageId"] = "" + packageId
        val signTreeMap = getSignTreeMap(paramMap)
        val headMap = getHeadMap(spToken + "", spPhone + "", spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getPayState(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<PayStateBean>(){
                    override fun onSuccess(payStateBean: PayStateBean) {
                        mView?.getPayStateSuccess(payStateBean)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.getPayStateFail()
                    }
                }))
    }
    // Creates an order for packageId alone. Unlike CouponReductionPreseneter.createOrder, no code
    // field is added, so beyond the base map the signature covers only packageId.
    override fun createOrder(packageId: String) {
        val paramMap = getParamMap(true, spPhone + "")
        paramMap["packageId"] = "" + packageId
        val signTreeMap = getSignTreeMap(paramMap)
        val headMap = getHeadMap(spToken + "", spPhone + "", spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.createOrder(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<CreateOrderBean>(){
                    override fun onSuccess(createOrderBean: CreateOrderBean) {
                        mView?.createOrderSuccess(createOrderBean)
                    }

                    // The Throwable is not passed on, so createOrderFail gets no detail about the
                    // cause.
                    override fun onError(t: Throwable?) {
                        mView?.createOrderFail()
                    }
                }))
    }

    // Looks up ZhiBo info for one course by courseId. videoTitle is never sent to the server; it
    // is only carried in the closure to getZhiBoInfoSuccess.
    override fun getZhiBoInfo(courseId: String, videoTitle: String) {
        val paramMap = getParamMap(true, spPhone + "")
        // courseId is stored directly; for a non-null String this gives the same value that the ""
        // + prefix produces in the packageId methods.
        paramMap["courseId"] = courseId
        val signTreeMap = getSignTreeMap(paramMap)
        val headMap = getHeadMap(spToken + "", spPhone + "", spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getZhiBoInfo(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<ZhiBoInfoBean>(){
                    override fun onSuccess(zhiBoInfoBean: ZhiBoInfoBean) {
                        // For example, getZhiBoInfo("42", "Lesson 1") posts courseId=42 plus the
                        // base fields and, on success, calls getZhiBoInfoSuccess(bean, "Lesson
                        // 1").
                        mView?.getZhiBoInfoSuccess(zhiBoInfoBean, videoTitle)
                    }

                    // The failure callback takes no arguments, so videoTitle does not reach the
                    // view on error.
                    override fun onError(t: Throwable?) {
                        mView?.getZhiBoInfoFail()
                    }
                }))
    }

    // Mirrors getZhiBoInfo against getPlayBackInfo: courseId is the only added field, and
    // videoTitle stays on the client for the success callback.
    override fun getPlayBackInfo(courseId: String, videoTitle: String) {
        val paramMap = getParamMap(true, spPhone + "")
        paramMap["courseId"] = courseId
        val signTreeMap = getSignTreeMap(paramMap)
        val headMap = getHeadMap(spToken + "", spPhone + "", spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getPlayBackInfo(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<PlayBackInfoBean>(){
                    override fun onSuccess(playBackInfoBean: PlayBackInfoBean) {
                        mView?.getPlayBackInfoSuccess(playBackInfoBean, videoTitle)
                    }

                    override fun onError(t: Throwable?) {
                        // As in the other methods, the Throwable is dropped before the view is
                        // told of the failure.
                        mView?.getPlayBackInfoFail()
                    }
                }))
    }
}
