/*
 * Contract for the exchange center, where the presenter loads paged exchange records, looks up the
 * course behind a redeem code and binds it. Each presenter call is answered on the view by its own
 * success or fail method, and fail methods carry no error detail.
 */
package com.telletra.mine.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.BindCourseBean
import com.telletra.CommonLibrary.bean.ExchangeCourseBean
import com.telletra.CommonLibrary.bean.ExchangeRecordBean
import com.telletra.CommonLibrary.custom.popupwindow.ExchangeCourseTipPopup

interface ExchangeCenterContract {
    interface View : BaseMVPView {
        /**
         * Receives the page number alongside the records so the view knows which page request this
         * result answers.
         */
        fun getExchangeRecordSuccess(exchangeRecordBean: ExchangeRecordBean, pageNum: Int)
        fun getExchangeRecordFail(pageNum: Int)
        fun getBindCourseByExchangeCodeSuccess(exchangeCourseBean: ExchangeCourseBean, redeemCode: String)
        fun getBindCourseByExchangeCodeFail()
        /**
         * The popup passed to bindCourse comes back with the result, so the view can act on that
         * same popup.
         */
        fun bindCourseSuccess(bindCourseBean: BindCourseBean, reportPopup: ExchangeCourseTipPopup)
        fun bindCourseFail()
    }

    interface Presenter : BasePresenter<View> {
        fun getExchangeRecord(pageNum: Int)
        fun getBindCourseByExchangeCode(redeemCode: String)
        fun bindCourse(redeemCode: String, reportPopup: ExchangeCourseTipPopup)
    }
}
