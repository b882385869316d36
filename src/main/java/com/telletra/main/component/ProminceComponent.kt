/*
 * Dagger component in ActivityScope that combines ProminceModule with AppComponent's exposed
 * dependencies and injects them into a ProminceSelctActivity instance.
 */
package com.telletra.main.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.main.activity.ProminceSelctActivity
import com.telletra.main.module.ProminceModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = [(AppComponent::class)],
    modules = [(ProminceModule::class)]
)
interface ProminceComponent {
    fun inject (mProminceSelctActivity: ProminceSelctActivity)
}
