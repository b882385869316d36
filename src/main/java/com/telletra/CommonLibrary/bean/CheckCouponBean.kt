/*
 * Extends BaseBean with one Data object that holds package details: names, prices, dates, grade,
 * subject and province.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

/**
 * @Description: 优惠券验证
 */
class CheckCouponBean(val data: Data) : BaseBean() {

    /**
     * originalPrice, price and payPrice are Floats, and beginDate and endDate stay unparsed
     * Strings; chatGroupId is the only Long field.
     */
    data class Data(
            val beginDate: String,
            val chatGroupId: Long,
            val countCourse: Int,
            val endDate: String,
            val gradeId: Int,
            val gradeName: String,
            val id: Int,
            val originalPrice: Float,
            val overState: Int,
            val packageDetail: String,
            val packageName: String,
            val packageService: String,
            val payPrice: Float,
            val price: Float,
            val province: String,
            val provinceId: Int,
            val state: Int,
            val subjectId: Int,
            val subjectName: String
    )
}
