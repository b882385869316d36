/*
 * Contract for setting a password by phone: getVerifyCode requests a code for a number, and
 * setNewPasswordMethod sends the phone, code and new password together. Each call reports to the
 * view through a matching success or fail method.
 */
package com.telletra.mine.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.SetNewPasswordBean
import com.telletra.CommonLibrary.bean.VerifyBean

interface MineSetPasswordContract {
    interface View : BaseMVPView {
        fun getVerifyCodeSuccess(verifyBean: VerifyBean)
        fun getVerifyCodeFail()
        fun setNewPasswordMethodSuccess(newPasswordBean: SetNewPasswordBean)
        fun setNewPasswordMethodFail()
    }

    interface Presenter : BasePresenter<View> {
        fun getVerifyCode(phoneNumber: String)
        fun setNewPasswordMethod(phoneNumber: String, verifyCode: String, password: String)
    }
}
