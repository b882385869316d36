/*
 * inject receives the CouponReductionActivity being opened and copies the extras orderNo,
 * courseData, packageId and isFromOrder from its intent into the matching fields.
 */
package com.telletra.SelectCourse.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.telletra.CommonLibrary.bean.CourseBean

/**
 * Copies intent extras onto the activity's @Autowired fields.
 */
class `CouponReductionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CouponReductionActivity
        // An absent extra leaves the field's current value rather than writing null.
        substitute.getIntent().getStringExtra("orderNo")?.let { substitute.orderNo = it }
        (substitute.getIntent().getSerializableExtra("courseData") as CourseBean.Data?)?.let { substitute.courseData = it }
        substitute.getIntent().getStringExtra("packageId")?.let { substitute.packageId = it }
        // The field's current value is the default, so a missing isFromOrder leaves it unchanged.
        substitute.isFromOrder = substitute.getIntent().getBooleanExtra("isFromOrder", substitute.isFromOrder)
    }
}
