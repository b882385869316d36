/*
 * Sends signed POST requests for the course screens and reports each outcome to the attached view.
 * Every request method skips fast double clicks, fills the getParamMap map with its fields, and
 * derives a signature map from it. It then builds headers from the stored token, phone and student
 * id plus that signature, posts through NetUtils and registers the subscription with addSubscribe.
 * Separately, asyncMultipartUpload sends a local file to OSS in parts and gives the view a URL for
 * it.
 */
package com.telletra.SelectCourse.presenter

import android.content.Context
import android.util.Log

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.AskBean
import com.telletra.CommonLibrary.bean.UploadStateBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil.Companion.getHeadMap
import com.telletra.CommonLibrary.utils.AppUtil.Companion.getParamMap
import com.telletra.CommonLibrary.utils.AppUtil.Companion.getSignTreeMap
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils.Companion.spPhone
import com.telletra.CommonLibrary.utils.SpUtils.Companion.spStudentId
import com.telletra.CommonLibrary.utils.SpUtils.Companion.spToken
import com.telletra.SelectCourse.contract.PlayBackContract

import javax.inject.Inject

import tools.ButtonFastpoint

class PlayBackPreseneter @Inject
/**
 * httpApi supplies the request observables, and context is passed to NetUtils.postMethod on every
 * call; mView, from RxPresenter, is read with ?. so a missing view is skipped.
 */
constructor(private val httpApi: HttpApi, private val context: Context) : RxPresenter<PlayBackContract.View>(), PlayBackContract.Presenter {

    override fun pushProcess(viewType: String, packageId: String, courseId: String, timeLong: String, causeReason: String) {
        // A call flagged as a fast repeat returns here, so it sends nothing.
        if (ButtonFastpoint.isFastDoubleClick()) return

        val paramMap = getParamMap(true, spPhone + "")
        paramMap["viewType"] = viewType
        paramMap["packageId"] = packageId
        paramMap["courseId"] = courseId
        paramMap["timeLong"] = timeLong
        paramMap["causeReason"] = causeReason
        // Computed only after all five fields are in paramMap, so the signature is derived from
        // the complete request.
        val signTreeMap = getSignTreeMap(paramMap)
        val headMap = getHeadMap((spToken + ""), (spPhone + ""), (spStudentId + ""), signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.pushProcess(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<AskBean>() {
            override fun onSuccess(bean: AskBean) {
                // Success and failure both call finishView, so the view finishes whatever the
                // server answers and even if the request fails.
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
                mView?.finishView()
            }

            override fun onError(t: Throwable?) {
                mView?.finishView()
            }

        }))
    }

    override fun addCorseMark(packageId: String, courseId: Int, imgUrl: String, videoUrl: String, timeRemark: String) {
        if (ButtonFastpoint.isFastDoubleClick()) return

        val paramMap = getParamMap(true, spPhone + "")
        paramMap["packageId"] = packageId
        // courseId arrives as an Int and is sent as its decimal text, e.g. 42 becomes "42".
        paramMap["courseId"] = courseId.toString()
        paramMap["imgUrl"] = imgUrl
        paramMap["videoUrl"] = videoUrl
        paramMap["timeRemark"] = timeRemark
        val signTreeMap = getSignTreeMap(paramMap)
        val headMap = getHeadMap((spToken + ""), (spPhone + ""), (spStudentId + ""), signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.addCourseMark(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<AskBean>() {
            override fun onSuccess(bean: AskBean) {
                // Unlike the other two requests, the outcome reaches the view through separate
                // callbacks: addsuc on success and adderro on failure.
                mView?.addsuc()
            }

            override fun onError(t: Throwable?) {
                mView?.adderro()
            }
        }))
    }

    // Uploads the file at uploadFilePath to the fixed bucket under uploadKey; this returns at
    // once, and the result arrives later through one of the callbacks below.
    fun asyncMultipartUpload(mOss: OSS, uploadKey: String?, uploadFilePath: String?) {
        // 创建UploadRequest对象，参数依次是bucketName, uploadKey, filePath
        val request = MultipartUploadRequest<MultipartUploadRequest<*>>("xwstaticsources", uploadKey, uploadFilePath)
        // 配置参数
        request.setCRC64(OSSRequest.CRC64Config.YES);
        request.progressCallback = OSSProgressCallback { request, currentSize, totalSize -> }

        // 异步上传
        mOss.asyncMultipartUpload(request, object : OSSCompletedCallback<MultipartUploadRequest<*>, CompleteMultipartUploadResult> {
            override fun onSuccess(request: MultipartUploadRequest<*>?, result: CompleteMultipartUploadResult?) {
                // Derives the object URL from the same bucket name and uploadKey that the request
                // used, so the two must stay in step.
                val s = mOss.presignPublicObjectURL("xwstaticsources", uploadKey)
                Log.i("aa", s)
                mView?.uploadImgSuccess(s)


            }

            override fun onFailure(request: MultipartUploadRequest<*>?, clientException: ClientException?, serviceException: ServiceException?) {

                mView?.uploadImgFail()
            }
        })
    }

    // Returns true for a null or empty list, and for a list in which every entry has
    // isUploadFinish set; the first unfinished entry makes it false, e.g. [done, not done] returns
    // false after checking both.
    private fun isAllUploadFinish(uploadStateList: List<UploadStateBean>?): Boolean {

        if (uploadStateList != null && uploadStateList.isNotEmpty()) {

            uploadStateList.indices.forEach {

                if (!uploadStateList[it].isUploadFinish) {
                    // forEach is inline, so this return leaves isAllUploadFinish itself, not just
                    // the lambda.
                    return false
                }

            }

            return true
        }

        return true
    }
}
