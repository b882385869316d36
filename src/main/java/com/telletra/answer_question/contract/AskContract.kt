/*
 * Sets up a two-step ask flow: uploadImg takes local image files plus the question text and
 * subject fields, and uploadImgSuccess returns the uploaded URL list with those same text and
 * subject values, matching what submitQuestion takes.
 */
package com.telletra.answer_question.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.AskBean

import java.io.File
import java.util.ArrayList

interface AskContract {

    interface Presenter :BasePresenter<View>{
        fun uploadImg(fileList: ArrayList<File>?, content: String?, subjectId: String?, subjectName: String?)
        /**
         * Takes image URL strings rather than File objects; success yields an AskBean.
         */
        fun submitQuestion(fileList: List<String>?, content: String?, subjectId: String?, subjectName: String?)
    }

    interface View : BaseMVPView {
        fun uploadImgSuccess(urlList: MutableList<String>, content: String?, subjectId: String?, subjectName: String?)
        fun uploadImgFail()
        fun submitQuestionSuccess(askBean: AskBean)
        fun submitQuestionFail()
    }
}
