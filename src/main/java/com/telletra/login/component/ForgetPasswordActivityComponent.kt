/*
 * Declares the activity-scoped Dagger graph for ForgetPasswordActivity, built from AppComponent
 * and ForgetPasswordActivityModule.
 */
package com.telletra.login.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.login.activity.ForgetPasswordActivity
import com.telletra.login.module.ForgetPasswordActivityModule
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [ForgetPasswordActivityModule::class])
interface ForgetPasswordActivityComponent {

    fun inject(mForgetPasswordActivity: ForgetPasswordActivity)

}
