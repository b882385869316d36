/*
 * Contract for the order list: the presenter loads all orders or cancels one by order number, and
 * the view receives a bean or a bare failure.
 */
package com.telletra.mine.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.CancelOrderBean
import com.telletra.CommonLibrary.bean.MyOrderBean

interface MyOrderContract {
    interface View : BaseMVPView {
        fun getMyOrderDataSuccess(myorderBean: MyOrderBean)
        fun getMyOrderDataFail()
        /**
         * orderNo tells the view which order this cancellation result belongs to.
         */
        fun cancelOrderSuccess(cancelOrderBean: CancelOrderBean, orderNo: String)
        fun cancelOrderFail()
    }

    interface Presenter : BasePresenter<View> {
        fun getMyOrderData()
        fun cancelOrder(orderNo: String)
    }
}
