/*
 * Holds a course list response as a tree: each entry carries its schedule, URLs and integer state
 * codes, and may nest child entries of the same shape.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class MyCourseListBean(val data: List<Data>) : BaseBean() {
    /**
     * Only num, childrenList, lunched and coursewareState can change after construction; lunched
     * defaults to true when omitted.
     */
    data class Data(
        val beginTime: String,
        val courseName: String,
        val courseWareUrl: String,
        val endTime: String,
        val free: Int,
        val id: Int,
        val lookBackState: Int,
        val lookBackUrl: String,
        val packageId: Int,
        val state: Int,
        var num: Int,
        var childrenList: List<Data>,
        var lunched: Boolean = true,
        var coursewareState: Int,

        )


}
