/*
 * On click, dismisses the popup and then calls onBackPressed on the activity held by the
 * NetErrorTipListener.
 */
package com.telletra.SelectCourse.activity

import android.view.View
import com.telletra.CommonLibrary.custom.popupwindow.NetErrorTipPopup

internal class ZhiBoReportPopupDismissClickListener(
    private val listener: NetErrorTipListener,
    private val reportPopup: NetErrorTipPopup
) : View.OnClickListener {
    override fun onClick(v: View?) {
        reportPopup.dismiss()
        listener.activity.onBackPressed()
    }
}
