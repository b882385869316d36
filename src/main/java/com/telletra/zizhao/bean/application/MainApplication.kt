/*
 * Application class that adds nothing of its own: onCreate only defers to BaseApplication.
 */
package com.telletra.zizhao.bean.application

import com.telletra.CommonLibrary.base.BaseApplication

class MainApplication : BaseApplication(){

    override fun onCreate() {
        super.onCreate()
    }
}
