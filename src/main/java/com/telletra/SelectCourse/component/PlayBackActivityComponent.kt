/*
 * Dagger component that injects PlayBackActivity using PlayBackActivityModule and AppComponent's
 * provisions, under ActivityScope.
 */
package com.telletra.SelectCourse.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.SelectCourse.activity.PlayBackActivity
import com.telletra.SelectCourse.module.PlayBackActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(PlayBackActivityModule::class)])
interface PlayBackActivityComponent {
    fun inject(mPlayBackActivity: PlayBackActivity)
}
