/*
 * Dagger graph for SetSchoolActivity, combining AppComponent with SetSchoolActivityModule in one
 * activity scope.
 */
package com.telletra.mine.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.mine.activity.SetSchoolActivity
import com.telletra.mine.module.SetSchoolActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class],
        modules = [SetSchoolActivityModule::class])
interface SetSchoolActivityComponent {
    fun inject(mSetSchoolActivity: SetSchoolActivity)
}
