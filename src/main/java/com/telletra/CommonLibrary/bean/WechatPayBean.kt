/*
 * Holds payment parameters in data, which is nullable, so readers must check it for null before
 * use.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class WechatPayBean(
    val data: Data?
) : BaseBean() {
    /**
     * Backticks let a field use the Kotlin keyword package as its name.
     */
    data class Data(
        val appid: String,
        val noncestr: String,
        val outtradeno: String,
        val `package`: String,
        val partnerid: String,
        val prepayid: String,
        val returnCode: String,
        val sign: String,
        val timestamp: Int
    )
}
