/*
 * Dagger component at activity scope that injects ReplyActivity, using AppComponent's dependencies
 * and ReplyActivityModule's bindings.
 */
package com.telletra.answer_question.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.answer_question.activity.ReplyActivity
import com.telletra.answer_question.module.ReplyActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(ReplyActivityModule::class))
interface ReplyActivityComponent {
    /**
     * Fills ReplyActivity's injected fields, called through the generated builder.
     */
    fun inject(mReplyActivity: ReplyActivity)
}
