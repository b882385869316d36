/*
 * Shows one redemption record per row: the redeem time, the redeem code and a nested vertical list
 * of the record's packages. The nested list is drawn by ExchangeRecordSecondAdapter. Each bind
 * creates a new inner adapter and layout manager for the row's RecyclerView, so no inner state
 * carries over between records.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.bean.ExchangeRecordBean

/**
 * 绑定记录
 */
class ExchangeRecordAdapter(val mActivity: Activity) :
        BaseQuickAdapter<ExchangeRecordBean.RedeemItem, BaseViewHolder>(R.layout.common_item_exchange_record) {

    override fun convert(holder: BaseViewHolder, item: ExchangeRecordBean.RedeemItem?) {

        val tv_exchange_time = holder.getView<TextView>(R.id.tv_exchange_time)
        val tv_exchange_no = holder.getView<TextView>(R.id.tv_exchange_no)
        val recyclerView_course = holder.getView<RecyclerView>(R.id.recyclerView_course)

        // With a null item or field, the template prints "null" after the label.
        tv_exchange_time!!.setText("兑换时间：${item?.bindTime}")
        tv_exchange_no!!.setText("兑换码：${item?.redeemCode}")
        // A new inner adapter per bind means a recycled row cannot keep showing the previous
        // record's packages.
        val exchangeRecordSecondAdapter = ExchangeRecordSecondAdapter(mActivity)
        recyclerView_course!!.layoutManager = LinearLayoutManager(mActivity)
        recyclerView_course!!.adapter = exchangeRecordSecondAdapter
        // The row's package list becomes the inner adapter's data, replacing whatever it held.
        exchangeRecordSecondAdapter.setNewData(item?.packageList)

    }

}
