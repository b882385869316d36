/*
 * Copies the launch intent's extras into a ZhiBoPlayActivity when ARouter injects it: the
 * serializable videoInfo, conversationId, mVideoTitle and packageId. A missing videoInfo extra
 * leaves that field null.
 */
package com.telletra.SelectCourse.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.telletra.CommonLibrary.bean.ZhiBoInfoBean

// ARouter finds this injector by the "$$ARouter$$Autowired" suffix on the activity's class name.
class `ZhiBoPlayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any target other than a ZhiBoPlayActivity.
        var substitute: ZhiBoPlayActivity = target as ZhiBoPlayActivity
        substitute.videoInfo =
            substitute.intent.getSerializableExtra("videoInfo") as ZhiBoInfoBean.Data?
        substitute.conversationId = substitute.intent.getStringExtra("conversationId")
        substitute.mVideoTitle = substitute.intent.getStringExtra("mVideoTitle")
        substitute.packageId = substitute.intent.getStringExtra("packageId")
    }
}
