/*
 * Dagger component injecting CourseDetailActivity from CourseDetailActivityModule and
 * AppComponent's exposed provisions, in ActivityScope.
 */
package com.telletra.SelectCourse.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.SelectCourse.activity.CourseDetailActivity
import com.telletra.SelectCourse.module.CourseDetailActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(CourseDetailActivityModule::class)])
interface CourseDetailActivityComponent {
    fun inject(mCourseDetailActivity: CourseDetailActivity)
}
