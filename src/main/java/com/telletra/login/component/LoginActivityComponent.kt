/*
 * Declares the activity-scoped Dagger graph for LoginActivity, built from AppComponent and
 * LoginActivityModule.
 */
package com.telletra.login.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.login.activity.LoginActivity
import com.telletra.login.module.LoginActivityModule
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [LoginActivityModule::class])
interface LoginActivityComponent {

    fun inject(mLoginActivity: LoginActivity)

}
