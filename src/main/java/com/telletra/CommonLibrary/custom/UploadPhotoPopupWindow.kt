/*
 * Builds the popup from layout_upload_photo at full width and content height. It is focusable, so
 * the back key and outside taps dismiss it. The three buttons share one listener, which must tell
 * them apart by view id. A single dismiss handler restores the anchor and notifies the optional
 * OnClickDismissDialog.
 */
package com.telletra.CommonLibrary.custom

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.utils.AppUtil

/**
 * Bottom window to pick a photo: camera (rl_pw_btn_cam), album (rl_pw_btn_photo) or cancel
 * (rl_pw_btn_cancel); the taps go to the given listener. On dismiss the anchor view (a dimming
 * layer) fades out and OnClickDismissDialog is told.
 */
class UploadPhotoPopupWindow(activity: Activity, itemsOnClick: View.OnClickListener, private val anchor: View)
    : PopupWindow(LayoutInflater.from(activity).inflate(R.layout.layout_upload_photo, null),
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    private var onClickDismissDialog: OnClickDismissDialog? = null

    init {
        // contentView is the view inflated for the super constructor, so it is never null here.
        contentView!!.findViewById<View>(R.id.rl_pw_btn_cam).setOnClickListener(itemsOnClick)
        contentView!!.findViewById<View>(R.id.rl_pw_btn_photo).setOnClickListener(itemsOnClick)
        contentView!!.findViewById<View>(R.id.rl_pw_btn_cancel).setOnClickListener(itemsOnClick)
        isOutsideTouchable = true
        // A transparent background, colour 0, lets the layout's own shape show.
        setBackgroundDrawable(ColorDrawable(0))
        setOnDismissListener {
            // the callers fade the dimming layer in before showing; it fades out here
            if (anchor is ImageView) AppUtil.propetyAnim2(anchor) else anchor.visibility = View.GONE
            onClickDismissDialog?.dismissDialog()
        }
    }

    fun setOnClickDismiss(onClickDismissDialog: OnClickDismissDialog) {
        // Only one listener is kept, and a later call replaces it.
        this.onClickDismissDialog = onClickDismissDialog
    }

    interface OnClickDismissDialog {
        fun dismissDialog()
    }
}
