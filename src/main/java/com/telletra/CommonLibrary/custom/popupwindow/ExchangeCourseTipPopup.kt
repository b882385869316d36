/*
 * Tip popup showing the exchange-course layout; after the base content setup it hands itself to
 * the registered listener.
 */
package com.telletra.CommonLibrary.custom.popupwindow

import android.content.Context

import com.telletra.CommonLibrary.R

class ExchangeCourseTipPopup(context: Context) : CustomTipPopup(context) {
    private lateinit var onInitPopupListener: OnInitPopupListener

    fun setOnInitPopupListener(onInitPopupListener: OnInitPopupListener) {
        this.onInitPopupListener = onInitPopupListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_layout_exchange_course_tip
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // Throws if no listener was set beforehand, because the field is lateinit.
        onInitPopupListener.onInitPopup(this)
    }

    interface OnInitPopupListener {
        fun onInitPopup(popup: ExchangeCourseTipPopup)
    }
}
