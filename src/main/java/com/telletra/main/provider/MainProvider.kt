/*
 * Implements MainService so other code can close MainActivity or ask whether it is open, with both
 * calls delegated to AppActivityTaskManager, while init does nothing.
 */
package com.telletra.main.provider

import android.content.Context

import com.telletra.CommonLibrary.inter.MainService
import com.telletra.CommonLibrary.utils.AppActivityTaskManager
import com.telletra.main.activity.MainActivity

class MainProvider : MainService {
    override fun finishMainActivity() {
        AppActivityTaskManager.finishActivity(MainActivity::class.java)
    }

    /**
     * The check goes through the manager's instance, unlike finishMainActivity, which calls
     * finishActivity directly on AppActivityTaskManager.
     */
    override fun isMainActivityExist(): Boolean =
            AppActivityTaskManager.instance?.isActivityExist(MainActivity::class.java)!!

    override fun init(context: Context) {
    }
}
