/*
 * Fills ModifyPasswordActivity's mainService by looking up the MainService provider through
 * ARouter. inject casts its target to that activity, so any other target throws
 * ClassCastException.
 */
package com.telletra.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.telletra.CommonLibrary.inter.MainService

// ARouter finds this injector by the name "<Activity>$$ARouter$$Autowired"
class `ModifyPasswordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        // The SerializationService lookup is stored in a field and is not read anywhere in this
        // class.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
        var substitute = target as ModifyPasswordActivity
        substitute.mainService = ARouter.getInstance().navigation(MainService::class.java)
    }

}
