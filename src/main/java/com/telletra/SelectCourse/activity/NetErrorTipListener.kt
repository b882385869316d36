/*
 * When NetErrorTipPopup calls onInitPopup, this finds the confirm layout and the tip TextView by
 * id in the popup. It then hands the confirm click to ZhiBoReportPopupDismissClickListener,
 * passing this listener and the popup.
 */
package com.telletra.SelectCourse.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.telletra.CommonLibrary.custom.popupwindow.NetErrorTipPopup
import com.telletra.SelectCourse.R

/**
 * Fills the network-error popup with tip and makes its confirm button close the popup and go back.
 */
class NetErrorTipListener(val activity: ZhiBoPlayActivity, private val tip: String) : NetErrorTipPopup.OnInitPopupListener {
    override fun onInitPopup(reportPopup: NetErrorTipPopup) {
        // These casts throw if the popup layout lacks these ids or uses other view types.
        val rl_confirm =
            reportPopup.findViewById<View>(R.id.rl_confirm) as RelativeLayout
        val tip_tv = reportPopup.findViewById<View>(R.id.tv_tip_content_1) as TextView
        tip_tv.text = "" + tip
        rl_confirm.setOnClickListener(
            ZhiBoReportPopupDismissClickListener(this, reportPopup)
        )
    }
}
