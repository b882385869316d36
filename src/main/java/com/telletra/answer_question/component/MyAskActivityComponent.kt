/*
 * Activity-scoped Dagger component used by MyAskActivity.initInject, combining AppComponent with
 * MyAskActivityModule.
 */
package com.telletra.answer_question.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.answer_question.activity.MyAskActivity
import com.telletra.answer_question.module.MyAskActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(MyAskActivityModule::class))
interface MyAskActivityComponent {
    /**
     * Fills MyAskActivity's injected fields, including its presenter.
     */
    fun inject(mMyAskActivity: MyAskActivity)
}
