/*
 * Dagger graph for MyCourseDetailActivity, built on AppComponent with MyCourseDetailActivityModule
 * adding activity-scoped bindings.
 */
package com.telletra.mine.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.mine.activity.MyCourseDetailActivity
import com.telletra.mine.module.MyCourseDetailActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class],
        modules = [MyCourseDetailActivityModule::class])
interface MyCourseDetailActivityComponent {
    fun inject(mMyCourseDetailActivity: MyCourseDetailActivity)
}
