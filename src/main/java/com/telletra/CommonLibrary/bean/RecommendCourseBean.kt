/*
 * Holds a recommended-course response: a BaseBean whose data list carries course packages, each
 * with dates, prices, counts and teachers.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

/**
 * data is a var MutableList, so callers can swap it or edit it in place.
 */
data class RecommendCourseBean(var data: MutableList<Data>)
    : BaseBean() {
    /**
     * originalPrice and packageDetail are typed Any, leaving their shape open, while price is kept
     * as a String.
     */
    data class Data(
        val beginDate: String,
        val countCourse: Int,
        val endDate: String,
        val id: Int,
        val originalPrice: Any,
        val overState: Int,
        val packageDetail: Any,
        val packageName: String,
        val packageService: String,
        val price: String,
        val subjectName: String,
        val teacherList: List<Teacher>
    )

    data class Teacher(
        val teacherIntroduce: String,
        val teacherName: String,
        val teacherPhoto:String
    )


}
