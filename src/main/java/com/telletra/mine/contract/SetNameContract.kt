/*
 * Contract for renaming: updateName sends the new name, and the success callback receives the
 * server result together with that name.
 */
package com.telletra.mine.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.UpdateUserInfoBean

interface SetNameContract {
    interface View : BaseMVPView {
        fun updateNameSuccess(updateUserInfoBean: UpdateUserInfoBean, stuName: String)
        fun updateNameFail()
    }

    interface Presenter : BasePresenter<View> {
        fun updateName(stuName: String)
    }
}
