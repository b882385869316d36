/*
 * Contract for changing the school: updateSchool sends the value, and the success callback gets
 * the server result plus that school string.
 */
package com.telletra.mine.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.UpdateUserInfoBean

interface SetSchoolContract {
    interface View : BaseMVPView {
        fun updateSchoolSuccess(updateUserInfoBean: UpdateUserInfoBean, school: String)
        fun updateSchoolFail()
    }

    interface Presenter : BasePresenter<View> {
        fun updateSchool(school: String)
    }
}
