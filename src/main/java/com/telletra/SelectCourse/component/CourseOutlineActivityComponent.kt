/*
 * Dagger component that supplies CourseOutlineActivity with bindings from
 * CourseOutlineActivityModule and from AppComponent, scoped to ActivityScope.
 */
package com.telletra.SelectCourse.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.SelectCourse.activity.CourseOutlineActivity
import com.telletra.SelectCourse.module.CourseOutlineActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(CourseOutlineActivityModule::class)])
interface CourseOutlineActivityComponent {
    fun inject(mCourseOutlineActivity: CourseOutlineActivity)
}
