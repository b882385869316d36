/*
 * Handles the confirm click of the playback network tip popup: it dismisses the popup first, then
 * sends a back press to the activity.
 */
package com.telletra.SelectCourse.activity

import android.view.View
import com.telletra.CommonLibrary.custom.popupwindow.NetErrorTipPopup

internal class PlayBackReportPopupDismissClickListener(
    private val listener: PlayBackShowNetWorkTipListener,
    private val reportPopup: NetErrorTipPopup
) : View.OnClickListener {
    override fun onClick(v: View?) {
        reportPopup.dismiss()
        listener.activity.onBackPressed()
    }
}
