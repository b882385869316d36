/*
 * Sends signed POST requests for a live playback view: progress reports, error reports and joining
 * a chat group. Each method fills the getParamMap map with its fields and derives a signature map
 * from it. It builds headers from the stored token, phone and student id plus that signature,
 * posts through NetUtils and registers the subscription with addSubscribe.
 */
package com.telletra.SelectCourse.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.AskBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil.Companion.getHeadMap
import com.telletra.CommonLibrary.utils.AppUtil.Companion.getParamMap
import com.telletra.CommonLibrary.utils.AppUtil.Companion.getSignTreeMap
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils.Companion.spPhone
import com.telletra.CommonLibrary.utils.SpUtils.Companion.spStudentId
import com.telletra.CommonLibrary.utils.SpUtils.Companion.spToken
import com.telletra.SelectCourse.contract.ZhiBoPlayContract

import javax.inject.Inject

import tools.ButtonFastpoint
import tools.Lite

class ZhiBoPlayPreseneter @Inject
constructor(private val httpApi: HttpApi, private val context: Context) : RxPresenter<ZhiBoPlayContract.View>(), ZhiBoPlayContract.Presenter {

    override fun pushProcess(viewType: String, packageId: String, courseId: String, timeLong: String, causeReason: String) {
        // Returns before building anything when isFastDoubleClick flags the call as a repeat, so
        // that call sends nothing.
        if (ButtonFastpoint.isFastDoubleClick()) return

        val paramMap = getParamMap(true, spPhone + "")
        paramMap["viewType"] = viewType
        paramMap["packageId"] = packageId
        paramMap["courseId"] = courseId
        paramMap["timeLong"] = timeLong
        paramMap["causeReason"] = causeReason
        // Taken after every field is set, so the signature is derived from the complete parameter
        // map.
        val signTreeMap = getSignTreeMap(paramMap)
        val headMap = getHeadMap((spToken + ""), (spPhone + ""), (spStudentId + ""), signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.pushProcess(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<AskBean>() {
            override fun onSuccess(bean: AskBean) {
                // finishView runs on both success and failure, so the view finishes even when the
                // report does not reach the server.
                mView?.finishView()
            }

            override fun onError(t: Throwable?) {
                mView?.finishView()
            }

        }))
    }

    override fun pushErroMsg(viewType: String, viewUrl: String, errorCode: String, errorMsg: String, netBandWidth: String) {
        if (ButtonFastpoint.isFastDoubleClick()) return

        val paramMap = getParamMap(true, spPhone + "")
        paramMap["viewType"] = viewType
        paramMap["viewUrl"] = viewUrl
        paramMap["errorCode"] = errorCode
        paramMap["errorMsg"] = errorMsg
        paramMap["netBandWidth"] = netBandWidth
        val signTreeMap = getSignTreeMap(paramMap)
        val headMap = getHeadMap((spToken + ""), (spPhone + ""), (spStudentId + ""), signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.pushErrMsg(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<AskBean>() {
            override fun onSuccess(bean: AskBean) {

            }

            override fun onError(t: Throwable?) {

            }
        }))
    }

    // Has no fast-click check, so every call posts a join request, sending the given id as
    // chatGroupId.
    override fun JoinGroup(groupid: String) {

        val paramMap = getParamMap(true, spPhone + "")
        paramMap["chatGroupId"] = groupid
        val signTreeMap = getSignTreeMap(paramMap)
        // Uses the same header inputs as the other requests, signed over this one-field map.
        val headMap = getHeadMap(spToken + "", spPhone + "", spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.joinGroup(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<AskBean>() {
            override fun onSuccess(bean: AskBean) {
                // Only a log line marks success; neither outcome is passed to the view.
                Lite.logger.i("joinGroup", "onSuccess--------")
            }

            override fun onError(t: Throwable?) {

            }
        }))
    }


}
