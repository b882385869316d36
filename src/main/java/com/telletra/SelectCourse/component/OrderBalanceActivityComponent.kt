/*
 * Dagger component building OrderBalanceActivity's dependencies from OrderBalanceActivityModule
 * and an AppComponent instance passed to its generated builder.
 */
package com.telletra.SelectCourse.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.SelectCourse.activity.OrderBalanceActivity
import com.telletra.SelectCourse.module.OrderBalanceActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(OrderBalanceActivityModule::class)])
interface OrderBalanceActivityComponent {
    fun inject(mOrderBalanceActivity: OrderBalanceActivity)
}
