/*
 * Fluent builder for the image picker. The setters store options and return this, and create
 * returns a fresh builder with default options. start passes the count and the mode as extras and
 * launches the picker for a result.
 */
package me.nereo.multi_image_selector

import android.app.Activity
import android.content.Context
import android.content.Intent

import me.nereo.multi_image_selector.activity.MultiImageSelectorActivity

/**
 * 图片选择器入口: configures and starts [MultiImageSelectorActivity]; the picked paths come back in
 * onActivityResult under [EXTRA_RESULT] ("select_result").
 */
class MultiImageSelector private constructor() {

    /** Kept for the caller's chain: this picker offers no camera tile either way. */
    private var showCamera = true
    /**
     * Sent as the selection cap; 9 unless count is called.
     */
    private var maxCount = 9
    private var multi = true

    fun showCamera(show: Boolean): MultiImageSelector {
        showCamera = show
        return this
    }

    fun count(count: Int): MultiImageSelector {
        maxCount = count
        return this
    }

    /**
     * Only turns multi mode on; nothing in this class switches it off.
     */
    fun multi(): MultiImageSelector {
        multi = true
        return this
    }

    fun start(activity: Activity, requestCode: Int) {
        val intent = Intent(activity, MultiImageSelectorActivity::class.java)
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount)
        // showCamera is not put in the intent, so only the count and the mode reach the picker.
        intent.putExtra(MultiImageSelectorActivity.EXTRA_MULTI, multi)
        activity.startActivityForResult(intent, requestCode)
    }

    companion object {
        const val EXTRA_RESULT = "select_result"

        /**
         * context is not used; every call returns a new builder with default options.
         */
        fun create(context: Context): MultiImageSelector = MultiImageSelector()
    }
}
