/*
 * Provides one shared navigator object that opens screens by route path, with or without a Bundle
 * of extras, by handing the call to BaseOpenActivity.
 */
package com.valbetix.lib_common.arouter

import android.os.Bundle

import com.valbetix.lib_common.base.kt.BaseOpenActivity

/**
 * Description: 模式为单例的打开activity处理类
 */
class OpenActivity private constructor() : BaseOpenActivity() {
    companion object {
        private var instance: OpenActivity? = null
        private fun setInstance(instance: OpenActivity) {
            Companion.instance = instance
        }

        /**
         * Creates the instance on the first call and returns that same object afterwards; the
         * private constructor leaves this as the only way to get one.
         */
        fun getInstance(): OpenActivity {
            if (instance == null) {
                instance = OpenActivity()
            }
            return instance!!
        }
    }

    /**
     * Both overloads pass straight to the base class, so they behave exactly as BaseOpenActivity
     * does.
     */
    override fun toActivity(path: String) {
        super.toActivity(path)
    }

    override fun toActivity(path: String, bundle: Bundle) {
        super.toActivity(path, bundle)
    }

}
