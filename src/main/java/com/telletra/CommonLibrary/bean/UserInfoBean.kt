/*
 * Wraps one profile record in a nested Data, where every field is a String except pwdState, which
 * is an Int, and loginPwd, which is typed Any and so accepts any value.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

data class UserInfoBean(
    val data: Data
) : BaseBean() {
    data class Data(
        val area: String,
        val birthdayTime: String,
        val city: String,
        val createTime: String,
        val grade: String,
        val loginPwd: Any,
        val phone: String,
        val photoUrl: String,
        val province: String,
        val pwdState: Int,
        val school: String,
        val state: String,
        val stuId: String,
        val stuName: String
    )
}
