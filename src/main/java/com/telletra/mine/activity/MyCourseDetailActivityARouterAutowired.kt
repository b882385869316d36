/*
 * Copies launch extras into MyCourseDetailActivity: packageId, chatGroupId and the serialized
 * courseData, each read from the intent under its field's name.
 */
package com.telletra.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.telletra.CommonLibrary.bean.CourseBean

class `MyCourseDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    public override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: MyCourseDetailActivity = target as MyCourseDetailActivity
        // a missing extra leaves the lateinit field unset
        substitute.intent.getStringExtra("packageId")?.let { substitute.packageId = it }
        // Assigned directly because the field is nullable, so an absent extra leaves it null.
        substitute.chatGroupId = substitute.intent.getStringExtra("chatGroupId")
        (substitute.intent.getSerializableExtra("courseData") as CourseBean.Data?)?.let { substitute.courseData = it }
    }
}
