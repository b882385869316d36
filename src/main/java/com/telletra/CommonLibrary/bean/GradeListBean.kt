/*
 * Wraps one DataBean that pairs a grade name with a gradeId. Both values are required at
 * construction and stay mutable, while the outer data is read-only.
 */
package com.telletra.CommonLibrary.bean

class GradeListBean {
    constructor(data: DataBean) {
        this.data = data
    }

    val data: DataBean

    class DataBean {
        constructor(name: String, gradeId: String) {
            this.name = name
            this.gradeId = gradeId
        }

        var name: String
        var gradeId: String
    }
}
