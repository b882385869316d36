/*
 * Tip popup showing the exit-login layout; once the base class has set up the content, it passes
 * itself to the registered listener.
 */
package com.telletra.CommonLibrary.custom.popupwindow

import android.content.Context

import com.telletra.CommonLibrary.R

class ExitLoginTipPopup(context: Context) : CustomTipPopup(context) {
    private lateinit var onInitPopupListener: OnInitPopupListener

    fun setOnInitPopupListener(onInitPopupListener: OnInitPopupListener) {
        this.onInitPopupListener = onInitPopupListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_layout_exit_login_tip
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // Reading the lateinit field throws unless setOnInitPopupListener ran first.
        onInitPopupListener.onInitPopup(this)
    }

    interface OnInitPopupListener {
        fun onInitPopup(popup: ExitLoginTipPopup)
    }
}
