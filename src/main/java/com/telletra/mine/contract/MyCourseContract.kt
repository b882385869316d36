/*
 * Contract that loads course data for a given integer type and reports a MyCourseBean to the view,
 * or a failure without details.
 */
package com.telletra.mine.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.MyCourseBean

interface MyCourseContract {
    interface View : BaseMVPView {
        fun getMyCourseDataSuccess(myCourseBean: MyCourseBean)
        fun getMyCourseDataFail()
    }

    interface Presenter : BasePresenter<View> {
        fun getMyCourseData(coureType: Int)
    }
}
