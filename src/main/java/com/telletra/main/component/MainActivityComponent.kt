/*
 * Dagger component in ActivityScope that combines MainActivityModule with AppComponent's exposed
 * dependencies and injects the result into a MainActivity.
 */
package com.telletra.main.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.main.activity.MainActivity
import com.telletra.main.module.MainActivityModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = [(AppComponent::class)],
    modules = [(MainActivityModule::class)]
)
interface MainActivityComponent {
    fun inject (mMainActivity: MainActivity)
}
