/*
 * Defines nothing beyond BaseBean, so it holds only BaseBean's members.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class UpdateUserInfoBean : BaseBean()
