/*
 * MVP contract whose View and Presenter declare nothing beyond BaseMVPView and
 * BasePresenter<View>.
 */
package com.telletra.SelectCourse.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter

interface BannerDetailContract {

    interface View : BaseMVPView {

    }

    interface Presenter : BasePresenter<View> {

    }

}
