/*
 * Wraps nullable live-stream details for a course (push and pull URLs plus a chat group id); the
 * wrapper and Data both implement Serializable.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

import java.io.Serializable

class ZhiBoInfoBean(data: Data?) : BaseBean(), Serializable {
    val data: Data?

    data class Data(
        val courseId: Int,
        val hlsPullUrl: String,
        val httpPullUrl: String,
        val pushUrl: String,
        val rtmpPullUrl: String,
        val chatGroupId: String
    ) :
        Serializable

    init {
        this.data = data
    }
}
