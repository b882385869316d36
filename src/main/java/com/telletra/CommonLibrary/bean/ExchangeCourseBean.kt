/*
 * Wraps a list of entries pairing a package id and name with a subject name and chat group id.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class ExchangeCourseBean(
    var data: List<Data>
) : BaseBean() {
    data class Data(
        val chatGroupId: String,
        val packageId: Int,
        val packageName: String,
        val subjectName: String,
    )
}
