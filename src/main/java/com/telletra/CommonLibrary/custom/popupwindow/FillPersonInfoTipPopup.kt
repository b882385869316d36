/*
 * Tip popup showing the fill-person-info layout; after the base content setup it hands itself to
 * an optional listener.
 */
package com.telletra.CommonLibrary.custom.popupwindow

import android.content.Context

import com.telletra.CommonLibrary.R

class FillPersonInfoTipPopup(context: Context) : CustomTipPopup(context) {
    private var onInitPopupListener: OnInitPopupListener? = null

    fun setOnInitPopupListener(onInitPopupListener: OnInitPopupListener?) {
        this.onInitPopupListener = onInitPopupListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_layout_fill_person_info_tip
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // Skipped when no listener or null was set; the fun interface accepts a lambda.
        onInitPopupListener?.onInitPopup(this)
    }

    fun interface OnInitPopupListener {
        fun onInitPopup(popup: FillPersonInfoTipPopup?)
    }
}
