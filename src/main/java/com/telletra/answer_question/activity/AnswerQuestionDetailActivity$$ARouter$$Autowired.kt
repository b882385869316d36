/*
 * Fills the activity's questionData from its launching Intent: inject casts the target to
 * AnswerQuestionDetailActivity and reads the serializable extra stored under "questionData".
 */
package com.telletra.answer_question.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.telletra.CommonLibrary.bean.AnswerQuestionBean

class `AnswerQuestionDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as AnswerQuestionDetailActivity
    // A missing extra leaves questionData null, and the activity then shows a toast and makes no
    // request.
    substitute.questionData = substitute.getIntent().getSerializableExtra("questionData") as AnswerQuestionBean.Data?
  }
}
