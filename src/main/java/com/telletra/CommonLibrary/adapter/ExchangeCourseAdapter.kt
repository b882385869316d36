/*
 * Binds one exchangeable course package per row. It builds a spannable copy of the package name
 * with two leading spaces and picks a subject icon drawable by matching the subject name against
 * nine fixed names. The title TextView then gets the plain package name. The activity is held only
 * to reach its resources.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.bean.ExchangeCourseBean

class ExchangeCourseAdapter(val mActivity: Activity) :
    BaseQuickAdapter<ExchangeCourseBean.Data, BaseViewHolder>(R.layout.common_item_exchange_course) {

    override fun convert(holder: BaseViewHolder, item: ExchangeCourseBean.Data?) {

        //章节名称
        val tv_course_title = holder.getView<TextView>(R.id.tv_course_title)
        // Kotlin string concatenation turns a null item or name into the text "  null", so the
        // spannable is never built from null.
        val tv_course_title_builder = SpannableString("  " + item?.packageName)

        // Stays null unless a branch below matches.
        var drawable: Drawable?=null
        // An exact string match picks the icon. A null item, a null subject or any other name
        // matches no branch, and drawable stays null.
        when (item?.subjectName) {
            "语文" -> {
                drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_chinese)
            }
            "政治" -> {
                drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_politic)
            }
            "化学" -> {
                drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_chemistry)
            }
            "历史" -> {
                drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_history)
            }
            "地理" -> {
                drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_geography)
            }
            "数学" -> {
                drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_math)
            }
            "生物" -> {
                drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_biology)
            }
            "物理" -> {
                drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_physics)
            }
            "英语" -> {
                drawable = mActivity.resources.getDrawable(R.drawable.icon_subject_english)
            }
        }
        // The template always yields a non-null string: a null item or name gives "null".
        tv_course_title!!.setText("${item?.packageName}")

    }
}
