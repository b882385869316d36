/*
 * Holds version update details in a nested Data: a download URL, an integer update type, and
 * version code, note and name.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

data class UpdateVersionBean(
    val data: Data
) : BaseBean() {
    data class Data(
        val downLoadUrl: String,
        val updateType: Int,
        val versionCode: Int, // 版本号
        val versionNote: String, // 版本更新日志
        val versionNum: String // 版本名称
    )
}
