/*
 * Contract for a version check: the view asks the presenter to checkUpdate, then receives an
 * UpdateVersionBean on success or a bare failure.
 */
package com.telletra.mine.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.UpdateVersionBean

interface AboutUsContract {
    interface View : BaseMVPView {
        fun checkUpdateSuccess(updateVersionBean: UpdateVersionBean)
        fun checkUpdateFail()
    }

    interface Presenter : BasePresenter<View> {
        fun checkUpdate()
    }
}
