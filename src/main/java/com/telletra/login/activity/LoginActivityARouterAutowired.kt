/*
 * Fills LoginActivity's fields through ARouter. It looks up the SerializationService and
 * MainService providers, then reads isChangeFirstPaper from the launching intent, keeping the
 * field's current value as the default when the extra is absent.
 */
package com.telletra.login.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.telletra.CommonLibrary.inter.MainService

class `LoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation<SerializationService>(SerializationService::class.java)

        val activity = target as LoginActivity
        activity.mainService = ARouter.getInstance().navigation(MainService::class.java)

        activity.isChangeFirstPaper = activity.getIntent().getBooleanExtra("isChangeFirstPaper", activity.isChangeFirstPaper)
    }
}
