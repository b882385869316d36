/*
 * Applies the pending grade when confirm is tapped. An empty pending id only shows a toast and
 * keeps the popup open. Otherwise it dismisses the popup, saves the id under
 * "select_course_local_gradeId", shows the grade's name from GradeData, copies the id into
 * gradeId, resets the arrow and posts CloseCover. Each SelectCoursePaper in paperList then gets
 * the new grade, and only the page whose subject matches the visible pager item is refreshed by
 * province.
 */
package com.telletra.main.fragment

import android.text.TextUtils
import android.view.View
import com.telletra.CommonLibrary.custom.popupwindow.GradeSettingTipPopup
import com.telletra.CommonLibrary.data.GradeData
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.SharePreUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.main.R
import com.telletra.main.paper.NoScrollViewPager
import com.telletra.main.paper.SelectCoursePaper
import org.greenrobot.eventbus.EventBus

//确认所选年级的事件
internal class GradeSettingTipConfirmListener(private val dialog: GradeSettingDialog, private val reportPopup: GradeSettingTipPopup?) : View.OnClickListener {
    override fun onClick(view: View?) {
        // TextUtils.isEmpty treats null and "" the same, so both block confirmation.
        if (TextUtils.isEmpty(dialog!!.fragment.currentSelectGradeId)) {
            ToastUtils.showToast("请选择年级")
            return
        }
        reportPopup!!.dismiss()

        SharePreUtils.putPreString(dialog!!.fragment.mActivity, "select_course_local_gradeId", dialog!!.fragment.currentSelectGradeId!!)
        dialog!!.fragment.tv_grade.text = GradeData.getDefault().gradeMap.get(dialog!!.fragment.currentSelectGradeId) + ""

        // gradeId is set before the loop below, which reads it for each page.
        dialog!!.fragment.gradeId = dialog!!.fragment.currentSelectGradeId
        dialog!!.fragment.iv_tri_down.isSelected = false
        AppUtil.rotateUp(dialog!!.fragment.iv_tri_down)
        EventBus.getDefault().post(EventUtils.CloseCover())

        // A null or empty paperList skips the page updates entirely.
        if (dialog!!.fragment.paperList != null && dialog!!.fragment.paperList!!.size > 0) {
            for (i in 0 until dialog!!.fragment.paperList!!.size) {
                val gradeId: String? = dialog?.fragment?.gradeId
                if (gradeId != null) {
                    (dialog!!.fragment.paperList!!.get(i)as
                            SelectCoursePaper).updateGradeId(gradeId)
                }
                // The subject comes from subjectIdList at the ViewPager's current index, so that
                // list must follow the pager's page order.
                val subjectId: String? = dialog!!.fragment.subjectIdList!!.get(dialog!!.fragment.view!!.findViewById<NoScrollViewPager>(R.id.view_pager)!!.currentItem)
                if ((subjectId.toString() + "").equals((dialog!!.fragment.paperList!!.get(i)as SelectCoursePaper).subjectId)) {//当前显示的科目页按省份刷新
                    (dialog!!.fragment.paperList!!.get(i)
                            as SelectCoursePaper).refreshbyprovinceid(dialog!!.fragment.provinceId.toString() + "")
                }


            }
        }

    }
}
