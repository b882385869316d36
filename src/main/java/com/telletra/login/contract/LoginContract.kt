/*
 * Defines the MVP pair for the login screen, with a verify-code request and two login paths, by
 * code or by password. Each login path can report success, failure or an intercept to the View.
 */
package com.telletra.login.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.LoginBean
import com.telletra.CommonLibrary.bean.VerifyBean

/**
 * 登录页契约层
 */
interface LoginContract {

    /**
     * Success callbacks receive the phone along with the LoginBean, while intercept callbacks
     * receive only the LoginBean, so a View that needs the number on an intercept must keep it
     * itself.
     */
    interface View : BaseMVPView {

        // 获取验证码成功
        fun getVerifyCodeSuccess(verifyBean: VerifyBean)

        // 获取验证码失败
        fun getVerifyCodeFail()

        // 验证码登录成功
        fun loginCodeMethodSuccess(loginBean: LoginBean, phone: String)

        // 验证码登录失败
        fun loginCodeMethodFail()

        // 密码登录成功
        fun loginPassMethodSuccess(loginBean: LoginBean, phone: String)

        // 密码登录失败
        fun loginPassMethodFail()

        // 验证码登录拦截
        fun loginCodeMethodIntercept(loginBean: LoginBean)

        // 密码登录拦截
        fun loginPassMethodIntercept(loginBean: LoginBean)

    }

    /**
     * Both login methods report phone back through the success callback.
     */
    interface Presenter : BasePresenter<View> {

        // 获取验证码
        fun getVerifyCode(phoneNumber: String, uuid: String, imageCode: String)

        // 验证码登录
        fun loginCodeMethod(phone: String, verifyCode: String)

        // 密码登录
        fun loginPassMethod(phone: String, password: String)

    }

}
