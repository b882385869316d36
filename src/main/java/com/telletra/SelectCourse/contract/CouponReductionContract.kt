/*
 * Declares the coupon-code flow between view and presenter. The presenter verifies a code, loads a
 * package's course info and creates an order for a package with a code. Results return through
 * verificationStata, getCourseInfoSuccess/Fail and createOrderSuccess/Fail. getOrderDetail has no
 * matching view callback in this contract.
 */
package com.telletra.SelectCourse.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.CheckCouponBean
import com.telletra.CommonLibrary.bean.CourseInfoBean
import com.telletra.CommonLibrary.bean.CreateOrderBean

interface CouponReductionContract {

    interface View : BaseMVPView {
        /**
         * 核销码核销码核销状态
         */
        fun verificationStata(checkCouponBean: CheckCouponBean)

        /**
         * 得到该课程的详细信息
         */
        fun getCourseInfoSuccess(courseInfoBean: CourseInfoBean)
        fun getCourseInfoFail()

        /**
         * 生成订单
         */
        fun createOrderSuccess(createOrderBean: CreateOrderBean)
        fun createOrderFail()
    }

    /**
     * verification is overloaded, with and without packageId; createOrder takes the same
     * package-and-code pair.
     */
    interface Presenter : BasePresenter<View> {
        /**
         * 核销码核销
         */
        fun verification(couponCode: String)

        /**
         * 核销码核销
         */
        fun verification(packageId: String, couponCode: String)

        /**
         * 得到该课程的详细信息
         */
        fun getCourseInfo(packageId: String)

        /**
         * 生成订单
         */
        fun createOrder(packageId: String, couponCode: String)

        /**
         * 确认订单参数
         */
        fun getOrderDetail(orderNo: String)
    }

}
