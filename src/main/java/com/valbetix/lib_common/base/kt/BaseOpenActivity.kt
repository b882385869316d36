/*
 * Opens an ARouter path, optionally carrying a Bundle into the postcard. Both methods are open, so
 * subclasses can change how navigation happens.
 */
package com.valbetix.lib_common.base.kt

import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Description: 通过路由打开activity
 */
open class BaseOpenActivity {

    open fun toActivity(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    open fun toActivity(path: String, bundle: Bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation()
    }
}
