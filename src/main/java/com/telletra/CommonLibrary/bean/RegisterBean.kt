/*
 * Carries a registration reply: beyond BaseBean, its Data pairs a token string with a Student
 * profile record.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

data class RegisterBean(
        val data: Data
) : BaseBean() {
    data class Data(
            val student: Student,
            val token: String
    )

    /**
     * loginPwd accepts any non-null value, while the other fields are plain Strings or Ints.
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
