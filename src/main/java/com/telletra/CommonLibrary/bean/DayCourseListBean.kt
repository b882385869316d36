/*
 * Wraps a list of course entries, each holding begin and end times as strings, ids, names, integer
 * state codes and a look-back URL.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class DayCourseListBean(val data: ArrayList<Data>) : BaseBean() {
    data class Data(
        val beginTime: String,
        val courseId: Int,
        val courseName: String,
        val endTime: String,
        val lookBackState: Int,
        val lookBackUrl: String,
        val packageName: String,
        val state: Int,
        val chatGroupId: String,
        val packageId: Int,
        val parentCourseName: String,
        val coursewareState: Int,
    )
}
