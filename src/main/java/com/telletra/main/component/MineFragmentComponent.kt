/*
 * Dagger component in ActivityScope that combines MineFragmentModule with AppComponent's exposed
 * dependencies and injects them into a MineFragment.
 */
package com.telletra.main.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.main.fragment.MineFragment
import com.telletra.main.module.MineFragmentModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = [(AppComponent::class)],
    modules = [(MineFragmentModule::class)]
)
interface MineFragmentComponent {
    fun inject (mMineFragment: MineFragment)
}
