/*
 * Dagger component that injects SlidingVideoFragment from SlidingVideoFragmentModule and
 * AppComponent, using ActivityScope like the activity components.
 */
package com.telletra.SelectCourse.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.SelectCourse.fragment.SlidingVideoFragment
import com.telletra.SelectCourse.module.SlidingVideoFragmentModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(SlidingVideoFragmentModule::class)])
interface SlidingVideoFragmentComponent {
    fun inject(mSlidingVideoFragment: SlidingVideoFragment)
}
