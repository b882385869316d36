/*
 * Tip popup showing the no-set-password layout; after the base content setup it hands itself to
 * the registered listener.
 */
package com.telletra.CommonLibrary.custom.popupwindow

import android.content.Context

import com.telletra.CommonLibrary.R

class NoSetPasswordCustomTipPop(context: Context) : CustomTipPopup(context) {
    private lateinit var onInitPopupListener: OnInitPopupListener

    fun setOnInitPopupListener(onInitPopupListener: OnInitPopupListener) {
        this.onInitPopupListener = onInitPopupListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_layout_no_set_password_tip
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // Throws if no listener was set first (lateinit); the fun interface lets a lambda serve as
        // the listener.
        onInitPopupListener.onInitPopup(this)
    }


    fun interface OnInitPopupListener {
        fun onInitPopup(popup: NoSetPasswordCustomTipPop)
    }
}
