/*
 * MVP contract: the presenter reports errors and progress and joins a group, and the view's only
 * callback is finishView.
 */
package com.telletra.SelectCourse.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter

interface ZhiBoPlayContract {

    interface View : BaseMVPView {
        fun finishView()
    }

    /**
     * pushErroMsg here takes a URL, an error code, a message and a bandwidth, while pushProcess
     * keeps PlayBackContract's five parameters.
     */
    interface Presenter : BasePresenter<View> {
        /**
         * push错误
         */
        fun pushErroMsg(viewType: String, viewUrl: String, errorCode: String, errorMsg: String, netBandWidth: String)

        /**
         * 加入群成员
         */
        fun JoinGroup(groupid: String)

        /**
         * push过程
         */
        fun pushProcess(viewType: String, packageId: String, courseId: String, timeLong: String, causeReason: String)


    }
}
