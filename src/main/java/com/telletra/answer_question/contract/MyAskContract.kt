/*
 * Pairs a presenter that loads one page of asked questions with a view notified of success or
 * failure by page, reusing AnswerQuestionBean, the same bean type AnswerQuestionContract delivers.
 */
package com.telletra.answer_question.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.AnswerQuestionBean

interface MyAskContract {

    interface Presenter : BasePresenter<View> {
        fun getMyAskData(pageNum: Int)
    }

    interface View : BaseMVPView {
        /**
         * 获取数据成功
         *
         * @param answerQuestionBean 我的提问的数据（来自服务端）
         * @param pageNum 当前页码
         */
        fun getMyAskDataSuccess(answerQuestionBean: AnswerQuestionBean, pageNum: Int)

        /**
         * 获取数据失败
         *
         * @param pageNum 当前页码
         */
        fun getMyAskDataFail(pageNum: Int)
    }
}
