/*
 * Posts a new question, with or without pictures. uploadImg gives each picture a random object key
 * and a fixed URL, records them in uploadStateList, and starts one multipart upload per picture.
 * Each successful upload marks its entry finished, and once every entry is finished the view
 * receives the URLs in the original picture order. With no pictures, uploadImg goes straight to
 * submitQuestion, which joins any URLs into one string, adds the text, subject and student fields,
 * signs them and posts the question. isFirstFail limits failure reports to one per batch.
 */
package com.telletra.answer_question.presenter

import android.content.Context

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
import com.telletra.CommonLibrary.bean.AskBean
import com.telletra.CommonLibrary.bean.UploadStateBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ConstantUtils
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.answer_question.contract.AskContract

import java.io.File
import java.util.UUID

import javax.inject.Inject

class AskPresenter @Inject constructor(private val httpApi: HttpApi, private val context: Context): RxPresenter<AskContract.View>(), AskContract.Presenter {
    /**
     * Per-batch record of pictures, replaced on every uploadImg call that has files; the upload
     * callbacks read it to decide whether the whole batch is done.
     */
    private var uploadStateList: ArrayList<UploadStateBean>? = null

    override fun uploadImg(fileList: ArrayList<File>?, content: String?, subjectId: String?, subjectName: String?) {

        if(fileList != null && fileList.size > 0){
            // Reset for each batch so that the first failure of this batch, and only that one,
            // reaches the view.
            isFirstFail = true
            // 初始化上传集合
            uploadStateList = ArrayList()

            val fileListSize = fileList.size
            // Each entry's URL is fixed from its key before any upload starts, so the final URL
            // list keeps fileList order whatever order the uploads finish in.
            for(i in 0 until fileListSize){

                //文件名称
                val uploadKey = "liveUploadFile/liveChat/" + UUID.randomUUID().toString() + ".jpg"

                val uploadStateBean = UploadStateBean()
                uploadStateBean.path = uploadKey
                uploadStateBean.absolutePath = fileList[i]?.absolutePath
                uploadStateBean.url = ConstantUtils.host("http://static.cdn-host.example/" + uploadKey)
                uploadStateBean.isUploadFinish = false

                uploadStateList!!.add(uploadStateBean)
            }

            // 开始上传
            val uploadStateListSize = uploadStateList!!.size
            for(i in 0 until uploadStateListSize){

                // When the client from BaseApplication is null, that picture is not uploaded and
                // its entry stays unfinished.
                var oss = BaseApplication.getOss()

                if(oss != null){
                    asyncMultipartUpload(oss, uploadStateList!![i].path, uploadStateList!![i].absolutePath + "", uploadStateList!![i], content, subjectId, subjectName)
                }

            }
        }else{
            // With no pictures, the question is submitted at once with a null picture list.
            submitQuestion(null, content, subjectId, subjectName)
        }

    }

    override fun submitQuestion(fileList: List<String>?, content: String?, subjectId: String?, subjectName: String?) {

        // Stays null when there are no URLs, which keeps the pictures parameter out of the
        // request.
        var urlList: String? = null

        if(fileList != null && fileList.size > 0){

            val fileListSize = fileList.size

            for(i in 0 until fileListSize){

                // URLs are joined with the separator "&^#"; for ["a", "b"] the result is "a&^#b".
                if(i == 0){
                    urlList = fileList[i]
                }else{
                    urlList += "&^#" + fileList[i]
                }

            }

        }

        var paramMap = AppUtil.getParamMap(false, SpUtils.getSpPhone() + "")

        if(urlList != null){
            paramMap["pictures"] = "" + urlList
        }

        // Calling toString on a null argument yields the text "null", so a null content, subjectId
        // or subjectName is sent as that text rather than left out.
        paramMap["content"] = content.toString() + ""
        paramMap["subjectId"] = subjectId.toString() + ""
        paramMap["subjectName"] = subjectName.toString() + ""

        // The stored user name is preferred; when AppUtil.isEmpty reports it empty, the phone
        // number is sent as the name instead.
        if(!AppUtil.isEmpty(SpUtils.getSpUserName())){
            paramMap["studentName"] = SpUtils.getSpUserName() + ""
        }else{
            paramMap["studentName"] = SpUtils.getSpPhone() + ""
        }

        paramMap["studentPhotoUrl"] = SpUtils.getSpAvatar() + ""

        val signTreeMap = AppUtil.getSignTreeMap(paramMap)

        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "", SpUtils.getSpStudentId() + "", signTreeMap)

        addSubscribe(
                NetUtils.postMethod(
                        httpApi.submitQuestion(headMap, paramMap),
                        context, mView,
                        object : NetUtils.BaseNetListener<AskBean>(){

                            override fun onSuccess(t: AskBean) {
                                mView?.submitQuestionSuccess(t)
                            }

                            override fun onError(t: Throwable?) {
                                mView?.submitQuestionFail()
                            }
                        }
                ))

    }

    /**
     * True until the first failure of the current batch is reported; any later failures in that
     * batch are not reported.
     */
    private var isFirstFail: Boolean = true

    fun asyncMultipartUpload(mOss: OSS, uploadKey: String?, uploadFilePath: String?, uploadStateBean: UploadStateBean, content: String?, subjectId: String?, subjectName: String?){

        // 创建上传请求
        val request = MultipartUploadRequest<MultipartUploadRequest<*>>("xwstaticsources", uploadKey, uploadFilePath)

        // 设置请求参数为创建好的上传请求
        request.setCRC64(OSSRequest.CRC64Config.YES)       // 开启 CRC64 校验

        // 设置上传进度回调
        request.progressCallback = OSSProgressCallback<MultipartUploadRequest<*>> { request12, currentSize, totalSize -> }

        mOss.asyncMultipartUpload(request, object : OSSCompletedCallback<MultipartUploadRequest<*>, CompleteMultipartUploadResult>{
            // 上传成功
            override fun onSuccess(request: MultipartUploadRequest<*>?, result: CompleteMultipartUploadResult?) {
                // The entry is marked before the check below so the check counts it as done; a
                // failed picture is never marked, so a batch with any failure never reaches
                // uploadImgSuccess.
                uploadStateBean.isUploadFinish = true

                // 如果所有的图都已经上传完成
                if(isAllUploadFinish(uploadStateList)){
                    val uploadStateListSize: Int = uploadStateList!!.size

                    val urlList = ArrayList<String>()

                    for(i in 0 until uploadStateListSize){
                        urlList.add(uploadStateList!![i].url.toString())
                    }

                    // The view receives the URLs along with the unchanged content and subject
                    // values from the uploadImg call.
                    mView?.uploadImgSuccess(urlList, content, subjectId, subjectName)
                }

            }

            // 上传失败
            override fun onFailure(request: MultipartUploadRequest<*>?, clientException: ClientException?, serviceException: ServiceException?) {
                if(isFirstFail){
                    isFirstFail = false
                    mView?.uploadImgFail()
                }
            }
        })

    }

    // 是否所有的文件都上传完成
    private fun isAllUploadFinish(uploadStateList: List<UploadStateBean>?): Boolean {

        // A null or empty list counts as all finished, because the loop is skipped and true is
        // returned.
        if(uploadStateList != null && uploadStateList.size > 0){

            val uploadStateListSize = uploadStateList.size
            for(i in 0 until uploadStateListSize){

                if(uploadStateList[i].isUploadFinish == false){
                    return false
                }

            }

        }

        return true
    }
}
