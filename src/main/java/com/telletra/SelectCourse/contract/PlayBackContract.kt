/*
 * MVP contract whose presenter posts error and progress reports and adds a course mark, and whose
 * view receives add and image-upload results and can be told to finish.
 */
package com.telletra.SelectCourse.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter

interface PlayBackContract {

    interface View : BaseMVPView {
        fun addsuc()
        fun adderro()
        fun uploadImgSuccess(url: String)
        fun uploadImgFail()
        fun finishView()
    }

    /**
     * addCorseMark takes courseId as an Int, unlike the String courseId of the two push methods.
     */
    interface Presenter : BasePresenter<View> {
        /**
         * push错误
         */
        fun pushErroMsg(viewType: String, packageId: String, courseId: String, timeLong: String, causeReason: String)

        /**
         * push过程
         */
        fun pushProcess(viewType: String, packageId: String, courseId: String, timeLong: String, causeReason: String)


        /**
         * 添加打点
         */
        fun addCorseMark(packageId: String, courseId: Int, imgUrl: String, videoUrl: String, timeRemark: String)


    }
}
