/*
 * Dagger component that wires BannerDetailActivity from BannerDetailActivityModule and the
 * provisions AppComponent exposes, under ActivityScope.
 */
package com.telletra.SelectCourse.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.SelectCourse.activity.BannerDetailActivity
import com.telletra.SelectCourse.module.BannerDetailActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(BannerDetailActivityModule::class)])
interface BannerDetailActivityComponent {
    fun inject(mBannerDetailActivity: BannerDetailActivity)
}
