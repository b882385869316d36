/*
 * Loads the user's orders and cancels one order by number. Both methods build a parameter map from
 * the stored phone, derive a signed map from it, and build headers from the stored token, phone,
 * student id and that signed map. They then post through NetUtils and pass the subscription to
 * addSubscribe. Results reach mView only while it is not null.
 */
package com.telletra.mine.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.CancelOrderBean
import com.telletra.CommonLibrary.bean.MyOrderBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.mine.contract.MyOrderContract

import javax.inject.Inject

class MyOrderPresenter @Inject
constructor(private val httpApi: HttpApi, private val context: Context) : RxPresenter<MyOrderContract.View>(), MyOrderContract.Presenter {

    override fun getMyOrderData() {
        // No extra parameter is added, so the request carries only what getParamMap returns for
        // the stored phone.
        val paramMap = AppUtil.getParamMap(true, SpUtils.spPhone + "")
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.spToken + "", SpUtils.spPhone + "", SpUtils.spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getMyOrderData(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<MyOrderBean>() {

            override fun onSuccess(myorderBean: MyOrderBean) {
                if (mView != null) {
                    mView!!.getMyOrderDataSuccess(myorderBean)
                }
            }

            override fun onError(t: Throwable?) {
                if (mView != null) {
                    mView!!.getMyOrderDataFail()
                }
            }
        }))
    }

    override fun cancelOrder(orderNo: String) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.spPhone + "")
        // orderNo is added before signing, so it is part of the signed parameters.
        paramMap["orderNo"] = orderNo.toString() + ""
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.spToken + "", SpUtils.spPhone + "", SpUtils.spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.cancelOrder(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<CancelOrderBean>() {

            override fun onSuccess(cancelOrderBean: CancelOrderBean) {
                if (mView != null) {
                    // orderNo, captured from the call, is returned with the response so the view
                    // knows which order was cancelled; nothing here inspects cancelOrderBean.
                    mView!!.cancelOrderSuccess(cancelOrderBean, orderNo)
                }
            }

            override fun onError(t: Throwable?) {
                if (mView != null) {
                    // Unlike the success callback, the failure callback carries no order number.
                    mView!!.cancelOrderFail()
                }
            }
        }))
    }
}
