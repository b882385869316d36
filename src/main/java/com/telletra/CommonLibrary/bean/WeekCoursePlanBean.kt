/*
 * Wraps a response payload of a string list and a timestamp on top of BaseBean.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class WeekCoursePlanBean(data: Data) : BaseBean() {
    val data: Data

    data class Data(
        val data: List<String>,
        val timeStamp: Long
    )

    init {
        this.data = data
    }
}
