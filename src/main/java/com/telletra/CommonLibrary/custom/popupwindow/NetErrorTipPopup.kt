/*
 * Tip popup showing the network-error layout; once base content setup finishes, it passes itself
 * to the registered listener.
 */
package com.telletra.CommonLibrary.custom.popupwindow

import android.content.Context

import com.telletra.CommonLibrary.R

class NetErrorTipPopup(context: Context) : CustomTipPopup(context) {
    private lateinit var onInitPopupListener: OnInitPopupListener

    fun setOnInitPopupListener(onInitPopupListener: OnInitPopupListener) {
        this.onInitPopupListener = onInitPopupListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_layout_net_error_tip
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // Throws unless setOnInitPopupListener was called earlier, since the field is lateinit.
        onInitPopupListener.onInitPopup(this)
    }

    interface OnInitPopupListener {
        fun onInitPopup(popup: NetErrorTipPopup)
    }
}
