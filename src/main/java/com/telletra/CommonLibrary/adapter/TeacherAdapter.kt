/*
 * Binds each teacher to an item_teacher row with their photo and name. The right spacer is shown
 * only after the last teacher. Tapping the row opens a centered popup holding the teacher's
 * introduction. The popup cannot be closed by back press or an outside touch. Its close icon
 * dismisses it, and its other button dismisses it and opens the personal document route.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.alibaba.android.arouter.launcher.ARouter
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.bean.CourseBean
import com.telletra.CommonLibrary.custom.CircularImage
import com.telletra.CommonLibrary.custom.popupwindow.TeacherInfoTipPopup
import com.telletra.CommonLibrary.utils.ImageLoader

class TeacherAdapter(val mActivity: Activity) : BaseQuickAdapter<CourseBean.Teacher, BaseViewHolder>(R.layout.item_teacher) {


    override fun convert(helper: BaseViewHolder, item: CourseBean.Teacher) {
        val view_left = helper.getView<View>(R.id.view_left)
        val view_right = helper.getView<View>(R.id.view_right)
        val tvTeacherName = helper.getView<TextView>(R.id.tv_teacher_name)
        val circularImageTeacher = helper.getView<CircularImage>(R.id.circularImage_teacher)
        val teache_rel = helper.getView<RelativeLayout>(R.id.teache_rel)

        ImageLoader.loadAllNoPlaceHolder(
            mActivity,
            "" + item.teacherPhoto,
            circularImageTeacher
        )
        tvTeacherName.setText("" + item.teacherName)

        // The last-row test compares against the data size. With three teachers, only position 2
        // shows view_right; other rows reset it to GONE because rows are recycled.
        if (helper.adapterPosition == data.size-1) {
            view_right.visibility = View.VISIBLE
        }else{
            view_right.visibility = View.GONE
        }

        teache_rel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // A new popup is built on every tap and shows this teacher's introduction.
                showFillPersonInfoTipPopupDialog(mActivity, item.teacherIntroduce)
            }

        })
    }

    /**
     * The text is applied inside the init callback rather than right after construction, because
     * the popup's views are only looked up there.
     */
    fun showFillPersonInfoTipPopupDialog(mActivity: Activity, deception: String) {
        //弹窗
        val tipPopup = TeacherInfoTipPopup(mActivity)
        tipPopup.setOnInitPopupListener(object : TeacherInfoTipPopup.OnInitPopupListener {
            override fun onInitPopup(reportPopup: TeacherInfoTipPopup) {
                // The popup's views exist from here on.
                (reportPopup.findViewById<View>(R.id.tv_tip_content) as TextView).text = deception
                // The buttons are looked up as nullable, so a layout without them skips attaching
                // their listeners instead of failing.
                val iv_close_dialog = reportPopup?.findViewById(R.id.iv_close_dialog) as ImageView?
                val rl_go_fill = reportPopup?.findViewById(R.id.rl_go_fill) as RelativeLayout?
                iv_close_dialog?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View) {
                        reportPopup?.dismiss()
                    }

                })
                rl_go_fill?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // The popup is dismissed before navigating, so it is not left on the
                        // previous screen.
                        reportPopup?.dismiss()
                        ARouter.getInstance()
                            .build("/PersonalDocumentActivity/service")
                            .navigation()
                    }

                })
            }
        })
        // Back press and outside touches are disabled, leaving the close icon and the go button as
        // the only ways out.
        XPopup.get(mActivity).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(tipPopup)
            .show()
    }
}
