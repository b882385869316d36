/*
 * Dagger component in ActivityScope that combines SelectCourseFragmentModule with AppComponent's
 * exposed dependencies and injects them into a SelectCourseFragment instance.
 */
package com.telletra.main.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.main.fragment.SelectCourseFragment
import com.telletra.main.module.SelectCourseFragmentModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = [(AppComponent::class)],
    modules = [(SelectCourseFragmentModule::class)]
)
interface SelectCourseFragmentComponent {
    fun inject (mSelectCourseFragment: SelectCourseFragment)
}
