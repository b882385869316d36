/*
 * Mutable state of one upload; isUploadFinish starts false and every string starts null until set.
 */
package com.telletra.CommonLibrary.bean

/**
 * One picture being uploaded to OSS: its object key (path), the local file, the public url and
 * whether its upload has finished.
 */
class UploadStateBean {
    var path: String? = null
    var absolutePath: String? = null
    var url: String? = null
    var isUploadFinish: Boolean = false
}
