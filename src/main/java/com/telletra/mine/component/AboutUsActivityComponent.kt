/*
 * Builds a Dagger graph for AboutUsActivity from AppComponent's exposed bindings plus
 * AboutUsActivityModule, scoped to one activity.
 */
package com.telletra.mine.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.mine.activity.AboutUsActivity
import com.telletra.mine.module.AboutUsActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class],
        modules = [AboutUsActivityModule::class])
interface AboutUsActivityComponent {
    fun inject(mAboutUsActivity: AboutUsActivity)
}
