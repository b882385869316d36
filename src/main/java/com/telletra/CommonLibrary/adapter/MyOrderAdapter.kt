/*
 * Binds each order to a card showing order time, order number, course, date range with lesson
 * count, and price, then chooses the action area from payState. Pending orders show cancel and pay
 * buttons. A cancel tap is handed to the OnClickCancelListener registered through
 * setOnClickCancelListener, while a pay tap routes straight to the order balance screen with the
 * order's ids and price. The listener is a lateinit property, so it has to be registered before
 * any cancel button can be tapped.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.bean.MyOrderBean
import com.telletra.CommonLibrary.utils.AppUtil

class MyOrderAdapter(mActivity: Activity) :
    BaseQuickAdapter<MyOrderBean.Data, BaseViewHolder>(R.layout.common_item_my_order) {
    /**
     * Read inside the cancel handler at tap time. As a lateinit property it throws if read before
     * setOnClickCancelListener has assigned it.
     */
    lateinit var mClickCancelListener: OnClickCancelListener

    override fun convert(
        helper: BaseViewHolder,
        item: MyOrderBean.Data
    ) {
        val cardView_course = helper.getView<CardView>(R.id.cardView_course)
        val tv_order_time = helper.getView<TextView>(R.id.tv_order_time)
        val tv_order_no = helper.getView<TextView>(R.id.tv_order_no)
        val tv_course_title = helper.getView<TextView>(R.id.tv_course_title)
        val tv_create_time_and_total_nums = helper.getView<TextView>(R.id.tv_create_time_and_total_nums)
        val tv_price = helper.getView<TextView>(R.id.tv_price)
        val tv_order_state_finish_or_cancel =
            helper.getView<TextView>(R.id.tv_order_state_finish_or_cancel)
        val rl_button_cancel = helper.getView<RelativeLayout>(R.id.rl_cancel)
        val rl_go_to_pay = helper.getView<RelativeLayout>(R.id.rl_go_to_pay)
        tv_order_time.setText("订单时间：" + item.createTime)
        tv_order_no.setText("订单号：" + item.orderSn)
        tv_course_title.setText("" + item.packageName)
        // The begin date uses the full format and the end date month and day only, followed by the
        // lesson count.
        tv_create_time_and_total_nums.setText(
            AppUtil.getFormatData(item.bdate) + " - " + AppUtil.getFormatDataMonthAndDay(
                item.edate
            ) + "   共${item.countCourse}讲"
        )
        tv_price.text = "" + item.price + "元"
        // 0 is pending and shows only the two buttons. 1, 2 and 3 show a finished, cancelled or
        // refunded label and hide the buttons. Any other value changes no visibility, so a
        // recycled row keeps what it showed before.
        if (item.payState == 0) {  //待支付
            tv_order_state_finish_or_cancel.visibility = View.GONE
            rl_button_cancel.visibility = View.VISIBLE
            rl_go_to_pay.visibility = View.VISIBLE
        } else if (item.payState == 1) {
            tv_order_state_finish_or_cancel.text = "已完成"
            tv_order_state_finish_or_cancel.visibility = View.VISIBLE
            rl_button_cancel.visibility = View.GONE
            rl_go_to_pay.visibility = View.GONE
        } else if (item.payState == 2) {
            tv_order_state_finish_or_cancel.text = "已取消"
            tv_order_state_finish_or_cancel.visibility = View.VISIBLE
            rl_button_cancel.visibility = View.GONE
            rl_go_to_pay.visibility = View.GONE
        } else if (item.payState == 3) {
            tv_order_state_finish_or_cancel.text = "已退款"
            tv_order_state_finish_or_cancel.visibility = View.VISIBLE
            rl_button_cancel.visibility = View.GONE
            rl_go_to_pay.visibility = View.GONE
        }
        rl_button_cancel.setOnClickListener {
            if (mClickCancelListener != null) {
                // The order is identified by orderNo, while orderSn only labels the card. A null
                // orderNo is passed as the text null.
                mClickCancelListener.onClickCancel("" + item.orderNo)
            }
        }
        rl_go_to_pay.setOnClickListener {
            // The route carries isFromOrder set to true and sends packageId, orderNo and price as
            // strings, so a null field arrives as the text null.
            ARouter.getInstance().build("/OrderBalanceActivity/service")
                .withBoolean("isFromOrder", true)
                .withString("packageId", "" + item.packageId)
                .withString("orderNo", "" + item.orderNo)
                .withString("price", "" + item.price)
                .navigation()
        }
    }

    //点击取消按钮接口
    interface OnClickCancelListener {
        fun onClickCancel(orderNo: String)
    }

    /**
     * Every row's cancel handler reads the property when tapped, so a later call replaces the
     * listener for all rows, including ones already bound.
     */
    fun setOnClickCancelListener(onClickCancelListener: OnClickCancelListener) {
        this.mClickCancelListener = onClickCancelListener
    }
}
