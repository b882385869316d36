/*
 * MVP contract whose View and Presenter add no members to BaseMVPView and BasePresenter<View>.
 */
package com.telletra.SelectCourse.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter

interface SlidingVideoFragmentContract {

    interface View : BaseMVPView {

    }

    interface Presenter : BasePresenter<View> {

    }
}
