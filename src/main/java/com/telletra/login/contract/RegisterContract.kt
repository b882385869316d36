package com.telletra.login.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.RegisterBean
import com.telletra.CommonLibrary.bean.VerifyBean

/**
 * 注册页契约层
 */
interface RegisterContract {

    /**
     * The success callback gets phoneNumber back.
     */
    interface View : BaseMVPView {

        // 获取验证码成功
        fun getVerifyCodeSuccess(verifyBean: VerifyBean)

        // 获取验证码失败
        fun getVerifyCodeFail()

        // 注册成功
        fun registerMethodSuccess(registerBean: RegisterBean, phoneNumber: String)

        // 注册失败
        fun registerMethodFail()

    }

    /**
     * The caller checks for empty input itself.
     */
    interface Presenter : BasePresenter<View> {

        // 获取验证码
        fun getVerifyCode(phoneNumber: String, uuid: String, imageCode: String)

        // 注册
        fun registerMethod(phoneNumber: String, verifyCode: String, password: String)

    }

}
