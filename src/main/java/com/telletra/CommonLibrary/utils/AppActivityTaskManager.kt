/*
 * Holds one process-wide Stack of Activity objects, shared through instance and getInstance, which
 * return the same object. Screens push and remove themselves, and taskTop reads the newest one.
 * Both the existence check and finishActivity match by exact class.
 */
package com.telletra.CommonLibrary.utils

import android.app.Activity
import java.util.Stack

/**
 * Stack of the open screens (BaseActivity adds itself in onCreate and removes itself in onDestroy).
 */
class AppActivityTaskManager private constructor() {

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /** the screen on top, or null when none is open */
    val taskTop: Activity?
        get() = if (activityStack.isEmpty()) null else activityStack.lastElement()

    fun isActivityExist(cls: Class<*>): Boolean {
        // Exact class match: an activity of a subclass of cls does not count.
        return activityStack.any { it.javaClass == cls }
    }

    companion object {
        private val sInstance = AppActivityTaskManager()

        @get:JvmName("instance")
        val instance: AppActivityTaskManager
            get() = sInstance

        @JvmStatic
        fun getInstance(): AppActivityTaskManager {
            return sInstance
        }

        /** finishes every open screen of the given class */
        @JvmStatic
        fun finishActivity(cls: Class<*>) {
            // Loops over a copy because entries are removed from the stack inside the loop.
            for (activity in ArrayList(sInstance.activityStack)) {
                if (activity.javaClass == cls) {
                    sInstance.activityStack.remove(activity)
                    activity.finish()
                }
            }
        }
    }
}
