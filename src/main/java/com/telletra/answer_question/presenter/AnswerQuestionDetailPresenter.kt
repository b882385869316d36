/*
 * Loads one page of answers for a single question. The page number and question id are added to
 * the base parameters, the parameters are signed, and the stored token, phone and student id go
 * into the header map. NetUtils then posts the request, and its subscription is handed to
 * addSubscribe. Both callbacks pass the page number back, so the view can tell which page
 * succeeded or failed.
 */
package com.telletra.answer_question.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.AnswerBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.answer_question.contract.AnswerQuestionDetailContract

import javax.inject.Inject

class AnswerQuestionDetailPresenter @Inject constructor(private val httpApi: HttpApi, private val context: Context): RxPresenter<AnswerQuestionDetailContract.View>(), AnswerQuestionDetailContract.Presenter {

    override fun getAnswerData(pageNum: Int, problemId: String) {

        var paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        paramMap["pageNum"] = pageNum.toString() + ""
        paramMap["problemId"] = problemId.toString() + ""

        // The signature map is built here, after every parameter has been put into paramMap, so
        // both the page number and the question id are among the signed values.
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)

        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "", SpUtils.getSpStudentId() + "", signTreeMap)

        addSubscribe(
                NetUtils.postMethod(
                        httpApi.getAnswerData(headMap, paramMap),
                        context, mView,
                        object : NetUtils.BaseNetListener<AnswerBean>(){
                            // A null mView drops the result without notice, on both the failure
                            // and the success path.
                            override fun onError(t: Throwable?) {
                                mView?.getAnswerDataFail(pageNum)
                            }

                            override fun onSuccess(t: AnswerBean) {
                                mView?.getAnswerDataSuccess(t, pageNum)
                            }
                        }
                ))

    }
}
