/*
 * Holds a nullable list of course outline entries inside a BaseBean; each entry nests further
 * entries in childrenList, forming a tree.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class CourseOutlineBean(val data: List<Data>?) : BaseBean() {
    /**
     * Only courseNum and childrenList are var and can be reassigned after construction;
     * courseWareUrl and lookBackUrl are typed Any.
     */
    data class Data(val beginTime: String,
                    val courseName: String,
                    val courseWareUrl: Any,
                    val endTime: String,
                    val free: Int,
                    val id: Int,
                    val lookBackState: Int,
                    val lookBackUrl: Any,
                    val packageId: Int,
                    val state: Int,//直播与回放状态(0直播中、1直播预告，2回放)
                    var courseNum: Int,
                    var childrenList: List<Data>)
}
