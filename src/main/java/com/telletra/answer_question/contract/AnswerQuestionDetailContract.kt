/*
 * Pairs a presenter that loads one page of answers for a given problem id with a view told of
 * success, with the server bean, or of failure, both tagged with a page number.
 */
package com.telletra.answer_question.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.AnswerBean

interface AnswerQuestionDetailContract {

    interface Presenter : BasePresenter<View> {
        fun getAnswerData(pageNum: Int, problemId: String)
    }

    interface View : BaseMVPView {
        /**
         * 获取数据成功
         *
         * @param answerBean 问题的数据（来自服务端）
         * @param pageNum 当前页码
         */
        fun getAnswerDataSuccess(answerBean: AnswerBean, pageNum: Int)

        /**
         * 获取数据失败
         *
         * @param pageNum 当前页码
         */
        fun getAnswerDataFail(pageNum: Int)
    }
}
