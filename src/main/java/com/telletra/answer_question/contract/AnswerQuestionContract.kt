/*
 * Pairs a presenter that is asked to load one page of answer-question data with a view that hears
 * back through a success callback carrying the server bean or a failure callback, both given a
 * page number.
 */
package com.telletra.answer_question.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.AnswerQuestionBean

interface AnswerQuestionContract {

    interface Presenter : BasePresenter<View> {
        fun getAnswerQuestionData(pageNum: Int)
    }

    interface View : BaseMVPView {
        /**
         * 获取数据成功
         *
         * @param answerQuestionBean 答题的数据（来自服务端）
         * @param pageNum 当前页码
         */
        fun getAnswerQuestionDataSuccess(answerQuestionBean: AnswerQuestionBean, pageNum: Int)

        /**
         * 获取数据失败
         *
         * @param pageNum 当前页码
         */
        fun getAnswerQuestionDataFail(pageNum: Int)
    }
}
