/*
 * Dagger component at activity scope that injects AskActivity, using AppComponent's dependencies
 * and AskActivityModule's bindings.
 */
package com.telletra.answer_question.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.answer_question.activity.AskActivity
import com.telletra.answer_question.module.AskActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(AskActivityModule::class))
interface AskActivityComponent {
    /**
     * Fills AskActivity's injected fields, called through the generated builder.
     */
    fun inject(mAskActivity: AskActivity)
}
