/*
 * Wires ExchangeCenterActivity into Dagger, combining AboutUsActivity-style dependency on
 * AppComponent with the bindings of ExchangeCenterActivityModule.
 */
package com.telletra.mine.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.mine.activity.ExchangeCenterActivity
import com.telletra.mine.module.ExchangeCenterActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class],
        modules = [ExchangeCenterActivityModule::class])
interface ExchangeCenterActivityComponent {
    fun inject(mExchangeCenterActivity: ExchangeCenterActivity)
}
