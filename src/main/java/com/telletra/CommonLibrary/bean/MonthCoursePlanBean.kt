/*
 * Wraps a non-null list of plain strings as its data, on top of BaseBean.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class MonthCoursePlanBean(val data: List<String>) : BaseBean()
