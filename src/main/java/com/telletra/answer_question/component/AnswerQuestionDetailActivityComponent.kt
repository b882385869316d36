/*
 * Dagger component at activity scope that injects AnswerQuestionDetailActivity, using
 * AppComponent's dependencies and AnswerQuestionDetailActivityModule's bindings.
 */
package com.telletra.answer_question.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.answer_question.activity.AnswerQuestionDetailActivity
import com.telletra.answer_question.module.AnswerQuestionDetailActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(AnswerQuestionDetailActivityModule::class))
interface AnswerQuestionDetailActivityComponent {
    /**
     * Fills the detail activity's injected fields, called through the generated Dagger builder.
     */
    fun inject(mAnswerQuestionDetailActivity: AnswerQuestionDetailActivity)
}
