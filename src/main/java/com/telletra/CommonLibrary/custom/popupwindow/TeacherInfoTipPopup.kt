/*
 * Tip popup showing the teacher fill-person-info layout; after the base content setup it passes
 * itself to an optional listener.
 */
package com.telletra.CommonLibrary.custom.popupwindow

import android.content.Context

import com.telletra.CommonLibrary.R

class TeacherInfoTipPopup(context: Context) : CustomTipPopup(context) {
    private var onInitPopupListener: OnInitPopupListener? = null

    fun setOnInitPopupListener(onInitPopupListener: OnInitPopupListener?) {
        this.onInitPopupListener = onInitPopupListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.teacher_fill_person_info_tip
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // Skipped when the listener is null, so the popup still opens without a callback.
        onInitPopupListener?.onInitPopup(this)
    }

    interface OnInitPopupListener {
        fun onInitPopup(popup: TeacherInfoTipPopup)
    }
}
