/*
 * Binds each DoubleTchBean into the shared course-card layout. The card shows a date range and
 * lesson count, up to two teacher avatars with names and a "more" icon, an optional price, an
 * ended badge and the title. Tapping the card copies the bean into a CourseBean.Data, mapping its
 * teachers to CourseBean.Teacher, and opens the course-detail route through ARouter. Each branch
 * below sets every visibility it touches, because recycled rows keep whatever state the previous
 * item left. The Activity passed in supplies image loading and drawable resources.
 */
package com.telletra.main.adapter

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
import com.telletra.main.bean.DoubleTchBean

/**
 * The layout comes from CommonLibrary's R, so every view id looked up in convert must exist in
 * common_item_course.
 */
class DoubleTchAdapter(val mActivity: Activity): BaseQuickAdapter<DoubleTchBean, BaseViewHolder>(R.layout.common_item_course){

    override fun convert(helper: BaseViewHolder, item: DoubleTchBean) {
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
        val mCardView = helper.getView<CardView>(R.id.cardView_course)
        val iv_more_teacher = helper.getView<ImageView>(R.id.iv_more_teacher)

        // The begin and end dates go through two different AppUtil formatters, and countCourse is
        // appended; for example, countCourse 12 makes the text end in "共12讲".
        val time = AppUtil.getFormatData(item.beginDate) + " - " + AppUtil.getFormatDataMonthAndDay(item.endDate) + "   共" + item.countCourse + "讲"
        tv_time.text = time
        // Traced by size: with 1 teacher only the first slot shows. With 2, both slots show and
        // the more icon is hidden. With 3 or more, both slots show plus iv_more_teacher, and
        // teachers after index 1 are never displayed.
        if (item.teacherList != null && item.teacherList.size > 0) {
            // 教师不为空
            if (item.teacherList.size == 1) {
                rl_first_teacher.visibility = View.VISIBLE
                rl_second_teacher.visibility = View.GONE
                ImageLoader.loadAllNoPlaceHolder(mActivity, item.teacherList[0].teacherPhoto.toString() + "", circularImage_1)
                tv_teacher_name_1.text = item.teacherList[0].teacherName.toString() + ""
                iv_more_teacher.visibility = View.GONE
            } else if (item.teacherList.size >= 2) {
                rl_first_teacher.visibility = View.VISIBLE
                rl_second_teacher.visibility = View.VISIBLE
                ImageLoader.loadAllNoPlaceHolder(mActivity, item.teacherList[0].teacherPhoto.toString() + "", circularImage_1)
                tv_teacher_name_1.text = item.teacherList[0].teacherName.toString() + ""
                ImageLoader.loadAllNoPlaceHolder(mActivity, item.teacherList[1].teacherPhoto.toString() + "", circularImage_2)
                tv_teacher_name_2.text = item.teacherList[1].teacherName.toString() + ""
                // Reached only when size is at least 2, so exactly 2 hides the icon and anything
                // larger shows it.
                if (item.teacherList.size == 2) {
                    iv_more_teacher.visibility = View.GONE
                } else {
                    iv_more_teacher.visibility = View.VISIBLE
                }
            }
        } else {
            // 教师为空
            rl_first_teacher.visibility = View.GONE
            rl_second_teacher.visibility = View.GONE
            iv_more_teacher.visibility = View.GONE
        }

        // A priceState of 0 hides the price. Any other value shows originalPrice followed by 元, so
        // "99" displays as "99元". The text is only rewritten when visible.
        if (item.priceState == 0) {
            tv_price.visibility = View.GONE
        } else {
            tv_price.visibility = View.VISIBLE
            tv_price.text = item.originalPrice + "元"
        }

        // Only overState 1 shows the ended badge; every other value, including 0, hides it.
        if (item.overState == 1) {
            iv_icon_course_end.visibility = View.VISIBLE
        } else {
            iv_icon_course_end.visibility = View.GONE
        }

        val packageName = "  " + item.packageName
        val span = SpannableString(packageName)
        // 配置图标
        var drawable: Drawable? = null
        val subjectName = item.subjectName
        // A subjectName matching none of these nine values, or a null one, leaves drawable null.
        when(subjectName){
            "语文" ->drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_chinese)
            "数学" ->drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_math)
            "英语" ->drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_english)
            "历史" ->drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_history)
            "政治" ->drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_politic)
            "地理" ->drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_geography)
            "生物" ->drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_biology)
            "物理" ->drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_physics)
            "化学" ->drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_chemistry)
        }
        tv_title.text = item.packageName

        // The listener captures this row's item, so a tap always uses the bean bound at the time
        // of this convert call.
        mCardView.setOnClickListener {
            // 教师列表
            val teacherList: MutableList<CourseBean.Teacher> = ArrayList()
            // A null teacherList yields an empty teacher list, and navigation still proceeds.
            item.teacherList?.forEach {
                val teacherIntroduce = it.teacherIntroduce
                val teacherName = it.teacherName
                val teacherPhoto = it.teacherPhoto
                teacherList.add(CourseBean.Teacher(teacherIntroduce, teacherName, teacherPhoto))
            }
            // These nulls are replaced on the bean itself, so the empty strings persist in the
            // adapter's data after the first tap.
            if (item.packageDetail == null) {
                item.packageDetail = ""
            }
            if (item.packageService == null) {
                item.packageService = ""
            }
            // The arguments are positional, so their order must match CourseBean.Data's
            // constructor. beginDate is converted to a string while endDate is passed unchanged,
            // and the tenth argument is an empty string.
            val courseBean = CourseBean.Data(
                item.beginDate.toString() ,item.countCourse,
                item.endDate, item.id, item.originalPrice,
                item.overState, item.packageDetail, item.packageName,
                item.packageService, "", item.price,
                item.subjectName, teacherList, item.priceState)
            // The id travels as a string under packageId, the whole course as a Serializable
            // extra, and chatGroupId is always empty from this screen.
            ARouter.getInstance()
                .build("/CourseDetailActivity/service")
                .withString("packageId", "${item.id}")
                .withSerializable("courseData", courseBean)
                .withString("chatGroupId", "")
                .navigation()
        }
    }
}
