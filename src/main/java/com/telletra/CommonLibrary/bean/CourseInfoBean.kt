/*
 * Wraps one CourseBean.Data course record as a BaseBean's data.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class CourseInfoBean(val data: CourseBean.Data):BaseBean()  {



}
