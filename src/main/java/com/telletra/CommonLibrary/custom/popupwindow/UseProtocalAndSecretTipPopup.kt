/*
 * Supplies the user-agreement and privacy layout to the shared tip popup, and after the base
 * content setup hands the popup to an optional callback.
 */
package com.telletra.CommonLibrary.custom.popupwindow

import android.content.Context

import com.telletra.CommonLibrary.R

/**
 * 用户协议和隐私政策的弹出框
 */
class UseProtocalAndSecretTipPopup(context: Context) : CustomTipPopup(context) {

    /**
     * Must be set before the popup content is initialized, or the callback is not called.
     */
    var onInitPopupListener: OnInitPopupListener? = null

    interface OnInitPopupListener {
        fun onInitPopup(popup: UseProtocalAndSecretTipPopup)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_layout_user_protocal_and_secret_tip
    }

    override fun initPopupContent() {
        super.initPopupContent()
        onInitPopupListener?.onInitPopup(this)
    }

}
