/*
 * Handles a tap on the junior-three row of the grade-setting dialog. It passes all six text and
 * layout pairs to the fragment's setSelectOrNot and then stores "6" as the fragment's pending
 * grade id.
 */
package com.telletra.main.fragment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

//初三选择的事件
internal class GradeSettingJuniorThreeListener(private val dialog: GradeSettingDialog, private val tv_junior_one: TextView, private val rl_junior_one: RelativeLayout, private val tv_junior_two: TextView, private val rl_junior_two: RelativeLayout, private val tv_junior_three: TextView, private val rl_junior_three: RelativeLayout, private val tv_senior_one: TextView, private val rl_senior_one: RelativeLayout, private val tv_senior_two: TextView, private val rl_senior_two: RelativeLayout, private val tv_senior_three: TextView, private val rl_senior_three: RelativeLayout) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only the third pair gets true, so this row ends up the single flagged one.
        dialog!!.fragment.setSelectOrNot(tv_junior_one, rl_junior_one, false, tv_junior_two, rl_junior_two, false, tv_junior_three, rl_junior_three, true, tv_senior_one, rl_senior_one, false, tv_senior_two, rl_senior_two, false, tv_senior_three, rl_senior_three, false)
        // GradeSettingTipConfirmListener later copies this into gradeId and the preferences.
        dialog!!.fragment.currentSelectGradeId = "6"
    }
}
