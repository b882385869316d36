/*
 * Dismisses the grade-setting popup without applying the pending grade. It then resets the
 * fragment's arrow by clearing its selected state and rotating it up, and posts CloseCover on the
 * default EventBus so the overlay is closed.
 */
package com.telletra.main.fragment

import android.view.View
import com.telletra.CommonLibrary.custom.popupwindow.GradeSettingTipPopup
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import org.greenrobot.eventbus.EventBus

//关闭年级设置弹窗, 收起箭头并关闭遮罩
internal class GradeSettingTipCloseListener(private val dialog: GradeSettingDialog, private val reportPopup: GradeSettingTipPopup?) : View.OnClickListener {
    override fun onClick(v: View) {
        reportPopup!!.dismiss()
        dialog!!.fragment.iv_tri_down.setSelected(false)
        AppUtil.rotateUp(dialog!!.fragment.iv_tri_down)
        EventBus.getDefault().post(EventUtils.CloseCover())
    }

}
