/*
 * Defines the MVP pair for the forgot-password screen, in which each Presenter request has a
 * success callback and a failure callback on View.
 */
package com.telletra.login.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.ForgetPwdBean
import com.telletra.CommonLibrary.bean.VerifyBean

/**
 * 忘记密码页契约层
 */
interface ForgetPasswordContract {

    /**
     * The failure callbacks take no argument, so the View gets no error detail through them.
     */
    interface View : BaseMVPView {

        // 获取验证码成功
        fun getVerifyCodeSuccess(verifyBean: VerifyBean)

        // 获取验证码失败
        fun getVerifyCodeFail()

        // 忘记密码成功
        fun forgetPwdMethodSuccess(forgetPwdBean: ForgetPwdBean)

        // 忘记密码失败
        fun forgetPwdMethodFail()

    }

    interface Presenter : BasePresenter<View> {

        /**
         * Needs uuid and imageCode besides the phone, unlike the SetPasswordContract version that
         * takes the phone alone.
         */
        fun getVerifyCode(phoneNumber: String, uuid: String, imageCode: String)

        fun forgetPwdMethod(phoneNumber: String, verifyCode: String, password: String)

    }

}
