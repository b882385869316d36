/*
 * Fills the activity's appService field by requesting the AppService implementation from ARouter.
 * inject casts its argument to PersonalDocumentActivity, so passing any other object throws
 * ClassCastException.
 */
package com.telletra.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.telletra.CommonLibrary.inter.AppService

class `PersonalDocumentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as PersonalDocumentActivity
        substitute.appService = ARouter.getInstance().navigation(AppService::class.java)
    }

}
