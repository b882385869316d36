/*
 * Fetches payment and order data for one order or course package and reports each outcome to the
 * attached OrderBalanceContract.View: Alipay data, a WeChat Pay sign, order details, course info
 * and an order's pay state. Every method repeats one sequence: a parameter map seeded from the
 * stored phone gets one id, a key-sorted TreeMap is derived from it, headers are built from the
 * stored token, phone, student id and that map, and NetUtils posts the HttpApi call with the
 * context and view. Each subscription goes to RxPresenter's addSubscribe, and the two callbacks
 * forward to a matching Success or Fail view method through mView's safe call.
 */
package com.telletra.SelectCourse.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.AliPayBean
import com.telletra.CommonLibrary.bean.CheckOrderPayBean
import com.telletra.CommonLibrary.bean.CourseInfoBean
import com.telletra.CommonLibrary.bean.OrderDetailBean
import com.telletra.CommonLibrary.bean.WechatPayBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.SelectCourse.contract.OrderBalanceContract

import java.util.TreeMap

import javax.inject.Inject

class OrderBalancePreseneter @Inject constructor(private val httpApi: HttpApi,private val context: Context) : RxPresenter<OrderBalanceContract.View>(),OrderBalanceContract.Presenter {
    override fun getAliPayData(orderNo: String) {
        val paramMap = AppUtil.getParamMap(true, "${SpUtils.getSpPhone()}")
        // orderNo is added before getSignTreeMap so that it is among the parameters the sorted
        // map, and therefore the headers, are built from.
        paramMap["orderNo"]="$orderNo"

        val signTreeMap: TreeMap<String, String> = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap("${SpUtils.getSpToken()}", "${SpUtils.getSpPhone()}", "${SpUtils.getSpStudentId()}", signTreeMap)
        // The Alipay and WeChat methods send the same orderNo key and differ only in the HttpApi
        // endpoint and the bean type the listener is typed with.
        addSubscribe(NetUtils.postMethod(httpApi.getAliPayData(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<AliPayBean>() {
            override fun onSuccess(aliPayBean: AliPayBean) {
                mView?.getAliPayDataSuccess(aliPayBean)

            }

            override fun onError(t: Throwable?) {
                // When no view is attached, mView is null and the safe call drops the failure
                // without any other handling.
                mView?.getAliPayDataFail()
            }
        }))
    }

    override fun getWechatSign(orderNo: String) {
        val paramMap = AppUtil.getParamMap(true, "${SpUtils.getSpPhone()}")
        paramMap["orderNo"]="$orderNo"

        val signTreeMap: TreeMap<String, String> = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap("${SpUtils.getSpToken()}", "${SpUtils.getSpPhone()}", "${SpUtils.getSpStudentId()}", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getWechatSign(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<WechatPayBean>() {
            override fun onSuccess(wechatPayBean: WechatPayBean) {
                mView?.getWechatSignSuccess(wechatPayBean)

            }

            override fun onError(t: Throwable?) {
                mView?.getWechatSignFail()
            }
        }))
    }

    override fun getOrderDetail(orderNo: String) {
        val paramMap = AppUtil.getParamMap(true, "${SpUtils.getSpPhone()}")
        paramMap["orderNo"]="$orderNo"

        val signTreeMap: TreeMap<String, String> = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap("${SpUtils.getSpToken()}", "${SpUtils.getSpPhone()}", "${SpUtils.getSpStudentId()}", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getOrderDetail(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<OrderDetailBean>() {
            override fun onSuccess(orderDetailBean: OrderDetailBean) {
                mView?.getOrderDetailSuccess(orderDetailBean)

            }

            override fun onError(t: Throwable?) {
                mView?.getOrderDetailFail()
            }
        }))
    }

    /**
     * Unlike the order methods, this request is keyed by packageId rather than orderNo.
     */
    override fun getCourseInfo(packageId: String) {
        val paramMap = AppUtil.getParamMap(true, "${SpUtils.getSpPhone()}")
        paramMap["packageId"]="$packageId"

        val signTreeMap: TreeMap<String, String> = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap("${SpUtils.getSpToken()}", "${SpUtils.getSpPhone()}", "${SpUtils.getSpStudentId()}", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getCourseInfo(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<CourseInfoBean>() {
            override fun onSuccess(courseInfoBean: CourseInfoBean) {
                mView?.getCourseInfoSuccess(courseInfoBean)

            }

            override fun onError(t: Throwable?) {
                mView?.getCourseInfoFail()
            }
        }))
    }

    override fun checkOrderPayState(traOrderNo: String) {
        val paramMap = AppUtil.getParamMap(true, "${SpUtils.getSpPhone()}")
        // The parameter key here is traOrderNo, not orderNo, so this value travels under a
        // different name from the other order requests in this class.
        paramMap["traOrderNo"]="$traOrderNo"

        val signTreeMap: TreeMap<String, String> = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap("${SpUtils.getSpToken()}", "${SpUtils.getSpPhone()}", "${SpUtils.getSpStudentId()}", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.checkOrderPayState(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<CheckOrderPayBean>() {
            override fun onSuccess(checkOrderPayBean: CheckOrderPayBean) {
                // The CheckOrderPayBean is passed to the view unchanged; this presenter does not
                // judge whether the payment went through.
                mView?.checkOrderPayStateSuccess(checkOrderPayBean)

            }

            override fun onError(t: Throwable?) {
                mView?.checkOrderPayStateFail()
            }
        }))
    }

}
