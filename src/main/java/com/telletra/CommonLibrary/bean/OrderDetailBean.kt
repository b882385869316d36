/*
 * Wraps one order's details in a BaseBean subclass through a single non-null data property.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class OrderDetailBean(val data: Data) : BaseBean(){
    /**
     * payTime and payType are typed Any, so readers must check or cast them before use.
     */
    data class Data(
        val createTime: String,
        val currentTime: String,
        val id: Int,
        val orderNo: String,
        val orderSn: String,
        val packageId: Int,
        val payAmount: String,
        val payState: Int,
        val payTime: Any,
        val payType: Any,
        val studentId: String,
        val studentPhone: String
    )
}
