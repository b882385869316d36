/*
 * Supplies the verification-code login layout to the shared tip popup, and after the base content
 * setup passes the popup to an optional callback.
 */
package com.telletra.CommonLibrary.custom.popupwindow

import android.content.Context

import com.telletra.CommonLibrary.R

/**
 * 验证码登录的提示弹出框
 */
class VerifyLoginCustomTipPop(context: Context) : CustomTipPopup(context) {

    var onInitPopupListener: OnInitPopupListener? = null

    interface OnInitPopupListener {
        fun onInitPopup(popup: VerifyLoginCustomTipPop)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_layout_verifycode_login_tip
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // Runs after the base setup, so the callback sees the fully initialized content.
        onInitPopupListener?.onInitPopup(this)
    }
}
