/*
 * Sets a new password after phone verification: getVerifyCode asks for a code with only the phone
 * number, and setNewPasswordMethod sends that code with the password. Each call signs its
 * parameter map, builds headers from the values in SpUtils and posts through NetUtils. The result,
 * or a bare failure, is then passed to the view.
 */
package com.telletra.login.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.SetNewPasswordBean
import com.telletra.CommonLibrary.bean.VerifyBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.login.contract.SetPasswordContract

import javax.inject.Inject

class SetPasswordPreseneter @Inject constructor(private val httpApi: HttpApi,
                                                private val context: Context)
    : RxPresenter<SetPasswordContract.View>(), SetPasswordContract.Presenter {

    /**
     * Unlike the other presenters' code requests, this one takes no image code or key and calls
     * getVerifyCodeOld, so the signed map holds only what getParamMap built from the phone.
     */
    override fun getVerifyCode(phoneNumber: String) {
        val paramsMap = AppUtil.getParamMap(true, "$phoneNumber")

        val treeMap = AppUtil.getSignTreeMap(paramsMap)
        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "",
                SpUtils.getSpStudentId() + "", treeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getVerifyCodeOld(headMap, paramsMap), context, mView,
                object : NetUtils.BaseNetListener<VerifyBean>() {
                    override fun onSuccess(verifyBean: VerifyBean) {
                        mView?.getVerifyCodeSuccess(verifyBean)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.getVerifyCodeFail()
                    }
                }))
    }

    override fun setNewPasswordMethod(phoneNumber: String, verifyCode: String, password: String) {
        val paramsMap = AppUtil.getParamMap(true, "$phoneNumber")
        paramsMap["verifyCode"] = "$verifyCode"
        // The same password fills both pwd1 and pwd2, so the two fields always carry equal values.
        paramsMap["pwd1"] = "$password"
        paramsMap["pwd2"] = "$password"

        val treeMap = AppUtil.getSignTreeMap(paramsMap)
        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "",
                SpUtils.getSpStudentId() + "", treeMap)
        addSubscribe(NetUtils.postMethod(httpApi.setNewPasswordMethod(headMap, paramsMap), context, mView,
                object : NetUtils.BaseNetListener<SetNewPasswordBean>() {
                    override fun onSuccess(setNewPasswordBean: SetNewPasswordBean) {
                        mView?.setNewPasswordMethodSuccess(setNewPasswordBean)
                    }

                    // The throwable is dropped; the view gets only the fail callback, and nothing
                    // at all if no view is attached.
                    override fun onError(t: Throwable?) {
                        mView?.setNewPasswordMethodFail()
                    }
                }))
    }
}
