/*
 * Its nested Data class declares no fields, so data carries no values.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

data class ValidatePermissionBean(
    val data: Data
) : BaseBean() {
    class Data
}
