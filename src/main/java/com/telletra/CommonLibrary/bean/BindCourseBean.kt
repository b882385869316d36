package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

/**
 * @Description: 绑定课程
 */
class BindCourseBean : BaseBean()
