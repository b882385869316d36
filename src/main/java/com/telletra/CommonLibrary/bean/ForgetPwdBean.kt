/*
 * Adds no members; it is BaseBean under its own type.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class ForgetPwdBean : BaseBean() {
}
