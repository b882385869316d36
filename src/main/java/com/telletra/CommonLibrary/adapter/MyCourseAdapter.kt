/*
 * Binds each course in the user's course list to a card showing the title, the date range with the
 * lesson count and an ended badge, and opens the course detail screen on tap. BaseQuickAdapter
 * calls convert once per bound row with that row's CourseBean.Data. The only state shared across
 * rows is studyStata: the click handler reads it at tap time, but the title colour reads it only
 * at bind time.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.bean.CourseBean
import com.telletra.CommonLibrary.utils.AppUtil

class MyCourseAdapter(val mActivity: Activity) : BaseQuickAdapter<CourseBean.Data, BaseViewHolder>(R.layout.common_item_my_course) {
    /**
     * Any nonzero value blocks navigation and greys titles. Changing it affects clicks at once,
     * but titles keep their old colour until the rows are bound again.
     */
    var studyStata = 0;

      override fun convert(helper: BaseViewHolder, item: CourseBean.Data) {
        val cardView_course = helper.getView<CardView>(R.id.cardView_course)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val tv_time = helper.getView<TextView>(R.id.tv_time)
        val iv_icon_course_end = helper.getView<ImageView>(R.id.iv_icon_course_end)
        // The start date uses the full format and the end date only month and day, followed by the
        // lesson count from countCourse.
        tv_time.setText(
            AppUtil.getFormatData(item.beginDate) + " - " + AppUtil.getFormatDataMonthAndDay(item.endDate)
                    + "   共${item.countCourse}讲"
        )
        // overState 1 shows the ended badge. Any other value hides it, which also resets a
        // recycled row.
        if (item.overState == 1) {
            iv_icon_course_end.visibility = View.VISIBLE
        } else {
            iv_icon_course_end.visibility = View.GONE
        }
        cardView_course.setOnClickListener {
            if (studyStata != 0) {
                return@setOnClickListener
            }
            // Ids are sent as strings, so a null id arrives as the text null. The whole item is
            // attached as a Serializable.
            ARouter.getInstance().build("/MyCourseDetailActivity/service")
                .withString("packageId", "" + item.id)
                .withString("chatGroupId", "" + item.chatGroupId)
                .withSerializable("courseData", item)
                .navigation()
        }
        val ssb = SpannableString("  ${item.packageName}")
        val bitmapDrawable: Drawable? = when (item.subjectName) {
            "化学" -> mActivity.resources.getDrawable(R.drawable.icon_subject_chemistry)
            "历史" -> mActivity.resources.getDrawable(R.drawable.icon_subject_history)
            "地理" -> mActivity.resources.getDrawable(R.drawable.icon_subject_geography)
            "数学" -> mActivity.resources.getDrawable(R.drawable.icon_subject_math)
            "政治" -> mActivity.resources.getDrawable(R.drawable.icon_subject_politic)
            "物理" -> mActivity.resources.getDrawable(R.drawable.icon_subject_physics)
            "生物" -> mActivity.resources.getDrawable(R.drawable.icon_subject_biology)
            "英语" -> mActivity.resources.getDrawable(R.drawable.icon_subject_english)
            "语文" -> mActivity.resources.getDrawable(R.drawable.icon_subject_chinese)
            else -> null
        }
        tv_title.text = item.packageName
        // Zero gives the dark title colour and any other value the grey one. Both branches set a
        // colour, so a recycled row never keeps a stale one.
        if (studyStata == 0) {
            tv_title.setTextColor(Color.parseColor("#141414"))
        } else {
            tv_title.setTextColor(Color.parseColor("#999999"))
        }

    }
}
