/*
 * Loads one page of question data from getMyAskData. The page number is added to the base
 * parameters, and the signature and header maps are built from them together with the stored
 * token, phone and student id. The request is posted through NetUtils, with its subscription kept
 * via addSubscribe. Both outcomes reach the view with the page number, and success also carries
 * the AnswerQuestionBean.
 */
package com.telletra.answer_question.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.AnswerQuestionBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.answer_question.contract.MyAskContract

import javax.inject.Inject

class MyAskPresenter @Inject constructor(private val httpApi: HttpApi, private val context: Context): RxPresenter<MyAskContract.View>(), MyAskContract.Presenter {

    override fun getMyAskData(pageNum: Int) {

        var paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        paramMap["pageNum"] = pageNum.toString() + ""

        // Signing follows the last parameter, so pageNum is part of the signed values.
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)

        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "", SpUtils.getSpStudentId() + "", signTreeMap)

        addSubscribe(
                NetUtils.postMethod(
                        httpApi.getMyAskData(headMap, paramMap),
                        context, mView,
                        object : NetUtils.BaseNetListener<AnswerQuestionBean>(){

                            // When mView is null, neither the failure nor the success result is
                            // delivered.
                            override fun onError(t: Throwable?) {
                                mView?.getMyAskDataFail(pageNum)
                            }

                            override fun onSuccess(t: AnswerQuestionBean) {
                                mView?.getMyAskDataSuccess(t, pageNum)
                            }
                        }
                ))

    }
}
