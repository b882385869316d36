/*
 * Covers answering a problem and replying to a reply: images are uploaded first and reported back
 * as URLs with the content, submitAnswer posts URLs, text and problemId for a ReplyBean, and
 * replyToReply posts one string for a ReplyToReplyBean.
 */
package com.telletra.answer_question.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.AnswerBean
import com.telletra.CommonLibrary.bean.ReplyBean
import com.telletra.CommonLibrary.bean.ReplyToReplyBean

import java.io.File
import java.util.ArrayList

interface ReplyContract {

    interface Presenter : BasePresenter<View> {
        /**
         * uploadImgSuccess hands back only the URL list and content, so problemId, isFromHuiFu and
         * answerData are not returned through the view.
         */
        fun uploadImg(
            fileList: ArrayList<File?>?,
            content: String?,
            problemId: String?,
            isFromHuiFu: Boolean,
            answerData: AnswerBean.Data?
        )
        fun submitAnswer(fileList: ArrayList<String?>?, content: String?, problemId: String?)
        fun replyToReply(replyInfo: String?)
    }

    interface View : BaseMVPView {
        fun uploadImgSuccess(
            urlList: ArrayList<String?>,
            content: String?
        )
        fun uploadImgFail()
        fun submitAnswerSuccess(replyBean: ReplyBean)
        fun submitAnswerFail()
        fun replyToReplySuccess(replyToReplyBean: ReplyToReplyBean)
        fun replyToReplyFail()
    }
}
