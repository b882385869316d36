/*
 * Drives the forgot-password flow. One request asks the server for a verification code, using an
 * image code and its key; the other sends that code with a new password. Both methods build a
 * parameter map from the phone number and derive a signing map from it. They then build headers
 * from the token, phone and student id held in SpUtils, and post through NetUtils, whose listener
 * reports success or failure back to the attached view.
 */
package com.telletra.login.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.ForgetPwdBean
import com.telletra.CommonLibrary.bean.VerifyBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.login.contract.ForgetPasswordContract

import javax.inject.Inject

class ForgetPasswordPresenter @Inject constructor(private val httpApi: HttpApi,
                                                  private val context: Context)
    : RxPresenter<ForgetPasswordContract.View>(), ForgetPasswordContract.Presenter {

    override fun getVerifyCode(phoneNumber: String, uuid: String, imageCode: String) {
        // Extra keys are added after getParamMap and before getSignTreeMap, so the signing map is
        // built from the full set of request parameters.
        val paramsMap = AppUtil.getParamMap(true, "$phoneNumber")
        paramsMap["key"] = "$uuid"
        paramsMap["imageVerifyCode"] = "$imageCode"

        val treeMap = AppUtil.getSignTreeMap(paramsMap)
        // Appending "" hands getHeadMap a String made from each stored value; the signing map ends
        // up in the headers while paramsMap is passed to the call separately.
        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "",
                SpUtils.getSpStudentId() + "", treeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getVerifyCode(headMap, paramsMap), context, mView,
                object : NetUtils.BaseNetListener<VerifyBean>() {
                    override fun onSuccess(verifyBean: VerifyBean) {
                        mView?.getVerifyCodeSuccess(verifyBean)
                    }

                    // The throwable is not forwarded, so the view only learns that the request
                    // failed; the safe call drops the result when no view is attached.
                    override fun onError(t: Throwable?) {
                        mView?.getVerifyCodeFail()
                    }
                }))
    }

    override fun forgetPwdMethod(phoneNumber: String, verifyCode: String, password: String) {
        val paramsMap = AppUtil.getParamMap(true, "$phoneNumber")
        paramsMap["verifyCode"] = "$verifyCode"
        paramsMap["pwd"] = "$password"

        val treeMap = AppUtil.getSignTreeMap(paramsMap)
        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "",
                SpUtils.getSpStudentId() + "", treeMap)
        addSubscribe(NetUtils.postMethod(httpApi.forgetPwdMethod(headMap, paramsMap), context, mView,
                object : NetUtils.BaseNetListener<ForgetPwdBean>() {
                    override fun onSuccess(forgetPwdBean: ForgetPwdBean) {
                        mView?.forgetPwdMethodSuccess(forgetPwdBean)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.forgetPwdMethodFail()
                    }
                }))
    }
}
