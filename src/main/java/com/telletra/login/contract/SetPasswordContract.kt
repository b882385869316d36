/*
 * Defines the MVP pair for setting a new password, pairing each Presenter request with success and
 * failure callbacks on View.
 */
package com.telletra.login.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.SetNewPasswordBean
import com.telletra.CommonLibrary.bean.VerifyBean

/**
 * 设置密码契约层
 */
interface SetPasswordContract {

    interface View : BaseMVPView {

        // 获取验证码成功
        fun getVerifyCodeSuccess(verifyBean: VerifyBean)

        // 获取验证码失败
        fun getVerifyCodeFail()

        // 设置新密码成功
        fun setNewPasswordMethodSuccess(newPasswordBean: SetNewPasswordBean)

        // 设置新密码失败
        fun setNewPasswordMethodFail()

    }

    interface Presenter : BasePresenter<View> {

        /**
         * Takes only the phone number, while the other contracts' verify-code requests also need
         * uuid and imageCode.
         */
        fun getVerifyCode(phoneNumber: String)

        fun setNewPasswordMethod(phoneNumber: String, verifyCode: String, password: String)

    }

}
