/*
 * Dagger component at activity scope that injects AnswerQuestionActivity, using AppComponent's
 * dependencies and AnswerQuestionActivityModule's bindings.
 */
package com.telletra.answer_question.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.answer_question.activity.AnswerQuestionActivity
import com.telletra.answer_question.module.AnswerQuestionActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(AnswerQuestionActivityModule::class))
interface AnswerQuestionActivityComponent {
    /**
     * Fills the activity's injected fields, called through the generated Dagger builder.
     */
    fun inject(mAnswerQuestionActivity: AnswerQuestionActivity)
}
