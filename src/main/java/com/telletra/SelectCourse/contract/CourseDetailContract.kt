/*
 * Pairs six presenter requests with view callbacks for one package: outline, pay state, order
 * creation, ZhiBo info, PlayBack info and LuBo data. Each request has a Success and a Fail method
 * on the view, and only the Success side carries a bean. Package-level calls take packageId, while
 * getZhiBoInfo and getPlayBackInfo take a courseId and a videoTitle.
 */
package com.telletra.SelectCourse.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.CourseOutlineBean
import com.telletra.CommonLibrary.bean.CreateOrderBean
import com.telletra.CommonLibrary.bean.LuBoCourseBean
import com.telletra.CommonLibrary.bean.PayStateBean
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import com.telletra.CommonLibrary.bean.ZhiBoInfoBean

interface CourseDetailContract {

    /**
     * The Success callbacks for ZhiBo and PlayBack info receive a videoTitle alongside the bean,
     * matching the parameter of the request.
     */
    interface View : BaseMVPView {
        /**
         * 获取课表
         */
        fun getCourseOutlineDataSuccess(courseOutlineBean: CourseOutlineBean)
        fun getCourseOutlineDataFail()

        /**
         * 得到付款状态
         */
        fun getPayStateSuccess(payStateBean: PayStateBean)
        fun getPayStateFail()

        /**
         * 下单
         */
        fun createOrderSuccess(createOrderBean: CreateOrderBean)
        fun createOrderFail()

        /**
         * 得到直播课程数据
         */
        fun getZhiBoInfoSuccess(zhiBoInfoBean: ZhiBoInfoBean, videoTitle: String)
        fun getZhiBoInfoFail()

        /**
         * 得到课表
         */
        fun getLuBoDataSuccess(luBoCourseBean: LuBoCourseBean)
        fun getLuBoDataFail()

        /**
         * 得到录播课程数据
         */
        fun getPlayBackInfoSuccess(playBackInfoBean: PlayBackInfoBean, videoTitle: String)
        fun getPlayBackInfoFail()

    }

    /**
     * Every request returns Unit, and results arrive through the View callbacks above.
     */
    interface Presenter : BasePresenter<View> {
        /**
         * 获取课表
         */
        fun getCourseOutlineData(packageId: String)

        /**
         * 得到付款状态
         */
        fun getPayState(packageId: String)

        /**
         * 下单
         */
        fun createOrder(packageId: String)

        /**
         * 得到直播课程数据
         */
        fun getZhiBoInfo(courseId: String, videoTitle: String)

        /**
         * 得到录播课程数据
         */
        fun getPlayBackInfo(courseId: String, videoTitle: String)

        /**
         * 得到课表
         */
        fun getLuBoData(packageId: String)
    }
}
