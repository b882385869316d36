/*
 * Copies intent extras into a CourseDetailActivity. packageId is set only when present, while
 * courseData and chatGroupId are assigned directly. A missing courseData extra therefore makes the
 * cast throw.
 */
package com.telletra.SelectCourse.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.telletra.CommonLibrary.bean.CourseBean

class `CourseDetailActivity$$ARouter$$Autowired` :ISyringe {
    private var serializationService : SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute:CourseDetailActivity = target as CourseDetailActivity
        // When the extra is absent, packageId keeps its unset lateinit state.
        substitute.getIntent().getStringExtra("packageId")?.let { substitute.packageId = it }
        target!!.courseData = substitute!!.getIntent().getSerializableExtra("courseData") as CourseBean.Data;
        target!!.chatGroupId = substitute!!.getIntent().getStringExtra("chatGroupId");

        return
    }
}
