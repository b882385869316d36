/*
 * Wraps a nullable list of playback entries in a BaseBean subclass that implements Serializable.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

import java.io.Serializable
import java.util.ArrayList

class PlayBackInfoBean(val data: ArrayList<Data>?) : BaseBean(), Serializable {


    /**
     * Entries are Serializable too, because serializing the bean writes every list element; only
     * isSelect can change.
     */
    data class Data(
        val courseId: Int?,
        val coursePartUrl: String,
        var isSelect: Boolean
    ) : Serializable

}
