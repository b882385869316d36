/*
 * Tip popup showing the secret-protect layout; after the base content setup it hands itself to an
 * optional listener.
 */
package com.telletra.CommonLibrary.custom.popupwindow

import android.content.Context

import com.telletra.CommonLibrary.R

class SecretProtectTipPopup(context: Context) : CustomTipPopup(context) {
    private var onInitPopupListener: OnInitPopupListener? = null

    fun setOnInitPopupListener(onInitPopupListener: OnInitPopupListener?) {
        this.onInitPopupListener = onInitPopupListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_layout_secret_protect_tip
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // When no listener is set, or null was passed, the callback is simply skipped.
        onInitPopupListener?.onInitPopup(this)
    }

    interface OnInitPopupListener {
        fun onInitPopup(popup: SecretProtectTipPopup)
    }
}
