/*
 * Drives a grade-choice popup for a SelectCourseFragment: when the popup starts, it looks up six
 * grade rows with their labels, a close icon and a confirm row, then highlights the grade id saved
 * in SpUtils. Tapping a row highlights only that row through the fragment's setSelectOrNot and
 * writes a fixed id into currentSelectGradeId. Only the confirm row copies that pending id into
 * gradeId before dismissing. All selection state lives on the fragment, not in this listener, so
 * the popup can be rebuilt without losing the applied grade.
 */
package com.telletra.main.fragment

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.telletra.CommonLibrary.custom.popupwindow.GradeSettingTipPopup
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.main.R

/**
 * courseFragment holds both currentSelectGradeId, the pending choice, and gradeId, the applied
 * choice. isShowCloseIcon decides whether the popup can be dismissed through the icon without
 * confirming.
 */
class GradeSettingDialogListener(private val courseFragment: SelectCourseFragment, private val isShowCloseIcon: Boolean) : GradeSettingTipPopup.OnInitPopupListener {

    /**
     * Every click listener below captures these local views, so the row-to-id mapping is fixed
     * here: senior_one is "1", senior_two "2", senior_three "3", junior_one "4", junior_two "5"
     * and junior_three "6"; the restore branches use the same mapping.
     */
    override fun onInitPopup(reportPopup: GradeSettingTipPopup) {
        val iv_close_dialog = reportPopup.findViewById<ImageView>(R.id.iv_close_dialog)
        val rl_junior_one = reportPopup.findViewById<RelativeLayout>(R.id.rl_junior_one)
        val rl_junior_two = reportPopup.findViewById<RelativeLayout>(R.id.rl_junior_two)
        val rl_junior_three = reportPopup.findViewById<RelativeLayout>(R.id.rl_junior_three)
        val rl_senior_one = reportPopup.findViewById<RelativeLayout>(R.id.rl_senior_one)
        val rl_senior_two = reportPopup.findViewById<RelativeLayout>(R.id.rl_senior_two)
        val rl_senior_three = reportPopup.findViewById<RelativeLayout>(R.id.rl_senior_three)
        val tv_junior_one = reportPopup.findViewById<TextView>(R.id.tv_junior_one)
        val tv_junior_two = reportPopup.findViewById<TextView>(R.id.tv_junior_two)
        val tv_junior_three = reportPopup.findViewById<TextView>(R.id.tv_junior_three)
        val tv_senior_one = reportPopup.findViewById<TextView>(R.id.tv_senior_one)
        val tv_senior_two = reportPopup.findViewById<TextView>(R.id.tv_senior_two)
        val tv_senior_three = reportPopup.findViewById<TextView>(R.id.tv_senior_three)
        val rl_confirm = reportPopup.findViewById<RelativeLayout>(R.id.rl_confirm)


        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the rest of the
        // popup does not shift when the icon is hidden.
        if (isShowCloseIcon) {
        //显示关闭按钮
        iv_close_dialog.visibility = View.VISIBLE
        } else {
            //隐藏关闭按钮
            iv_close_dialog.visibility = View.INVISIBLE
        }

        //回显之前选中的班级
        if (!TextUtils.isEmpty(SpUtils.getSpSelectCourseLocalGradeId())) {
            // An empty stored id skips this whole block, leaving both fragment fields and every
            // row highlight as they were before the popup opened.
            courseFragment.currentSelectGradeId = SpUtils.getSpSelectCourseLocalGradeId() //获取当前选择班级的id
            // Both fields are synced to the stored id, so closing with the icon right after
            // opening leaves gradeId equal to the saved grade.
            courseFragment.gradeId = courseFragment.currentSelectGradeId
            Log.e("=====","=====AA===="+courseFragment.gradeId+"======="+(courseFragment.gradeId =="3"))
            // Each branch passes all six label/row pairs with exactly one true flag; for a stored
            // "2" only the senior_two pair is flagged. A stored id outside "1" to "6" still
            // updates the two fields but flags no row.
            if(courseFragment.currentSelectGradeId == "1"){
                courseFragment.setSelectOrNot(tv_junior_one,rl_junior_one,false,
                        tv_junior_two,rl_junior_two,false,
                        tv_junior_three,rl_junior_three,false,
                        tv_senior_one,rl_senior_one,true,
                        tv_senior_two,rl_senior_two,false,
                        tv_senior_three,rl_senior_three,false)
            }else if(courseFragment.currentSelectGradeId == "2"){
                courseFragment.setSelectOrNot(tv_junior_one,rl_junior_one,false,
                        tv_junior_two,rl_junior_two,false,
                        tv_junior_three,rl_junior_three,false,
                        tv_senior_one,rl_senior_one,false,
                        tv_senior_two,rl_senior_two,true,
                        tv_senior_three,rl_senior_three,false)
            }else if(courseFragment.currentSelectGradeId == "3"){
                courseFragment.setSelectOrNot(tv_junior_one,rl_junior_one,false,
                        tv_junior_two,rl_junior_two,false,
                        tv_junior_three,rl_junior_three,false,
                        tv_senior_one,rl_senior_one,false,
                        tv_senior_two,rl_senior_two,false,
                        tv_senior_three,rl_senior_three,true)
            }else if(courseFragment.currentSelectGradeId == "4"){
                courseFragment.setSelectOrNot(tv_junior_one,rl_junior_one,true,
                        tv_junior_two,rl_junior_two,false,
                        tv_junior_three,rl_junior_three,false,
                        tv_senior_one,rl_senior_one,false,
                        tv_senior_two,rl_senior_two,false,
                        tv_senior_three,rl_senior_three,false)
            }else if(courseFragment.currentSelectGradeId == "5"){
                courseFragment.setSelectOrNot(tv_junior_one,rl_junior_one,false,
                        tv_junior_two,rl_junior_two,true,
                        tv_junior_three,rl_junior_three,false,
                        tv_senior_one,rl_senior_one,false,
                        tv_senior_two,rl_senior_two,false,
                        tv_senior_three,rl_senior_three,false)
            }else if(courseFragment.currentSelectGradeId == "6"){
                courseFragment.setSelectOrNot(tv_junior_one,rl_junior_one,false,
                        tv_junior_two,rl_junior_two,false,
                        tv_junior_three,rl_junior_three,true,
                        tv_senior_one,rl_senior_one,false,
                        tv_senior_two,rl_senior_two,false,
                        tv_senior_three,rl_senior_three,false)
            }
        }

        //关闭弹窗
        iv_close_dialog.setOnClickListener {
            // Dismissing here does not copy currentSelectGradeId into gradeId, so a row tapped
            // before closing stays only as the pending value on the fragment.
            reportPopup.dismiss()
        }

        //确认选择,关闭弹窗
        rl_confirm.setOnClickListener {
            // This is the only place a tapped choice becomes gradeId; for example, tapping the
            // junior_two row and then confirm makes gradeId "5".
            courseFragment.gradeId = courseFragment.currentSelectGradeId
            reportPopup.dismiss()
        }

        //选中初三
        rl_junior_one.setOnClickListener {
            // The highlight is updated before the id is written, and both run on every tap, even
            // when the row is already the selected one.
            courseFragment.setSelectOrNot(tv_junior_one, rl_junior_one, true, tv_junior_two,
                rl_junior_two, false, tv_junior_three, rl_junior_three, false, tv_senior_one,
                rl_senior_one, false, tv_senior_two, rl_senior_two, false, tv_senior_three, rl_senior_three, false)
            courseFragment.currentSelectGradeId = "4"
        }

        //选中初二
        rl_junior_two.setOnClickListener {
            courseFragment.setSelectOrNot(tv_junior_one, rl_junior_one, false, tv_junior_two,
                rl_junior_two, true, tv_junior_three, rl_junior_three, false, tv_senior_one,
                rl_senior_one, false, tv_senior_two, rl_senior_two, false, tv_senior_three, rl_senior_three, false)
            courseFragment.currentSelectGradeId = "5"
        }
        //选中初一
        rl_junior_three.setOnClickListener {
            courseFragment.setSelectOrNot(tv_junior_one, rl_junior_one, false, tv_junior_two,
                rl_junior_two, false, tv_junior_three, rl_junior_three, true, tv_senior_one,
                rl_senior_one, false, tv_senior_two, rl_senior_two, false, tv_senior_three, rl_senior_three, false)
            courseFragment.currentSelectGradeId = "6"
        }
        //选中高三
        rl_senior_one.setOnClickListener {
            courseFragment.setSelectOrNot(tv_junior_one, rl_junior_one, false, tv_junior_two,
                rl_junior_two, false, tv_junior_three, rl_junior_three, false, tv_senior_one,
                rl_senior_one, true, tv_senior_two, rl_senior_two, false, tv_senior_three, rl_senior_three, false)
            courseFragment.currentSelectGradeId = "1"
        }
        //选中高二
        rl_senior_two.setOnClickListener {
            courseFragment.setSelectOrNot(tv_junior_one, rl_junior_one, false, tv_junior_two,
                rl_junior_two, false, tv_junior_three, rl_junior_three, false, tv_senior_one,
                rl_senior_one, false, tv_senior_two, rl_senior_two, true, tv_senior_three, rl_senior_three, false)
            courseFragment.currentSelectGradeId = "2"
        }

        //选中高一
        rl_senior_three.setOnClickListener {
            courseFragment.setSelectOrNot(tv_junior_one, rl_junior_one, false, tv_junior_two,
                rl_junior_two, false, tv_junior_three, rl_junior_three, false, tv_senior_one,
                rl_senior_one, false, tv_senior_two, rl_senior_two, false, tv_senior_three, rl_senior_three, true)
            courseFragment.currentSelectGradeId = "3"
        }
    }





}
