package com.telletra.CommonLibrary.custom.popupwindow

import android.content.Context

import com.lxj.xpopup.core.CenterPopupView

/**
 * Base of the app's centred tip popups; subclasses give the layout (getImplLayoutId) and bind
 * it in initPopupContent.
 */
open class CustomTipPopup(context: Context) : CenterPopupView(context)
