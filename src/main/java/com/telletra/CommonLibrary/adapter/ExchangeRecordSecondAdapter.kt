/*
 * Renders one package inside a redemption record, used as the nested list of
 * ExchangeRecordAdapter. It shows the package name and a line with the date range and lecture
 * count. AppUtil formats both dates.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.bean.ExchangeRecordBean
import com.telletra.CommonLibrary.utils.AppUtil

/**
 * 绑定记录
 */
class ExchangeRecordSecondAdapter(var mActivity: Activity) : BaseQuickAdapter<ExchangeRecordBean.Package, BaseViewHolder>(R.layout.common_item_exchange_record_second) {

    override fun convert(holder: BaseViewHolder, item: ExchangeRecordBean.Package) {

        //章节名称
        val tv_course_title = holder.getView<TextView>(R.id.tv_course_title)
        //创建时间和总课程数
        val tv_create_time_and_total_nums = holder.getView<TextView>(R.id.tv_create_time_and_total_nums)

        tv_course_title!!.setText("${item.packageName}")
        // The begin date uses getFormatData and the end date uses getFormatDataMonthAndDay, so the
        // two ends can differ in format. Three spaces separate the range from the lecture count
        // suffix.
        tv_create_time_and_total_nums!!.setText("${AppUtil.getFormatData(item?.beginDate)} - ${AppUtil.getFormatDataMonthAndDay(item?.endDate)}   共${item?.countCourse}讲")


    }
}
