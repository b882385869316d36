/*
 * Injects MyCourseActivity using bindings from AppComponent and MyCourseActivityModule within a
 * single activity scope.
 */
package com.telletra.mine.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.mine.activity.MyCourseActivity
import com.telletra.mine.module.MyCourseActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class],
        modules = [MyCourseActivityModule::class])
interface MyCourseActivityComponent {
    fun inject(mMyCourseActivity: MyCourseActivity)
}
