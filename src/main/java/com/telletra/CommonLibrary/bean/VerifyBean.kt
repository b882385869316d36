/*
 * Adds no members to BaseBean and only names a distinct type.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class VerifyBean : BaseBean()
