/*
 * Holds a list of order records, each with dates, identifiers, price and package details kept as
 * given.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

data class MyOrderBean(var data: List<Data>) : BaseBean() {
    /**
     * payState is the only mutable field, so a record's payment state can change without copying
     * it.
     */
    data class Data(
        val bdate: String,
        val countCourse: Int,
        val createTime: String,
        val edate: String,
        val orderNo: String,
        val orderSn: String,
        val packageId: String,
        val packageName: String,
        var payState: Int,
        val price: String,
        val subject: String
    )
}
