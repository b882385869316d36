/*
 * Centered popup built directly on XPopup's CenterPopupView with the confirm-to-login layout;
 * after the base content setup it passes itself to an optional listener.
 */
package com.telletra.CommonLibrary.custom.popupwindow

import android.content.Context

import com.lxj.xpopup.core.CenterPopupView
import com.telletra.CommonLibrary.R

class TipPopup(context: Context) : CenterPopupView(context) {
    private var onInitPopupListener: OnInitPopupListener? = null

    /**
     * Takes a non-null listener although the field is nullable; while the field is unset,
     * initPopupContent skips the callback.
     */
    fun setOnInitPopupListener(onInitPopupListener: OnInitPopupListener) {
        this.onInitPopupListener = onInitPopupListener
    }

    /**
     * Both size overrides return the base values unchanged.
     */
    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_confirm_to_login
    }

    override fun initPopupContent() {
        super.initPopupContent()
        onInitPopupListener?.onInitPopup(this)
    }

    interface OnInitPopupListener {
        fun onInitPopup(popup: TipPopup?)
    }
}
