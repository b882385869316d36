/*
 * Binds course package entries to cards showing the title, a date range with the lecture count, up
 * to two teachers, an optional original price and an ended badge, and opens the course detail
 * route when a card is tapped. All the work happens per row in convert, which reads only the bound
 * item. Every branch sets the visibility of each conditional view because recycled holders keep
 * whatever the previous item left. The price is shown or hidden by priceState. The tap passes the
 * package id, the whole item as Serializable and the chat group id.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.bean.CourseBean
import com.telletra.CommonLibrary.custom.CircularImage
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ImageLoader
import java.io.Serializable

class CourseAdapter(val mActivity: Activity) : BaseQuickAdapter<CourseBean.Data, BaseViewHolder>(R.layout.common_item_course) {
    override fun convert(helper: BaseViewHolder, item: CourseBean.Data) {
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val tv_time = helper.getView<TextView>(R.id.tv_time)
        val rl_first_teacher = helper.getView<RelativeLayout>(R.id.rl_first_teacher)
        val circularImage_1 = helper.getView<CircularImage>(R.id.circularImage_1)
        val tv_teacher_name_1 = helper.getView<TextView>(R.id.tv_teacher_name_1)
        val rl_second_teacher = helper.getView<RelativeLayout>(R.id.rl_second_teacher)
        val circularImage_2 = helper.getView<CircularImage>(R.id.circularImage_2)
        val tv_teacher_name_2 = helper.getView<TextView>(R.id.tv_teacher_name_2)
        val iv_icon_course_end = helper.getView<ImageView>(R.id.iv_icon_course_end)
        val tv_price = helper.getView<TextView>(R.id.tv_price)
        val cardView_course = helper.getView<CardView>(R.id.cardView_course)
        val iv_more_teacher = helper.getView<ImageView>(R.id.iv_more_teacher)

        // The begin date uses the full formatter and the end date only the month-and-day one,
        // followed by the lecture count; a countCourse of 12 ends the text with "共12讲".
        tv_time.setText(AppUtil.getFormatData(item.beginDate) + " - " + AppUtil.getFormatDataMonthAndDay(item.endDate) + "   共" + item.countCourse + "讲")

        // A null list and an empty list are handled the same way: both teacher rows and the more
        // icon are hidden.
        if (item.teacherList != null && item.teacherList.isNotEmpty()) {
            if (item.teacherList.size == 1) {
                rl_first_teacher.visibility = View.VISIBLE

                rl_second_teacher.visibility = View.GONE

                // Appending to "" turns a null photo URL into the text "null" before it reaches
                // the loader.
                ImageLoader.loadAllNoPlaceHolder(mActivity, "" + item.teacherList[0].teacherPhoto, circularImage_1 as ImageView)
                tv_teacher_name_1.text = item.teacherList[0].teacherName + ""

                //更多teacher图标，是否展示：
                iv_more_teacher.visibility = View.GONE
            } else if (item.teacherList.size >= 2) {
                rl_first_teacher.visibility = View.VISIBLE
                rl_second_teacher.visibility = View.VISIBLE

                ImageLoader.loadAllNoPlaceHolder(mActivity, "" + item.teacherList[0].teacherPhoto, circularImage_1 as ImageView)
                tv_teacher_name_1.text = item.teacherList[0].teacherName + ""
                ImageLoader.loadAllNoPlaceHolder(mActivity, "" + item.teacherList[1].teacherPhoto, circularImage_2 as ImageView)
                tv_teacher_name_2.text = item.teacherList[1].teacherName + ""

                //更多teacher图标，是否展示：
                if (item.teacherList.size == 2) {
                    iv_more_teacher.visibility = View.GONE
                } else {
                    iv_more_teacher.visibility = View.VISIBLE
                }
            }
        } else {
            rl_first_teacher.visibility = View.GONE
            rl_second_teacher.visibility = View.GONE

            //更多teacher图标，是否展示：
            iv_more_teacher.visibility = View.GONE
        }


        //课程原价(priceState为0时不显示价格)
        if (item.priceState == 0) {
            tv_price.visibility = View.GONE
        } else {
            tv_price.visibility = View.VISIBLE

            // The yuan suffix is appended to the original price; e.g. an originalPrice of "199" is
            // shown as "199元".
            tv_price.text = item.originalPrice + "元"
        }

        // Only an overState of 1 counts as ended; any other value hides the badge.
        if (item.overState == 1) {
            //如果课程已结束
            iv_icon_course_end.visibility = View.VISIBLE
        } else {
            iv_icon_course_end.visibility = View.GONE
        }

        //套餐名称和科目icon
        var subjectImageDrawable: Drawable?
        val spannableStringBuilderTitle = SpannableString("  " + item.packageName)
        // Maps the subject name (Chinese, maths, English, physics, chemistry, biology, politics,
        // history, geography) to its icon drawable; any other name leaves no drawable chosen.
        when (item.subjectName) {
            "语文" -> {
                subjectImageDrawable = mActivity.resources.getDrawable(R.drawable.icon_subject_chinese)
            }
            "数学" -> {
                subjectImageDrawable = mActivity.resources.getDrawable(R.drawable.icon_subject_math)
            }
            "英语" -> {
                subjectImageDrawable = mActivity.resources.getDrawable(R.drawable.icon_subject_english)
            }
            "物理" -> {
                subjectImageDrawable = mActivity.resources.getDrawable(R.drawable.icon_subject_physics)
            }
            "化学" -> {
                subjectImageDrawable = mActivity.resources.getDrawable(R.drawable.icon_subject_chemistry)
            }
            "生物" -> {
                subjectImageDrawable = mActivity.resources.getDrawable(R.drawable.icon_subject_biology)
            }
            "政治" -> {
                subjectImageDrawable = mActivity.resources.getDrawable(R.drawable.icon_subject_politic)
            }
            "历史" -> {
                subjectImageDrawable = mActivity.resources.getDrawable(R.drawable.icon_subject_history)
            }
            "地理" -> {
                subjectImageDrawable = mActivity.resources.getDrawable(R.drawable.icon_subject_geography)
            }
            else -> {
            }
        }

        // The title is set to the plain package name, without the leading spaces used in the
        // spannable above.
        tv_title.text = item.packageName

        cardView_course.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The listener captures this bind's item, and rebinding the holder replaces it. At
                // run time the item must be Serializable or the cast throws; a null id or group id
                // is sent as the string "null".
                ARouter.getInstance().build("/CourseDetailActivity/service")
                        .withString("packageId", "" + item.id)
                        .withSerializable("courseData", item as Serializable)
                        .withString("chatGroupId", "" + item.chatGroupId)
                        .navigation()
            }
        })
    }
}
