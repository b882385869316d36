/*
 * Handles registration: it requests a verification code for the phone, sent with an image code and
 * its key, then submits phone, code and password through registerMethod. Both calls follow the
 * same steps: a parameter map, a signing map from getSignTreeMap, headers from SpUtils values, and
 * a NetUtils post whose listener reports back to the view.
 */
package com.telletra.login.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.RegisterBean
import com.telletra.CommonLibrary.bean.VerifyBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.login.contract.RegisterContract

import javax.inject.Inject

class RegisterPresenter @Inject constructor(private val httpApi: HttpApi,
                                            private val context: Context)
    : RxPresenter<RegisterContract.View>(), RegisterContract.Presenter {

    override fun getVerifyCode(phoneNumber: String, uuid: String, imageCode: String) {
        val paramsMap = AppUtil.getParamMap(true, "$phoneNumber")
        paramsMap["key"] = "$uuid"
        paramsMap["imageVerifyCode"] = "$imageCode"

        val treeMap = AppUtil.getSignTreeMap(paramsMap)
        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "",
                SpUtils.getSpStudentId() + "", treeMap)
        // The code request here goes to sendVerifyCode; on failure the view gets only the fail
        // callback, without the throwable.
        addSubscribe(NetUtils.postMethod(httpApi.sendVerifyCode(headMap, paramsMap), context, mView,
                object : NetUtils.BaseNetListener<VerifyBean>() {
                    override fun onSuccess(verifyBean: VerifyBean) {
                        mView?.getVerifyCodeSuccess(verifyBean)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.getVerifyCodeFail()
                    }
                }))
    }

    override fun registerMethod(phoneNumber: String, verifyCode: String, password: String) {
        // verifyCode and pwd are added before signing, so both are in the map handed to
        // getSignTreeMap.
        val paramsMap = AppUtil.getParamMap(true, "$phoneNumber")
        paramsMap["verifyCode"] = "$verifyCode"
        paramsMap["pwd"] = "$password"

        val treeMap = AppUtil.getSignTreeMap(paramsMap)
        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "",
                SpUtils.getSpStudentId() + "", treeMap)
        addSubscribe(NetUtils.postMethod(httpApi.registerMethod(headMap, paramsMap), context, mView,
                object : NetUtils.BaseNetListener<RegisterBean>() {
                    override fun onSuccess(registerBean: RegisterBean) {
                        // The view receives the phone number used for this request together with
                        // the RegisterBean; with no view attached, the safe call drops both.
                        mView?.registerMethodSuccess(registerBean, phoneNumber)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.registerMethodFail()
                    }
                }))
    }
}
