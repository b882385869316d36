/*
 * Contract for changing a password, where the presenter takes the old password plus two
 * new-password entries and the view gets a ModifyPasswordBean or a failure with no details.
 */
package com.telletra.mine.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.ModifyPasswordBean

interface ModifyPasswordContract {
    interface View : BaseMVPView {
        fun modifyPasswordSuccess(modifyPasswordBean: ModifyPasswordBean)
        fun modifyPasswordFail()
    }

    interface Presenter : BasePresenter<View> {
        fun modifyPassword(pwdOld: String, pwd1: String, pwd2: String)
    }
}
