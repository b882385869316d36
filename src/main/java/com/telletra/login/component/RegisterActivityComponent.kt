/*
 * Declares the activity-scoped Dagger graph for RegisterActivity, built from AppComponent and
 * RegisterActivityModule.
 */
package com.telletra.login.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.login.activity.RegisterActivity
import com.telletra.login.module.RegisterActivityModule
import dagger.Component

/**
 * The Retrofit.Builder and OkHttpClient the module needs must be exposed by AppComponent.
 */
@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [RegisterActivityModule::class])
interface RegisterActivityComponent {

    fun inject(mRegisterActivity: RegisterActivity)

}
