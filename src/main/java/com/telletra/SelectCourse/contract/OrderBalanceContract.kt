/*
 * Declares the checkout calls for an existing order. The presenter fetches WeChat or Alipay
 * payment parameters, package info, order details and the paid state. Each of the five requests
 * has a Success/Fail pair on the view, and the Success side takes the returned bean. Requests are
 * keyed by orderNo, except getCourseInfo, which takes a packageId, and checkOrderPayState, which
 * takes traOrderNo.
 */
package com.telletra.SelectCourse.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.AliPayBean
import com.telletra.CommonLibrary.bean.CheckOrderPayBean
import com.telletra.CommonLibrary.bean.CourseInfoBean
import com.telletra.CommonLibrary.bean.OrderDetailBean
import com.telletra.CommonLibrary.bean.WechatPayBean

interface OrderBalanceContract {

    interface View : BaseMVPView {

        /**
         * 得到微信参数
         */
        fun getWechatSignSuccess(wechatPayBean: WechatPayBean)
        fun getWechatSignFail()

        /**
         * 得到支付宝参数
         */
        fun getAliPayDataSuccess(aliPayBean: AliPayBean)
        fun getAliPayDataFail()


        /**
         * 得到该课程的详细信息
         */
        fun getCourseInfoSuccess(courseInfoBean: CourseInfoBean)
        fun getCourseInfoFail()


        /**
         * 查询是否支付
         */
        fun checkOrderPayStateSuccess(checkOrderPayBean: CheckOrderPayBean)
        fun checkOrderPayStateFail()

        /**
         * 得到该订单的详细信息
         */
        fun getOrderDetailSuccess(orderDetailBean: OrderDetailBean)
        fun getOrderDetailFail()
    }

    /**
     * Payment parameters come back to the view as a WechatPayBean or an AliPayBean; the presenter
     * methods themselves return nothing.
     */
    interface Presenter : BasePresenter<View> {

        /**
         * 得到微信参数
         */
        fun getWechatSign(orderNo: String)


        /**
         * 得到支付宝参数
         */
        fun getAliPayData(orderNo: String)


        /**
         * 得到该课程的详细信息
         */
        fun getCourseInfo(packageId: String)


        /**
         * 得到订单状态
         */
        fun getOrderDetail(orderNo: String)


        /**
         * 查询是否支付
         */
        fun checkOrderPayState(traOrderNo: String)
    }

}
