/*
 * Base activity that registers each instance with ViewManager when it is created and removes it
 * when it is destroyed, and wraps common fragment transactions. The add and replace helpers use
 * the fragment's simple class name as both the tag and the back-stack name, and every helper
 * commits while allowing state loss. popFragment pops one level, or finishes the activity when no
 * more than one back-stack entry remains.
 */
package com.valbetix.lib_common.base.java

import android.os.Bundle

import com.valbetix.lib_common.base.kt.YsbBaseActivity
import com.valbetix.lib_common.util.Utils

/**
 * activity基类
 */
abstract class BaseActivity : YsbBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with finishActivity in onDestroy, so ViewManager's record follows this activity's
        // lifetime.
        ViewManager.getInstance().addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewManager.getInstance().finishActivity(this)
    }

    /**
     * Makes the toolbar up arrow act like the back key; returning true reports that the navigation
     * was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun addFragment(fragment: BaseFragment, frameId: Int) {
        Utils.checkNotNull(fragment)
        // Because the tag is the simple class name, two fragments of the same class share a tag,
        // so a lookup by that tag finds only one of them.
        supportFragmentManager.beginTransaction()
                .add(frameId, fragment, fragment.javaClass.simpleName)
                .addToBackStack(fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
    }

    fun replaceFragment(fragment: BaseFragment, frameId: Int) {
        Utils.checkNotNull(fragment)
        supportFragmentManager.beginTransaction()
                .replace(frameId, fragment, fragment.javaClass.simpleName)
                .addToBackStack(fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
    }

    fun hideFragment(fragment: BaseFragment) {
        Utils.checkNotNull(fragment)
        // Hide, show and remove are not added to the back stack, so the back key does not undo
        // them.
        supportFragmentManager.beginTransaction()
                .hide(fragment)
                .commitAllowingStateLoss()
    }

    fun showFragment(fragment: BaseFragment) {
        Utils.checkNotNull(fragment)
        supportFragmentManager.beginTransaction()
                .show(fragment)
                .commitAllowingStateLoss()
    }

    fun removeFragment(fragment: BaseFragment) {
        Utils.checkNotNull(fragment)
        supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
    }

    /**
     * 对于最后一个子Fragment直接finish
     */
    fun popFragment() {
        val fragmentManager = supportFragmentManager
        // With two or more entries the top one is popped; with one or zero entries, for example
        // only the first added fragment, the activity finishes instead of leaving an empty
        // container.
        if (fragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun finish() {
        super.finish()
    }
}
