/*
 * Dagger component in ActivityScope that combines StudyFragmentModule with AppComponent's exposed
 * dependencies and injects them into a StudyFragment instance.
 */
package com.telletra.main.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.main.fragment.StudyFragment
import com.telletra.main.module.StudyFragmentModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = [(AppComponent::class)],
    modules = [(StudyFragmentModule::class)]
)
interface StudyFragmentComponent {
    fun inject (mStudyFragment: StudyFragment)
}
