/*
 * Binds each course package to a common_item_course card. The card shows the date range with the
 * lecture count, up to two teacher avatars with a marker for more, the price, a finished badge and
 * the title. Tapping the card opens the course detail route. It passes the package id, the whole
 * item as a Serializable extra, and the chat group id. The activity given at construction supplies
 * the context for image loading and resources.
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

class RecommendCourseAdapter(val mActivity: Activity) : BaseQuickAdapter<CourseBean.Data, BaseViewHolder>(R.layout.common_item_course) {


    override fun convert(helper: BaseViewHolder, item: CourseBean.Data) {
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val tv_time = helper.getView<TextView>(R.id.tv_time)
        val rlFirstTeacher = helper.getView<RelativeLayout>(R.id.rl_first_teacher)
        val circularImage1 = helper.getView<CircularImage>(R.id.circularImage_1)
        val tvTeacherName1 = helper.getView<TextView>(R.id.tv_teacher_name_1)
        val rl_second_teacher = helper.getView<RelativeLayout>(R.id.rl_second_teacher)
        val circularImage2 = helper.getView<CircularImage>(R.id.circularImage_2)
        val tvTeacherName2 = helper.getView<TextView>(R.id.tv_teacher_name_2)
        val iv_icon_course_end = helper.getView<ImageView>(R.id.iv_icon_course_end)
        val tv_price = helper.getView<TextView>(R.id.tv_price)

        val cardView_course = helper.getView<CardView>(R.id.cardView_course)
        val ivMoreTeacher = helper.getView<ImageView>(R.id.iv_more_teacher)


        // Both dates go through AppUtil.getFormatData, joined by " - ", with the lecture count
        // from countCourse appended after three spaces.
        tv_time.setText(
            AppUtil.getFormatData(item.beginDate) + " - " +
                    AppUtil.getFormatData(item.endDate) + "   共${item.countCourse}讲"
        )
        // A null or empty teacher list hides both teacher slots and the more marker. The later
        // branches then read the list without null checks, relying on the smart cast from
        // isNullOrEmpty.
        if (item.teacherList.isNullOrEmpty()) {
            rlFirstTeacher.visibility = View.GONE
            rl_second_teacher.visibility = View.GONE
            ivMoreTeacher.visibility = View.GONE
        } else {
            // With one teacher, only the first slot is filled and the second slot and more marker
            // are hidden.
            if (item.teacherList.size == 1) {
                rlFirstTeacher.visibility = View.VISIBLE
                rl_second_teacher.visibility = View.GONE
                // The photo is concatenated onto an empty string, so a null photo becomes the text
                // "null" rather than a null argument.
                ImageLoader.loadAllNoPlaceHolder(
                    mActivity,
                    "" + item.teacherList[0].teacherPhoto,
                    circularImage1
                )
                tvTeacherName1.setText("" + item.teacherList[0].teacherName)
                ivMoreTeacher.visibility = View.GONE
            } else if (item.teacherList.size >= 2) {
                rlFirstTeacher.visibility = View.VISIBLE
                rl_second_teacher.visibility = View.VISIBLE
                ImageLoader.loadAllNoPlaceHolder(
                    mActivity,
                    "" + item.teacherList[0].teacherPhoto,
                    circularImage1
                )
                tvTeacherName1.setText("" + item.teacherList[0].teacherName)
                ImageLoader.loadAllNoPlaceHolder(
                    mActivity,
                    "" + item.teacherList[1].teacherPhoto,
                    circularImage2
                )
                tvTeacherName2.setText("" + item.teacherList[1].teacherName)
                // The more marker appears only past two teachers. For example, three teachers fill
                // both slots with entries 0 and 1 and show the marker.
                if (item.teacherList.size == 2) {
                    ivMoreTeacher.visibility = View.GONE
                } else {
                    ivMoreTeacher.visibility = View.VISIBLE
                }
            }
        }
        // A priceState of 0 hides the price. Any other value shows originalPrice with the yuan
        // suffix; for example, 199 shows as "199元".
        if (item.priceState == 0) {
            tv_price.visibility = View.GONE
        } else {
            tv_price.visibility = View.VISIBLE
            tv_price.setText("${item.originalPrice}元")
        }
        /**
         * 处理“已结束”的显示状态
         */
        if (item.overState == 1) {
            // Only an overState of exactly 1 shows the badge; every other value hides it, which
            // also resets recycled cards.
            iv_icon_course_end.visibility = View.VISIBLE
        } else {
            iv_icon_course_end.visibility = View.GONE
        }
        val str = "  " + item.packageName;
        val spanny = SpannableString(str)
        var d: Drawable? = null

        when (item.subjectName) {
            "化学" -> {
                d = mActivity.resources
                    .getDrawable(R.drawable.icon_subject_chemistry)
            }
            "历史" -> {
                d = mActivity.resources
                    .getDrawable(R.drawable.icon_subject_history)
            }
            "地理" -> {
                d = mActivity.resources
                    .getDrawable(R.drawable.icon_subject_geography)
            }
            "数学" -> {
                d = mActivity.resources
                    .getDrawable(R.drawable.icon_subject_math)
            }
            "政治" -> {
                d = mActivity.resources
                    .getDrawable(R.drawable.icon_subject_politic)
            }
            "物理" -> {
                d = mActivity.resources
                    .getDrawable(R.drawable.icon_subject_physics)
            }
            "生物" -> {
                d = mActivity.resources
                    .getDrawable(R.drawable.icon_subject_biology)
            }
            "英语" -> {
                d = mActivity.resources
                    .getDrawable(R.drawable.icon_subject_english)
            }
            "语文" -> {
                d = mActivity.resources
                    .getDrawable(R.drawable.icon_subject_chinese)
            }
        }
        tv_title.setText(item.packageName)


        // withSerializable requires CourseBean.Data to be Serializable. The id and chatGroupId are
        // concatenated onto empty strings, so null values arrive at the detail screen as "null".
        cardView_course.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance()
                    .build("/CourseDetailActivity/service")
                    .withString("packageId", "" + item.id)
                    .withSerializable("courseData", item)
                    .withString("chatGroupId", "" + item.chatGroupId)
                    .navigation()
            }
        })
    }

}
