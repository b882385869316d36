/*
 * Supplies MyOrderActivity's dependencies through Dagger from AppComponent and
 * MyOrderActivityModule in one activity scope.
 */
package com.telletra.mine.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.mine.activity.MyOrderActivity
import com.telletra.mine.module.MyOrderActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class],
        modules = [MyOrderActivityModule::class])
interface MyOrderActivityComponent {
    fun inject(mMyOrderActivity: MyOrderActivity)
}
