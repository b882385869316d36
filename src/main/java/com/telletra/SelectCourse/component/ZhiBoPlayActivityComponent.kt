/*
 * Dagger component injecting ZhiBoPlayActivity with bindings from ZhiBoPlayActivityModule and
 * AppComponent, scoped by ActivityScope.
 */
package com.telletra.SelectCourse.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.SelectCourse.activity.ZhiBoPlayActivity
import com.telletra.SelectCourse.module.ZhiBoPlayActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(ZhiBoPlayActivityModule::class)])
interface ZhiBoPlayActivityComponent {
    fun inject(mZhiBoPlayActivity: ZhiBoPlayActivity)
}
