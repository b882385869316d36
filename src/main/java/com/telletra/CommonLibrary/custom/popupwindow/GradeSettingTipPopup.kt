/*
 * Tip popup showing the grade-setting layout; after the base content setup it gives itself to the
 * registered listener.
 */
package com.telletra.CommonLibrary.custom.popupwindow

import android.content.Context

import com.telletra.CommonLibrary.R

class GradeSettingTipPopup(context: Context) : CustomTipPopup(context) {

    private lateinit var onInitPopupListener: OnInitPopupListener

    fun setOnInitPopupListener(onInitPopupListener: OnInitPopupListener) {
        this.onInitPopupListener = onInitPopupListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_layout_grade_setting_tip
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // The listener must be set before content is initialized, or the lateinit read throws.
        onInitPopupListener.onInitPopup(this)
    }

    interface OnInitPopupListener {
        fun onInitPopup(popup: GradeSettingTipPopup)
    }
}
