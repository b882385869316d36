/*
 * Fills CourseOutlineActivity's @Autowired fields from its launch intent; ARouter calls inject
 * with the activity.
 */
package com.telletra.SelectCourse.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the name "<target class>$$ARouter$$Autowired"
class `CourseOutlineActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CourseOutlineActivity

        // Only packageId is copied; when the extra is missing, the property stays unassigned.
        substitute.intent.getStringExtra("packageId")?.let { substitute.packageId = it }

    }
}
