/*
 * Fetches one page of the question list. The page number joins the base parameters, the parameters
 * are signed, and the stored token, phone and student id go into the headers. NetUtils posts the
 * request, and its subscription is registered through addSubscribe. Success delivers the
 * AnswerQuestionBean together with its page number, while failure reports only the page number.
 */
package com.telletra.answer_question.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.AnswerQuestionBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.answer_question.contract.AnswerQuestionContract

import javax.inject.Inject

class AnswerQuestionPresenter @Inject constructor(private val httpApi: HttpApi, private val context: Context): RxPresenter<AnswerQuestionContract.View>(), AnswerQuestionContract.Presenter {

    override fun getAnswerQuestionData(pageNum: Int) {

        var paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        paramMap["pageNum"] = pageNum.toString() + ""

        // Signing happens after pageNum is set, so the page number is part of the signed values.
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)

        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "", SpUtils.getSpStudentId() + "", signTreeMap)

        addSubscribe(
                NetUtils.postMethod(
                        httpApi.getAnswerQuestionData(headMap, paramMap),
                        context, mView,
                        object : NetUtils.BaseNetListener<AnswerQuestionBean>(){

                            // Failure hands back only the requested page number so the view knows
                            // which page failed; with a null mView the result is dropped.
                            override fun onError(t: Throwable?) {
                                mView?.getAnswerQuestionDataFail(pageNum)
                            }

                            override fun onSuccess(t: AnswerQuestionBean) {
                                mView?.getAnswerQuestionDataSuccess(t, pageNum)
                            }
                        }
                ))

    }
}
