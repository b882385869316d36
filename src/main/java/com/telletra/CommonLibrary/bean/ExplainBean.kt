/*
 * Mutable holder of a file name and URL, both null until set.
 */
package com.telletra.CommonLibrary.bean

/**
 * One handout file of a course (parsed from the courseware list).
 */
class ExplainBean {
    var fileName: String? = null
    var fileUrl: String? = null
}
