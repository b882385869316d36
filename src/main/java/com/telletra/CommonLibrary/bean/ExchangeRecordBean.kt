/*
 * Holds one page of redeem-code records: the bean wraps a Data page, whose list holds RedeemItem
 * entries, and each of those carries the Package entries tied to that code.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class ExchangeRecordBean : BaseBean {
    constructor(data: Data) {
        this.data = data
    }

    /**
     * Declared var, so the whole page can be swapped after construction; the constructor is the
     * only place it gets its first value.
     */
    var data: Data

    data class Data(
        val list: List<RedeemItem>,
        val pageNum: Int,
        val pageSize: Int,
        val pages: Int,
        val totalSize: Int
    )
    data class RedeemItem(
        val bindTime: String,
        val groupId: Int,
        val packageList: List<Package>,
        val redeemCode: String,
        val studentId: String
    )
    /**
     * Many fields are typed Any, so callers must cast or type-check them before use.
     */
    data class Package(
        val beginDate: String,
        val chatGroupId: Any,
        val countCourse: Int,
        val endDate: String,
        val gradeId: Any,
        val gradeName: Any,
        val id: Any,
        val originalPrice: Any,
        val overState: Any,
        val packageDetail: Any,
        val packageName: String,
        val packageService: Any,
        val price: Any,
        val state: Any,
        val subjectId: Any,
        val subjectName: String
    )
}
