/*
 * Dagger component for CooperateCourseActivity: its generated builder needs an AppComponent
 * instance, and besides CooperateCourseActivityModule only the bindings AppComponent exposes
 * through provision methods are visible here.
 */
package com.telletra.SelectCourse.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.SelectCourse.activity.CooperateCourseActivity
import com.telletra.SelectCourse.module.CooperateCourseActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(CooperateCourseActivityModule::class)])
interface CooperateCourseActivityComponent {
    fun inject(mCooperateCourseActivity: CooperateCourseActivity)
}
