/*
 * Sends a student's answer or a reply to an earlier answer, first uploading any attached images to
 * OSS. uploadImg is the entry point. With files, it records one UploadStateBean per file in
 * uploadStateList and starts a multipart upload for each one. Each completion callback checks the
 * shared list, and once every entry is finished it passes the image URLs to the view. Without
 * files, it goes straight to submitAnswer or to replyToReply, whose JSON payload comes from
 * getReplyInfoParam. Both network calls sign their parameters, route the result to mView, and
 * register the disposable through addSubscribe.
 */
package com.telletra.answer_question.presenter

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
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.AnswerBean
import com.telletra.CommonLibrary.bean.ReplyBean
import com.telletra.CommonLibrary.bean.ReplyInfoBean
import com.telletra.CommonLibrary.bean.ReplyToReplyBean
import com.telletra.CommonLibrary.bean.UploadStateBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ConstantUtils
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.answer_question.contract.ReplyContract

import java.io.File
import java.util.UUID

import javax.inject.Inject

/**
 * The constructor is injected, so httpApi and context come from the dependency graph. The view is
 * reached only through mView, which can be null, so every view call uses a safe call.
 */
class ReplyPresenter @Inject
constructor(private val httpApi: HttpApi, private val context: Context) :
    RxPresenter<ReplyContract.View>(), ReplyContract.Presenter {

    // Holds the upload state for the current batch only. It is replaced on every uploadImg call
    // with files, and the upload callbacks read it to decide when the batch is complete.
    private var uploadStateList: ArrayList<UploadStateBean>? = null
    // Set to true at the start of each batch so that only one failure is reported to the view per
    // batch.
    private var isFirstFail = true

    override fun uploadImg(
        fileList: ArrayList<File?>?,
        content: String?,
        problemId: String?,
        isFromHuiFu: Boolean,
        answerData: AnswerBean.Data?
    ) {
        // A null or empty list skips uploading entirely and submits text only.
        if (fileList != null && fileList.size > 0) {
            isFirstFail = true
            uploadStateList = ArrayList()
            for (i in 0 until fileList.size) {
                // Each file gets a random key, so two uploads of the same file never share a
                // storage path. The public URL sent later is derived from the same key.
                val uploadKey = "liveUploadFile/liveChat/" + UUID.randomUUID().toString() + ".jpg"
                val uploadStateBean = UploadStateBean()
                uploadStateBean.path = uploadKey
                uploadStateBean.absolutePath = fileList[i]?.absolutePath
                uploadStateBean.url = ConstantUtils.host("http://static.example/$uploadKey")
                uploadStateBean.isUploadFinish = false
                uploadStateList?.add(uploadStateBean)
            }

            // Uploads start only after every bean is in the list. If a callback fired mid-loop,
            // isAllUploadFinish would see only part of the batch. When BaseApplication.oss is
            // null, nothing is uploaded and neither the success nor the failure callback ever
            // reaches the view.
            for (i in uploadStateList!!.indices) {
                val mOss = BaseApplication.oss

                if (mOss != null) {
                    asyncMultipartUpload(
                        mOss,
                        uploadStateList!![i].path,
                        uploadStateList!![i].absolutePath + "",
                        uploadStateList!![i],
                        content
                    )
                }
            }
        } else {
            // A reply needs the answer being replied to. Without it, a toast is shown and no
            // request is made.
            if (isFromHuiFu) {
                if (answerData == null) {
                    ToastUtils.showToast("被回复的对象信息为空")
                    return
                }
                val replyInfo = getReplyInfoParam(problemId, content, answerData)
                Log.e("=========", "=======" + "replyInfo==" + "A==" + replyInfo)
                replyToReply(replyInfo)
            } else {
                // Passing null means no pictures field is added to the request.
                submitAnswer(null, content, problemId)
            }
        }
    }

    override fun submitAnswer(fileList: ArrayList<String?>?, content: String?, problemId: String?) {
        var imgData: String? = null
        // Joins the URLs with the separator &^#. For example, a, b and c become a&^#b&^#c, and a
        // single URL is sent unchanged.
        if (fileList != null && fileList.size > 0) {
            for (i in fileList.indices) {
                if (i == 0) {
                    imgData = fileList[i]
                } else {
                    imgData = imgData + "&^#" + fileList[i]
                }
            }
        }

        val tMap = AppUtil.getParamMap(false, "")
        if (imgData != null) {
            tMap["pictures"] = "" + imgData
        }
        tMap["content"] = content + ""
        tMap["problemId"] = "" + problemId
        // The display name falls back to the stored phone number when no user name is saved.
        if (!AppUtil.isEmpty(SpUtils.spUserName)) {
            tMap["studentName"] = SpUtils.spUserName + ""
        } else {
            tMap["studentName"] = SpUtils.spPhone + ""
        }

        tMap["ownerPhotoUrl"] = SpUtils.spAvatar + ""
        // The signature input is built from tMap as it stands here, so every request field has to
        // be set above this line.
        val treeMap = AppUtil.getSignTreeMap(tMap)
        val headMap = AppUtil.getHeadMap(
            SpUtils.spToken + "", SpUtils.spPhone + "", SpUtils.spStudentId + "",
            treeMap
        )
        // A success or an error is forwarded to the view. addSubscribe ties the request to the
        // presenter's subscription handling.
        val disposable = NetUtils.postMethod(httpApi.submitAnswer(headMap, tMap), context, mView,
            object : NetUtils.BaseNetListener<ReplyBean>() {
                override fun onSuccess(replyBean: ReplyBean) {
                    mView?.submitAnswerSuccess(replyBean)
                }

                override fun onError(e: Throwable?) {
                    mView?.submitAnswerFail()
                }
            })
        addSubscribe(disposable)
    }

    /**
     * 异步分片上传文件
     *
     * @param uploadKey      服务器存储文件路径，file的key
     * @param uploadFilePath 本地文件路径
     */
    @Suppress("DEPRECATION")
    fun asyncMultipartUpload(
        mOss: OSS, uploadKey: String?, uploadFilePath: String?,
        uploadStateBean: UploadStateBean, content: String?
    ) {
        // 创建MultipartUploadRequest对象
        val request = MultipartUploadRequest<MultipartUploadRequest<*>>("xwstaticsources", uploadKey, uploadFilePath)
        // 设置可选参数
        request.setCRC64(OSSRequest.CRC64Config.YES) // 设置开启CRC校验
        // 设置进度回调函数
        val progressCallback =
            OSSProgressCallback<MultipartUploadRequest<*>> { _, _, _ -> }
        // The progress callback does nothing, so the view gets no progress updates.
        request.progressCallback = progressCallback

        // 调用asyncMultipartUpload 执行异步分片上传
        mOss.asyncMultipartUpload(request, object :
            OSSCompletedCallback<MultipartUploadRequest<*>, CompleteMultipartUploadResult> {
            override fun onSuccess(
                request: MultipartUploadRequest<*>?,
                result: CompleteMultipartUploadResult?
            ) {
                // Marks only this file as done. The beans are shared with uploadStateList, so the
                // check below sees the change.
                uploadStateBean.isUploadFinish = true
                // Only the last completion in a batch passes this check. For example, with three
                // files finishing in the order 2, 0, 1, only file 1's callback reports. The URLs
                // are still listed in the original file order.
                if (isAllUploadFinish(uploadStateList)) {
                    val imgList = ArrayList<String?>(uploadStateList!!.size)
                    for (i in uploadStateList!!.indices) {
                        imgList.add(uploadStateList!![i].url)
                    }

                    mView?.uploadImgSuccess(
                        imgList,
                        content
                    )
                }
            }

            override fun onFailure(
                request: MultipartUploadRequest<*>?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // Several files can fail in one batch, but only the first failure reaches the
                // view. uploadImg resets the flag for each new batch.
                if (isFirstFail) {
                    // Later failures in the same batch are silent. A successful file after a
                    // failure never triggers uploadImgSuccess, because the failed entry stays
                    // unfinished.
                    isFirstFail = false
                    mView?.uploadImgFail()
                }

            }
        })
    }

    /**
     * 判断是否所有文件上传结束
     */
    private fun isAllUploadFinish(uploadStateList: ArrayList<UploadStateBean>?): Boolean {
        var isAllUploadFinish = true
        // A null or empty list counts as finished, because the flag starts as true.
        if (uploadStateList != null && uploadStateList.size > 0) {
            for (i in uploadStateList.indices) {
                if (!uploadStateList[i].isUploadFinish) {
                    isAllUploadFinish = false
                    break
                }
            }
        }
        return isAllUploadFinish
    }

    override fun replyToReply(replyInfo: String?) {
        val tMap = AppUtil.getParamMap(false, "")
        // The whole reply is sent as one JSON string in a single field, signed the same way as
        // submitAnswer.
        tMap["replyInfo"] = replyInfo + ""
        Log.e("=========", "=======" + "replyInfo==" + "B==" + replyInfo)
        val treeMap = AppUtil.getSignTreeMap(tMap)
        val headMap = AppUtil.getHeadMap(
            SpUtils.spToken + "", SpUtils.spPhone + "", SpUtils.spStudentId + "",
            treeMap
        )
        val disposable =
            NetUtils.postMethod(
                httpApi.replyToReply(headMap, tMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<ReplyToReplyBean>() {
                    override fun onSuccess(t: ReplyToReplyBean) {
                        mView?.replyToReplySuccess(t)
                    }

                    override fun onError(e: Throwable?) {
                        mView?.replyToReplyFail()
                    }
                })
        addSubscribe(disposable)
    }

    /**
     * 组装被回复信息
     *
     * @param problemId
     * @param content
     * @param answerData
     * @return 被回复信息的JSON字符串
     */
    private fun getReplyInfoParam(
        problemId: String?, content: String?,
        answerData: AnswerBean.Data?
    ): String? {
        // Uses the same name-or-phone fallback as submitAnswer for the replier's display name.
        val placeholder: String?
        if (!AppUtil.isEmpty(SpUtils.spUserName)) {
            placeholder = "" + SpUtils.spUserName
        } else {
            placeholder = "" + SpUtils.spPhone
        }

        var ownerName = ""
        // ownerName and pictures default to empty strings when missing. The other answerData
        // fields are concatenated directly, so a null value becomes the text null.
        if (!AppUtil.isEmpty(answerData?.ownerName)) {
            ownerName = "" + answerData?.ownerName
        }

        var imgData = ""
        if (!AppUtil.isEmpty(answerData?.pictures)) {
            imgData = answerData?.pictures + ""
        }
        val info = ReplyInfoBean(
            "" + content, SpUtils.spStudentId + "", placeholder + "", SpUtils.spAvatar + "", "",
            problemId + "", answerData?.ownerId + "", ownerName + "", "" + answerData?.ownerUserType,
            answerData?.replyId.toString() + "", answerData?.content + "", imgData + ""
        )
        // The resulting JSON string is what uploadImg passes to replyToReply.
        return AppUtil.beanToJSONString(info)
    }

}
