/*
 * Reuses CourseBean.Data as its list elements and is marked Serializable.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

import java.io.Serializable

data class MyCourseBean(val data: List<CourseBean.Data>) : BaseBean(), Serializable
