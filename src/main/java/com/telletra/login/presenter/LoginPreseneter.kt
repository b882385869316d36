/*
 * Runs the login screen's network calls: requesting a verification code with an image code and its
 * key, and logging in either with that code or with a password. Every request is signed and given
 * headers the same way, from its parameters and the values stored in SpUtils, then posted through
 * NetUtils. The two login calls also handle a third outcome, onIntercept, which hands the returned
 * LoginBean to the view on a callback separate from success and error.
 */
package com.telletra.login.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.LoginBean
import com.telletra.CommonLibrary.bean.VerifyBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.login.contract.LoginContract

import javax.inject.Inject

class LoginPreseneter @Inject constructor(private val httpApi: HttpApi,
                                          private val context: Context)
    : RxPresenter<LoginContract.View>(), LoginContract.Presenter {

    override fun getVerifyCode(phoneNumber: String, uuid: String, imageCode: String) {
        val paramsMap = AppUtil.getParamMap(true, "$phoneNumber")
        paramsMap["key"] = "$uuid"
        paramsMap["imageVerifyCode"] = "$imageCode"

        val treeMap = AppUtil.getSignTreeMap(paramsMap)
        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "",
                SpUtils.getSpStudentId() + "", treeMap)
        // Uses getLoginVerifyCode, a different endpoint from the getVerifyCode and sendVerifyCode
        // calls made by the forgot-password and register presenters.
        addSubscribe(NetUtils.postMethod(httpApi.getLoginVerifyCode(headMap, paramsMap),
                context, mView, object : NetUtils.BaseNetListener<VerifyBean>() {
            override fun onSuccess(verifyBean: VerifyBean) {
                mView?.getVerifyCodeSuccess(verifyBean)
            }

            override fun onError(t: Throwable?) {
                mView?.getVerifyCodeFail()
            }
        }))
    }

    override fun loginCodeMethod(phone: String, verifyCode: String) {
        val paramsMap = AppUtil.getParamMap(true, "$phone")
        // Only the phone and code are sent; on success the phone captured here is passed to the
        // view along with the LoginBean.
        paramsMap["verifyCode"] = "$verifyCode"

        val treeMap = AppUtil.getSignTreeMap(paramsMap)
        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "",
                SpUtils.getSpStudentId() + "", treeMap)
        addSubscribe(NetUtils.postMethod(httpApi.loginCodeMethod(headMap, paramsMap),
                context, mView, object : NetUtils.BaseNetListener<LoginBean>() {
            override fun onSuccess(loginBean: LoginBean) {
                mView?.loginCodeMethodSuccess(loginBean, phone)
            }

            override fun onError(t: Throwable?) {
                mView?.loginCodeMethodFail()
            }

            // A third result besides success and error; which responses reach it is decided inside
            // NetUtils and BaseNetListener, and the bean goes to its own view callback.
            override fun onIntercept(loginBean: LoginBean) {
                mView?.loginCodeMethodIntercept(loginBean)
            }
        }))
    }

    override fun loginPassMethod(phone: String, password: String) {
        val paramsMap = AppUtil.getParamMap(true, "$phone")
        // The password goes into the parameter map before signing, so getSignTreeMap receives it
        // along with the other fields.
        paramsMap["pwd"] = "$password"

        val treeMap = AppUtil.getSignTreeMap(paramsMap)
        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "",
                SpUtils.getSpStudentId() + "", treeMap)
        addSubscribe(NetUtils.postMethod(httpApi.loginPassMethod(headMap, paramsMap),
                context, mView, object : NetUtils.BaseNetListener<LoginBean>() {
            override fun onSuccess(loginBean: LoginBean) {
                mView?.loginPassMethodSuccess(loginBean, phone)
            }

            override fun onError(t: Throwable?) {
                mView?.loginPassMethodFail()
            }

            override fun onIntercept(loginBean: LoginBean) {
                mView?.loginPassMethodIntercept(loginBean)
            }
        }))
    }
}
