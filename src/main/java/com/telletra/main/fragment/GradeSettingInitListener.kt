/*
 * Sets up the grade popup each time it initialises. It looks up the six grade rows with their
 * labels, the close icon and the confirm button. It then restores the saved grade into the
 * fragment's currentSelectGradeId, highlights it through setSelectOrNot, and gives every control a
 * listener. All listeners share one GradeSettingDialog wrapping the fragment, so the selection
 * they change lives in the fragment, not in the popup.
 */
package com.telletra.main.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.telletra.CommonLibrary.custom.popupwindow.GradeSettingTipPopup
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.main.R

//年级设置弹窗初始化：回显已选年级，并给各年级、关闭、确认绑定点击事件
internal class GradeSettingInitListener(private val fragment: SelectCourseFragment, private val isShowCloseIcon: Boolean) : GradeSettingTipPopup.OnInitPopupListener {

    /**
     * Grade ids used here: junior one to three are "4" to "6", and senior one to three are "1" to
     * "3".
     */
    override fun onInitPopup(popup: GradeSettingTipPopup) {
        val dialog = GradeSettingDialog(fragment)
        val iv_close_dialog = popup.findViewById<ImageView>(R.id.iv_close_dialog)
        val rl_junior_one = popup.findViewById<RelativeLayout>(R.id.rl_junior_one)
        val rl_junior_two = popup.findViewById<RelativeLayout>(R.id.rl_junior_two)
        val rl_junior_three = popup.findViewById<RelativeLayout>(R.id.rl_junior_three)
        val rl_senior_one = popup.findViewById<RelativeLayout>(R.id.rl_senior_one)
        val rl_senior_two = popup.findViewById<RelativeLayout>(R.id.rl_senior_two)
        val rl_senior_three = popup.findViewById<RelativeLayout>(R.id.rl_senior_three)
        val tv_junior_one = popup.findViewById<TextView>(R.id.tv_junior_one)
        val tv_junior_two = popup.findViewById<TextView>(R.id.tv_junior_two)
        val tv_junior_three = popup.findViewById<TextView>(R.id.tv_junior_three)
        val tv_senior_one = popup.findViewById<TextView>(R.id.tv_senior_one)
        val tv_senior_two = popup.findViewById<TextView>(R.id.tv_senior_two)
        val tv_senior_three = popup.findViewById<TextView>(R.id.tv_senior_three)
        val rl_confirm = popup.findViewById<RelativeLayout>(R.id.rl_confirm)

        //首次设置年级时不显示关闭按钮
        iv_close_dialog.visibility = if (isShowCloseIcon) View.VISIBLE else View.INVISIBLE

        //回显之前选中的年级
        val savedGradeId = SpUtils.getSpSelectCourseLocalGradeId()
        // A null or empty saved id leaves every row unselected and currentSelectGradeId unchanged.
        if (!TextUtils.isEmpty(savedGradeId)) {
            fragment.currentSelectGradeId = savedGradeId
            // Example: a saved id of "5" passes true only for junior two, so only that row is
            // highlighted.
            fragment.setSelectOrNot(tv_junior_one, rl_junior_one, savedGradeId == "4",
                    tv_junior_two, rl_junior_two, savedGradeId == "5",
                    tv_junior_three, rl_junior_three, savedGradeId == "6",
                    tv_senior_one, rl_senior_one, savedGradeId == "1",
                    tv_senior_two, rl_senior_two, savedGradeId == "2",
                    tv_senior_three, rl_senior_three, savedGradeId == "3")
        }

        // Close and confirm get the popup so they can act on it; one dialog instance is shared by
        // every listener.
        iv_close_dialog.setOnClickListener(GradeSettingTipCloseListener(dialog, popup))
        rl_confirm.setOnClickListener(GradeSettingTipConfirmListener(dialog, popup))
        // Each row listener gets all six label and row pairs, since selecting one grade must clear
        // the other five.
        rl_junior_one.setOnClickListener(GradeSettingJuniorOneListener(dialog, tv_junior_one, rl_junior_one, tv_junior_two, rl_junior_two, tv_junior_three, rl_junior_three, tv_senior_one, rl_senior_one, tv_senior_two, rl_senior_two, tv_senior_three, rl_senior_three))
        rl_junior_two.setOnClickListener(GradeSettingJuniorTwoListener(dialog, tv_junior_one, rl_junior_one, tv_junior_two, rl_junior_two, tv_junior_three, rl_junior_three, tv_senior_one, rl_senior_one, tv_senior_two, rl_senior_two, tv_senior_three, rl_senior_three))
        rl_junior_three.setOnClickListener(GradeSettingJuniorThreeListener(dialog, tv_junior_one, rl_junior_one, tv_junior_two, rl_junior_two, tv_junior_three, rl_junior_three, tv_senior_one, rl_senior_one, tv_senior_two, rl_senior_two, tv_senior_three, rl_senior_three))
        rl_senior_one.setOnClickListener(GradeSettingSeniorOneListener(dialog, tv_junior_one, rl_junior_one, tv_junior_two, rl_junior_two, tv_junior_three, rl_junior_three, tv_senior_one, rl_senior_one, tv_senior_two, rl_senior_two, tv_senior_three, rl_senior_three))
        rl_senior_two.setOnClickListener(GradeSettingSeniorTwoListener(dialog, tv_junior_one, rl_junior_one, tv_junior_two, rl_junior_two, tv_junior_three, rl_junior_three, tv_senior_one, rl_senior_one, tv_senior_two, rl_senior_two, tv_senior_three, rl_senior_three))
        //选中高三
        rl_senior_three.setOnClickListener {
            // Same pattern inline: clear the other five rows, mark senior three and store id "3".
            fragment.setSelectOrNot(tv_junior_one, rl_junior_one, false, tv_junior_two, rl_junior_two, false, tv_junior_three, rl_junior_three, false, tv_senior_one, rl_senior_one, false, tv_senior_two, rl_senior_two, false, tv_senior_three, rl_senior_three, true)
            fragment.currentSelectGradeId = "3"
        }
    }
}
