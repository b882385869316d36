/*
 * Copies the launch Intent extras into an OrderBalanceActivity. orderNo, courseData, packageId and
 * price are assigned only when present, leaving those lateinit fields unset otherwise. isFromOrder
 * falls back to its current value.
 */
package com.telletra.SelectCourse.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.telletra.CommonLibrary.bean.CourseBean

class `OrderBalanceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be an OrderBalanceActivity; any other type makes this cast throw
        // ClassCastException.
        val substitute = target as OrderBalanceActivity
        substitute.getIntent().getStringExtra("orderNo")?.let { substitute.orderNo = it }
        (substitute.getIntent().getSerializableExtra("courseData") as CourseBean.Data?)?.let { substitute.courseData = it }
        substitute.getIntent().getStringExtra("packageId")?.let { substitute.packageId = it }
        // The default is the field's own value, false unless it was changed before inject ran.
        substitute.isFromOrder = substitute.getIntent().getBooleanExtra("isFromOrder", substitute.isFromOrder)
        substitute.getIntent().getStringExtra("price")?.let { substitute.price = it }
    }
}
