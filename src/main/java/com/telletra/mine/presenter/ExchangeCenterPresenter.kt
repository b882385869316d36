/*
 * Drives the exchange-center screen: looking up the courses a redeem code can bind, binding them,
 * and paging through the exchange record. Each method fills a parameter map seeded with the stored
 * phone number, derives a sign map from it, and builds headers from the stored token, phone,
 * student id and that sign map. It then posts the matching HttpApi call through
 * NetUtils.postMethod. Each callback forwards the result to mView, together with any request value
 * the view needs back. The class keeps no state of its own beyond httpApi and context.
 */
package com.telletra.mine.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.BindCourseBean
import com.telletra.CommonLibrary.bean.ExchangeCourseBean
import com.telletra.CommonLibrary.bean.ExchangeRecordBean
import com.telletra.CommonLibrary.custom.popupwindow.ExchangeCourseTipPopup
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.mine.contract.ExchangeCenterContract

import javax.inject.Inject

/**
 * <p>
 * 类功能描述 :兑换中心Presenter
 */
class ExchangeCenterPresenter @Inject constructor(private val httpApi: HttpApi, private val context: Context) :
        RxPresenter<ExchangeCenterContract.View>(), ExchangeCenterContract.Presenter {
    /**
     * 根据兑换码获取可绑定课程
     */
    override fun getBindCourseByExchangeCode(redeemCode: String) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        // redeemCode is put into the map before getSignTreeMap is called, so the map handed to it
        // already holds the code.
        paramMap["redeemCode"] = redeemCode + ""
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "", SpUtils.getSpStudentId() + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getBindCourseByExchangeCode(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<ExchangeCourseBean>() {
            override fun onSuccess(exchangeCourseBean: ExchangeCourseBean) {
                // The redeem code is passed back with the result, so the view receives the code
                // that produced this course list.
                mView?.getBindCourseByExchangeCodeSuccess(exchangeCourseBean, "" + redeemCode)
            }

            override fun onError(t: Throwable?) {
                mView?.getBindCourseByExchangeCodeFail()
            }
        }))
    }

    /**
     * 兑换课程绑定
     */
    override fun bindCourse(redeemCode: String, reportPopup: ExchangeCourseTipPopup) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        paramMap["redeemCode"] = redeemCode + ""
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "", SpUtils.getSpStudentId() + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.bindCourse(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<BindCourseBean>() {
            override fun onSuccess(bindCourseBean: BindCourseBean) {
                // reportPopup is never sent to the server; it is only handed back to the view on
                // success, and the failure callback does not receive it.
                mView?.bindCourseSuccess(bindCourseBean, reportPopup)
            }

            override fun onError(t: Throwable?) {
                mView?.bindCourseFail()
            }
        }))
    }

    /**
     * 获取兑换记录
     */
    override fun getExchangeRecord(pageNum: Int) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        // The page number goes out as text, so getExchangeRecord(2) sends "2". The same Int is
        // returned on both success and failure, so the view knows which page the response belongs
        // to.
        paramMap["pageNum"] = pageNum.toString() + ""
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "", SpUtils.getSpStudentId() + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getExchangeRecord(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<ExchangeRecordBean>() {
            override fun onSuccess(exchangeRecordBean: ExchangeRecordBean) {
                mView?.getExchangeRecordSuccess(exchangeRecordBean, pageNum)
            }

            override fun onError(t: Throwable?) {
                mView?.getExchangeRecordFail(pageNum)
            }
        }))
    }
}
