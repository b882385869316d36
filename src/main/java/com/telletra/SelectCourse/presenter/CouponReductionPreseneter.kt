/*
 * Backs a screen where a coupon code is applied to a course package: it loads the package info,
 * checks a code against the package, and creates an order that carries the code. The working
 * requests share one flow. getParamMap with the stored phone gives the base parameters, and the
 * method adds packageId and, for the coupon calls, code. getSignTreeMap then signs those
 * parameters, and getHeadMap builds headers from the stored token, phone, student id and that
 * signature. NetUtils.postMethod runs the HttpApi call with the context and mView, and
 * addSubscribe registers the subscription. Results reach the view only through mView?., so a
 * detached view receives nothing.
 */
package com.telletra.SelectCourse.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.CheckCouponBean
import com.telletra.CommonLibrary.bean.CourseInfoBean
import com.telletra.CommonLibrary.bean.CreateOrderBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil.Companion.getHeadMap
import com.telletra.CommonLibrary.utils.AppUtil.Companion.getParamMap
import com.telletra.CommonLibrary.utils.AppUtil.Companion.getSignTreeMap
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils.Companion.spPhone
import com.telletra.CommonLibrary.utils.SpUtils.Companion.spStudentId
import com.telletra.CommonLibrary.utils.SpUtils.Companion.spToken
import com.telletra.SelectCourse.contract.CouponReductionContract

import javax.inject.Inject

class CouponReductionPreseneter @Inject
constructor(private val httpApi: HttpApi, private val context: Context) : RxPresenter<CouponReductionContract.View>(), CouponReductionContract.Presenter {


    override fun getOrderDetail(orderNo: String) {
        TODO("Not yet implemented")
    }

    // Fetches the CourseInfoBean for packageId and passes it to getCourseInfoSuccess, or calls
    // getCourseInfoFail without the error.
    override fun getCourseInfo(packageId: String) {
        val paramMap = getParamMap(true, spPhone + "")
        // put here has the same effect as the indexed assignment used in the other presenters.
        paramMap.put("packageId", "" + packageId)
        val signTreeMap = getSignTreeMap(paramMap)
        val headMap = getHeadMap(spToken + "", spPhone + "", spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getCourseInfo(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<CourseInfoBean>() {
                    override fun onSuccess(courseInfoBean: CourseInfoBean) {
                        mView?.getCourseInfoSuccess(courseInfoBean)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.getCourseInfoFail()
                    }
                }))
    }

    override fun verification(couponCode: String) {
    }

    // Checks couponCode against the given package; the code is sent under the key code alongside
    // packageId, so both fields are part of the signed parameters.
    override fun verification(packageId: String, couponCode: String) {
        val paramMap = getParamMap(true, spPhone + "")
        paramMap.put("packageId", "" + packageId)
        paramMap.put("code", "" + couponCode)
        val signTreeMap = getSignTreeMap(paramMap)
        val headMap = getHeadMap(spToken + "", spPhone + "", spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.checkCouponCode(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<CheckCouponBean>() {
                    override fun onSuccess(checkCouponBean: CheckCouponBean) {
                        // The presenter does not inspect the CheckCouponBean, so reading the
                        // result of the check is left to the view's verificationStata.
                        mView?.verificationStata(checkCouponBean)
                    }

                    override fun onError(t: Throwable?) {
                    }
                }))
    }



    // Builds the same packageId and code parameters as verification, but posts them to createOrder
    // instead of checkCouponCode.
    override fun createOrder(packageId: String, couponCode: String) {
        val paramMap = getParamMap(true, spPhone + "")
        paramMap.put("packageId", "" + packageId)
        paramMap.put("code", "" + couponCode)
        val signTreeMap = getSignTreeMap(paramMap)
        val headMap = getHeadMap(spToken + "", spPhone + "", spStudentId + "", signTreeMap)
        // This is the same HttpApi.createOrder call as in CourseDetailPreseneter.createOrder,
        // which sends packageId without a code field.
        addSubscribe(NetUtils.postMethod(httpApi.createOrder(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<CreateOrderBean>() {
                    override fun onSuccess(createOrderBean: CreateOrderBean) {
                        mView?.createOrderSuccess(createOrderBean)
                    }

                    override fun onError(t: Throwable?) {
                        // Errors reach the view only as a bare createOrderFail call with no cause.
                        mView?.createOrderFail()
                    }
                }))
    }
}
