/*
 * Tip popup showing the no-password layout; after the base content setup it hands itself to the
 * registered listener.
 */
package com.telletra.CommonLibrary.custom.popupwindow

import android.content.Context

import com.telletra.CommonLibrary.R

class NoPasswordTipPopup(context: Context) : CustomTipPopup(context) {
    private lateinit var onInitPopupListener: OnInitPopupListener

    fun setOnInitPopupListener(onInitPopupListener: OnInitPopupListener) {
        this.onInitPopupListener = onInitPopupListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_layout_no_password_tip
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // A listener must already be set here; the lateinit field throws otherwise.
        onInitPopupListener.onInitPopup(this)
    }

    interface OnInitPopupListener {
        fun onInitPopup(popup: NoPasswordTipPopup)
    }
}
