/*
 * Holds an optional list of chapters, each with a package id and its own list of records that
 * carry a name and a URL.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class LuBoCourseBean(val data: List<Data>?) : BaseBean() {
    data class Data(val chapterId: Int, val chapterName: String, val packageId: Int, val records: List<Record>)
    data class Record(val recordId: Int, val recordName: String, val recordUrl: String)
}
