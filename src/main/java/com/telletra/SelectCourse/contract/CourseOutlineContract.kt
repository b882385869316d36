/*
 * Declares a subset of the course detail calls. The presenter loads a package's outline by
 * packageId and ZhiBo or PlayBack info by courseId. The view gets a Success or Fail callback for
 * each of these three requests.
 */
package com.telletra.SelectCourse.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.CourseOutlineBean
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import com.telletra.CommonLibrary.bean.ZhiBoInfoBean

interface CourseOutlineContract {

    interface View : BaseMVPView {
        fun getCourseOutlineDataSuccess(courseOutlineBean: CourseOutlineBean)
        fun getCourseOutlineDataFail()


        /**
         * 得到直播课程数据
         */
        fun getZhiBoInfoSuccess(zhiBoInfoBean: ZhiBoInfoBean, videoTitle: String)
        fun getZhiBoInfoFail()


        /**
         * 得到录播课程数据
         */
        fun getPlayBackInfoSuccess(playBackInfoBean: PlayBackInfoBean, videoTitle: String)
        fun getPlayBackInfoFail()

    }

    /**
     * getZhiBoInfo and getPlayBackInfo take a videoTitle, which reappears in their Success
     * callbacks.
     */
    interface Presenter : BasePresenter<View> {
        /**
         * 获取课表
         */
        fun getCourseOutlineData(packageId: String)


        /**
         * 得到直播课程数据
         */
        fun getZhiBoInfo(courseId: String, videoTitle: String)

        /**
         * 得到录播课程数据
         */
        fun getPlayBackInfo(courseId: String, videoTitle: String)

    }
}
