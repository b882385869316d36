/*
 * Dagger component in ActivityScope that combines MyCourseFragmentModule with AppComponent's
 * exposed dependencies and injects them into a MyCourseFragment instance.
 */
package com.telletra.main.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.main.fragment.MyCourseFragment
import com.telletra.main.module.MyCourseFragmentModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = [(AppComponent::class)],
    modules = [(MyCourseFragmentModule::class)]
)
interface MyCourseFragmentComponent {
    fun inject (myCourseFragment: MyCourseFragment)
}
