/*
 * Immutable data holder that nests a student profile and a token string under a single data field,
 * on top of BaseBean.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

data class LoginBean(val data: Data) : BaseBean() {
    data class Data(val student: Student, val token: String)
    /**
     * loginPwd is typed Any, so it accepts a value of any type and callers must cast it before
     * use.
     */
    data class Student(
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
        val state: Int,
        val stuId: String,
        val stuName: String
    )
}
