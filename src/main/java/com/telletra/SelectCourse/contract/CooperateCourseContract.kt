/*
 * The presenter fetches a page of course data by grade and subject, and the view receives either a
 * CourseBean or a failure.
 */
package com.telletra.SelectCourse.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.CourseBean

interface CooperateCourseContract {

    interface View : BaseMVPView {
        /**
         * Both callbacks echo pageNum and subjectId but not gradeId.
         */
        fun getCooperateCourseDataSuccess(courseBean: CourseBean, pageNum: Int, subjectId: String)

        fun getCooperateCourseDataFail(pageNum: Int, subjectId: String)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * 得到接口看课程信息
         */
        fun getCooperateCourseData(pageNum: Int, gradeId: String, subjectId: String)

    }
}
