/*
 * Injects SetNameActivity with bindings from AppComponent and SetNameActivityModule, scoped per
 * activity component.
 */
package com.telletra.mine.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.mine.activity.SetNameActivity
import com.telletra.mine.module.SetNameActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class],
        modules = [SetNameActivityModule::class])
interface SetNameActivityComponent {
    fun inject(mSetNameActivity: SetNameActivity)
}
